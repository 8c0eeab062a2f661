// Stand-in for the Google consent SDK (not served by any registry): the consent form, a dialog
// holding a WebView on the asset page consentform.html. The page finishing loading marks the form
// LOADED; a choice on it stores the status, closes the dialog and reports the choice.
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URL;

public class ConsentForm {
    public enum LoadState {
        NOT_LOADED,
        LOADING,
        LOADED
    }

    public LoadState loadState = LoadState.NOT_LOADED;
    public final ConsentFormListener listener;
    public final Context context;
    public final Dialog dialog;
    public final WebView webView;

    public ConsentForm(Builder builder, Object unused) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.webView = new WebView(context);
        this.dialog.setContentView(webView);
        this.dialog.setCancelable(false);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadState = LoadState.LOADED;
                listener.onConsentFormLoaded();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ConsentStatus status = url.equals("consent://personalized") ? ConsentStatus.PERSONALIZED
                        : url.equals("consent://non_personalized") ? ConsentStatus.NON_PERSONALIZED : null;
                if (status == null) {
                    return false;
                }
                context.getSharedPreferences(ConsentInformation.PREFERENCES, 0).edit()
                        .putString(ConsentInformation.STATUS_KEY, status.name()).apply();
                dialog.dismiss();
                listener.onConsentFormClosed(status, false);
                return true;
            }
        });
    }

    public static class Builder {
        private final Context context;
        public ConsentFormListener listener;
        public boolean personalizedAdsOption;
        public boolean nonPersonalizedAdsOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }
    }
}
