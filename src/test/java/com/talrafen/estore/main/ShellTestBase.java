package com.talrafen.estore.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talrafen.estore.AppTestBase;
import com.talrafen.estore.R;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import java.util.function.Predicate;

/** What the shell's tests share: reading the screen, finding rows, the server's records. */
public abstract class ShellTestBase extends AppTestBase {

    /** A screen tall enough to show every row of the main page. */
    @Before
    public void tallScreen() {
        RuntimeEnvironment.setQualifiers("w400dp-h8000dp");
    }

    /** Signs the shop's demo user in the way AuthActivity leaves it: token, promo code and link kept. */
    protected JsonObject signedIn() {
        return signIn("+380501234567");
    }

    /** The main page's grid once its rows are laid out and bound. */
    protected RecyclerView mainPage() {
        settle();
        return main.findViewById(R.id.rw_main_page);
    }

    /** Lets a few frames pass: layout, pending data bindings. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The laid-out row that shows this text. */
    protected static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row \"" + text + "\" in " + texts(list));
    }

    /** The first record of this type the server has (or gets within the pump's time) that matches. */
    protected static JsonObject event(String type, Predicate<JsonObject> match) {
        JsonObject[] found = new JsonObject[1];
        pump(() -> {
            synchronized (backend.store.events) {
                for (JsonObject e : backend.store.events)
                    if (found[0] == null && type.equals(e.get("type").getAsString()) && match.test(e)) found[0] = e;
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    protected static void assertShown(String text, View view) {
        assertTrue("\"" + text + "\" not in " + texts(view), texts(view).contains(text));
    }
}
