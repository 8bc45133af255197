package com.talrafen.estore;

/**
 * This class does nothing. It is a target for DataBinding class generation.
 */
public class DataBindingTriggerClass {
}
