package com.ea.ache.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ea.ache.clean.activity.AppsActivity;
import com.ea.ache.clean.activity.BoostActivity;
import com.ea.ache.clean.activity.BoosterReActivity;
import com.ea.ache.clean.activity.CPUActivity;
import com.ea.ache.clean.activity.CPUCoolingReActivity;
import com.ea.ache.clean.activity.JunkCleanActivity;
import com.ea.ache.clean.activity.JunkCleanreActivity;
import com.ea.ache.clean.appinfo.AppInfo;
import com.ralrobex.ea.ache.ads.AdState;
import com.ralrobex.ea.ache.puifunny.EasyBackPressedActivity;
import com.ralrobex.ea.ache.puifunny.EasyCleanAccActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CleanerScreensTest.KillRecorder.class)
public class CleanerScreensTest {

    /** Robolectric keeps only the last killed package; this keeps every one, in order. */
    @Implements(ActivityManager.class)
    public static class KillRecorder extends ShadowActivityManager {
        static final List<String> killed = new ArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
        }
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        AdState.reset();
        KillRecorder.killed.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper's tasks one at a time up to that time. Each animation frame moves the
     * fake clock on, so idle(), and setup() through visible(), would play every animation to its end.
     */
    private static void runUntil(long uptimeMillis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (SystemClock.uptimeMillis() < uptimeMillis && !looper.isIdle()) {
            looper.runOneTask();
        }
    }

