/*
 * Holds the rating prompt's state and thresholds in memory. It mirrors the postpone date, launch
 * count and ask-again flag into the "DogTrainerSettings" preferences under the same keys
 * PrefsStore names. The cancel listeners call recordAction, setAskAgain and postponeRating, in
 * that order, and the dismiss listeners clear the dialog weak references. Both static setters
 * change the field first and then save it with apply(), so the in-memory value is current at once
 * while the disk write finishes later.
 */
package app.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.Date;

public final class RateManager {
    public boolean askAgain;
    public WeakReference<AlertDialog> askDialog;
    public Date askLaterDate;
    public WeakReference<AlertDialog> laterDialog;
    public WeakReference<AlertDialog> rateDialog;
    public WeakReference<AlertDialog> feedbackDialog;
    /**
     * Must be assigned before recordAction is called, because recordAction uses it without a null
     * check.
     */
    public FirebaseAnalytics mFirebaseAnalytics;
    public Date installDate = new Date();
    public final long daysUntilPrompt = 14;
    public final long daysUntilRemind = 7;
    public final int launchesUntilForcedPrompt = 25;
    public final int clicksUntilPrompt = 10;
    public final int launchesUntilPrompt = 5;
    public int launchCount = 0;
    public int overallClickCount = 0;
    public int sessionCount = 0;

    public RateManager() {
        this.askLaterDate = new Date();
        this.askAgain = true;
    }

    public final void recordAction(String answer) {
        Bundle bundle = new Bundle();
        bundle.putString("dialog_answers", answer);
        FirebaseAnalytics firebaseAnalytics = this.mFirebaseAnalytics;
        // Every answer is logged under one event name, with the answer text, such as "canceled",
        // as the dialog_answers parameter.
        firebaseAnalytics.logEvent("dialog_answers", bundle);
    }

    // Remembers when the user postponed the rating and restarts the launch count.
    public static final void postponeRating(RateManager rateManager, Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = context.getSharedPreferences("DogTrainerSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Saved as epoch milliseconds. The askLaterDate field is not changed here, so only the
        // stored value moves.
        edit.putLong("AskLaterDate", currentTimeMillis);
        edit.apply();
        rateManager.launchCount = 0;
        SharedPreferences.Editor countEditor = sharedPreferences.edit();
        countEditor.putInt("LaunchCount", 0);
        countEditor.apply();
    }

    public static final void setAskAgain(RateManager rateManager, boolean askAgain, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DogTrainerSettings", Context.MODE_PRIVATE);
        rateManager.askAgain = askAgain;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("AskAgain", askAgain);
        edit.apply();
    }

}
