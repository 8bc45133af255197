package com.talrafen.estore.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talrafen.estore.AppTestBase;
import com.talrafen.estore.R;
import com.talrafen.estore.drawer.DrawerListAdapter;
import com.talrafen.estore.main.Modules;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Sign-in steps as MainActivity and AuthActivity join them: drawer rows, the login form, results handed back. */
public abstract class AuthTestBase extends AppTestBase {
    /** The seeded account of the "auth" section of data.json: operator +380 (first code), these digits, this password. */
    protected static final String PHONE = "501234567", PASSWORD = "demo1234";
    /** The intent MainActivity started AuthActivity with. */
    protected Intent authIntent;

    /** Taps the drawer row of this module. */
    protected void drawer(String module) {
        ListView list = main.findViewById(R.id.drawer_list);
        pump(() -> position(list, module) >= 0);
        list.getAdapter().getView(position(list, module), null, list).performClick();
        idle();
    }

    private static int position(ListView list, String module) {
        DrawerListAdapter adapter = (DrawerListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) if (module.equals(adapter.getItem(i).getTitle())) return i;
        return -1;
    }

    /** The AuthActivity MainActivity started, showing its login form. */
    protected AuthActivity auth() {
        pump(() -> (authIntent = startedAuth()) != null);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, authIntent).setup().get();
        pump(() -> auth.findViewById(R.id.btn_login_submit) != null);
        return auth;
    }

    /** The next AuthActivity intent started for a result (the launcher's start of MainActivity is passed over), or null. */
    protected Intent startedAuth() {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(main).getNextStartedActivityForResult()) != null)
            if (AuthActivity.class.getName().equals(next.intent.getComponent().getClassName())) return next.intent;
        return null;
    }

    /** Once AuthActivity has finished, hands its result to MainActivity and returns the code. */
    protected int handBack(AuthActivity auth) {
        pump(auth::isFinishing);
        int code = shadowOf(auth).getResultCode();
        shadowOf(main).receiveResult(authIntent, code, shadowOf(auth).getResultIntent());
        idle();
        return code;
    }

    protected static void login(AuthActivity auth, String phone, String password) {
        ((EditText) auth.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) auth.findViewById(R.id.login_pass)).setText(password);
        auth.findViewById(R.id.btn_login_submit).performClick();
    }

    /** Signs in from the profile entry, as a signed-out user does, and returns the profile's rows. */
    protected RecyclerView signIn(String phone, String password) {
        drawer(Modules.PROFILE);
        AuthActivity auth = auth();
        login(auth, phone, password);
        assertEquals(201, handBack(auth));
        return profile(7);
    }

    /** The profile list once it holds count rows. */
    protected RecyclerView profile(int count) {
        pump(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(Modules.PROFILE);
            return f != null && f.isResumed() && f.getView() != null
                    && ((RecyclerView) f.getView().findViewById(R.id.profile_recycler)).getAdapter().getItemCount() >= count;
        });
        RecyclerView list = rows(main.getSupportFragmentManager().findFragmentByTag(Modules.PROFILE).getView(),
                R.id.profile_recycler, count);
        idle();
        return list;
    }

    /** A new account in the server's store, a copy of the seeded one under +380 and these digits. */
    protected static JsonObject addUser(String digits, String password) {
        JsonObject user = backend.store.users.get("+380" + PHONE).deepCopy();
        user.addProperty("phone", "+380" + digits);
        user.addProperty("password", password);
        user.addProperty("userId", "user-" + digits);
        user.remove("token");
        user.getAsJsonObject("fields").addProperty(AuthActivity.AUTH_PHONE_ID, digits);
        backend.store.users.put("+380" + digits, user);
        return user;
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets pending bindings, transactions and posted work run. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
