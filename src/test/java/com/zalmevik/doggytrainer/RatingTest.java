/*
 * Robolectric tests of RegularActivity's rating prompt. stored() seeds the counters and dates in
 * DogTrainerSettings, and asks() launches the activity and reports whether ratingHelper made an
 * askDialog. answer() clicks one button, lets the main looper run and returns the newest dialog,
 * so a test can chain the prompt, a follow-up dialog and the outcome. Outcomes are read back from
 * AskAgain, LaunchCount, AskLaterDate, toasts and the intents the last launched activity started.
 */
package com.zalmevik.doggytrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Job 10: the rating prompt, when it asks and what each answer does. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = context.getSharedPreferences("DogTrainerSettings", 0);
    /**
     * Set by every asks(), so started intents are read from the most recently launched activity.
     */
    private RegularActivity activity;

    @Before
    public void phone() {
        Phone.registerSounds();
    }

    /** Stores the counts and dates as they stand before the next start, which counts one more launch. */
    private void stored(int launches, int clicks, int installDaysAgo, int laterDaysAgo) {
        // Days are turned into timestamps before now, so stored(5, 10, 14, 7) writes LaunchCount
        // 4, OverallClickCount 10, an install date 14 days back and a postponement 7 days back;
        // AskAgain is always set true.
        long now = System.currentTimeMillis();
        settings.edit().putBoolean("AskAgain", true).putInt("LaunchCount", launches - 1).putInt("OverallClickCount", clicks)
                .putLong("InstallDate", now - TimeUnit.DAYS.toMillis(installDaysAgo))
                .putLong("AskLaterDate", now - TimeUnit.DAYS.toMillis(laterDaysAgo)).commit();
    }

    private boolean asks() {
        activity = Robolectric.buildActivity(RegularActivity.class).setup().get();
        return activity.ratingHelper.askDialog != null;
    }

    private AlertDialog prompt() {
        // Twenty-five launches make the prompt appear even with install and postponement dates of
        // today, given 10 clicks.
        stored(25, 10, 0, 0);
        assertTrue(asks());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static AlertDialog answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work posted by the click, so the next dialog exists before it is
        // fetched.
        shadowOf(dialog.getContext().getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void yesOpensTheRateDialogAndRateOpensTheStore() {
        AlertDialog prompt = prompt();
        assertEquals("Do you like Dog Trainer?", message(prompt));
        AlertDialog rate = answer(prompt, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Glad you like Dog Trainer! Would you rate it in the store?", message(rate));
        answer(rate, DialogInterface.BUTTON_POSITIVE);
        // The store intent is read from the activity that prompt() launched last.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.zalmevik.doggytrainer"), store.getData());
        assertFalse(settings.getBoolean("AskAgain", true));
    }

    @Test
    public void notReallyOpensFeedbackWhoseMailNeedsAMailApp() {
        AlertDialog feedback = answer(prompt(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Would you tell us how to make Dog Trainer better?", message(feedback));
        answer(feedback, DialogInterface.BUTTON_POSITIVE);
        // With no activity able to handle the mail intent, a toast is shown instead of starting
        // one, and asking still stops.
        assertEquals(context.getString(R.string.no_mailingApp), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.getBoolean("AskAgain", true));

        // Registering an activity for exactly this mailto intent makes the next attempt resolve,
        // so the intent is started and its data and subject can be checked.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@example.com"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "Mail";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        // prompt() stores fresh counts and launches a new activity, so this second run starts from
        // the prompt again.
        answer(answer(prompt(), DialogInterface.BUTTON_NEGATIVE), DialogInterface.BUTTON_POSITIVE);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(mail.getData(), sent.getData());
        assertEquals("Feedback on Dog Trainer", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private void assertPostponed() {
        // Idling first lets work posted by the answer or the cancel write the settings.
        shadowOf(context.getMainLooper()).idle();
        assertTrue(settings.getBoolean("AskAgain", false));
        // Postponing keeps AskAgain true, restarts the launch count at 0 and stamps AskLaterDate
        // with the current time, checked to within a minute.
        assertEquals(0, settings.getInt("LaunchCount", -1));
        assertTrue(System.currentTimeMillis() - settings.getLong("AskLaterDate", 0) < TimeUnit.MINUTES.toMillis(1));
    }

    @Test
    public void answersStoreWhetherAndWhenToAskAgain() {
        // Each prompt() rewrites the stored values, so every answer is judged from the same state.
        // Later or cancel on any of the three dialogs postpones, while the negative button on the
        // feedback or the rate dialog stops asking.
        answer(prompt(), DialogInterface.BUTTON_NEUTRAL);
        assertPostponed();
        prompt().cancel();
        assertPostponed();
        answer(answer(prompt(), DialogInterface.BUTTON_POSITIVE), DialogInterface.BUTTON_NEUTRAL);
        assertPostponed();
        answer(prompt(), DialogInterface.BUTTON_POSITIVE).cancel();
        assertPostponed();
        answer(answer(prompt(), DialogInterface.BUTTON_NEGATIVE), DialogInterface.BUTTON_NEUTRAL);
        assertPostponed();
        answer(prompt(), DialogInterface.BUTTON_NEGATIVE).cancel();
        assertPostponed();
        answer(answer(prompt(), DialogInterface.BUTTON_NEGATIVE), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(settings.getBoolean("AskAgain", true));
        answer(answer(prompt(), DialogInterface.BUTTON_POSITIVE), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(settings.getBoolean("AskAgain", true));
    }

    @Test
    public void thresholds() {
        stored(5, 10, 14, 7);
        assertTrue(asks());
        stored(5, 10, 13, 7);
        assertFalse(asks());
        stored(5, 10, 14, 6);
        assertFalse(asks());
        stored(4, 10, 14, 7);
        assertFalse(asks());
        stored(5, 9, 14, 7);
        assertFalse(asks());
        stored(25, 9, 0, 0);
        assertFalse(asks());
        stored(25, 10, 0, 0);
        settings.edit().putBoolean("AskAgain", false).commit();
        assertFalse(asks());
    }
}