    private static ActivityManager activityManager() {
        return (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** Runs a foreground, a visible, a service and a cached process; returns the packages to kill. */
    private static List<String> runProcesses() {
        List<RunningAppProcessInfo> processes = Arrays.asList(
                process(RunningAppProcessInfo.IMPORTANCE_FOREGROUND, "fg.app"),
                process(RunningAppProcessInfo.IMPORTANCE_SERVICE, "service.app", "service.shared"),
                process(RunningAppProcessInfo.IMPORTANCE_VISIBLE, "visible.app"),
                process(RunningAppProcessInfo.IMPORTANCE_CACHED, "cached.app"));
        shadowOf(activityManager()).setProcesses(processes);
        return Arrays.asList("service.app", "service.shared", "cached.app");
    }

    private static RunningAppProcessInfo process(int importance, String... packages) {
        RunningAppProcessInfo info = new RunningAppProcessInfo(packages[0], 1000, packages);
        info.importance = importance;
        return info;
    }

    private static void availableMemory(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = bytes;
        shadowOf(activityManager()).setMemoryInfo(info);
    }

    private static void batteryTemperature(int tenths) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", tenths));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The class name of the screen the activity started last since the previous call, or null. */
    private static String started(Activity screen) {
        Intent intent = null;
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Clicks the view on a screen and returns the screen it opens. */
    private static String click(Activity screen, int id) {
        started(screen);
        screen.findViewById(id).performClick();
        idle();
        return started(screen);
    }

    /** Clicks the view on a fresh result screen, checks that the screen closes, returns what it opens. */
    private static String opensAndCloses(Class<? extends Activity> resultScreen, int id) {
        Activity screen = Robolectric.buildActivity(resultScreen).setup().get();
        String opened = click(screen, id);
        assertTrue(resultScreen.getSimpleName() + " closes", screen.isFinishing());
        return opened;
    }

    @Test
    public void homeShortcutsOpenTheirScreensAndBackOpensTheExitPrompt() throws Exception {
        Activity home = StartApp.launch();
        idle();
        assertEquals(BoostActivity.class.getName(), click(home, R.id.home_boost));
        assertEquals(BoostActivity.class.getName(), click(home, R.id.home_booster));
        assertEquals(JunkCleanActivity.class.getName(), click(home, R.id.home_clean));
        assertEquals(AppsActivity.class.getName(), click(home, R.id.home_apps));
        assertEquals(CPUActivity.class.getName(), click(home, R.id.home_cpu));
        assertEquals(EasyCleanAccActivity.class.getName(), click(home, R.id.ad));
        home.onBackPressed();
        assertEquals(EasyBackPressedActivity.class.getName(), started(home));
    }

    @Test
    public void boosterCountsTo100ThenKillsBackgroundProcessesAfterSpinAndSlide() {
        List<String> background = runProcesses();
        long start = SystemClock.uptimeMillis();
        ActivityController<BoostActivity> screen =
                Robolectric.buildActivity(BoostActivity.class).create().start().resume();
        BoostActivity boost = screen.get();
        runUntil(start + 4400); // within the 1.5 s slide that follows the 3 s spin
        assertEquals("100", text(boost, R.id.bai));
        assertTrue("nothing is killed before the slide ends", KillRecorder.killed.isEmpty());
        assertNull(started(boost));

        screen.visible();
        idle();
        assertEquals(background, KillRecorder.killed);
        assertEquals(BoosterReActivity.class.getName(), started(boost));
        assertTrue(boost.isFinishing());
    }

    @Test
    public void boosterResultShowsAvailableMegabytesAndOpensTheOtherTools() {
        availableMemory(1610612736L);
        Activity result = Robolectric.buildActivity(BoosterReActivity.class).setup().get();
        assertEquals("1536MB", text(result, R.id.boost_mb));
        assertEquals(JunkCleanActivity.class.getName(), opensAndCloses(BoosterReActivity.class, R.id.junk));
        assertEquals(AppsActivity.class.getName(), opensAndCloses(BoosterReActivity.class, R.id.apps));
        assertEquals(CPUActivity.class.getName(), opensAndCloses(BoosterReActivity.class, R.id.cpu));
    }

    @Test
    public void junkCleanKillsBackgroundProcessesAt99AndOpensItsResult() {
        List<String> background = runProcesses();
        JunkCleanActivity junk = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        idle();
        assertEquals(background, KillRecorder.killed);
        assertEquals(JunkCleanreActivity.class.getName(), started(junk));
        assertTrue(junk.isFinishing());
    }

    @Test
    public void junkCleanLeftWithBackBefore99NeitherKillsNorOpensItsResult() {
        runProcesses();
        ActivityController<JunkCleanActivity> screen =
                Robolectric.buildActivity(JunkCleanActivity.class).create().start().resume();
        JunkCleanActivity junk = screen.get();
        junk.onBackPressed();
        // The system pauses a finishing screen before the next one resumes.
        screen.pause();
        idle();
        assertEquals(Arrays.asList(), KillRecorder.killed);
        assertNull(started(junk));
    }

    @Test
    public void junkResultShowsWholeAvailableMegabytesAndOpensTheOtherTools() {
        availableMemory(3221225472L + 1048575L);
        Activity result = Robolectric.buildActivity(JunkCleanreActivity.class).setup().get();
        assertEquals("3072MB", text(result, R.id.clean_mb));
        assertEquals(BoostActivity.class.getName(), opensAndCloses(JunkCleanreActivity.class, R.id.boostr));
        assertEquals(AppsActivity.class.getName(), opensAndCloses(JunkCleanreActivity.class, R.id.apps));
        assertEquals(CPUActivity.class.getName(), opensAndCloses(JunkCleanreActivity.class, R.id.cpu));
    }

    @Test
    public void cpuCoolingShowsBatteryTemperatureAndOpensItsResultWhenTheSpinEnds() {
        batteryTemperature(365);
        long start = SystemClock.uptimeMillis();
        ActivityController<CPUActivity> screen =
                Robolectric.buildActivity(CPUActivity.class).create().start().resume();
        CPUActivity cpu = screen.get();
        runUntil(start + 2900);
        assertEquals("36.5℃", text(cpu, R.id.cpu_wen));
        assertNull("still spinning", started(cpu));

        screen.visible();
        idle();
        assertEquals(CPUCoolingReActivity.class.getName(), started(cpu));
        assertTrue(cpu.isFinishing());
    }

    @Test
    public void cpuResultShowsTemperatureAndOpensTheOtherTools() {
        batteryTemperature(357);
        Activity result = Robolectric.buildActivity(CPUCoolingReActivity.class).setup().get();
        idle();
        assertEquals("35.7℃", text(result, R.id.cpu_temperatur));
        assertEquals(JunkCleanActivity.class.getName(), opensAndCloses(CPUCoolingReActivity.class, R.id.junk));
        assertEquals(BoostActivity.class.getName(), opensAndCloses(CPUCoolingReActivity.class, R.id.boostr));
        assertEquals(AppsActivity.class.getName(), opensAndCloses(CPUCoolingReActivity.class, R.id.apps));
    }

    @Test
    public void appListShowsOnlyUserAppsOnceLoaded() throws InterruptedException {
        install("user.app", 0);
        install("updated.system.app", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        install("system.app", ApplicationInfo.FLAG_SYSTEM);
        AppsActivity apps = Robolectric.buildActivity(AppsActivity.class).setup().get();
        View progress = apps.findViewById(R.id.pb);
        for (long end = System.currentTimeMillis() + 10_000;
                progress.getVisibility() != View.GONE && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(View.GONE, progress.getVisibility());

        ListView list = apps.findViewById(R.id.appmanage_listview);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            listed.add(((AppInfo) list.getAdapter().getItem(i)).getPackageName());
        }
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList("user.app", "updated.system.app")));
        assertFalse(listed.toString(), listed.contains("system.app"));
    }

    private static void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
