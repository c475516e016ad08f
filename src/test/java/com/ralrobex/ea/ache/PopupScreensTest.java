package com.ralrobex.ea.ache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ea.ache.clean.R;
import com.google.android.gms.ads.AdView;
import com.ralrobex.ea.ache.ads.AdState;
import com.ralrobex.ea.ache.aview.EasyCustomBatteryView;
import com.ralrobex.ea.ache.puifunny.EasyAccelerateActivity;
import com.ralrobex.ea.ache.puifunny.EasyBackPressedActivity;
import com.ralrobex.ea.ache.puifunny.EasyChargeActivity;
import com.ralrobex.ea.ache.puifunny.EasyCleanAccActivity;
import com.ralrobex.ea.ache.puifunny.EasyCleanActivity;
import com.ralrobex.ea.ache.puifunny.EasyGWifActivity;
import com.ralrobex.ea.ache.puifunny.EasyResultActivity;
import com.ralrobex.ea.ache.puifunny.EasyStateActivity;
import com.ralrobex.ea.ache.slivefunny.KeepAliveService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupScreensTest {

    private static final int STATE_COLOR = Color.parseColor("#6966f5");
    private Application app;

    @Before
    public void setUp() throws ReflectiveOperationException {
        AdState.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** Delivers the broadcast to the receivers registered for it and returns the screen it opened. */
    private Intent broadcast(Intent intent) {
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    /**
     * Robolectric registers manifest receivers with their actions only, so an intent with data
     * (package:...) never reaches them through sendBroadcast. Resolve the receivers as the system
     * does, with the manifest's full filter, and deliver to each; returns the screen opened.
     */
    private Intent deliverAsSystem(Intent intent) throws ReflectiveOperationException {
        shadowOf(app).clearNextStartedActivities();
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(intent.getAction(), 1, receivers.size());
        for (ResolveInfo receiver : receivers) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor()
                    .newInstance()).onReceive(app, intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void setNetwork(int type) {
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private void startTimes(long appStartedAgo, long rssiPopupAgo) {
        long now = System.currentTimeMillis();
        app.getSharedPreferences("start_wifi", Context.MODE_PRIVATE).edit()
                .putLong("start_app", now - appStartedAgo).putLong("start_time", now - rssiPopupAgo).commit();
    }

    private static void clickButton(Activity activity, String label) {
        Button button = findButton(activity.getWindow().getDecorView(), label);
        assertTrue(label, button != null && button.performClick());
    }

    private static Button findButton(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = findButton(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void connectivityChangeOpensWifiScreenWhenConnectedAndOnlyAfterStartup() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        startTimes(10_000, 0);
        assertNull("within 15 s of the app start", broadcast(change));

        startTimes(16_000, 0);
        Intent opened = broadcast(change);
        assertOpens(EasyGWifActivity.class, opened);
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        assertOpens(EasyGWifActivity.class, broadcast(change));
        setNetwork(-1);
        assertNull("no network connected", broadcast(change));
    }

    @Test
    public void rssiChangeOpensWifiScreenAtMostOnceInFifteenMinutes() {
        Intent rssi = new Intent(WifiManager.RSSI_CHANGED_ACTION);
        startTimes(60_000, 14 * 60_000);
        assertNull("14 min after the last pop-up", broadcast(rssi));

        startTimes(60_000, 16 * 60_000);
        assertOpens(EasyGWifActivity.class, broadcast(rssi));
        assertNull("right after that pop-up", broadcast(rssi));
    }

    @Test
    public void wifiScreenShowsSsidAndSpeedEachSecondAndMenuOpensAdWall() throws InterruptedException {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        ActivityController<EasyGWifActivity> controller = Robolectric.buildActivity(EasyGWifActivity.class).setup();
        EasyGWifActivity screen = controller.get();
        assertEquals("\"HomeNet\"", ((TextView) screen.findViewById(R.id.info_text)).getText().toString());

        TextView speed = screen.findViewById(R.id.wifi_speed_text);
        for (int tick = 0; tick < 2; tick++) {
            speed.setText("");
            for (int waited = 0; waited < 40 && speed.getText().length() == 0; waited++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("tick " + tick + ": " + speed.getText(), speed.getText().toString().endsWith("kb/s"));
        }

        shadowOf(app).clearNextStartedActivities();
        shadowOf(screen).clickMenuItem(R.id.action_ad_wall);
        assertOpens(EasyCleanAccActivity.class, nextStarted());

        controller.pause().stop().destroy();
        speed.setText("closed");
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no tick after the screen closed", "closed", speed.getText().toString());
    }

    @Test
    public void packageBroadcastsOpenAccelerateOrCleanAndStartKeepAlive() throws ReflectiveOperationException {
        String[] actions = {Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REPLACED, Intent.ACTION_PACKAGE_REMOVED};
        Class<?>[] screens = {EasyAccelerateActivity.class, EasyAccelerateActivity.class, EasyCleanActivity.class};
        for (int i = 0; i < actions.length; i++) {
            shadowOf(app).clearStartedServices();
            Intent opened = deliverAsSystem(new Intent(actions[i], Uri.parse("package:some.app")));
            assertOpens(screens[i], opened);
            assertEquals(actions[i], KeepAliveService.class.getName(),
                    shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
    }

    @Test
    public void accelerateAndCleanShowASizeAndOpenTheirResultWhenTheSpinEndsOrOnBack() {
        checkSpinScreen(EasyAccelerateActivity.class, R.id.accelerate_size_text, "accelerate");
        checkSpinScreen(EasyCleanActivity.class, R.id.main_text, "clean");
    }

    private void checkSpinScreen(Class<? extends Activity> type, int sizeId, String resultType) {
        // Frames then come only as the clock moves, one per idle, so the spin does not end at once.
        ShadowChoreographer.setPaused(true);
        Activity spinning = Robolectric.buildActivity(type).setup().get();
        int size = Integer.parseInt(((TextView) spinning.findViewById(sizeId)).getText().toString());
        assertTrue("size " + size, size >= 180 && size <= 379);
        shadowOf(app).clearNextStartedActivities();
        runFrames(3900);
        assertNull("still spinning", nextStarted());
        runFrames(200);
        assertResult(resultType, nextStarted());
        assertTrue(spinning.isFinishing());

        ActivityController<? extends Activity> left = Robolectric.buildActivity(type).setup();
        shadowOf(app).clearNextStartedActivities();
        left.get().onBackPressed();
        assertResult(resultType, nextStarted());
        left.pause().stop().destroy();
        runFrames(5000);
        assertNull("the spin end after leaving opens no second result", nextStarted());
    }

    private static void runFrames(int ms) {
        for (int step = 0; step < ms; step += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static void assertResult(String type, Intent started) {
        assertOpens(EasyResultActivity.class, started);
        assertEquals(type, started.getStringExtra("type"));
    }

    @Test
    public void resultPageShowsItsTypeOffersTheOtherOperationAndBackOpensState() {
        checkResultPage("clean", R.string.clean, R.drawable.ic_result_clean, R.string.accelerate, EasyAccelerateActivity.class);
        checkResultPage("accelerate", R.string.accelerate, R.drawable.ic_result_accelerate, R.string.clean, EasyCleanActivity.class);
    }

    private void checkResultPage(String type, int title, int icon, int action, Class<?> other) {
        Intent intent = new Intent(app, EasyResultActivity.class).putExtra("type", type);
        Activity result = Robolectric.buildActivity(EasyResultActivity.class, intent).setup().get();
        assertEquals(app.getString(title), ((Toolbar) result.findViewById(R.id.toolbar)).getTitle().toString());
        ImageView iconView = result.findViewById(R.id.result_icon);
        assertEquals(type, icon, shadowOf(iconView.getDrawable()).getCreatedFromResId());
        TextView actionText = result.findViewById(R.id.info_text);
        assertEquals(app.getString(action), actionText.getText().toString());

        shadowOf(app).clearNextStartedActivities();
        assertTrue(actionText.performClick());
        assertOpens(other, nextStarted());
        assertTrue(result.isFinishing());

        result = Robolectric.buildActivity(EasyResultActivity.class, intent).setup().get();
        shadowOf(app).clearNextStartedActivities();
        result.onBackPressed();
        Intent state = nextStarted();
        assertOpens(EasyStateActivity.class, state);
        assertEquals(type, state.getStringExtra("type"));
    }

    @Test
    public void statePageTakesTitleAndBackgroundFromItsTypeAndBackClosesIt() {
        String[] types = {"clean", "accelerate"};
        int[] titles = {R.string.clean, R.string.accelerate};
        for (int i = 0; i < types.length; i++) {
            Intent intent = new Intent(app, EasyStateActivity.class).putExtra("type", types[i]);
            Activity state = Robolectric.buildActivity(EasyStateActivity.class, intent).setup().get();
            Toolbar toolbar = state.findViewById(R.id.toolbar);
            assertEquals(app.getString(titles[i]), toolbar.getTitle().toString());
            assertEquals(types[i], STATE_COLOR, ((ColorDrawable) toolbar.getBackground()).getColor());
            assertEquals(types[i], STATE_COLOR,
                    ((ColorDrawable) state.findViewById(R.id.state_scroll).getBackground()).getColor());

            shadowOf(app).clearNextStartedActivities();
            state.onBackPressed();
            assertTrue(state.isFinishing());
            assertNull(nextStarted());
        }
    }

    @Test
    public void powerConnectedOpensChargeScreenOnlyWhileKeepAliveServiceRuns() {
        Intent power = new Intent(Intent.ACTION_POWER_CONNECTED);
        assertNull("service not started", broadcast(power));
        ServiceController<KeepAliveService> service = Robolectric.buildService(KeepAliveService.class,
                new Intent(app, KeepAliveService.class)).create().startCommand(0, 1);
        Intent opened = broadcast(power);
        assertOpens(EasyChargeActivity.class, opened);
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        service.destroy();
        assertNull("service destroyed", broadcast(power));
    }

    @Test
    public void chargeScreenShowsBatteryPercentStatusAndFillAndMenuOpensAdWall() {
        Activity charge = Robolectric.buildActivity(EasyChargeActivity.class).setup().get();
        TextView percent = charge.findViewById(R.id.battery_percent_text);
        TextView status = charge.findViewById(R.id.battery_status_text);
        EasyCustomBatteryView battery = charge.findViewById(R.id.battery_view);

        battery(99, 100, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals("99%", percent.getText().toString());
        assertEquals("Already Full", status.getText().toString());
        assertEquals(10000, battery.clipDrawable.getLevel());

        battery(20, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("Low battery", status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(2000, battery.clipDrawable.getLevel());
        battery(21, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("21%", percent.getText().toString());
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(2100, battery.clipDrawable.getLevel());

        // Charging comes last: it starts the fill animation thread, which the next broadcast stops.
        battery(45, 50, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("90%", percent.getText().toString());
        assertEquals("Charging", status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());
        battery(45, 50, BatteryManager.BATTERY_STATUS_DISCHARGING);

        shadowOf(app).clearNextStartedActivities();
        shadowOf(charge).clickMenuItem(R.id.action_ad_wall);
        assertOpens(EasyCleanAccActivity.class, nextStarted());
    }

    private void battery(int level, int scale, int status) {
        broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", scale).putExtra("status", status));
    }

    @Test
    public void adWallShowsBannerAndNativeAdAndItsButtonsOpenBoosterAndClean() {
        Robolectric.buildActivity(EasyBackPressedActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity wall = Robolectric.buildActivity(EasyCleanAccActivity.class).setup().get();
        RelativeLayout top = wall.findViewById(R.id.ad_wall_top_layout);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertTrue(top.getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) wall.findViewById(R.id.ad_wall_bottom_layout)).getChildCount() > 0);

        shadowOf(app).clearNextStartedActivities();
        clickButton(wall, "Booster");
        assertOpens(EasyAccelerateActivity.class, nextStarted());
        clickButton(wall, "Clean");
        assertOpens(EasyCleanActivity.class, nextStarted());
    }

    @Test
    public void exitPromptConfirmGoesHomeAndCancelOnlyCloses() {
        // A screen that loads ads fills the Facebook pool, so the prompt's slot shows a Facebook ad.
        Robolectric.buildActivity(EasyCleanAccActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity prompt = Robolectric.buildActivity(EasyBackPressedActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) prompt.findViewById(R.id.ad_title)).getText().length() > 0);
        for (String label : new String[] {"Exit", "Cancel"}) {
            Button button = findButton(prompt.getWindow().getDecorView(), label);
            assertTrue(label + " " + button.getHeight(), button.getHeight() >= button.getMinimumHeight());
        }
        shadowOf(app).clearNextStartedActivities();
        clickButton(prompt, "Exit");
        Intent home = nextStarted();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(prompt.isFinishing());

        prompt = Robolectric.buildActivity(EasyBackPressedActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        clickButton(prompt, "Cancel");
        assertTrue(prompt.isFinishing());
        assertNull(nextStarted());
    }
}
