/*
 * Handles the buttons of the first rating prompt, chosen by kind: 0 ("like") opens the rate
 * dialog, 1 ("dislike") opens the feedback dialog, and 2 defers the prompt. Each follow-up dialog
 * gets three RateActionListener or FeedbackActionListener buttons, plus cancel and dismiss
 * listeners that share the same RateManager and context. The manager holds a weak reference to
 * each open follow-up dialog. This class reads that reference to avoid showing a second copy, and
 * writes it after showing a new dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.sound.FeedbackCancelListener;
import app.sound.FeedbackDismissListener;
import app.sound.RateCancelListener;
import app.sound.RateDismissListener;
import app.sound.RateManager;

import com.zalmevik.doggytrainer.R;

import java.lang.ref.WeakReference;

/**
 * kind is fixed at construction and alone chooses the branch in onClick; the which argument is not
 * used.
 */
public final class RatePromptListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RateManager manager;
    public final Context context;


    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                manager.recordAction("like");
                // message_rateDialog is a format string whose single argument is the app name.
                String rateMessage = context.getResources().getString(R.string.message_rateDialog, new Object[]{context.getResources().getString(R.string.app_name)});
                // There are three cases. A null reference means no rate dialog has been stored in
                // this manager field yet. A reference whose get() is non-null means one is still
                // reachable, so nothing is done. A cleared reference means the earlier dialog was
                // collected, so a new one is built exactly as in the null case.
                WeakReference itNullable = manager.rateDialog;
                // Only one rate dialog is shown at a time
                if (itNullable == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.title_rateDialog);
                    builder.setMessage(rateMessage);
                    // Button kinds map to RateActionListener branches: positive 0 opens the store,
                    // negative 1 declines, and neutral 2 reminds later.
                    builder.setPositiveButton(R.string.rate_rateDialog, new RateActionListener(0, manager, context));
                    builder.setNegativeButton(R.string.no_rateDialog, new RateActionListener(1, manager, context));
                    builder.setNeutralButton(R.string.reminder_dialog, new RateActionListener(2, manager, context));
                    RateCancelListener rateCancelListener = new RateCancelListener(manager, context);
                    // The cancel listener counts a cancel without a button as "later"; the
                    // dismiss listener runs whenever the dialog closes.
                    builder.setOnCancelListener(rateCancelListener);
                    RateDismissListener rateDismissListener = new RateDismissListener(manager);
                    builder.setOnDismissListener(rateDismissListener);
                    // show() both displays the dialog and returns it; wrapping it weakly means
                    // this manager field alone does not keep the dialog from being
                    // garbage-collected.
                    manager.rateDialog = new WeakReference(builder.show());
                    return;
                } else if (itNullable.get() != null) {
                    return;
                } else {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
                    builder2.setTitle(R.string.title_rateDialog);
                    builder2.setMessage(rateMessage);
                    builder2.setPositiveButton(R.string.rate_rateDialog, new RateActionListener(0, manager, context));
                    builder2.setNegativeButton(R.string.no_rateDialog, new RateActionListener(1, manager, context));
                    builder2.setNeutralButton(R.string.reminder_dialog, new RateActionListener(2, manager, context));
                    RateCancelListener rateCancelListener2 = new RateCancelListener(manager, context);
                    builder2.setOnCancelListener(rateCancelListener2);
                    RateDismissListener rateDismissListener2 = new RateDismissListener(manager);
                    builder2.setOnDismissListener(rateDismissListener2);
                    manager.rateDialog = new WeakReference(builder2.show());
                    return;
                }
            case 1:
                this.manager.recordAction("dislike");
                // Mirrors case 0, using the feedback strings and manager.feedbackDialog instead of
                // rateDialog.
                String feedbackMessage = context.getResources().getString(R.string.message_feedbackDialog, new Object[]{context.getResources().getString(R.string.app_name)});
                WeakReference itNullable2 = manager.feedbackDialog;
                // Only one feedback dialog is shown at a time
                if (itNullable2 == null) {
                    AlertDialog.Builder builder3 = new AlertDialog.Builder(context);
                    builder3.setTitle(R.string.title_feedbackDialog);
                    builder3.setMessage(feedbackMessage);
                    // Positive 0 mails feedback, negative 1 declines, and neutral 2 reminds; the
                    // negative label reuses the rate dialog's no_rateDialog string.
                    builder3.setPositiveButton(R.string.mail_feedbackDialog, new FeedbackActionListener(0, manager, context));
                    builder3.setNegativeButton(R.string.no_rateDialog, new FeedbackActionListener(1, manager, context));
                    builder3.setNeutralButton(R.string.reminder_dialog, new FeedbackActionListener(2, manager, context));
                    FeedbackCancelListener feedbackCancelListener = new FeedbackCancelListener(manager, context);
                    builder3.setOnCancelListener(feedbackCancelListener);
                    FeedbackDismissListener feedbackDismissListener = new FeedbackDismissListener(manager);
                    builder3.setOnDismissListener(feedbackDismissListener);
                    manager.feedbackDialog = new WeakReference(builder3.show());
                    return;
                } else if (itNullable2.get() != null) {
                    return;
                } else {
                    AlertDialog.Builder builder4 = new AlertDialog.Builder(context);
                    builder4.setTitle(R.string.title_feedbackDialog);
                    builder4.setMessage(feedbackMessage);
                    builder4.setPositiveButton(R.string.mail_feedbackDialog, new FeedbackActionListener(0, manager, context));
                    builder4.setNegativeButton(R.string.no_rateDialog, new FeedbackActionListener(1, manager, context));
                    builder4.setNeutralButton(R.string.reminder_dialog, new FeedbackActionListener(2, manager, context));
                    FeedbackCancelListener feedbackCancelListener2 = new FeedbackCancelListener(manager, context);
                    builder4.setOnCancelListener(feedbackCancelListener2);
                    FeedbackDismissListener feedbackDismissListener2 = new FeedbackDismissListener(manager);
                    builder4.setOnDismissListener(feedbackDismissListener2);
                    manager.feedbackDialog = new WeakReference(builder4.show());
                    return;
                }
            case 2:
                this.manager.recordAction("remind_me");
                // True marks the prompt as postponed rather than finished; the reminder is
                // scheduled after that.
                RateManager.setAskAgain(this.manager, true, this.context);
                RateManager.postponeRating(this.manager, this.context);
                return;
            default:
                // A kind outside 0 to 2 raises NullPointerException through throw null.
                throw null;
        }
    }

    public RatePromptListener(int kind, RateManager manager, Context context) {
        this.kind = kind;
        this.manager = manager;
        this.context = context;
    }
}
