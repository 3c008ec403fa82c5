/*
 * Shows the home screen of a day-by-day workout program: it seeds and loads per-day records from
 * DayDatabase, sums their progress into a percentage bar and a days-left label, and lists the days
 * in a single-column RecyclerView. Tapping a day goes through ItemClickHandler, which may first
 * show an ad chosen by the shared AdsConfig counters and then opens DayActivity or
 * RestDayActivity. Full-screen ad activities come back through onActivityResult with request code
 * 100 or 200. ProgressReceiver, registered in onCreate and unregistered in onDestroy, writes a
 * broadcast progress value into the tapped day and recomputes the totals, while the drawer menu
 * highlights items, opens reminders or wipes all progress.
 */
package com.lannera.weightloss.fitnessappin30days.jh5.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lannera.weightloss.fitnessappin30days.jh5.Ads.activity.FullScreenAdBasic;
import com.lannera.weightloss.fitnessappin30days.jh5.Ads.activity.FullScreenAdGradient;
import com.lannera.weightloss.fitnessappin30days.jh5.Ads.activity.FullScreenAdRoundRect;
import com.lannera.weightloss.fitnessappin30days.jh5.Ads.adsconfig.AdsConfig;
import com.lannera.weightloss.fitnessappin30days.jh5.Ads.b.AdGate;
import com.lannera.weightloss.fitnessappin30days.jh5.Ads.c.InterstitialHolder;
import com.lannera.weightloss.fitnessappin30days.jh5.ErrorLogger;
import com.lannera.weightloss.fitnessappin30days.jh5.R;
import com.lannera.weightloss.fitnessappin30days.jh5.a.DayAdapter;
import com.lannera.weightloss.fitnessappin30days.jh5.a.DayRecord;
import com.lannera.weightloss.fitnessappin30days.jh5.alarm.alarm_activities.AlarmMainActivity;
import com.lannera.weightloss.fitnessappin30days.jh5.b.DayDatabase;
import com.lannera.weightloss.fitnessappin30days.jh5.b.DayTable;
import com.lannera.weightloss.fitnessappin30days.jh5.e.RecyclerItemTouchListener;
import com.lannera.weightloss.fitnessappin30days.jh5.f.ProgramConfig;
import com.lannera.weightloss.fitnessappin30days.jh5.f.ProgressIntentKeys;
import com.google.android.gms.ads.AdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own drawer listener, so every tap in the navigation menu arrives at
 * onNavigationItemSelected below.
 */
public class MainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {


    /**
     * Overall completion: each day's progress times 4.348 divided by 100, summed, so a day at 100
     * adds 4.348. It is cast to int only for display, so 43.48 shows as 43%.
     */
    double progress = 0;
    /**
     * completedDays counts days at 99 or more plus one extra per three such days; lastClickedDay
     * keeps the tapped position so onActivityResult can open that day after a full-screen ad
     * returns.
     */
    int completedDays = 0, lastClickedDay = 0;
    /**
     * Holds "Day 1" up to "Day N" by adapter position; the same strings go to DayActivity as the
     * "day" extra and serve as the key for updateProgress when a finished day is repeated.
     */
    ArrayList<String> dayTitles;
    RecyclerView recycler;
    private GridLayoutManager layoutManager;
    DayAdapter dayAdapter;
    public NavigationView navigationView;
    public Menu nav_Menu;
    /**
     * Replaced on every reload. The code indexes it from 0 to ProgramConfig.DAY_COUNT - 1, so
     * loadDays must return at least that many records or the loops throw.
     */
    List<DayRecord> days;
    DayDatabase database;
    TextView percentText;
    private SharedPreferences preferences;
    TextView daysLeftText;
    ProgressBar progressBar;
    ArrayList<Object> dayObjects;
    /**
     * Pixel size of the default display, measured once in onCreate.
     */
    public int screenWidth = 0, screenHeight = 0;
    Context context;


