/*
 * Handles the consent form's lifecycle callbacks for the main activity. Once loaded, the form is
 * shown full screen, and closing it passes the chosen status to the activity's ad setup. Errors
 * are only logged. Showing is refused, with an error routed through the form's listener, when the
 * form is not loaded, when stored consent data marks the user as under age, or when the dialog
 * fails to appear.
 */
package app.sound;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.ViewGroup;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentForm$3;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.zalmevik.doggytrainer.MainActivity;

public final class ConsentFormCallback extends ConsentFormListener {
    public final MainActivity activity;

    public ConsentFormCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean adFree) {
        // Only PERSONALIZED enables personalized ads; NON_PERSONALIZED, UNKNOWN and any other
        // status pass false, and the ad-free flag is ignored.
        MainActivity.applyAdConsent(this.activity, consentStatus == ConsentStatus.PERSONALIZED);
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        Log.e(this.activity.logTag, "Error loading consent form: " + errorDescription);
    }

    // Shows the loaded consent form full screen, reporting an error when that is not possible.
    @Override
    public void onConsentFormLoaded() {
        ConsentForm consentForm = this.activity.consentForm;
        ConsentFormListener listener;
        String error;
        if (consentForm.loadState != ConsentForm.LoadState.LOADED) {
            listener = consentForm.listener;
            error = "Consent form is not ready to be displayed.";
        } else {
            ConsentInformation information = ConsentInformation.getInstance(consentForm.context);
            boolean underAgeOfConsent;
            // Reads consent data under the ConsentInformation instance's lock, the same lock the
            // settings screen takes when it clears that data.
            synchronized (information) {
                underAgeOfConsent = information.loadConsentData().underAgeOfConsent;
            }
            if (underAgeOfConsent) {
                listener = consentForm.listener;
                error = "Error: tagged for under age of consent";
            } else {
                // The form fills the window; the transparent background lets the form's own page
                // show.
                consentForm.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                consentForm.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                consentForm.dialog.setOnShowListener(new ConsentForm$3(consentForm));
                consentForm.dialog.show();
                // show() can return without the dialog appearing; only a dialog that is actually
                // showing ends here without an error.
                if (consentForm.dialog.isShowing()) {
                    return;
                }
                listener = consentForm.listener;
                error = "Consent form could not be displayed.";
            }
        }
        // Each failure path ends here, reporting through the form's listener rather than calling
        // this object directly.
        listener.onConsentFormError(error);
    }

    @Override
    public void onConsentFormOpened() {
    }
}
