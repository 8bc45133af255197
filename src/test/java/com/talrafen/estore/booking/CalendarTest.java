/*
 * Drives the booking flow through the app's screens against the test backend. The path runs from
 * the drawer to the address list, then to an address's order screen. From there come the service
 * and master pickers, shown in a dialog fragment tagged "tag", then the month calendar, then the
 * day pager, whose child pages list time slots. The fields addresses, order and screen hold the
 * current fragments and root view so that helpers such as idle, tapDay, pager and slots can reach
 * them, which means openAddresses or openOrder must run before those helpers. Tests assert visible
 * texts, toasts and the booking events the backend store records.
 */
package com.talrafen.estore.booking;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.talrafen.estore.R;
import com.talrafen.estore.calendar.model.monthSchedule.Day;
import com.talrafen.estore.calendar.view.CalendarFragment;
import com.talrafen.estore.calendar.view.CalendarOrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/** Booking addresses, services, masters, the month, a day's slots and the booking. */
public class CalendarTest extends BookingScreens {
    /**
     * Toast text shown when a picker's select button or the slot page's confirm button is pressed
     * with nothing chosen; cityFilter and bookASlot both expect it.
     */
    private static final String NONE_CHOSEN = "Не выбраны элементы";
    /** A weekday of next month, which no past time or booking closes. */
    private static final LocalDate TUESDAY = LocalDate.now().plusMonths(1).withDayOfMonth(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.TUESDAY));

    /**
     * Set by openAddresses; refresh finds the swipe layout inside this fragment's view.
     */
    private CalendarFragment addresses;
    /**
     * Set by openOrder; pager and slots search its child fragments, and an empty child list means
     * no day page is open.
     */
    private CalendarOrderFragment order;
    /**
     * Root view of the order fragment, searched by idle, nextMonth and tapDay for the progress bar
     * and the calendar.
     */
    private View screen;

    @Before
    public void noBookings() {
        // The store's events persist from test to test, so earlier booking events are dropped;
        // bookings() then counts only what this test causes, while events of other types stay.
        backend.store.events.removeIf(e -> "booking".equals(e.get("type").getAsString()));
    }

    @Test
    public void addressesAndPullToRefresh() throws Exception {
        launch();
        RecyclerView list = openAddresses();
        // The address line and the specialist label of the Studio Centre row, joined by a space
        // and checked in one assertion.
        assertEquals("12 Market Street Specialists: 2", texts(row(list, "Studio Centre"), R.id.tv_address_info, R.id.tv_address_specialists));
        // Kept so that each refresh can also be checked to hide the preloader again when it
        // finishes.
        View preloader = addresses.getView().findViewById(R.id.calendar_addresses_preloader);

        // The live array the backend serves for addresses; it is edited in place, so the deep copy
        // in all is needed to put it back for later tests.
        JsonArray data = backend.data("booking").getAsJsonObject("calendar").getAsJsonArray("addresses");
        JsonArray all = data.deepCopy();
        // The finally block restores the original addresses even when an assertion fails, because
        // the array outlives the test.
        try {
            data.add(JsonParser.parseString("{id:'addr-9',name:'Studio North',address:'1 North Road',city:'Springfield'}"));
            refresh();
            // Three served addresses plus the added one make four rows.
            pump(() -> list.getAdapter().getItemCount() == 4 && preloader.getVisibility() == View.GONE);
            // The added address carries no specialists in its data, so its label reads zero.
            assertEquals("Specialists: 0", text(row(list, "Studio North"), R.id.tv_address_specialists));

            while (data.size() > 0) data.remove(0);
            // With the array emptied, the refresh is expected to show the no_data toast and hide
            // the preloader.
            refresh();
            pump(() -> ShadowToast.showedToast(main.getString(R.string.no_data)) && preloader.getVisibility() == View.GONE);
        } finally {
            while (data.size() > 0) data.remove(0);
            data.addAll(all);
        }
    }

    @Test
    public void cityFilter() {
        launch();
        RecyclerView list = openAddresses();
        View page = addresses.getView();
        click(page, R.id.btn_city_selection);
        assertEquals(2, picker(2).getAdapter().getItemCount());
        // Selecting with no city ticked gives the nothing-chosen toast and leaves all three
        // addresses listed.
        select();
        assertTrue(ShadowToast.showedToast(NONE_CHOSEN));
        assertEquals(3, list.getAdapter().getItemCount());

        click(page, R.id.btn_city_selection);
        RecyclerView cities = picker(2);
        ((EditText) dialog().findViewById(R.id.edit_calendar_data_search)).setText("SHEL");
        // The upper-case search "SHEL" still matches Shelbyville, so the filter ignores case and
        // leaves a single row.
        assertEquals(1, cities.getAdapter().getItemCount());
        // The city is ticked while filtered; clearing the search afterwards brings both cities
        // back so their tick images can be compared.
        row(cities, "Shelbyville").performClick();
        ((EditText) dialog().findViewById(R.id.edit_calendar_data_search)).setText("");
        assertEquals(View.GONE, row(cities, "Springfield").findViewById(R.id.simple_imageview).getVisibility());
        assertEquals(View.VISIBLE, row(cities, "Shelbyville").findViewById(R.id.simple_imageview).getVisibility());
        select();
        // One address lies in Shelbyville, and the city label becomes the select_your_city string,
        // a colon and the chosen city.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.select_your_city) + ": Shelbyville", text(page, R.id.tv_city_selection));
        // Tapping the row's overlay opens the order screen, and the address it received is read
        // back from that new fragment.
        click(row(list, "Studio Old Town"), R.id.click_view_overlay);
        assertEquals("addr-3", ((CalendarOrderFragment) screen("calendar_order")).getSelectedAddress().getId());
    }

    @Test
    public void openAnAddress() {
        launch();
        openOrder("Studio Old Town");
        // The calendar's minimum date is today, so days before today cannot be chosen.
        assertEquals(CalendarDay.today(), ((MaterialCalendarView) screen.findViewById(R.id.calendarView)).getMinimumDate());
        click(screen, R.id.btn_services_selection);
        RecyclerView services = picker(2);
        // Studio Old Town offers two services; row() throws when a name is absent, so these two
        // calls act as assertions.
        assertEquals(2, services.getAdapter().getItemCount());
        row(services, "Manicure");
        row(services, "Beard trim");
    }

    @Test
    public void servicesThatShareNoMasterCannotBeCombined() {
        launch();
        openOrder("Studio Centre");
        click(screen, R.id.btn_services_selection);
        RecyclerView services = picker(4);
        assertEquals(4, services.getAdapter().getItemCount());
        // The subtitle joins the duration, the min string, and the price with its currency, here
        // "120 min, 1200 USD" for Colouring.
        View colouring = row(services, "Colouring");
        assertEquals("120 " + main.getString(R.string.min) + ", 1200 USD", text(colouring, R.id.simple_sub_textview));
        colouring.performClick();
        row(services, "Beard trim").performClick(); // Boris alone does it, Colouring Anna alone
        assertTrue(ShadowToast.showedToast("Невозможно записаться на услугу вместе с выбранными ранее"));
        // Manicure can join Colouring, and its tick image then shows.
        row(services, "Manicure").performClick();
        assertEquals(View.VISIBLE, row(services, "Manicure").findViewById(R.id.simple_imageview).getVisibility());
        select();
        // The label under the services button counts the chosen services, and the order keeps them
        // in the order they were picked.
        assertEquals("Выбрано: 2", text(screen, R.id.tv_services_selection_comment));
        assertEquals("[Colouring, Manicure]", order.getSelectedServices().stream().map(s -> s.getName()).collect(Collectors.toList()).toString());
    }

    @Test
    public void chooseAMaster() {
        launch();
        openOrder("Studio Centre");
        // Opening the master picker before any service is chosen gives a toast instead of the
        // dialog.
        click(screen, R.id.btn_master_selection);
        assertTrue(ShadowToast.showedToast("Не выбрано ни одной услуги"));
        chooseServices("Haircut");
        click(screen, R.id.btn_master_selection);
        RecyclerView masters = picker(2);
        assertEquals(2, masters.getAdapter().getItemCount());
        // Checks that Anna Berg is listed; Boris Clark is then ticked and selected, and his id m-2
        // is what the order keeps.
        row(masters, "Anna Berg");
        row(masters, "Boris Clark").performClick();
        select();
        assertEquals("Boris Clark", text(screen, R.id.tv_masters_selection_name));
        assertEquals("m-2", order.getSelectedMaster().getId());
    }

    @Test
    public void nextMonthAndAClosedDay() {
        launch();
        openOrder("Studio Centre");
        chooseServices("Beard trim"); // Boris: Tuesday, Thursday, Saturday
        // TUESDAY lies in next month, so the calendar has to move forward before its cell can be
        // found.
        nextMonth();
        // The day before TUESDAY is a Monday of the same month unless TUESDAY is the 1st, in which
        // case six days later is used: a TUESDAY on the 3rd gives Monday the 2nd, and a TUESDAY on
        // the 1st gives Monday the 7th.
        tapDay(TUESDAY.plusDays(TUESDAY.getDayOfMonth() > 1 ? -1 : 6)); // a Monday
        assertTrue(ShadowToast.showedToast("В этот день отсутствует время для записи"));
        // The closed day adds no day pager to the order's child fragments.
        assertTrue(order.getChildFragmentManager().getFragments().isEmpty());
        tapDay(TUESDAY);
        View pager = pager().getView();
        shows(pager, TUESDAY);
    }

    @Test
    public void servicesChosenOnALaterMonthOpenItsDays() {
        launch();
        openOrder("Studio Centre");
        // The month moves here before services are chosen, checking that choosing them afterwards
        // still opens the later month's days.
        nextMonth();
        chooseServices("Beard trim");
        tapDay(TUESDAY);
        shows(pager().getView(), TUESDAY);
    }

    @Test
    public void daySlotsAndArrows() {
        launch();
        openOrder("Studio Centre");
        chooseServices("Beard trim");
        nextMonth();
        tapDay(TUESDAY);
        RecyclerView slots = slots(TUESDAY, 6);
        assertEquals(6, slots.getAdapter().getItemCount()); // Boris, 9:00 to 15:00
        // Times of the first and the last of the six rows, joined by a space.
        assertEquals("09:00 14:00", text(row(slots, 0), R.id.tv_simple_time) + " " + text(row(slots, 5), R.id.tv_simple_time));
        View pager = pager().getView();
        shows(pager, TUESDAY);
        // The right arrow moves the pager to the next day, and the left arrow below returns it.
        click(pager, R.id.imageViewRightSwipe);
        shows(pager, TUESDAY.plusDays(1));
        assertEquals(0, slots(TUESDAY.plusDays(1), 0).getAdapter().getItemCount()); // not his day
        click(pager, R.id.imageViewLeftSwipe);
        shows(pager, TUESDAY);
    }

    @Test
    public void bookASlot() {
        // Signed in so the recorded booking carries the user id compared further down.
        JsonObject user = signIn();
        launch();
        openOrder("Studio Centre");
        chooseServices("Haircut", "Manicure"); // both Anna's
        nextMonth();
        tapDay(TUESDAY);
        View pager = pager().getView();
        // Confirming before any slot is picked gives the nothing-chosen toast.
        confirm(pager);
        assertTrue(ShadowToast.showedToast(NONE_CHOSEN));
        row(slots(TUESDAY, 7), "11:00").performClick();
        click(pager, R.id.imageViewRightSwipe); // the slot keeps its own day
        shows(pager, TUESDAY.plusDays(1));
        // Confirmed while the next day is showing, yet the event's date below is still TUESDAY.
        confirm(pager);

        View complete = screen("calendar_order_complete").getView();
        // Services appear one per line; the date is formatted in the default locale with the full
        // month name, followed by the in string and the slot time.
        assertEquals("Haircut\nManicure", text(complete, R.id.tv_complete_services));
        assertEquals(new SimpleDateFormat("dd MMMM yyyy").format(date(TUESDAY)) + " " + main.getString(R.string.in) + " 11:00",
                text(complete, R.id.tv_complete_date));
        // Only booking events that carry a userId count, so exactly one came through the app.
        assertEquals(1, bookings().size());
        JsonObject b = bookings().get(0);
        // Master, date, start time, duration, total cost and user id are joined by spaces and
        // compared in one string.
        assertEquals("m-1 " + TUESDAY + " 11:00 120 1200 " + user.get("userId").getAsString(), b.get("masterId").getAsString() + " " + b.get("date").getAsString()
                + " " + b.get("from").getAsString() + " " + b.get("duration") + " " + b.get("totalCost") + " " + b.get("userId").getAsString());

        click(complete, R.id.button_complete_ok);
        // Pressing OK closes the complete screen, and the order screen behind it is gone too.
        pump(() -> main.getSupportFragmentManager().findFragmentByTag("calendar_order_complete") == null);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("calendar_order"));
    }

    @Test
    public void anonymousBookingIsRefused() {
        anonymous();
        launch();
        openOrder("Studio Centre");
        chooseServices("Haircut");
        nextMonth();
        tapDay(TUESDAY);
        row(slots(TUESDAY, 9), "10:00").performClick();
        confirm(pager().getView());
        // With the anonymous token, the app shows the auth_needed toast, closes the day page,
        // keeps the order screen visible and records no booking.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.auth_needed)));
        pump(() -> order.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(order.isVisible());
        assertTrue(bookings().isEmpty());
    }

    @Test
    public void slotBookedMeanwhileIsRefusedThenShownReserved() {
        signIn();
        launch();
        openOrder("Studio Centre");
        chooseServices("Colouring"); // Anna alone, 2 hours
        nextMonth();
        tapDay(TUESDAY);
        row(slots(TUESDAY, 7), "10:00").performClick();
        // someone else's booking, without a user of this app
        backend.store.record("booking", JsonParser.parseString("{masterId:'m-1',date:'" + TUESDAY + "',from:'10:00',duration:60}").getAsJsonObject());
        confirm(pager().getView());
        // The confirm now ends in the connection_error toast instead of a booking, and the day
        // page closes.
        pump(() -> ShadowToast.showedToast(main.getString(R.string.connection_error)));
        pump(() -> order.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(bookings().isEmpty());

        // Reopening the day loads its slots again: the taken 10:00 row is dimmed to alpha 0.15 and
        // has no click listener, while 11:00, after the 60-minute booking, stays at full alpha.
        tapDay(TUESDAY);
        RecyclerView slots = slots(TUESDAY, 7);
        View taken = row(slots, "10:00");
        assertEquals(0.15f, taken.getAlpha(), 0.001);
        assertFalse(taken.hasOnClickListeners());
        assertEquals(1f, row(slots, "11:00").getAlpha(), 0.001);
    }

    private RecyclerView openAddresses() {
        drawer("calendar");
        addresses = screen("calendar");
        // Three rows are expected, the same addresses that addressesAndPullToRefresh starts from.
        return rows(addresses.getView(), R.id.rv_calendar_addresses, 3);
    }

    /** What pulling the list calls. */
    private void refresh() throws Exception {
        SwipeRefreshLayout swipe = addresses.getView().findViewById(R.id.calendar_addresses_swipe_refresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener, which is read by
        // reflection; renaming that field in the library would break this helper.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first, as a real pull does, so the wait below has a state to see
        // cleared.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Done once the fragment's refresh handling turns the spinner off.
        pump(() -> !swipe.isRefreshing());
    }

    private void openOrder(String address) {
        click(row(openAddresses(), address), R.id.click_view_overlay);
        order = screen("calendar_order");
        screen = order.getView();
        // Waits for the order screen's first load, so pickers and calendar are ready for the
        // caller.
        idle();
    }

    private void chooseServices(String... names) {
        click(screen, R.id.btn_services_selection);
        // One row is enough to start; each name passed must still be present, or row() fails the
        // test.
        RecyclerView services = picker(1);
        for (String name : names) row(services, name).performClick();
        select();
        idle();
    }

    private View dialog() {
        // The picker dialog is the fragment tagged "tag"; once the dialog closes this lookup gives
        // null, so call it only while the dialog is open.
        return main.getSupportFragmentManager().findFragmentByTag("tag").getView();
    }

    private RecyclerView picker(int count) {
        // screen("tag") is called first so that the dialog exists before its list is read.
        screen("tag");
        return rows(dialog(), R.id.rv_calendar_data_items, count);
    }

    private void select() {
        click(dialog(), R.id.btn_calendar_picker_selector);
        // Returns only after the dialog fragment is gone, so callers see the screen already
        // updated by the choice.
        pump(() -> main.getSupportFragmentManager().findFragmentByTag("tag") == null);
    }

    /** Until the screen has its answer. */
    private void idle() {
        pump(() -> screen.findViewById(R.id.progress_calendar).getVisibility() == View.GONE);
    }

    private void nextMonth() {
        ((MaterialCalendarView) screen.findViewById(R.id.calendarView)).goToNext();
        // A month change loads that month's schedule, shown by the progress bar that idle checks.
        idle();
    }

    private void tapDay(LocalDate day) {
        // dayView finds only enabled cells, so this wait also lasts until the schedule has opened
        // that date.
        until(() -> dayView(screen, day) != null);
        dayView(screen, day).performClick();
        // A condition that holds at once still passes through pump, letting the work queued by the
        // click run.
        pump(() -> true);
    }

    /** The calendar's enabled cell of this date. */
    private static View dayView(View view, LocalDate day) {
        // The cell class is matched by its simple name and handled through reflection; disabled
        // cells are skipped, so a closed day yields null.
        if (view.getClass().getSimpleName().equals("DayView") && view.isEnabled()) {
            try {
                // The cell's getDate result is compared with a CalendarDay made from midnight of
                // that date in the system zone.
                Method getDate = view.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                if (CalendarDay.from(date(day)).equals(getDate.invoke(view))) return view;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // Depth-first over the children; the first match is returned, or null when no cell in the
        // tree matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = dayView(((ViewGroup) view).getChildAt(i), day);
            if (found != null) return found;
        }
        return null;
    }

    private Fragment pager() {
        until(() -> !order.getChildFragmentManager().getFragments().isEmpty());
        // The day pager is the first of the order fragment's child fragments.
        return order.getChildFragmentManager().getFragments().get(0);
    }

    private RecyclerView slots(LocalDate day, int count) {
        // A one-element array lets the lambda below store the page it finds.
        Fragment[] page = new Fragment[1];
        Fragment pager = pager();
        until(() -> {
            for (Fragment f : pager.getChildFragmentManager().getFragments())
                if (day.toString().equals(((Day) f.getArguments().getParcelable("data_day")).getDate())) page[0] = f;
            return page[0] != null && page[0].getView() != null;
        });
        return rows(page[0].getView(), R.id.rv_calendar_time_data_items, count);
    }

    /** The day pager's title names this day. */
    private void shows(View pager, LocalDate day) {
        // Weekday, day and month name in the default locale, with the first letter then
        // upper-cased to match the title, so "tuesday, 03 march" becomes "Tuesday, 03 march".
        String t = new SimpleDateFormat("EEEE, dd MMMM").format(date(day));
        until(() -> (t.substring(0, 1).toUpperCase() + t.substring(1)).equals(text(pager, R.id.textView_date_title)));
    }

    private void confirm(View pager) {
        click(pager, R.id.btn_calendar_time_picker_selector);
    }

    private static Date date(LocalDate day) {
        // Midnight of the day in the system zone, the same instant used both for finding calendar
        // cells and for formatting titles.
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** Bookings the server took from the app (with its user). */
    private static List<JsonObject> bookings() {
        // The events list is locked while it is filtered, so any record made under the same lock
        // cannot change it during the stream.
        synchronized (backend.store.events) {
            // Only booking events with a userId count, which leaves out events the tests record
            // directly, such as the one in slotBookedMeanwhileIsRefusedThenShownReserved.
            return backend.store.events.stream().filter(e -> "booking".equals(e.get("type").getAsString()) && e.has("userId")).collect(Collectors.toList());
        }
    }
}
