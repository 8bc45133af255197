package com.talrafen.estore;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void start() {
        assertNotNull(launch());
    }
}
