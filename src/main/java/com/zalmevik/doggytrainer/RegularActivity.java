/*
 * Hosts two sound fragments behind a bottom navigation bar and runs the app-rating prompt.
 * onCreate applies the stored theme and restores the last chosen tab. It also records the install
 * date, bumps the launch count, and decides from launches, click total and elapsed days whether to
 * show a rating dialog. onPause adds the fragments' session counters to the stored click total and
 * saves the selected tab, so onCreate and onPause share state through the DogTrainerSettings
 * preferences. onResume compares the theme preference with the one captured in onCreate and
 * recreates the activity when they differ.
 */
package com.zalmevik.doggytrainer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.sound.ClickerFragment;
import app.sound.AskCancelListener;
import app.sound.AskDismissListener;
import app.sound.RateManager;
import app.sound.WhistleFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.RatePromptListener;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Top-level activity for app, home of respective navigational fragments
 * @see ClickerFragment
 * @see WhistleFragment
 */
public final class RegularActivity extends AppCompatActivity {

    /**
     * Created once per activity instance and reused by the navigation listener, so switching tabs
     * swaps the same two objects; onPause reads and zeroes their counters.
     */
    public final ClickerFragment clickerFragment = new ClickerFragment();
    public final WhistleFragment whistleFragment = new WhistleFragment();
    
    /**
     * Holds the counters, dates and thresholds that onCreate loads and tests to decide whether to
     * show the rating prompt.
     */
    public final RateManager ratingHelper = new RateManager();

    /**
     * Maps view ids to views found by findViewById; onCreate creates it lazily.
     */
    public HashMap viewCache;

    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Theme preference value seen at creation; onResume compares the current setting against it.
     */
    public String currentTheme;
    /**
     * True while the clicker tab is shown; saved in onPause, restored in onCreate and used to pick
     * the title in the share text.
     */
    public boolean clickerSelected;

