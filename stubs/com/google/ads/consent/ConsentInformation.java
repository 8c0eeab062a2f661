// Stand-in for the Google consent SDK (not served by any registry). There is no consent server
// here: the status is the one stored in the "mobileads_consent" preferences, UNKNOWN when none is,
// and the request location counts as unknown unless stored otherwise.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ConsentInformation {
    static final String PREFERENCES = "mobileads_consent";
    static final String STATUS_KEY = "consent_status";

    public final Context context;
    public List<String> testDevices = new ArrayList<>();

    private ConsentInformation(Context context) {
        this.context = context;
    }

    /**
     * Unlike the consent SDK, which keeps one shared instance, this stub returns a new object on
     * every call, so testDevices set on one is not seen by the next.
     */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** The consent data stored on this device. */
    public static final class ConsentData {
        public boolean underAgeOfConsent;
        public boolean isRequestLocationInEeaOrUnknown;
    }

    public ConsentData loadConsentData() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, 0);
        ConsentData data = new ConsentData();
        data.underAgeOfConsent = preferences.getBoolean("under_age_of_consent", false);
        data.isRequestLocationInEeaOrUnknown = preferences.getBoolean("in_eea_or_unknown", true);
        return data;
    }

    /** The device id as the test device list holds it: an upper-case MD5 hex of ANDROID_ID. */
    public String getHashedDeviceId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // UUID.nameUUIDFromBytes sets the version and variant bits of the MD5 digest, so a few hex
        // digits differ from the plain MD5 hex the SDK uses.
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString().replace("-", "").toUpperCase();
    }

    /** Whether this device is one of the test devices. */
    public boolean isTestDevice() {
        return testDevices.contains(getHashedDeviceId());
    }

    /** Reads the stored status and reports it to the listener on the main thread. */
    public static final class ConsentInfoUpdateTask {
        private final ConsentInformation information;
        private final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds,
                ConsentInfoUpdateListener listener) {
            this.information = information;
            this.listener = listener;
        }

        public void execute(Void... params) {
            String stored = information.context.getSharedPreferences(PREFERENCES, 0)
                    .getString(STATUS_KEY, ConsentStatus.UNKNOWN.name());
            new Handler(Looper.getMainLooper()).post(() -> {
                ConsentStatus status;
                try {
                    status = ConsentStatus.valueOf(stored);
                } catch (IllegalArgumentException e) {
                    listener.onFailedToUpdateConsentInfo("Unknown stored consent status: " + stored);
                    return;
                }
                listener.onConsentInfoUpdated(status);
            });
        }
    }
}
