package com.talrafen.estore.booking;

import static org.junit.Assert.fail;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talrafen.estore.AppTestBase;
import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.cart.rest.Product;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The ways in a user takes (drawer, list rows), the signed-in or anonymous user, the cart. */
abstract class BookingScreens extends AppTestBase {
    static final String PHONE = "+380501234567";

    /** Keeps the data user's fresh token and id as AuthActivity keeps a sign-in. */
    static JsonObject signIn() {
        return signIn(PHONE);
    }

    /** As after "continue anonymously". */
    static void anonymous() {
        UserManager.getInstance().setToken(RuntimeEnvironment.getApplication().getString(R.string.anonymous_token));
        UserManager.getInstance().setUserId("");
    }

    /** The cart lines the app keeps (its database outlives a test). */
    static List<Product> cart() {
        List<Product> cart = AppDataManager.getInstance().getCachedProductAndServiceOrders().toBlocking().value();
        return cart == null ? new ArrayList<>() : cart;
    }

    static void emptyCart() {
        AppDataManager.getInstance().removeAll().toBlocking().value();
    }

    void drawer(String module) {
        ListView list = main.findViewById(R.id.drawer_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (module.equals(list.getAdapter().getView(i, null, list).getTag())) {
                list.getAdapter().getView(i, null, list).performClick();
                return;
            }
        fail("no drawer entry " + module);
    }

    /** The row of the list that shows this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (viewShowing(row(list, i), text) != null) return row(list, i);
        throw new AssertionError("no row " + text);
    }

    /** The row at this position once the list shows it with its values bound. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        pump(() -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            if (h == null || !h.itemView.isAttachedToWindow()) return false;
            ViewDataBinding b = DataBindingUtil.getBinding(h.itemView);
            return b == null || !b.hasPendingBindings();
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The data binding of a view once its values are on screen. */
    static <T extends ViewDataBinding> T bound(View root) {
        T binding = DataBindingUtil.getBinding(root);
        pump(() -> !binding.hasPendingBindings());
        return binding;
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** These views' texts, space-joined. */
    static String texts(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) s.append(s.length() > 0 ? " " : "").append(text(root, id));
        return s.toString();
    }
}
