/*
 * Robolectric tests of MainActivity's consent step and routing and of IntroActivity. Consent
 * states are seeded in the mobileads_consent file, and the form is driven through the Phone
 * helpers that finish its WebView page or follow a consent link. Results are read from
 * DogTrainerSettings, the consent file, logs under the MainActivity tag and the intent
 * MainActivity starts. A first start leads to IntroActivity without a skip button; a stored launch
 * count leads to RegularActivity.
 */
package com.zalmevik.doggytrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import c.c.b.b.e.a.jn2;

import com.google.ads.consent.ConsentForm;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs 1, 2 and 3: consent at the start, the first-start routing and the intro. */
@RunWith(RobolectricTestRunner.class)
public class StartAndIntroTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = context.getSharedPreferences("DogTrainerSettings", 0);
    private final SharedPreferences consent = context.getSharedPreferences("mobileads_consent", 0);

    @Before
    public void freshAdsSdk() {
        // Resets d and c_4 on the object jn2.c() returns, so checks on d and on
        // c_4.initializations start from false and null in each test.
        jn2.c().d = false;
        jn2.c().c_4 = null;
        Phone.registerSounds();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstStartAsksConsentThenOpensIntroWithoutSkip() {
        MainActivity main = start();
        ConsentForm form = main.consentForm;
        // The form loads a page from the app's assets, and its dialog shows only after
        // Phone.finishLoading reports the page finished.
        assertEquals("file:///android_asset/consentform.html", shadowOf(form.webView).getLastLoadedUrl());
        Phone.finishLoading(form);
        assertTrue(form.dialog.isShowing());

        // Choosing non-personalised closes the dialog, stores the choice in both files, records
        // one initialization and adds the test device id checked below, then routes on to the
        // intro.
        Phone.choose(form, "non_personalized");
        assertFalse(form.dialog.isShowing());
        assertFalse(settings.getBoolean("PersonalizedAds", true));
        assertEquals("NON_PERSONALIZED", consent.getString("consent_status", null));
        assertEquals(1, jn2.c().c_4.initializations);
        assertTrue(jn2.c().g.d.contains("YOUR_ADS_TEST_DEVICE_ID"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        // skipVisible false hides the intro's skip button on a first start.
        assertFalse(next.getBooleanExtra("skipVisible", true));
        assertFalse(settings.getBoolean("FirstStart", true));
        assertTrue(main.isFinishing());
    }

    @Test
    public void storedConsentSkipsTheFormAndLaterStartsOpenRegular() {
        // A stored PERSONALIZED status means no form is made and personalised ads are stored as
        // on; LaunchCount 3 marks this as a later start.
        consent.edit().putString("consent_status", "PERSONALIZED").commit();
        settings.edit().putInt("LaunchCount", 3).commit();
        MainActivity main = start();
        assertNull(main.consentForm);
        assertTrue(settings.getBoolean("PersonalizedAds", false));
        assertEquals(RegularActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentBranches() {
        // A failed update goes straight on, without consent or ads.
        consent.edit().putString("consent_status", "garbled").commit();
        MainActivity main = start();
        assertNull(main.consentForm);
        assertFalse(jn2.c().d);
        assertEquals(IntroActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Outside the EEA nobody is asked, and ads are personalised.
        consent.edit().clear().putBoolean("in_eea_or_unknown", false).commit();
        main = start();
        assertNull(main.consentForm);
        assertTrue(settings.getBoolean("PersonalizedAds", false));

        // Under the age of consent the loaded form is not shown, and the error is logged.
        consent.edit().clear().putBoolean("under_age_of_consent", true).commit();
        main = start();
        Phone.finishLoading(main.consentForm);
        assertFalse(main.consentForm.dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("Error loading consent form: Error: tagged for under age of consent")));

        // A form that has not finished loading is not shown either.
        consent.edit().clear().commit();
        main = start();
        // Calling the listener directly, without finishLoading, reports a load before the page is
        // ready.
        main.consentForm.listener.onConsentFormLoaded();
        assertFalse(main.consentForm.dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("Error loading consent form: Consent form is not ready to be displayed.")));
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals the given text
     * exactly, taking children in index order. A view that is not a group ends the loop at once,
     * and null means no match.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void firstStartIntroShowsFourSlidesThenTheAdThenRegular() {
        // With PersonalizedAds true the ad request carries no extras; the menu case below, with
        // nothing stored, sends npa 1.
        settings.edit().putBoolean("PersonalizedAds", true).commit();
        Intent intent = new Intent(context, IntroActivity.class).putExtra("skipVisible", false);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        View root = intro.findViewById(android.R.id.content);
        assertTrue(intro.mInterstitialAd.request.networkExtras.isEmpty());
        assertEquals(View.GONE, button(root, "Skip").getVisibility());
        String[] titles = {"Positive reinforcement", "Start", "Wait", "Ready"};
        for (int slide = 0; slide < 4; slide++) {
            // Fragment 0 is read as the current slide, and its first child as the title.
            View page = intro.getSupportFragmentManager().getFragments().get(0).getView();
            TextView title = (TextView) ((ViewGroup) page).getChildAt(0);
            assertEquals(titles[slide], title.getText().toString());
            assertEquals(context.getColor(R.color.cyan), ((ColorDrawable) page.getBackground()).getColor());
            // The first three slides advance with Next and the last ends with Done; idling lets
            // the page change or the finish run before the next check.
            button(root, slide < 3 ? "Next" : "Done").performClick();
            shadowOf(intro.getMainLooper()).idle();
        }
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(RegularActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP is checked by mask, so other flags may be set too.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void introFromTheMenuSkipsAndAsksForNonPersonalisedAds() {
        // Built without extras, as from the menu, so skipVisible is absent and the skip button
        // shows.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals("1", intro.mInterstitialAd.request.networkExtras.get(AdMobAdapter.class).getString("npa"));
        Button skip = button(intro.findViewById(android.R.id.content), "Skip");
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertTrue(intro.isFinishing());
        // Unlike Done, Skip starts no RegularActivity; it only finishes the intro.
        assertNull(shadowOf(intro).getNextStartedActivity());
    }
}
