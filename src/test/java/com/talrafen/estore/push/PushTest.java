/*
 * Tests push handling through MoPushMessagingService and the notifications it posts. Each test
 * launches main, builds the service with Robolectric and calls its callbacks directly. onNewToken
 * must register the device with the server. onMessageReceived must post a notification whose
 * content intent reopens MainActivity, aimed at the message's target. The saved intent of each
 * PendingIntent is read through its shadow and used to build a new MainActivity, whose shown
 * screen is then checked.
 */
package com.talrafen.estore.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.talrafen.estore.R;
import com.talrafen.estore.auth.AuthActivity;
import com.talrafen.estore.cart.CartFragment;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.main.MainPageFragment;
import com.talrafen.estore.main.ShellTestBase;
import com.talrafen.estore.promo.PromoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Topic subscription, device and token registration, notifications that open their module. */
public class PushTest extends ShellTestBase {

    @Test
    public void pushRegistersTheDeviceAndItsNotificationOpensTheTargetModule() {
        launch();
        // The messaging library queues topic operations in its own preferences. Read through
        // FirebaseApp's context, that queue must hold an entry for the app's package.
        String topics = FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "");
        assertTrue(topics, topics.contains("S!" + main.getPackageName()));

        MoPushMessagingService service = Robolectric.buildService(MoPushMessagingService.class).create().get();
        // A new token must reach the server as a push_device record with the app id, the user_id
        // resource as device id and a non-empty token. The filter accepts the first such record.
        service.onNewToken("fcm-token-1");
        JsonObject device = event("push_device", e -> true);
        assertEquals(main.getString(R.string.app_id), str(device, "ApplicationId"));
        assertEquals(main.getString(R.string.user_id), str(device, "DeviceId"));
        assertFalse(str(device, "FcmToken").isEmpty());

        // This data message carries a title, a text and a target. The notification must use the
        // first two as its title and text.
        service.onMessageReceived(new RemoteMessage.Builder("shop").addData("title", "Summer sale")
                .addData("text", "All shirts 20% off").addData("target", "promo").build());
        // Only one message has been received in this test, so the first posted notification is its
        // own.
        Notification shown = notifications().get(0);
        assertEquals("Summer sale", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("All shirts 20% off", shown.extras.getString(Notification.EXTRA_TEXT));

        // The PendingIntent is not fired. Its saved intent starts a fresh MainActivity, which must
        // open the promo screen and record a PushOpen analytics event.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, open).setup().visible().get();
        assertTrue(screen("promo") instanceof PromoFragment);
        event("analytics_event", e -> "PushOpen".equals(str(e, "Event")));
    }

    @Test
    public void notificationsFallBackToThePayloadOrTheAppNameAndUnknownTargetsStayOnTheMainPage() {
        launch();
        MoPushMessagingService service = Robolectric.buildService(MoPushMessagingService.class).create().get();
        // The first message carries its title and body only in notification-payload keys, which
        // the service must fall back to. The second has no text at all and a target that matches
        // no module.
        service.onMessageReceived(new RemoteMessage.Builder("shop").addData("gcm.n.e", "1")
                .addData("gcm.n.title", "New arrivals").addData("gcm.n.body", "Come and see").build());
        service.onMessageReceived(new RemoteMessage.Builder("shop").addData("target", "no-such-module").build());
        List<Notification> shown = notifications();
        // There are two notifications, and their order is not assumed. The payload one is found by
        // its title, and the bare one is the other.
        assertEquals(2, shown.size());
        Notification payload = shown.stream().filter(n -> "New arrivals".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        assertEquals("Come and see", payload.extras.getString(Notification.EXTRA_TEXT));
        Notification bare = shown.stream().filter(n -> n != payload).findFirst().get();
        // With no title anywhere, the notification uses the app's name as its title.
        assertEquals(main.getString(R.string.app_name), bare.extras.getString(Notification.EXTRA_TITLE));

        main = Robolectric.buildActivity(MainActivity.class, shadowOf(bare.contentIntent).getSavedIntent()).setup().visible().get();
        settle();
        // An unknown target leaves main on the main page, with nothing on the back stack.
        assertEquals(MainPageFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container).getClass());
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aNotificationIntoTheBonusClubAsksAnAnonymousUserToSignInFirst() {
        launch();
        MoPushMessagingService service = Robolectric.buildService(MoPushMessagingService.class).create().get();
        // For an anonymous user, a target of the loyalty module must not open that module
        // directly.
        service.onMessageReceived(new RemoteMessage.Builder("shop").addData("target", "loyaltysystem").build());
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(notifications().get(0).contentIntent).getSavedIntent()).setup().visible().get();
        settle();
        // The sign-in prompt is the shown dialog that has a btn_ok view, and confirming it must
        // start AuthActivity.
        Dialog ask = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btn_ok) != null).findFirst().get();
        ask.findViewById(R.id.btn_ok).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // No fragment is added under the loyalty module's tag.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("loyaltysystem"));
    }

    @Test
    public void anEarlierNotificationStillOpensItsModuleTheCartToo() throws Exception {
        launch();
        MoPushMessagingService service = Robolectric.buildService(MoPushMessagingService.class).create().get();
        // Two notifications are posted with different targets. The earlier cart one must keep its
        // own target after the later promo one is posted.
        service.onMessageReceived(new RemoteMessage.Builder("shop").addData("target", "basket").build());
        service.onMessageReceived(new RemoteMessage.Builder("shop").addData("target", "promo").build());
        // The cart notification is picked by the target extra in its saved intent, since the
        // posting order is not relied on.
        Notification cart = notifications().stream()
                .filter(n -> "basket".equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra(GlobalConstants.PUSH_TARGET_KEY))).findFirst().get();
        // Firing the PendingIntent records the started activity on the application. That activity
        // is then built as main to check that the cart opens.
        cart.contentIntent.send();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        assertTrue(screen("basket") instanceof CartFragment);
    }

    /**
     * Returns every notification posted through main's NotificationManager, as recorded by
     * Robolectric's shadow.
     */
    private List<Notification> notifications() {
        return shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications();
    }
}
