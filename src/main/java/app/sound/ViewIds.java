package app.sound;

import com.zalmevik.doggytrainer.R;

/**
 * The view ids that the screens look up, each the id of its view in the layouts.
 */
public final class ViewIds {
    public static final int navigation = R.id.navigation;
    public static final int clicker_button = R.id.clicker_button;
    public static final int imageViewClicker = R.id.imageViewClicker;
    public static final int frequencyText = R.id.frequencyText;
    public static final int imageViewWhistle = R.id.imageViewWhistle;
    public static final int whistleLockButton = R.id.whistleLockButton;
    public static final int seekArc = R.id.seekArc;
    public static final int textAppVersion = R.id.textAppVersion;
    public static final int textAppContact = R.id.textAppContact;
    public static final int textPrivacyPolicy = R.id.textPrivacyPolicy;
    public static final int textAppIntro = R.id.textAppIntro;
    public static final int textSeekArc = R.id.textSeekArc;
}
