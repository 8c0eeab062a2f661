/*
 * Robolectric tests of RegularActivity's tabs, its launch and click counters kept in
 * DogTrainerSettings, its reaction to a theme change and its menu, and of AboutActivity. Each test
 * starts with the click sounds registered and AskAgain false so the rating prompt stays closed.
 * Intents the activity starts are read back in order from its shadow.
 */
package com.zalmevik.doggytrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.preference.PreferenceManager;


import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 6, 7 and 9: the tabs and session counts, the menu with sharing, and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = context.getSharedPreferences("DogTrainerSettings", 0);

    @Before
    public void phone() {
        Phone.registerSounds();
        settings.edit().putBoolean("AskAgain", false).commit();
    }

    @Test
    public void tabsAndSessionCounts() {
        // Fixing the package's first install time lets the test check that the first launch copies
        // it to InstallDate.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).firstInstallTime = 1234;
        ActivityController<RegularActivity> controller = Robolectric.buildActivity(RegularActivity.class).setup();
        RegularActivity activity = controller.get();
        assertEquals(1, settings.getInt("LaunchCount", 0));
        assertEquals(1234, settings.getLong("InstallDate", 0));
        // With nothing stored for the tab, the clicker fills the frame container.
        assertSame(activity.clickerFragment, activity.getSupportFragmentManager().findFragmentById(R.id.frame_container));
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_whistle);
        // Selecting the item commits a fragment transaction; executing pending ones applies it
        // before the check.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(activity.whistleFragment, activity.getSupportFragmentManager().findFragmentById(R.id.frame_container));

        // The counters are set directly. Pausing adds them, 3 + 2 = 5, to OverallClickCount, and a
        // second pause without new presses leaves 5, so the same counts are not added twice.
        activity.clickerFragment.clickCount = 3;
        activity.whistleFragment.burstCount = 2;
        controller.pause();
        assertEquals(5, settings.getInt("OverallClickCount", 0));
        controller.resume().pause();
        assertEquals(5, settings.getInt("OverallClickCount", 0));

        // The next launch counts as the second and opens on the whistle tab, the one shown last.
        RegularActivity next = Robolectric.buildActivity(RegularActivity.class).setup().get();
        assertEquals(2, settings.getInt("LaunchCount", 0));
        assertSame(next.whistleFragment, next.getSupportFragmentManager().findFragmentById(R.id.frame_container));
    }

    @Test
    public void aThemeChangedWhileAwayRecreatesTheScreen() {
        ActivityController<RegularActivity> controller = Robolectric.buildActivity(RegularActivity.class).setup();
        // Changing the theme while paused makes resume recreate the activity. Idling lets the
        // recreation finish, and LaunchCount 2 shows the recreated activity counted as another
        // launch.
        controller.pause();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("themes", "1").commit();
        controller.resume();
        shadowOf(context.getMainLooper()).idle();
        assertEquals(2, settings.getInt("LaunchCount", 0));
        assertEquals("1", controller.get().currentTheme);
    }

    @Test
    public void menuOpensTheScreensAndShares() {
        RegularActivity activity = Robolectric.buildActivity(RegularActivity.class).setup().get();
        // Each menu item's intent is popped in order from the shadow's list of started activities.
        shadowOf(activity).clickMenuItem(R.id.action_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_instructions);
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        // Opened from the menu the intro gets no extras, which leaves its skip button visible.
        assertNull(intro.getExtras());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Sharing wraps a plain text send intent in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Try Dog Trainer", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I train my dog with the Clicker of Dog Trainer: "
                + "https://play.google.com/store/apps/details?id=com.zalmevik.doggytrainer", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static String text(AboutActivity about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsVersionContactPolicyAndLicences() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ActionBar bar = about.getSupportActionBar();
        assertEquals("About", bar.getTitle());
        // Masking with DISPLAY_HOME_AS_UP checks only that the up arrow is on, whatever the other
        // display options.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals("Version: 1.0", text(about, R.id.textAppVersion));
        assertTrue(text(about, R.id.textAppContact).contains("Dog Trainer"));
        TextView policy = about.findViewById(R.id.textPrivacyPolicy);
        assertTrue(policy.getMovementMethod() instanceof LinkMovementMethod);
        // The privacy policy text is clickable through LinkMovementMethod and holds exactly one
        // URL span.
        assertEquals(1, ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpan.class).length);
        assertTrue(text(about, R.id.textAppIntro).startsWith("AppIntro"));
        assertTrue(text(about, R.id.textSeekArc).startsWith("SeekArc"));
        // Pressing the up arrow finishes the screen.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
