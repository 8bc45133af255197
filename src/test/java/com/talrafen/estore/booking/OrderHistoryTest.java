/*
 * Checks order history against orders written straight into the backend store. placed clears the
 * stored orders, signs in the data user, adds two orders for that user and one for another user,
 * and empties the cart. Tests open the list from the main page or the drawer, open an order's
 * details, and repeat orders, checking the cart the app keeps and the cart badge. LINE and place
 * build the stored JSON, and each argument fills the placeholder at the same position.
 */
package com.talrafen.estore.booking;

import static org.junit.Assert.*;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrafen.estore.R;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.catalogue.model.OptionValue;
import com.talrafen.estore.order_history.ui.fragments.FragmentOrderHistoryDetails;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The signed-in user's orders, an order's details, repeating an order. */
public class OrderHistoryTest extends BookingScreens {
    /**
     * The placeholders are id, name, count, price, total and selected options; the last is left
     * empty for lines without options.
     */
    private static final String LINE = "{Id:'%s',Name:'%s',ProductType:'CATALOGUE',Count:%d,Price:%s,TotalPrice:%s,SelectedOptions:[%s]}";

    /** Orders in the form the shop stores them: two of the data user, one of someone else. */
    @Before
    public void placed() {
        // Orders from earlier tests are dropped so that only these three exist.
        backend.store.orders.clear();
        // The signed-in user owns orders 1001 and 1003; 1002 belongs to user-other and must not be
        // listed.
        String me = signIn().get("userId").getAsString();
        // Order 1001 has delivery 5, discount 10 and total 110, with a 50 line of two shirts in
        // size M and a 60 line of one pair of shoes.
        place(me, 1001, "Paid", "2024-03-05T14:30:00", "Cash", 5, 10, 110, String.format(LINE, "shirt-1", "Cotton shirt", 2, 25, 50,
                "{Id:'size',Name:'Size',Required:true,SelectedValue:{Id:'m',Name:'M',Price:0}}") + "," + String.format(LINE, "shoes-1", "Running shoes", 1, 60, 60, ""));
        place("user-other", 1002, "New", "2024-03-20T10:00:00", "Cash", 0, 0, 95, String.format(LINE, "shoes-2", "Leather boots", 1, 95, 95, ""));
        place(me, 1003, "Shipped", "2024-04-01T09:05:00", "Card", 0, 0, 84, String.format(LINE, "shirt-3", "Flannel shirt", 3, 28, 84, ""));
        // The cart's database outlives a test, so it is emptied for the counts the repeat tests
        // check.
        emptyCart();
    }

    @Test
    public void ordersOfTheSignedInUserNewestFirst() {
        launch();
        mainPageRow("My orders").performClick();
        RecyclerView list = orders();
        assertEquals(2, list.getAdapter().getItemCount());
        int[] ids = {R.id.order_number, R.id.order_status, R.id.order_price, R.id.order_date};
        // 1003 comes first; its Shipped status is shown as Unknown, and Created is shown as
        // dd.MM.yyyy HH:mm.
        assertEquals("№1003 Unknown 84.0 usd 01.04.2024 09:05", texts(row(list, 0), ids)); // the currency in lower case
        assertEquals("№1001 Paid 110.0 usd 05.03.2024 14:30", texts(row(list, 1), ids));
    }

    @Test
    public void orderDetails() {
        launch();
        drawer("orders");
        View details = openDetails(1);
        // Position 1 is order 1001: sum 110.0, delivery 5.0, and 100.0 after the discount of 10.
        assertEquals("\u21161001 05.03.2024 14:30 Paid Cash 110.0 usd 5.0 usd 100.0 usd", texts(details, R.id.order_number, R.id.order_date,
                R.id.order_status, R.id.order_pay_type, R.id.order_pay_summ, R.id.order_pay_delivery, R.id.order_pay_with_discount));
        RecyclerView lines = rows(details, R.id.order_history_items, 2);
        assertEquals("Cotton shirt 2 25.0 50.0", texts(row(lines, 0), R.id.order_item_name, R.id.order_item_item_num, R.id.order_item_price, R.id.order_item_price_amount));
        assertEquals("Running shoes 1 60.0 60.0", texts(row(lines, 1), R.id.order_item_name, R.id.order_item_item_num, R.id.order_item_price, R.id.order_item_price_amount));
    }