    /**
     * Built by the field initializer, so the instance registered in onCreate is the same one
     * unregistered in onDestroy.
     */
    private BroadcastReceiver progressReceiver = new ProgressReceiver(MainActivity.this);
    /**
     * Stays -1 until a day is tapped; ProgressReceiver writes into days at this index, so a
     * broadcast before any tap makes get fail and ends in its catch block.
     */
    private int selectedDay = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        context = this;
        dayObjects = new ArrayList<>();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        percentText = findViewById(R.id.percentScore);
        daysLeftText = findViewById(R.id.daysLeft);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        database = new DayDatabase(this);

        // Seeds the day table on first run. The flag lets later launches skip the count query.
        if (!preferences.getBoolean("daysInserted", false)) {
            database.db = database.dbHelper.getReadableDatabase();
            Cursor cursor = database.db.rawQuery("SELECT count(*) FROM " + DayTable.TABLE_NAME, null);
            cursor.moveToFirst();
            // Only an empty table is seeded, and the flag is set only inside this branch. If rows
            // already exist, the flag stays false and the count runs again on the next launch.
            if (cursor.getInt(0) <= 0) {
                database.insertDays();

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("daysInserted", true);
                editor.apply();
            }
            cursor.close();
        }

        if (days != null)
            days.clear();
        days = database.loadDays();

        progressBar = findViewById(R.id.progress);

