/*
 * Shows a four-page introduction slider themed from the "themes" preference. In onCreate it
 * prepares mInterstitialAd with a request built from the PersonalizedAds setting that
 * MainActivity.applyAdConsent stores. The "skipVisible" intent extra decides whether the skip
 * button appears and, through showInterstitial, whether onDonePressed takes the mInterstitialAd
 * path. On that path the regular screen starts either directly or from the callback given to b,
 * depending on a loaded check. Skipping only finishes the activity.
 */
package com.zalmevik.doggytrainer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;

import c.c.b.b.a.c_2;
import c.c.b.b.a.e_2;
import c.c.b.b.a.l;
import c.c.b.b.e.a.gn2;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;
import com.google.ads.mediation.admob.AdMobAdapter;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class IntroActivity extends AppIntro {
    /**
     * Created in onCreate and read again in onDonePressed. Each null check against it ends in
     * Intrinsics throwing an uninitialized-property exception.
     */
    public l mInterstitialAd;
    /**
     * Starts true and is cleared in onCreate whenever skipVisible is true. Only a launch that
     * passes skipVisible as false reaches the mInterstitialAd path on Done.
     */
    public boolean showInterstitial = true;

    @Override
    public void onCreate(Bundle bundle) {
        int themeId;
        String string = PreferenceManager.getDefaultSharedPreferences(this).getString("themes", "0");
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
        super.onCreate(bundle);
        SharedPreferences sharedPreferences = getSharedPreferences("DogTrainerSettings", Context.MODE_PRIVATE);
        // Defaults to false when the setting was never written, which selects the request that
        // carries the npa extra.
        boolean personalizedAds = sharedPreferences.getBoolean("PersonalizedAds", false);
        this.mInterstitialAd = new l(this);
        l interstitialAd = this.mInterstitialAd;
        if (interstitialAd != null) {
            interstitialAd.c("YOUR_AD_UNIT_ID");
            e_2 adRequest;
            if (personalizedAds) {
                adRequest = new e_2.a().b();
            } else {
                // request non-personalized ads
                Bundle networkExtras = new Bundle();
                networkExtras.putString("npa", "1");
                e_2.a requestBuilder = new e_2.a();
                requestBuilder.a(AdMobAdapter.class, networkExtras);
                adRequest = requestBuilder.b();
            }
            l interstitialAd2 = this.mInterstitialAd;
            if (interstitialAd2 != null) {
                interstitialAd2.a(adRequest);
                Intent intent = getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "intent");
                Bundle extras = intent.getExtras();
                // With no extras at all, skipVisible is true. Extras that lack the key give false,
                // the same as the false that MainActivity.launchNextScreen puts in on first start.
                boolean skipVisible = extras != null ? extras.getBoolean("skipVisible") : true;
                if (skipVisible) {
                    this.showInterstitial = false;
                }
                TypedValue typedValue = new TypedValue();
                // resolveAttribute follows references, so resourceId holds the color resource
                // behind colorPrimary. This needs colorPrimary to point at a resource, because a
                // literal color leaves resourceId at 0.
                getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                int primaryColorRes = typedValue.resourceId;
                SliderPage sliderPage = new SliderPage();
                sliderPage.setTitle(getString(R.string.instructions_positiveReinforcement_title));
                sliderPage.setDescription(getString(R.string.instructions_positiveReinforcement_text));
                sliderPage.setImageDrawable(R.drawable.slide_1);
                sliderPage.setBgColor(getResources().getColor(primaryColorRes));
                // Slides appear in the order they are added, and all four use the primary color as
                // background.
                addSlide(AppIntroFragment.newInstance(sliderPage));
                SliderPage sliderPage2 = new SliderPage();
                sliderPage2.setTitle(getString(R.string.instructions_start_title));
                sliderPage2.setDescription(getString(R.string.instructions_start_text));
                sliderPage2.setImageDrawable(R.drawable.slide_2);
                sliderPage2.setBgColor(getResources().getColor(primaryColorRes));
                addSlide(AppIntroFragment.newInstance(sliderPage2));
                SliderPage sliderPage3 = new SliderPage();
                sliderPage3.setTitle(getString(R.string.instructions_wait_title));
                sliderPage3.setDescription(getString(R.string.instructions_wait_text));
                sliderPage3.setImageDrawable(R.drawable.slide_3);
                sliderPage3.setBgColor(getResources().getColor(primaryColorRes));
                addSlide(AppIntroFragment.newInstance(sliderPage3));
                SliderPage sliderPage4 = new SliderPage();
                sliderPage4.setTitle(getString(R.string.instructions_ready_title));
                sliderPage4.setDescription(getString(R.string.instructions_ready_text));
                sliderPage4.setImageDrawable(R.drawable.slide_4);
                sliderPage4.setBgColor(getResources().getColor(primaryColorRes));
                addSlide(AppIntroFragment.newInstance(sliderPage4));
                // The skip button follows the extra, while setProgressButtonEnabled keeps the next
                // and done controls available.
                showSkipButton(skipVisible);
                setProgressButtonEnabled(true);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
        throw null;
    }

    @Override
    public void onDonePressed(Fragment fragment) {
        // With showInterstitial false, the activity just finishes without starting any screen and
        // returns to whatever lies below it.
        super.onDonePressed(fragment);
        if (this.showInterstitial) {
            Intent intent = new Intent(this, RegularActivity.class);
            // An existing regular screen is reused and the screens above it are dropped.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            l interstitialAd = this.mInterstitialAd;
            if (interstitialAd != null) {
                // open the regular screen once the ad is closed
                interstitialAd.b(new c_2() {
                    @Override
                    public void a() {
                        IntroActivity.this.startActivity(intent);
                    }
                });
                l interstitialAd2 = this.mInterstitialAd;
                if (interstitialAd2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                    throw null;
                }
                // loaded stays false when e is null or when the remote y0 call throws a
                // RemoteException, which is logged. Either case starts the regular screen
                // directly.
                gn2 internalAd = interstitialAd2.a;
                if (internalAd == null) {
                    throw null;
                }
                boolean loaded = false;
                try {
                    if (internalAd.e != null) {
                        loaded = internalAd.e.y0();
                    }
                } catch (RemoteException e) {
                    c.c.b.b.b.l.c_2.J2("#007 Could not call remote method.", e);
                }
                if (loaded) {
                    l interstitialAd3 = this.mInterstitialAd;
                    if (interstitialAd3 != null) {
                        // This branch makes no direct startActivity call, so opening the regular
                        // screen depends entirely on the callback registered with b.
                        interstitialAd3.e();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                        throw null;
                    }
                } else {
                    startActivity(intent);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                throw null;
            }
        }
        // finish runs whether or not a screen was started, so the intro leaves the back stack
        // after Done.
        finish();
    }

    @Override
    public void onSkipPressed(Fragment fragment) {
        // Skipping finishes without starting RegularActivity and without touching mInterstitialAd.
        Intrinsics.checkNotNullParameter(fragment, "currentFragment");
        super.onSkipPressed(fragment);
        finish();
    }
}
