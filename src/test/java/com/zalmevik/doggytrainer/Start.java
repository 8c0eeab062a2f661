/*
 * Runs the launch path once, as the phone would. MainActivity starts, the consent form finishes
 * loading and personalised ads are chosen. Then the screen named by MainActivity's started intent
 * is built with that same intent, so extras such as skipVisible reach it. Any class name not
 * ending in IntroActivity is treated as RegularActivity.
 */
package com.zalmevik.doggytrainer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.ads.consent.ConsentForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches MainActivity as the phone would, does the phone's part and a
 * person's choice of personalised ads, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Phone.registerSounds();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConsentForm form = main.consentForm;
        Phone.finishLoading(form);
        System.out.println("Screen: MainActivity, consent form " + shadowOf(form.webView).getLastLoadedUrl()
                + (form.dialog.isShowing() ? " shown" : " not shown"));
        Phone.choose(form, "personalized");
        Intent next = shadowOf(main).getNextStartedActivity();
        Class<? extends Activity> nextScreen = next.getComponent().getClassName().endsWith("IntroActivity")
                ? IntroActivity.class : RegularActivity.class;
        Activity screen = Robolectric.buildActivity(nextScreen, next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + (main.isFinishing() ? " (MainActivity finished)" : ""));
    }
}
