package com.zalmevik.doggytrainer;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.ads.consent.ConsentForm;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone's part under Robolectric: the click sounds' media, and the consent form's WebView
 * finishing its page or following a link on it.
 */
final class Phone {
    /** Each click sound with its length in milliseconds. */
    static void registerSounds() {
        // Each pair is a raw resource id and its length in ms; "2" in clicker_sound picks the
        // third, 80 ms one.
        int[][] sounds = {{R.raw.dog_clicker, 40}, {R.raw.dog_clicker2, 60}, {R.raw.dog_clicker3, 80}};
        for (int[] sound : sounds) {
            // The URI has to match the one the app builds for the resource, or the shadow player
            // finds no media info.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.zalmevik.doggytrainer/" + sound[0]),
                    new ShadowMediaPlayer.MediaInfo(sound[1], 0));
        }
    }

    static void finishLoading(ConsentForm form) {
        WebView webView = form.webView;
        // The page load is not finished on its own under Robolectric, so onPageFinished is called
        // with the last loaded URL.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
    }

    /** Taps "personalized" or "non_personalized" on the consent page. */
    static void choose(ConsentForm form, String choice) {
        shadowOf(form.webView).getWebViewClient().shouldOverrideUrlLoading(form.webView, "consent://" + choice);
    }
}
