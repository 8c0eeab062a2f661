/*
 * One Robolectric test walks SettingsActivity's PreferencesFragment, found in the frame container,
 * through its choices by setting list values and clicking preferences. It then checks the
 * fragment's MediaPlayer, the default preferences and the theme colour after recreation. Last, it
 * checks the consent file that MainActivity reads at start.
 */
package com.zalmevik.doggytrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.util.TypedValue;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Job 8: the settings and what their choices reach. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    private static SettingsActivity.PreferencesFragment settings(SettingsActivity activity) {
        return (SettingsActivity.PreferencesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void settingsPreviewSoundsSwitchThemeAndClearConsent() {
        Phone.registerSounds();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity.PreferencesFragment fragment = settings(controller.get());

        // A chosen sound plays once; an unknown one plays nothing.
        ListPreference sound = fragment.findPreference("clicker_sound");
        // Value "2" picks the third sound, dog_clicker3, and starts playing it.
        sound.setValue("2");
        assertTrue(fragment.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource("android.resource://com.zalmevik.doggytrainer/" + R.raw.dog_clicker3),
                shadowOf(fragment.mediaPlayer).getDataSource());
        MediaPlayer playing = fragment.mediaPlayer;
        // An unknown value leaves the same player object in place, so nothing new is made or
        // played.
        sound.setValue("7");
        assertSame(playing, fragment.mediaPlayer);

        // Clicking the switch stores its new state in the default preferences.
        fragment.findPreference("whistle_burst").performClick();
        assertTrue(preferences.getBoolean("whistle_burst", false));

        // A new theme recreates the screen in it, with one list of settings.
        ((ListPreference) fragment.findPreference("themes")).setValue("2");
        // Idling runs the recreation the theme change posts; the controller then hands back the
        // new activity.
        shadowOf(context.getMainLooper()).idle();
        SettingsActivity recreated = controller.get();
        // A single fragment shows the recreated screen did not stack a second list of settings on
        // the restored one.
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
        TypedValue primary = new TypedValue();
        recreated.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        // Theme "2" resolves colorPrimary to the green colour.
        assertEquals(context.getColor(R.color.green), primary.data);

        // Personalised ads forgets the consent, so the next start asks again.
        SharedPreferences consent = context.getSharedPreferences("mobileads_consent", 0);
        consent.edit().putString("consent_status", "PERSONALIZED").commit();
        settings(recreated).findPreference("personalized_ads").performClick();
        assertEquals(context.getString(R.string.settings_personalized_ads_toast), ShadowToast.getTextOfLatestToast());
        // Every key in mobileads_consent is removed, and with no stored status MainActivity makes
        // a consent form again.
        assertTrue(consent.getAll().isEmpty());
        assertNotNull(Robolectric.buildActivity(MainActivity.class).setup().get().consentForm);
    }
}