    /**
     * Returning true marks the tapped item as selected; any other id returns false so the bar
     * keeps its current selection.
     */
    public final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public final boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_clicker:
                    clickerSelected = true;
                    showFragment(RegularActivity.this, clickerFragment, "Clicker");
                    return true;
                case R.id.navigation_whistle:
                    clickerSelected = false;
                    showFragment(RegularActivity.this, whistleFragment, "Whistle");
                    return true;
                default:
                    return false;
            }
        }
    };

    /**
     * Static helper that takes the activity explicitly; commit schedules the swap rather than
     * running it at once.
     */
    public static final void showFragment(RegularActivity activity, Fragment fragment, String tag) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // replaces the fragment in the container, keeping the tag
        beginTransaction.replace(R.id.frame_container, fragment, tag);
        beginTransaction.commit();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate and setContentView so the chosen style is in force
        // when the layout is inflated; a value other than 0, 1 or 2 keeps the manifest theme.
        SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        // Kept so onResume can detect a theme changed in settings while this activity was in the
        // background.
        currentTheme = String.valueOf(preferences.getString("themes", "0"));

        String s = preferences.getString("themes", "0");

        if (s != null) {
            switch (s) {
                case "0":
                    setTheme(R.style.Cyan);
                    break;
                case "1":
                    setTheme(R.style.Orange);
                    break;
                case "2":
                    setTheme(R.style.Green);
                    break;
            }
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.firebaseAnalytics = firebaseAnalytics;
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // cached lookup of the navigation view
        int navigation = R.id.navigation;
        // The map is created on first use; a miss falls back to findViewById and stores the
        // result.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View cachedView = (View) this.viewCache.get(navigation);
        if (cachedView == null) {
            cachedView = findViewById(navigation);
            this.viewCache.put(navigation, cachedView);
        }
        ((BottomNavigationView) cachedView).setOnNavigationItemSelectedListener(navigationListener);
        final BottomNavigationView navigationView = (BottomNavigationView) this.findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(navigationListener);
        SharedPreferences prefs = this.getSharedPreferences("DogTrainerSettings", Context.MODE_PRIVATE);
        // The assignment inside the condition both restores clickerSelected and picks the tab. Its
        // default of true opens the clicker on first run. Selecting the item goes through
        // navigationListener, which shows the matching fragment.
        navigationView.setSelectedItemId((this.clickerSelected = prefs.getBoolean("ClickFragmentLastOpen", true)) ? R.id.navigation_clicker : R.id.navigation_whistle);

        final RateManager rateManager = ratingHelper;
        final Context context = this;

        FirebaseAnalytics firebaseAnalytics1 = FirebaseAnalytics.getInstance(context);
        rateManager.mFirebaseAnalytics = firebaseAnalytics1;
        // Zero means no install date is stored yet: the package's first install time is saved
        // once, falling back to the current time if the package lookup fails.
        if (prefs.getLong("InstallDate", 0L) == 0L) {
            Date now = new Date();
            PackageManager packages = context.getPackageManager();

            try {
                PackageInfo info = packages.getPackageInfo(context.getPackageName(), 0);
                now = new Date(info.firstInstallTime);
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }

            long millis = now.getTime();
            SharedPreferences.Editor installEditor = prefs.edit();
            installEditor.putLong("InstallDate", millis);
            installEditor.apply();
        }

        rateManager.overallClickCount = prefs.getInt("OverallClickCount", 0);
        rateManager.launchCount = prefs.getInt("LaunchCount", 0);
        rateManager.installDate = new Date(prefs.getLong("InstallDate", 0L));
        // With no stored value this is the epoch, so the remind gap is already met before any
        // ask-later has been recorded.
        rateManager.askLaterDate = new Date(prefs.getLong("AskLaterDate", 0L));
        rateManager.askAgain = prefs.getBoolean("AskAgain", true);
        // The count is incremented and saved before the test below, so the first launch is tested
        // with a count of 1.
        int launchCount = rateManager.launchCount + 1;
        rateManager.launchCount = launchCount;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("LaunchCount", launchCount);
        editor.apply();

        boolean voteNow = false;
        // Prompting needs askAgain. If launches are below launchesUntilForcedPrompt or clicks are
        // below clicksUntilPrompt, four gates must all pass: days since install, days since the
        // last ask-later, launches and clicks. The inner test can therefore pass only once clicks
        // have reached clicksUntilPrompt. Otherwise both forced limits are reached and the prompt
        // shows at once.
        if (rateManager.askAgain) {
            if (rateManager.launchCount < rateManager.launchesUntilForcedPrompt || rateManager.overallClickCount < rateManager.clicksUntilPrompt) {
                // TimeUnit converts day counts to milliseconds; for example 3 days gives
                // 259,200,000 ms, compared against the time since installDate.
                long remindThresh = TimeUnit.DAYS.toMillis(rateManager.daysUntilPrompt);
                long askLaterThresh = TimeUnit.DAYS.toMillis(rateManager.daysUntilRemind);
                long dateNowTime = (new Date()).getTime();
                if (dateNowTime - (rateManager.installDate).getTime() >= remindThresh
                        && dateNowTime - (rateManager.askLaterDate).getTime() >= askLaterThresh
                        && (rateManager.launchCount >= rateManager.launchesUntilPrompt)
                        && (rateManager.overallClickCount >= rateManager.clicksUntilPrompt)) {
                    voteNow = true;
                }
            } else {
                voteNow = true;
            }
        }

        if (voteNow) {
            // The dialog message is a format string filled with the app name.
            String askString = context.getResources().getString(R.string.message_likeDialog, context.getResources().getString(R.string.app_name));

            WeakReference<AlertDialog> prompt = rateManager.askDialog;
            // A dialog still held through the weak reference blocks building a second one; holding
            // it weakly lets the dialog be collected once nothing else keeps it.
            boolean promptIsSet = false;
            if (prompt != null) {
                if (prompt.get() != null) {
                    promptIsSet = true;
                }
            }

            if (!promptIsSet) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(askString);

                // The three buttons share one listener class, told apart only by the first
                // constructor argument.
                builder.setPositiveButton(R.string.yes_likeDialog, new RatePromptListener(0, rateManager, context));
                builder.setNegativeButton(R.string.notReally_likeDialog, new RatePromptListener(1, rateManager, context));
                builder.setNeutralButton(R.string.reminder_dialog, new RatePromptListener(2, rateManager, context));

                AskCancelListener cancelListener = new AskCancelListener(rateManager, context);
                builder.setOnCancelListener(cancelListener);

                AskDismissListener dismissListener = new AskDismissListener(rateManager);
                builder.setOnDismissListener(dismissListener);

                // show() builds and displays the dialog; the manager keeps only a weak reference
                // to it.
                WeakReference<AlertDialog> dialogReference = new WeakReference<>(builder.show());
                rateManager.askDialog = dialogReference;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        // Returning true makes the inflated menu appear.
        inflater.inflate(R.menu.settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch(item.getItemId()) {
            case R.id.action_about:
                intent = new Intent(this, AboutActivity.class);
                this.startActivity(intent);
                return true;
            case R.id.action_instructions:
                intent = new Intent(this, IntroActivity.class);
                this.startActivity(intent);
                return true;
            case R.id.action_settings:
                intent = new Intent(this, SettingsActivity.class);
                this.startActivity(intent);
                return true;
            // The share text combines the current tab's title, the app name and a store link
            // formed by appending the package name to market_url.
            case R.id.action_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.share_title, this.getString(R.string.app_name)));
                Uri appUrl = Uri.parse(this.getString(R.string.market_url) + this.getPackageName());
                String title = this.getString(this.clickerSelected ? R.string.title_clicker : R.string.title_whistle);
                String shareText = this.getString(R.string.share_text, title, this.getString(R.string.app_name), appUrl);
                share.putExtra(Intent.EXTRA_TEXT, shareText);
                // On API 22 and lower the intent starts directly. Above that it goes through a
                // chooser and a share event is logged to analytics, so shares from older devices
                // are not logged.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    this.startActivity(share);
                } else {
                    this.startActivity(Intent.createChooser(share, this.getString(R.string.share_chooser_title)));
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", "AppShare");
                    bundle.putString("content_type", "AppUnknown");
                    this.firebaseAnalytics.logEvent("share", bundle);
                }

                return true;
            default:
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Recreates the activity when the theme setting changed while it was in the background.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Compared with currentTheme from onCreate; recreate reruns onCreate, which applies the
        // new theme.
        final String themeInSettings = String.valueOf(androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("themes", "0"));

        if (!themeInSettings.equals(this.currentTheme)) {
            this.recreate();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // The logged counters cover this session only, since they are zeroed at the end of
        // onPause.
        Bundle counters = new Bundle();
        counters.putInt("clicker_count", clickerFragment.clickCount);
        counters.putInt("whistle_count", whistleFragment.burstCount);
        firebaseAnalytics.logEvent("click_counters", counters);
        SharedPreferences prefs = this.getSharedPreferences("DogTrainerSettings", Context.MODE_PRIVATE);
        int overallClickCount = prefs.getInt("OverallClickCount", 0);
        // Adds session clicks and whistle bursts to the stored total; for example, a stored 40
        // plus 5 clicks and 2 bursts saves 47. Zeroing the fragment counters below keeps the next
        // pause from adding them again.
        overallClickCount = overallClickCount + clickerFragment.clickCount + whistleFragment.burstCount;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("OverallClickCount", overallClickCount);
        editor.apply();
        boolean clickerSelected = this.clickerSelected;
        editor = prefs.edit();
        editor.putBoolean("ClickFragmentLastOpen", clickerSelected);
        editor.apply();
        clickerFragment.clickCount = 0;
        whistleFragment.burstCount = 0;
    }

    static {
        // Runs once when the class loads, letting AppCompat inflate vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

}
