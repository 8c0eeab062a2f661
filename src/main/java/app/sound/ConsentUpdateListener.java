/*
 * Reacts to a consent status update by choosing how ads are configured. When the request is known
 * to come from outside the EEA, personalized ads are enabled. Inside the EEA, or when the location
 * is unknown, UNKNOWN builds a consent form and starts loading it, with ConsentFormCallback
 * showing it once loaded. NON_PERSONALIZED and PERSONALIZED apply the matching setting. A failed
 * update skips all of this and moves the activity on.
 */
package app.sound;

import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.zalmevik.doggytrainer.MainActivity;
import com.zalmevik.doggytrainer.R;

import java.net.MalformedURLException;
import java.net.URL;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener {
    public final MainActivity activity;

    public ConsentUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // A failed update applies no ad setting here; the activity just moves on.
        MainActivity.navigateNext(this.activity);
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        Log.d(this.activity.logTag, "Consent status is " + consentStatus);
        ConsentInformation information = ConsentInformation.getInstance(this.activity.getBaseContext());
        if (information.loadConsentData().isRequestLocationInEeaOrUnknown) {
            // UNKNOWN loads the form, NON_PERSONALIZED disables personalized ads, and
            // PERSONALIZED falls through to enable them.
            if (consentStatus == ConsentStatus.UNKNOWN) {
                MainActivity mainActivity = this.activity;
                URL url;
                try {
                    url = new URL(mainActivity.getString(R.string.websitePrivacyPolicyUrl));
                } catch (MalformedURLException e) {
                    Log.e(mainActivity.logTag, "Error processing privacy policy url", e);
                    url = null;
                }
                ConsentForm.Builder builder = new ConsentForm.Builder(mainActivity, url);
                builder.listener = new ConsentFormCallback(mainActivity);
                builder.personalizedAdsOption = true;
                builder.nonPersonalizedAdsOption = true;
                ConsentForm form = new ConsentForm(builder, null);
                // The form is stored on the activity because ConsentFormCallback reads it back
                // from there when loading finishes.
                mainActivity.consentForm = form;
                // Load the form unless it is already loading or loaded.
                ConsentForm.LoadState loadState = form.loadState;
                if (loadState == ConsentForm.LoadState.LOADING) {
                    form.listener.onConsentFormError("Cannot simultaneously load multiple consent forms.");
                    return;
                }
                if (loadState == ConsentForm.LoadState.LOADED) {
                    form.listener.onConsentFormLoaded();
                    return;
                }
                // Marking the form LOADING before the load starts means a second attempt meets the
                // LOADING check and reports an error instead of loading twice.
                form.loadState = ConsentForm.LoadState.LOADING;
                form.webView.loadUrl("file:///android_asset/consentform.html");
                return;
            }
            if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                MainActivity.applyAdConsent(this.activity, false);
                return;
            }
            // Any status other than PERSONALIZED that reaches this point returns without changing
            // the ad setting.
            if (consentStatus != ConsentStatus.PERSONALIZED) {
                return;
            }
        } else {
            Log.d(this.activity.logTag, "Not in EU, displaying personalized ads");
        }
        MainActivity.applyAdConsent(this.activity, true);
    }
}
