/*
 * Shows the app's preference screen in the stored theme and reacts to changes while it is visible.
 * The activity applies the theme and swaps a fresh PreferencesFragment into its container. The
 * fragment registers itself as a shared-preference listener in onResume and unregisters in
 * onPause, so changes are handled only while it is in front. A theme change recreates the activity
 * so the new style applies. A clicker-sound change plays the chosen sound through a MediaPlayer
 * that the fragment creates in onAttach, swaps in playSound and releases in onDestroy.
 */
package com.zalmevik.doggytrainer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;

import app.sound.PersonalizedAdsClickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

/**
 * Top-level settings activity for app, launched from the RegularActivity options list
 * Hosts the PreferencesFragment internal class, which actually handles preference listener behavior
 *
 * @see SettingsActivity.PreferencesFragment
 */
public final class SettingsActivity extends AppCompatActivity {
    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same mapping of theme values to styles as RegularActivity; an unknown value keeps the
        // manifest theme.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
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

        setContentView(R.layout.frame_placeholder_fragment);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Replaces the preferences fragment on every onCreate, so a recreation after a theme
        // change still shows one list.
        transaction.replace(R.id.frame_container, new SettingsActivity.PreferencesFragment());
        transaction.commit();
    }

    public static final class PreferencesFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Created in onAttach, so it is set before a preference change can reach playSound.
         */
        public MediaPlayer mediaPlayer;

        @Override
        public void onResume() {
            super.onResume();
            PreferenceManager preferenceManager = this.getPreferenceManager();
            // Paired with the unregister in onPause so the listener fires only while this fragment
            // is resumed.
            preferenceManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            PreferenceManager preferenceManager = this.getPreferenceManager();
            preferenceManager.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * Replaces the mediaPlayer field with a new player for the given raw resource and starts
         * it at once, since create hands it back prepared. The player it replaces is released.
         */
        public final void playSound(int soundId) {
            this.mediaPlayer.release();
            MediaPlayer player = MediaPlayer.create(this.getActivity(), soundId);
            this.mediaPlayer = player;
            player.start();
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);
            // Clicks on the personalized_ads preference go to a listener that receives this
            // fragment.
            findPreference("personalized_ads").setOnPreferenceClickListener(new PersonalizedAdsClickListener(this));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onAttach(Context context) {
            super.onAttach(context);
            // A clicker sound is prepared up front so playSound has a player to release on its
            // first call.
            MediaPlayer player = MediaPlayer.create(this.getActivity(), R.raw.dog_clicker);
            this.mediaPlayer = player;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Frees the last player made by onAttach or playSound.
            this.mediaPlayer.release();
        }

        /**
         * Recreates the activity on a theme change and previews the newly chosen clicker sound.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            String value;
            // Each case confirms the key with equals after matching its hash, so only exact key
            // matches act; any other key falls through and is ignored.
            switch (key.hashCode()) {
                case -874822710:
                    if (key.equals("themes")) {
                        Activity activity = this.getActivity();
                        // getActivity returns null once the fragment is detached, in which case
                        // nothing is recreated.
                        if (activity != null) {
                            activity.recreate();
                        }
                    }
                    break;
                case 829292677:
                    if (key.equals("clicker_sound")) {
                        // The default of -1, used when no value is stored, and any unknown value
                        // reach the default branch and return without playing.
                        value = sharedPreferences.getString("clicker_sound", "-1");
                        if (value != null) {
                            int soundId;
                            switch (value) {
                                // Values 0 to 2 select the three bundled clicker sounds.
                                case "0":
                                    soundId = R.raw.dog_clicker;
                                    break;
                                case "1":
                                    soundId = R.raw.dog_clicker2;
                                    break;
                                case "2":
                                    soundId = R.raw.dog_clicker3;
                                    break;
                                default:
                                    return;
                            }

                            playSound(soundId);
                        }
                    }
            }

        }
    }
}
