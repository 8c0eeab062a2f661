/*
 * Resets ad consent from the settings screen. A click shows a short toast, then erases the stored
 * consent data so the next consent check starts from nothing.
 */
package app.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.Preference;

import com.google.ads.consent.ConsentInformation;
import com.zalmevik.doggytrainer.R;
import com.zalmevik.doggytrainer.SettingsActivity;

import java.util.ArrayList;

public final class PersonalizedAdsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.PreferencesFragment host;

    public PersonalizedAdsClickListener(SettingsActivity.PreferencesFragment preferencesFragment) {
        this.host = preferencesFragment;
    }

    // Clears the stored ad consent so that it is asked for again.
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Toast.makeText(this.host.getContext(), this.host.getString(R.string.settings_personalized_ads_toast), Toast.LENGTH_SHORT).show();
        ConsentInformation information = ConsentInformation.getInstance(this.host.getContext());
        // Holds the ConsentInformation lock so this wipe cannot interleave with a consent read
        // that takes the same lock.
        synchronized (information) {
            // Clearing the whole consent preferences file drops every stored consent value at
            // once, and apply() writes the change in the background.
            SharedPreferences.Editor edit = information.context.getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE).edit();
            edit.clear();
            edit.apply();
            information.testDevices = new ArrayList<>();
        }
        // Returning true marks the click as handled.
        return true;
    }
}
