/*
 * Drives MainActivity end to end under Robolectric: first-start seeding, tapping day rows, the ad
 * rotation in front of each screen, the repeat-day dialog, restarting progress, the navigation
 * drawer, the daily reminder and the tips link. setUp resets the ad statics and starts a fresh
 * activity for each test. Helpers dispatch real touch events to rows and advance the main looper
 * so posted work runs before assertions. Each test begins with an empty database because
 * Robolectric gives each test its own app data.
 */
package com.lannera.weightloss.fitnessappin30days.jh5.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.InterstitialAd;
import com.lannera.weightloss.fitnessappin30days.jh5.Ads.activity.FullScreenAdBasic;
import com.lannera.weightloss.fitnessappin30days.jh5.Ads.activity.FullScreenAdGradient;
import com.lannera.weightloss.fitnessappin30days.jh5.Ads.activity.FullScreenAdRoundRect;
import com.lannera.weightloss.fitnessappin30days.jh5.Ads.adsconfig.AdsConfig;
import com.lannera.weightloss.fitnessappin30days.jh5.Ads.b.AdGate;
import com.lannera.weightloss.fitnessappin30days.jh5.Ads.c.InterstitialHolder;
import com.lannera.weightloss.fitnessappin30days.jh5.R;
import com.lannera.weightloss.fitnessappin30days.jh5.alarm.alarm_activities.AlarmMainActivity;
import com.lannera.weightloss.fitnessappin30days.jh5.b.DayDatabase;
import com.lannera.weightloss.fitnessappin30days.jh5.f.ProgressIntentKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Android framework classes run as JVM shadows, so activities, SQLite, alarms and notifications
 * are simulated in process.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The activity under test; tests replace it through start() to simulate reopening the app on
     * the same database.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // A new process: the ad statics start as the app's process starts them.
        Field nextAd = AdGate.class.getDeclaredField("nextAdAt");
        // nextAdAt is private, so it is reset by reflection; otherwise a gate passed in one test
        // would block the next test's first ad for a minute.
        nextAd.setAccessible(true);
        nextAd.setLong(null, 0);
        AdsConfig.adCounter = 0;
        AdsConfig.fullScreenType = 1;
        // With no interstitial, the AdMob branch reports failure at once.
        InterstitialHolder.interstitial = null;
        main = start();
    }

    private static MainActivity start() {
        // setup() runs create, start, post-create, resume and visible, as a real launch does.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs main-looper tasks that fall due within 50 ms of simulated time, so short delayed
        // posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private View rowView(int position) {
        // Returns null for rows that are not laid out, so only rows on the first screen can be
        // tapped.
        return main.recycler.getLayoutManager().findViewByPosition(position);
    }

    private void tap(int position) {
        View row = rowView(position);
        // Ten pixels in from the row's left edge and halfway down; getLeft and getTop are relative
        // to the recycler, which receives the events.
        float x = row.getLeft() + 10, y = (row.getTop() + row.getBottom()) / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point 20 ms apart form a single tap for a GestureDetector.
        main.recycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        main.recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private String row(int position) {
        View row = rowView(position);
        // The day name and the percent joined by a space, for example "Day 2 100%".
        return ((TextView) row.findViewById(R.id.dayName)).getText() + " "
                + ((TextView) row.findViewById(R.id.dayProgress)).getText();
    }

    private void assertLabels(String percent, String daysLeft) {
        assertEquals(percent, main.percentText.getText().toString());
        assertEquals(daysLeft, main.daysLeftText.getText().toString());
    }

    private Intent started(Class<?> screen) {
        // Takes the oldest unchecked started intent from Robolectric's queue, so each call
        // consumes one launch in order.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private TextView drawerLabel(int i) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the drawer label by the menu item's title and uses the first match.
        main.navigationView.findViewsWithText(found, main.nav_Menu.getItem(i).getTitle(), View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    private void tapDrawerItem(int i) {
        ((View) drawerLabel(i).getParent()).performClick();
        idle();
    }

    @Test
    public void firstStartSeedsThirtyDaysOnce() {
        // With all 30 days at 0, the labels show 0% and 30 days left.
        assertLabels("0%", "30 Days left");
        RecyclerView.Adapter adapter = main.recycler.getAdapter();
        assertEquals(30, adapter.getItemCount());
        for (int i = 0; i < 30; i++) {
            // Binds each position into a detached holder, so all 30 rows are checked, not only the
            // visible ones.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(main.recycler, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals("Day " + (i + 1), ((TextView) holder.itemView.findViewById(R.id.dayName)).getText().toString());
        }
        // A second start on the same database must not seed again: it finds 30 rows, not 60.
        main = start();
        assertEquals(30, main.recycler.getAdapter().getItemCount());
        assertEquals(30, new DayDatabase(main).loadDays().size());
    }

    @Test
    public void doneInTappedDayUpdatesTheMainScreen() {
        // A progress broadcast before any tap belongs to no day and changes nothing.
        main.sendBroadcast(new Intent(ProgressIntentKeys.ACTION_PROGRESS).putExtra(ProgressIntentKeys.EXTRA_PROGRESS, 100.0));
        idle();
        assertLabels("0%", "30 Days left");

        // Position 1 is Day 2. With adCounter at 0 and no interstitial, the tap still ends on
        // DayActivity.
        tap(1);
        Intent intent = started(DayActivity.class);
        assertEquals("Day 2", intent.getStringExtra("day"));
        // day_num is the zero-based position, while the day name counts from one.
        assertEquals(1, intent.getIntExtra("day_num", -1));
        assertEquals(0f, intent.getFloatExtra("progress", -1), 0);
        DayActivity day = Robolectric.buildActivity(DayActivity.class, intent).setup().get();
        day.findViewById(R.id.done).performClick();
        idle();
        assertTrue(day.isFinishing());
        // The broadcast after Done updates both labels and the tapped row without the main screen
        // restarting.
        assertLabels("4%", "29 Days left");
        assertEquals("Day 2 100%", row(1));
        // The new progress is in the database as well, so a restart would show the same state.
        assertEquals(100f, new DayDatabase(main).loadDays().get(1).progress, 0);

        // A destroyed main screen leaves no receiver behind.
        int receivers = shadowOf(main.getApplication()).getRegisteredReceivers().size();
        // A second main screen is created and destroyed; equal receiver counts before and after
        // show it unregisters what it registered.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertEquals(receivers, shadowOf(main.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void restDayTapOpensRestDay() {
        // Position 3 is Day 4, the first rest day, so the tap opens RestDayActivity.
        tap(3);
        started(RestDayActivity.class);
    }

    @Test
    public void everyAdEndsOnTheTappedScreen() {
        // Tests positions 1 (a workout day) and 3 (a rest day), each through all three ad
        // branches.
        for (int position : new int[]{1, 3}) {
            for (int counter = 0; counter < 3; counter++) {
                // Two simulated minutes pass before each tap, so AdGate lets every tap's ad
                // through.
                ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
                AdsConfig.adCounter = counter;
                tap(position);
                started(position == 3 ? RestDayActivity.class : DayActivity.class);
                // Each ad that passes the gate steps adCounter by one, wrapping from 2 back to 0.
                assertEquals((counter + 1) % 3, AdsConfig.adCounter);
            }
        }

        // With an interstitial held, adCounter 1 now launches a full-screen ad screen for result
        // before the tapped screen.
        InterstitialHolder.interstitial = new InterstitialAd(main);
        Class[] screens = {FullScreenAdBasic.class, FullScreenAdGradient.class, FullScreenAdRoundRect.class};
        for (int i = 0; i < 3; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
            AdsConfig.adCounter = 1;
            // Positions 0, 1 and 3 cover two workout days and a rest day, so both kinds of screen
            // are reached after an ad.
            int position = i == 2 ? 3 : i;
            tap(position);
            Intent ad = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(screens[i].getName(), ad.getComponent().getClassName());
            // Closing goes through onBackPressed, which returns the result code the ad screen was
            // launched with.
            FullScreenAdBasic screen = (FullScreenAdBasic) Robolectric.buildActivity(screens[i], ad).setup().get();
            screen.findViewById(R.id.close).performClick();
            assertTrue(screen.isFinishing());
            // Hands the ad's result back to the main screen, which then opens the tapped screen.
            shadowOf(main).receiveResult(ad, shadowOf(screen).getResultCode(), null);
            if (position == 3)
                started(RestDayActivity.class);
            else
                assertEquals("Day " + (position + 1), started(DayActivity.class).getStringExtra("day"));
        }
        // Three ads cycle through Basic, Gradient and RoundRect, and the type wraps back to 1.
        assertEquals(1, AdsConfig.fullScreenType);
    }

    @Test
    public void gateShowsAtMostOneAdAMinute() {
        tap(1);
        // Two taps within one minute: only the first passes the gate, so adCounter moves once,
        // from 0 to 1.
        tap(1);
        assertEquals(1, AdsConfig.adCounter);
        // 61 seconds is just past AD_INTERVAL_MS, so the third tap passes the gate.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        tap(1);
        assertEquals(2, AdsConfig.adCounter);
    }

    @Test
    public void finishedDayAsksToRepeatIt() {
        DayDatabase database = new DayDatabase(main);
        for (String day : new String[]{"Day 1", "Day 2", "Day 3"})
            database.updateProgress(day, 100);
        // The days are marked finished directly in the database, and the new start() reads them
        // from there.
        main = start();
        assertLabels("13%", "26 Days left");

        // Tapping a finished day shows a confirmation dialog instead of opening the day.
        tap(1);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog without launching a screen or changing progress.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertLabels("13%", "26 Days left");

        tap(1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // Confirming resets only Day 2 to 0; Day 1 stays finished.
        assertEquals(0f, database.loadDays().get(1).progress, 0);
        assertEquals(100f, database.loadDays().get(0).progress, 0);
        // The labels now reflect two finished days.
        assertLabels("8%", "28 Days left");
        // After the reset, the day screen opens for Day 2.
        Intent intent = started(DayActivity.class);
        assertEquals("Day 2", intent.getStringExtra("day"));
        assertEquals(1, intent.getIntExtra("day_num", -1));
    }

    @Test
    public void restartProgressReseedsTheDays() {
        new DayDatabase(main).updateProgress("Day 1", 100);
        main = start();
        assertLabels("4%", "29 Days left");
        // Drawer item 2 restarts progress: every day goes back to 0 and the labels reset.
        tapDrawerItem(2);
        assertLabels("0%", "30 Days left");
        assertEquals("Day 1 0%", row(0));
        main = start();
        // A further restart finds exactly 30 rows, so the reset leaves no extra rows.
        assertEquals(30, new DayDatabase(main).loadDays().size());
        assertLabels("0%", "30 Days left");
    }

    @Test
    public void drawerOpensHighlightsAndCloses() {
        int active = main.getColor(R.color.activecolor);
        // The first drawer item starts in the active color, and all three labels use the Roboto
        // Medium font.
        assertEquals(active, color(drawerLabel(0)));
        for (int i = 0; i < 3; i++)
            assertEquals("fonts/roboto_medium.ttf", ((ShadowLegacyTypeface) Shadow.extract(drawerLabel(i).getTypeface()))
                    .getFontDescription().getFamilyName());

        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar, including the navigation toggle that opens the
        // drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Back with the drawer open only closes the drawer; the activity keeps running.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        assertFalse(main.isFinishing());

        // Choosing item 0 keeps it highlighted and leaves the other two black.
        tapDrawerItem(0);
        assertEquals(active, color(drawerLabel(0)));
        assertEquals(main.getColor(R.color.black), color(drawerLabel(1)));
        assertEquals(main.getColor(R.color.black), color(drawerLabel(2)));
        main.onBackPressed();
        // Back with the drawer closed finishes the activity.
        assertTrue(main.isFinishing());
    }

    // Robolectric draws no frames, so the drawer's slide is run to its end here.
    private static void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll moves the drawer to where one second of simulated time puts its slide.
        drawer.computeScroll();
        idle();
    }

    private static int color(TextView label) {
        // Reads the color of the first character's ForegroundColorSpan; a label without such a
        // span would throw here.
        return ((Spanned) label.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void reminderPostsADailyNotification() throws Exception {
        // Drawer item 1 opens the reminder screen.
        tapDrawerItem(1);
        AlarmMainActivity alarm = Robolectric.buildActivity(AlarmMainActivity.class, started(AlarmMainActivity.class)).setup().get();
        TimePicker picker = alarm.findViewById(R.id.timePicker);
        picker.setCurrentHour(7);
        picker.setCurrentMinute(30);
        alarm.findViewById(R.id.setReminder).performClick();
        assertEquals("Reminder set for 07:30", ShadowToast.getTextOfLatestToast());

        ShadowAlarmManager.ScheduledAlarm scheduled =
                shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, scheduled.getIntervalMs());
        long wait = scheduled.getTriggerAtMs() - System.currentTimeMillis();
        // The trigger is in the future and at most one day ahead, so a time already past today was
        // moved to tomorrow.
        assertTrue(wait > 0 && wait <= AlarmManager.INTERVAL_DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled.getTriggerAtMs());
        // Compared as minutes since midnight: 7 * 60 + 30 = 450.
        assertEquals(7 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));

        // Fires the scheduled PendingIntent by hand, which delivers the broadcast to
        // AlarmReceiver.
        scheduled.operation.send();
        idle();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Expects exactly one notification, posted on the default channel, whose tap opens
        // MainActivity.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(main.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tipsImageOpensTips() {
        ArrayList<View> found = new ArrayList<>();
        // The tips image is found by its content description "Tips", not by visible text.
        main.getWindow().getDecorView().findViewsWithText(found, "Tips", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        started(TipsActivity.class);
    }
}
