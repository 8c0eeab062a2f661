/*
 * Serves as the launch screen. onCreate registers a consent test device, logs whether this is a
 * test device, and starts a consent information update whose result goes to a
 * ConsentUpdateListener built with this activity. applyAdConsent and navigateNext are static entry
 * points that take the activity. applyAdConsent configures the ads classes and stores the
 * PersonalizedAds choice in DogTrainerSettings. Both then call launchNextScreen, which sends the
 * first start to IntroActivity and later starts to RegularActivity, finishing this screen either
 * way.
 */
package com.zalmevik.doggytrainer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.sound.ConsentUpdateListener;
import c.c.b.b.a.p;
import c.c.b.b.b.j.j_2;
import c.c.b.b.b.l.c_2;
import c.c.b.b.e.a.a0;
import c.c.b.b.e.a.db;
import c.c.b.b.e.a.in2;
import c.c.b.b.e.a.jn2;
import c.c.b.b.e.a.kn2;
import c.c.b.b.e.a.ua;
import c.c.b.b.e.a.wk2;
import c.c.b.b.e.a.zl2;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class MainActivity extends AppCompatActivity {
    public ConsentForm consentForm;
    public final String logTag = "MainActivity";

    /**
     * A null activity makes throw null raise a NullPointerException before any setting changes.
     */
    public static final void applyAdConsent(MainActivity activity, boolean personalizedAds) {
        if (activity == null) {
            throw null;
        }
        List singletonList = Collections.singletonList("YOUR_ADS_TEST_DEVICE_ID");
        Intrinsics.checkNotNullExpressionValue(singletonList, "java.util.Collections.singletonList(element)");
        ArrayList testDeviceIds = new ArrayList<>();
        testDeviceIds.clear();
        testDeviceIds.addAll(singletonList);
        p requestConfiguration = new p(-1, -1, null, testDeviceIds, null);
        jn2 adsManager = jn2.c();
        Objects.requireNonNull(adsManager);
        j_2.b(true, "Null passed to setRequestConfiguration.");
        // Under the lock held in b, the new p replaces g. F1 is called only when c_4 already
        // exists and field a or b differs from the previous value. Replacing one p holding -1 and
        // -1 with another therefore sends nothing.
        synchronized (adsManager.b) {
            p previous = adsManager.g;
            adsManager.g = requestConfiguration;
            if (adsManager.c_4 != null) {
                if (previous.a != requestConfiguration.a || previous.b != requestConfiguration.b) {
                    try {
                        adsManager.c_4.F1(new c.c.b.b.e.a.f_2(requestConfiguration));
                    } catch (RemoteException e) {
                        c_2.y2("Unable to set request configuration parcel.", e);
                    }
                }
            }
        }
        // initialize the mobile ads SDK once
        jn2 initManager = jn2.c();
        synchronized (initManager.b) {
            // d and e guard this block, and d is set before any work. A second call, or a call
            // after a RemoteException below, skips initialization entirely.
            if (!initManager.d && !initManager.e) {
                initManager.d = true;
                try {
                    if (ua.b == null) {
                        ua.b = new ua();
                    }
                    ua.b.b(activity, null);
                    initManager.b(activity);
                    initManager.c_4.b1(new db());
                    initManager.c_4.O0();
                    zl2 service = initManager.c_4;
                    in2 initCallback = new in2(initManager, activity);
                    service.y7(null, new c.c.b.b.c.b<>(initCallback));
                    // Reads g back. With the p set above, both fields are -1, so this push is
                    // skipped unless g was replaced in between.
                    if (initManager.g.a != -1 || initManager.g.b != -1) {
                        p current = initManager.g;
                        try {
                            initManager.c_4.F1(new c.c.b.b.e.a.f_2(current));
                        } catch (RemoteException e) {
                            c_2.y2("Unable to set request configuration parcel.", e);
                        }
                    }
                    a0.a(activity);
                    c.c.b.b.e.a.p<Boolean> initFlag = a0.y2;
                    if (!wk2.j.f.a(initFlag).booleanValue() && !initManager.a().endsWith("0")) {
                        c_2.T2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        initManager.h = new kn2(initManager);
                    }
                } catch (RemoteException e) {
                    // The failure is only logged. d is already true, so later calls do not retry.
                    c_2.E2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // apply writes the preference asynchronously. IntroActivity reads PersonalizedAds from
        // this same file and gets false when it is absent.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("DogTrainerSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("PersonalizedAds", personalizedAds);
        edit.apply();
        activity.launchNextScreen();
    }

    /**
     * Applies the same theme mapping as the other screens, then routes. A missing LaunchCount
     * reads as 0 and a missing FirstStart as true, so a fresh install goes to IntroActivity.
     */
    public final void launchNextScreen() {
        int themeId;
        String string = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("themes", "0");
        if (string != null) {
            int hashCode = string.hashCode();
            if (hashCode != 48) {
                if (hashCode != 49) {
                    if (hashCode == 50 && string.equals("2")) {
                        themeId = R.style.Green;
                        setTheme(themeId);
                    }
                } else if (string.equals("1")) {
                    themeId = R.style.Orange;
                    setTheme(themeId);
                }
            } else if (string.equals("0")) {
                themeId = R.style.Cyan;
                setTheme(themeId);
            }
        }
        SharedPreferences sharedPreferences = getSharedPreferences("DogTrainerSettings", Context.MODE_PRIVATE);
        Intent intent;
        if (sharedPreferences.getInt("LaunchCount", 0) == 0 && sharedPreferences.getBoolean("FirstStart", true)) {
            // FirstStart is cleared before the intro starts, so later calls take the
            // RegularActivity branch even if the intro is skipped.
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("FirstStart", false);
            edit.apply();
            intent = new Intent(this, IntroActivity.class);
            Bundle bundle = new Bundle();
            // false hides the skip button in IntroActivity and leaves its showInterstitial set.
            bundle.putBoolean("skipVisible", false);
            intent.putExtras(bundle);
        } else {
            intent = new Intent(this, RegularActivity.class);
        }
        startActivity(intent);
        // finish removes the launch screen, so pressing back from the next screen does not return
        // here.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        consentInformation.testDevices.add("YOUR_CONSENT_TEST_DEVICE_ID");
        String[] publisherIds = {"YOUR_PUBLISHER_ID"};
        ConsentUpdateListener listener = new ConsentUpdateListener(this);
        String message;
        // The branch only picks the log text; the update below runs the same way on test and other
        // devices.
        if (consentInformation.isTestDevice()) {
            message = "This request is sent from a test device.";
        } else {
            String hashedDeviceId = consentInformation.getHashedDeviceId();
            message = "Use ConsentInformation.getInstance(context).addTestDevice(\"" + hashedDeviceId
                    + "\") to get test ads on this device.";
        }
        Log.i("ConsentInformation", message);
        // execute starts the update as a background task, and its outcome reaches listener rather
        // than this method.
        new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors", consentInformation, Arrays.asList(publisherIds), listener).execute(new Void[0]);
    }

    /**
     * Delegates straight to launchNextScreen, leaving the ads setup and stored preferences
     * untouched, unlike applyAdConsent.
     */
    public static final void navigateNext(MainActivity activity) {
        activity.launchNextScreen();
    }
}
