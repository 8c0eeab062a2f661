/*
 * Gathers the key names for the app's settings and opens the private "DogTrainerSettings"
 * preferences file they live in. It holds no values itself; callers read and write through
 * preferences using these keys.
 */
package app.sound;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    public final String askAgainKey;
    public final String askLaterDateKey;
    public final String clickFragmentLastOpenKey;
    public final String dataName;
    public final String firstStartKey;
    public final String installDateKey;
    public final String launchCountKey;
    public final String overallClickCountKey;
    public final String personalizedAdsKey;
    public final String progressKey;
    public final SharedPreferences preferences;
    public final String lockKey;

    public PrefsStore(Context context) {
        this.dataName = "DogTrainerSettings";
        this.clickFragmentLastOpenKey = "ClickFragmentLastOpen";
        this.progressKey = "Progress";
        this.lockKey = "WhistleLockActive";
        this.overallClickCountKey = "OverallClickCount";
        this.launchCountKey = "LaunchCount";
        this.installDateKey = "InstallDate";
        this.askLaterDateKey = "AskLaterDate";
        this.askAgainKey = "AskAgain";
        this.firstStartKey = "FirstStart";
        this.personalizedAdsKey = "PersonalizedAds";
        // The file name is passed as a literal rather than through dataName, and RateManager
        // spells out the same file and keys again, so changing a field here would not move the
        // stored data.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DogTrainerSettings", Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
    }
}