    @Test
    public void repeatFromTheDetails() {
        launch();
        drawer("orders");
        // Position 0 is order 1003, whose single line is three flannel shirts.
        click(openDetails(0), R.id.btn_repeat_order);
        // The badge shows the number of cart lines; this repeat adds one line.
        pump(() -> "1".equals(text(main.findViewById(R.id.cart_badge), R.id.cart_badge)));
        assertEquals(main.getString(R.string.product_successfully_added), ShadowToast.getTextOfLatestToast());
        pump(() -> cart().size() == 1 && cart().get(0).getCount() == 3); // one line of 3 shirts
        assertEquals("shirt-3", cart().get(0).getId());
    }

    /** A repeated line keeps the option value that was chosen in the order. */
    @Test
    public void repeatFromTheDetailsKeepsTheChosenOption() {
        launch();
        drawer("orders");
        click(openDetails(1), R.id.btn_repeat_order);
        pump(() -> cart().size() == 2);
        Product shirt = cart().stream().filter(p -> "shirt-1".equals(p.getId())).findFirst().get();
        // The value comes from the SelectedValue stored with the size option of order 1001.
        OptionValue size = shirt.getSelectedOptions().get(0).getOptionValue();
        assertEquals("m M", size.getId() + " " + size.getName());
    }

    @Test
    public void repeatFromTheListKeptWhenTheReloadFails() {
        launch();
        drawer("orders");
        orders();
        main.onBackPressed();
        backend.store.newToken(PHONE); // signed in elsewhere: this session's token is refused
        drawer("orders");
        // The reload is refused and shows an error toast, yet the list keeps the rows it loaded
        // earlier.
        pump(() -> ShadowToast.showedToast("ERROR!!! ERROR"));
        click(row(orders(), 1), R.id.order_repeat); // the rows shown from memory
        pump(() -> "2".equals(text(main.findViewById(R.id.cart_badge), R.id.cart_badge)));
        // Order 1001's two lines enter the cart in order, the two shirts first and then the shoes,
        // and the badge reads 2.
        pump(() -> cart().size() == 2 && cart().get(0).getCount() == 2);
        List<Product> cart = cart();
        assertEquals("shirt-1 2 shoes-1 1", cart.get(0).getId() + " " + cart.get(0).getCount() + " " + cart.get(1).getId() + " " + cart.get(1).getCount());
    }

    private RecyclerView orders() {
        // The signed-in user has two orders, so the list is expected to reach two rows.
        return rows(screen("orders").getView(), R.id.order_history_rec_view, 2);
    }

    private View openDetails(int position) {
        row(orders(), position).performClick();
        // Details open in a fragment found by its tag, and its view may come a little later, so
        // the wait covers both.
        pump(() -> details() != null && details().getView() != null);
        return details().getView();
    }

    private Fragment details() {
        return main.getSupportFragmentManager().findFragmentByTag(FragmentOrderHistoryDetails.TAG);
    }

    private static void place(String userId, int number, String status, String created, String payment, double delivery, double discount, double total, String lines) {
        // Top-level fields hold the number, status, creation time, payment, delivery, total, kind
        // and owner; the discount, the USD currency, the total and the product lines sit under
        // EstoreOrder.Message.
        JsonObject order = JsonParser.parseString(String.format("{Number:%d,Status:'%s',Created:'%s',Payment:'%s',DeliveryPrice:%s,TotalCost:%s,kind:'shop',userId:'%s',"
                + "EstoreOrder:{Message:{ClientsInfo:{Discount:%s},ProductsInfo:{TotalCurrency:'USD',TotalPrice:%s,Products:[%s]}}}}",
                number, status, created, payment, delivery, total, userId, discount, total, lines)).getAsJsonObject();
        backend.store.orders.add(order);
    }
}
