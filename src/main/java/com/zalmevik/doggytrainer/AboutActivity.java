/*
 * Builds the about screen. It applies the theme stored under the "themes" preference and inflates
 * the layout. It then fills text views with the app version, a contact line, a privacy policy text
 * with clickable links, and two license texts read from raw resources. findCachedViewById creates
 * viewCache lazily and stores each lookup there, so repeated IDs skip findViewById.
 */
package com.zalmevik.doggytrainer;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import kotlin.io.ByteStreamsKt;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;

public final class AboutActivity extends AppCompatActivity {
    /**
     * Maps a boxed view ID to its view. It stays null until findCachedViewById first runs, and
     * entries are never removed.
     */
    public HashMap viewCache;

    /**
     * Returns the stored view for viewId and calls findViewById on a miss. A null result is stored
     * too, but it reads back as a miss, so a missing view is looked up again on every call.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        int themeId;
        String string = PreferenceManager.getDefaultSharedPreferences(this).getString("themes", "0");
        if (string != null) {
            // Matches the theme value by hash code and then by equals: "0" hashes to 48, "1" to 49
            // and "2" to 50. Any other value, or null, keeps the activity's existing theme.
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
        // setTheme runs before super.onCreate and setContentView so that the views inflated below
        // use the chosen theme.
        super.onCreate(bundle);
        setContentView(R.layout.about_activity);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.settings_about));
        }
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Intrinsics.checkNotNullExpressionValue(versionName, "packageInfo.versionName");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in the version lookup leaves versionName empty, so the label ends in ":
            // " with nothing after it.
            versionName = "";
        }
        StringBuilder versionBuilder = new StringBuilder();
        versionBuilder.append(getString(R.string.text_Version));
        versionBuilder.append(": ");
        versionBuilder.append(versionName);
        String versionText = versionBuilder.toString();
        TextView versionView = (TextView) findCachedViewById(R.id.textAppVersion);
        Intrinsics.checkNotNullExpressionValue(versionView, "textAppVersion");
        versionView.setText(versionText);
        TextView contactView = (TextView) findCachedViewById(R.id.textAppContact);
        Intrinsics.checkNotNullExpressionValue(contactView, "textAppContact");
        contactView.setText(getString(R.string.text_Contact, new Object[]{getString(R.string.app_name)}));
        TextView policyView = (TextView) findCachedViewById(R.id.textPrivacyPolicy);
        Intrinsics.checkNotNullExpressionValue(policyView, "textPrivacyPolicy");
        // Without a movement method, links in this text would display but would not respond to
        // taps.
        policyView.setMovementMethod(LinkMovementMethod.getInstance());
        Resources resources = getResources();
        Resources resources2 = getResources();
        // The raw resource is found by name at run time. getIdentifier returns 0 when no such name
        // exists, and openRawResource then throws Resources.NotFoundException.
        InputStream appIntroLicense = resources.openRawResource(resources2.getIdentifier("appintro_license", "raw", getPackageName()));
        Resources resources3 = getResources();
        Resources resources4 = getResources();
        InputStream seekArcLicense = resources3.openRawResource(resources4.getIdentifier("seek_arc_license", "raw", getPackageName()));
        TextView appIntroView = (TextView) findCachedViewById(R.id.textAppIntro);
        Intrinsics.checkNotNullExpressionValue(appIntroView, "textAppIntro");
        // Reads the whole stream into memory and decodes it with the platform default charset.
        byte[] bytes = ByteStreamsKt.readBytes(appIntroLicense);
        Charset defaultCharset = Charset.defaultCharset();
        appIntroView.setText(new String(bytes, defaultCharset));
        TextView seekArcView = (TextView) findCachedViewById(R.id.textSeekArc);
        Intrinsics.checkNotNullExpressionValue(seekArcView, "textSeekArc");
        byte[] bytes2 = ByteStreamsKt.readBytes(seekArcLicense);
        Charset defaultCharset2 = Charset.defaultCharset();
        seekArcView.setText(new String(bytes2, defaultCharset2));
        // The streams are closed only after both texts have been read. An IOException on close is
        // printed and not rethrown.
        try {
            appIntroLicense.close();
            seekArcLicense.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated, and returning true still lets the options menu be shown.
        Intrinsics.checkNotNullParameter(menu, "menu");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The action bar's up button closes the screen.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        // finish returns the user to the screen below in the back stack, and returning true
        // reports the event as handled.
        finish();
        return true;
    }
}