        // Set progressbar style
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.launch_progressbar));

        // Get progress from day objects
        for (int i = 0; i < ProgramConfig.DAY_COUNT; i++) {
            // Each step is cast to float. With seven days at 100 and the rest at 0, progress ends
            // near 30.436, so the bar and label show 30.
            progress = (float) (progress + days.get(i).progress * 4.348 / 100.0);
            if (days.get(i).progress >= 99)
                completedDays++;
        }
        // count one rest day for every three completed days
        completedDays = completedDays + (completedDays / 3);

        // Set progress
        progressBar.setProgress((int) progress);

        // Set label
        percentText.setText((int) progress + "%");
        // With seven finished days, completedDays is 7 + 7 / 3 = 9, so the label shows DAY_COUNT
        // minus 9.
        daysLeftText.setText((ProgramConfig.DAY_COUNT - completedDays) + " Days left");

        recycler = findViewById(R.id.recycler);
        // A span count of 1 makes the grid a single vertical column.
        layoutManager = new GridLayoutManager(this, 1);
        dayAdapter = new DayAdapter(days);
        dayTitles = new ArrayList<>();
        recycler.setAdapter(dayAdapter);
        recycler.setLayoutManager(layoutManager);
        // Taps are turned into adapter positions by RecyclerItemTouchListener and handed to
        // ItemClickHandler.onItemClick.
        recycler.addOnItemTouchListener(
                new RecyclerItemTouchListener(this,
                        new ItemClickHandler(this)));
        // Built after the adapter is set, but before any tap can arrive, so the click handlers can
        // always index it by position.
        for (int i = 1; i <= ProgramConfig.DAY_COUNT; i++) {
            dayTitles.add("Day " + i);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        nav_Menu = navigationView.getMenu();
        ViewTreeObserver vto = navigationView.getViewTreeObserver();
        // Runs after the drawer is laid out, because findViewsWithText can only find the menu's
        // TextViews once they exist.
        vto.addOnGlobalLayoutListener(new MenuFontListener(this));
        // ProgressReceiver updates the progress bar and labels when a broadcast with
        // ACTION_PROGRESS arrives. It is registered here and unregistered in onDestroy.
        registerReceiver(progressReceiver, new IntentFilter(ProgressIntentKeys.ACTION_PROGRESS));

        // NotificationChannel and createNotificationChannel exist only from API 26, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Create channel to show notifications.
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH));
        }

        if(getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                String.valueOf(("Key: " + key + " Value: " + value));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 comes from a full-screen ad shown before a workout day. resultCode is not
        // checked, so the day opens however the ad closed, with lastClickedDay choosing the title
        // and progress.
        if (requestCode == 100) {
            Intent intent = new Intent(MainActivity.this, DayActivity.class);
            intent.putExtra("day", dayTitles.get(lastClickedDay));
            intent.putExtra("day_num", lastClickedDay);
            intent.putExtra("progress", days.get(lastClickedDay).progress);
            startActivity(intent);
        }
        // Code 200 comes from a full-screen ad shown before a rest day; the rest screen opens in
        // the same way.
        if (requestCode == 200) {
            startActivity(new Intent(MainActivity.this, RestDayActivity.class));
        }

    }

    /**
     * Public, with a single View parameter, which matches the signature a layout's android:onClick
     * attribute needs.
     */
    public void imageclick(View view) {
        startActivity(new Intent(MainActivity.this, TipsActivity.class));
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only otherwise leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in onCreate; the receiver is dropped before the activity is
        // torn down.
        unregisterReceiver(progressReceiver);

        super.onDestroy();

    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Colors the tapped item with activecolor and resets the other two to black, so one
            // entry is highlighted at a time.
            case R.id.trainingplan: {
                MenuItem reminderItem = nav_Menu.findItem(R.id.reminder);
                MenuItem restartItem = nav_Menu.findItem(R.id.restartprogress);
                // Create new SpannableString
                SpannableString styledString = new SpannableString(item.getTitle());
                // Highlight the selected item over the entire text
                styledString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.activecolor)), 0, styledString.length(), 0);
                // Set the MenuItem's title
                item.setTitle(styledString);
                SpannableString s = new SpannableString(reminderItem.getTitle());
                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, s.length(), 0);
                reminderItem.setTitle(s);
                SpannableString s2 = new SpannableString(restartItem.getTitle());
                s2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, s2.length(), 0);
                restartItem.setTitle(s2);
                item.setChecked(true);
                break;
            }
            // Opens the alarm screen with a slide-in transition; overridePendingTransition must
            // follow startActivity to apply to it.
            case R.id.reminder: {
                Intent mainActivity = new Intent(MainActivity.this, AlarmMainActivity.class);
                startActivity(mainActivity);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                item.setChecked(true);
                break;
            }

            // Deletes every row, then reseeds through insertDays. The flag is cleared before and
            // set after, so it is true only once seeding has finished.
            case R.id.restartprogress: {
                database.db = database.dbHelper.getWritableDatabase();
                database.db.delete(DayTable.TABLE_NAME, null, null);
                database.db.close();

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("daysInserted", false);
                editor.apply();

                database.insertDays();

                editor.putBoolean("daysInserted", true);
                editor.apply();

                if (days != null)
                    days.clear();
                // Reloads the fresh records and gives them to a new adapter. The bar and labels
                // are set straight to zero and the full count, not recomputed.
                days = database.loadDays();
                dayAdapter = new DayAdapter(days);
                recycler.setAdapter(dayAdapter);
                progressBar.setProgress(0);
                percentText.setText("0%");
                daysLeftText.setText(ProgramConfig.DAY_COUNT + " Days left");
                break;
            }
        }
        // Every item closes the drawer, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this activity.
        return false;
    }

    /**
     * Styles the drawer menu once it has been laid out. It highlights the first item and gives
     * every item's TextView the bundled Roboto Medium font.
     */
    final class MenuFontListener implements ViewTreeObserver.OnGlobalLayoutListener{
        final MainActivity activity;

        MenuFontListener(MainActivity activity){
            this.activity = activity;
        }

        @Override
        public final void onGlobalLayout() {
            ArrayList<View> arrayMenuText = new ArrayList<>();
            // Global layout fires on each layout pass, so the listener removes itself first and
            // the styling runs only once.
            activity.navigationView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);

            for (int i = 0; i < activity.nav_Menu.size(); i++) {
                // Only item 0 is colored here; later highlight changes happen in
                // onNavigationItemSelected.
                if (i == 0) {
                    SpannableString s = new SpannableString(activity.nav_Menu.getItem(i).getTitle());
                    s.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.activecolor)), 0, s.length(), 0);
                    activity.nav_Menu.getItem(i).setTitle(s);
                }
                // Collects each view in the drawer that shows this title, so the font loop below
                // reaches the views that actually draw the menu text.
                activity.navigationView.findViewsWithText(arrayMenuText, activity.nav_Menu.getItem(i).getTitle(), View.FIND_VIEWS_WITH_TEXT);
            }

            for (View view : arrayMenuText) {
                // The font comes from assets, and the cast assumes every collected view is a
                // TextView.
                Typeface roboto = Typeface.createFromAsset(activity.getAssets(), "fonts/roboto_medium.ttf");
                ((TextView) view).setTypeface(roboto, Typeface.NORMAL);
            }

        }
    }

    /**
     * Routes a tapped day to the right screen. Rest days and unfinished days may first show an ad,
     * and finished days ask whether to repeat.
     */
    final class ItemClickHandler implements RecyclerItemTouchListener.ItemClickCallback{
        final MainActivity activity;

        ItemClickHandler(MainActivity activity){
            this.activity = activity;
        }

        @Override
        public final void onItemClick(final int position) {
            // selectedDay is read later by ProgressReceiver, and lastClickedDay by
            // onActivityResult.
            activity.selectedDay = position;
            lastClickedDay = position;

            // every fourth day is a rest day
            if ((activity.selectedDay + 1) % 4 == 0) {
                // Rest days are positions 3, 7, 11 and so on (Day 4, Day 8, ...). AdGate decides
                // whether this tap shows an ad at all.
                if (AdGate.shouldShowAd()) {
                    // adCounter picks the network: 0 is AdMob, 1 is a full-screen ad activity, and
                    // 2 is StartApp. Any other value opens the rest screen at once.
                    switch (AdsConfig.adCounter) {
                        case 0:
                            // The rest screen opens only from the listener, either when the ad
                            // closes or when it fails to load, so it never opens under the ad.
                            AdsConfig.showAdmob(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    // Code to be executed when the ad is closed.
                                    startActivity(new Intent(MainActivity.this, RestDayActivity.class));
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    startActivity(new Intent(MainActivity.this, RestDayActivity.class));
                                }

                            });
                            break;

                        case 1:
                            // Without a loaded interstitial, the ad screen is skipped. Otherwise
                            // fullScreenType picks the layout, and the result comes back to
                            // onActivityResult under code 200.
                            if (InterstitialHolder.interstitial != null) {
                                if (AdsConfig.fullScreenType == 1) {
                                    startActivityForResult(new Intent(MainActivity.this, FullScreenAdBasic.class)
                                            .putExtra("resultCode", 200), 200);
                                } else if (AdsConfig.fullScreenType == 2) {
                                    startActivityForResult(new Intent(MainActivity.this, FullScreenAdGradient.class)
                                            .putExtra("resultCode", 200), 200);
                                } else if (AdsConfig.fullScreenType == 3) {
                                    AdsConfig.fullScreenType = 0;
                                    startActivityForResult(new Intent(MainActivity.this, FullScreenAdRoundRect.class)
                                            .putExtra("resultCode", 200), 200);
                                }
                                // Because branch 3 sets the type to 0 before this increment, the
                                // type cycles 1, 2, 3, 1 across taps.
                                AdsConfig.fullScreenType += 1;
                            } else {
                                startActivity(new Intent(MainActivity.this, RestDayActivity.class));
                            }
                            break;

                        case 2:

                            // Navigation waits for adHidden, or for adNotDisplayed if nothing was
                            // shown. adDisplayed and adClicked do nothing, so the rest screen
                            // opens once.
                            AdsConfig.showStartApp(MainActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad ad) {
                                    startActivity(new Intent(MainActivity.this, RestDayActivity.class));
                                }

                                @Override
                                public void adDisplayed(Ad ad) {

                                }

                                @Override
                                public void adClicked(Ad ad) {

                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {
                                    startActivity(new Intent(MainActivity.this, RestDayActivity.class));
                                }
                            });
                            break;
                        default:
                            startActivity(new Intent(MainActivity.this, RestDayActivity.class));
                    }

                    // Advances after every ad-gated tap and wraps past 2. Three such taps in a row
                    // use AdMob, a full-screen ad and StartApp, and the fourth uses AdMob again.
                    AdsConfig.adCounter++;
                    if (AdsConfig.adCounter > 2) {
                        AdsConfig.adCounter = 0;
                    }
                } else
                    startActivity(new Intent(MainActivity.this, RestDayActivity.class));

            } else {

                // Below 99 the day opens for training. At 99 or more it counts as finished, and
                // the repeat dialog is shown instead.
                if (days.get(position).progress < 99) {
                    if (AdGate.shouldShowAd()) {
                        switch (AdsConfig.adCounter) {

                            case 0:
                                // Same pattern as for rest days, but it opens DayActivity with the
                                // title, position and stored progress of the tapped day.
                                AdsConfig.showAdmob(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        // Code to be executed when the ad is closed.
                                        Intent intent = new Intent(MainActivity.this, DayActivity.class);
                                        intent.putExtra("day", dayTitles.get(position));
                                        intent.putExtra("day_num", position);
                                        intent.putExtra("progress", days.get(position).progress);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        Intent intent = new Intent(MainActivity.this, DayActivity.class);
                                        intent.putExtra("day", dayTitles.get(position));
                                        intent.putExtra("day_num", position);
                                        intent.putExtra("progress", days.get(position).progress);
                                        startActivity(intent);
                                    }

                                });
                                break;

                            case 1:
                                // Uses request code 100, so onActivityResult opens DayActivity for
                                // lastClickedDay when the ad screen finishes.
                                if (InterstitialHolder.interstitial != null) {
                                    if (AdsConfig.fullScreenType == 1) {
                                        startActivityForResult(new Intent(MainActivity.this, FullScreenAdBasic.class)
                                                .putExtra("resultCode", 100), 100);
                                    } else if (AdsConfig.fullScreenType == 2) {
                                        startActivityForResult(new Intent(MainActivity.this, FullScreenAdGradient.class)
                                                .putExtra("resultCode", 100), 100);
                                    } else if (AdsConfig.fullScreenType == 3) {
                                        AdsConfig.fullScreenType = 0;
                                        startActivityForResult(new Intent(MainActivity.this, FullScreenAdRoundRect.class)
                                                .putExtra("resultCode", 100), 100);
                                    }
                                    AdsConfig.fullScreenType += 1;
                                } else {
                                    Intent intent = new Intent(MainActivity.this, DayActivity.class);
                                    intent.putExtra("day", dayTitles.get(position));
                                    intent.putExtra("day_num", position);
                                    intent.putExtra("progress", days.get(position).progress);
                                    startActivity(intent);
                                }
                                break;

                            case 2:

                                AdsConfig.showStartApp(MainActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                                    @Override
                                    public void adHidden(Ad ad) {
                                        Intent intent = new Intent(MainActivity.this, DayActivity.class);
                                        intent.putExtra("day", dayTitles.get(position));
                                        intent.putExtra("day_num", position);
                                        intent.putExtra("progress", days.get(position).progress);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void adDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void adClicked(Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(Ad ad) {
                                        Intent intent = new Intent(MainActivity.this, DayActivity.class);
                                        intent.putExtra("day", dayTitles.get(position));
                                        intent.putExtra("day_num", position);
                                        intent.putExtra("progress", days.get(position).progress);
                                        startActivity(intent);
                                    }
                                });
                                break;
                            default:
                                Intent intent = new Intent(MainActivity.this, DayActivity.class);
                                intent.putExtra("day", dayTitles.get(position));
                                intent.putExtra("day_num", position);
                                intent.putExtra("progress", days.get(position).progress);
                                startActivity(intent);
                        }

                        AdsConfig.adCounter++;
                        if (AdsConfig.adCounter > 2) {
                            AdsConfig.adCounter = 0;
                        }
                    } else {
                        Intent intent = new Intent(MainActivity.this, DayActivity.class);
                        intent.putExtra("day", dayTitles.get(position));
                        intent.putExtra("day_num", position);
                        intent.putExtra("progress", days.get(position).progress);
                        startActivity(intent);
                    }
                } else {
                    // Asks before a finished day is reset; No only dismisses the dialog.
                    new MaterialDialog.Builder(activity)
                            .title("Confirm!").titleColor(ContextCompat.getColor(activity, R.color.textColor))
                            .content("Would you like to repeat this workout?").contentColor(ContextCompat.getColor(activity, R.color.textColor))
                            .positiveText("Yes").positiveColor(ContextCompat.getColor(activity, R.color.activecolor)).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public final void onClick(MaterialDialog dialog1, DialogAction which) {
                            try {
                                dialog1.dismiss();
                                String day = dayTitles.get(position);
                                // Resets the day in the database using its title as key, e.g. "Day
                                // 5" for position 4.
                                database.updateProgress(day, 0.0F);

                                if (days != null)
                                    days.clear();
                                // Reloads from the database, so the list and a new adapter reflect
                                // the reset before the totals are recomputed.
                                days = database.loadDays();
                                dayAdapter = new DayAdapter(days);
                                recycler.setAdapter(dayAdapter);

                                // The totals are recomputed from the reloaded days, as ProgressReceiver does.
                                progress = 0;
                                completedDays = 0;
                                for (int d = 0; d < ProgramConfig.DAY_COUNT; d++) {
                                    progress = (float) (progress + days.get(d).progress * 4.348 / 100.0);
                                    if (days.get(d).progress >= 99)
                                        ++completedDays;
                                }
                                // Same bonus rule as in onCreate: one extra day for every three
                                // finished ones.
                                completedDays = completedDays + (completedDays / 3);
                                percentText.setText((int) progress + "%");
                                progressBar.setProgress((int) progress);

                                daysLeftText.setText((ProgramConfig.DAY_COUNT - completedDays) + " Days left");

                                // Opens the day only after the labels are refreshed, using the
                                // title captured before the reload and the progress from the
                                // reloaded record.
                                Intent i = new Intent(MainActivity.this, DayActivity.class);
                                i.putExtra("day", day);
                                i.putExtra("day_num", position);
                                i.putExtra("progress", days.get(position).progress);

                                startActivity(i);
                            } catch (Throwable e) {
                                // Any failure in the reset or reload is logged, and the dialog is
                                // already dismissed by then.
                                ErrorLogger.log(e);
                            }
                        }
                    }).negativeText("No").negativeColor(ContextCompat.getColor(activity, R.color.activecolor)).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public final void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        }
    }


    /**
     * Receives the progress broadcast for the day being trained and refreshes the bar, labels and
     * list in place.
     */
    final class ProgressReceiver extends BroadcastReceiver {
        final MainActivity activity;

        ProgressReceiver(MainActivity activity){
            this.activity = activity;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as progress 0.
            double progress2 = intent.getDoubleExtra(ProgressIntentKeys.EXTRA_PROGRESS, 0);
            try {
                // Updates only the in-memory record at selectedDay; nothing here writes to
                // DayDatabase.
                activity.days.get(activity.selectedDay).progress = (float) progress2;
                // Both totals are reset first. Otherwise the loop would add onto the previous sums
                // and double-count every day.
                activity.progress = 0;
                activity.completedDays = 0;
                for (int i = 0; i < ProgramConfig.DAY_COUNT; i++) {
                    activity.progress = (float) (activity.progress + activity.days.get(i).progress * 4.348 / 100.0);
                    if (activity.days.get(i).progress >= 99)
                        ++activity.completedDays;
                }

                // count one rest day for every three completed days
                activity.completedDays = activity.completedDays + (activity.completedDays / 3);
                activity.progressBar.setProgress((int) activity.progress);
                activity.percentText.setText((int) activity.progress + "%");
                activity.daysLeftText.setText((ProgramConfig.DAY_COUNT - activity.completedDays) + " Days left");
                // Redraws the rows from the list the adapter holds, so the tapped day shows its
                // new progress.
                activity.dayAdapter.notifyDataSetChanged();
            } catch (Throwable e) {
                // Any failure, such as an index of -1 when no day has been tapped, is logged
                // instead of crashing the app.
                ErrorLogger.log(e);
            }

        }
    }
}
