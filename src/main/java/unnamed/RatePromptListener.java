package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

import app.sound.FeedbackCancelListener;
import app.sound.RateCancelListener;
import app.sound.RateDismissListener;
import app.sound.RateManager;
import app.sound.RateShowListener;

import com.zalmevik.doggytrainer.R;

import f.b.k.j_2;

import i.i.b.f_2;

import java.lang.ref.WeakReference;

/**
 * Click handler shared by the three buttons of the first rate prompt; kind picks the button: 0
 * like, 1 dislike, 2 remind me. Any other kind throws when clicked, not when built.
 */
public final class RatePromptListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Held as Object and cast on every click, so a manager that is not a RateManager fails only at
     * click time with a ClassCastException.
     */
    public final Object manager;
    public final Object context;


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                ((RateManager) manager).recordAction("like");
                // The app name is substituted into the message format, so the rate message always
                // names this app.
                String rateMessage = ((Context) context).getResources().getString(R.string.message_rateDialog, new Object[]{((Context) context).getResources().getString(R.string.app_name)});
                f_2.d(rateMessage, "_context.resources.getSt…tring(R.string.app_name))");
                RateManager manager = (RateManager) this.manager;
                Context _context = (Context) this.context;
                // Null means no rate dialog was ever shown; a cleared reference means the last one
                // was collected. Both cases build a new dialog, and only a live dialog blocks a
                // second one.
                WeakReference itNullable = manager.rateDialog;
                // Only one rate dialog is shown at a time
                if (itNullable == null) {
                    j_2.a builder = new j_2.a(_context);
                    AlertController.b params = builder.a;
                    params.f = params.a.getText(R.string.title_rateDialog);
                    builder.a.h = rateMessage;
                    // Button kinds 0, 1 and 2 here must match the cases in RateActionListener:
                    // rate, do not want to rate, remind me.
                    builder.d(R.string.rate_rateDialog, new RateActionListener(0, manager, _context));
                    builder.b(R.string.no_rateDialog, new RateActionListener(1, manager, _context));
                    builder.c(R.string.reminder_dialog, new RateActionListener(2, manager, _context));
                    RateShowListener rateShowListener = new RateShowListener(manager, _context);
                    // Field p of the builder params takes the show listener and field q the cancel
                    // listener, so the manager learns when the dialog appears and when it is
                    // cancelled without a button.
                    builder.a.p = rateShowListener;
                    RateCancelListener rateCancelListener = new RateCancelListener(manager);
                    builder.a.q = rateCancelListener;
                    // A weak reference lets the dialog be collected after it closes, which reopens
                    // the null-or-cleared path on the next click.
                    manager.rateDialog = new WeakReference(builder.e());
                    return;
                } else if (itNullable.get() != null) {
                    // A rate dialog is still alive, so the click records the action but opens
                    // nothing new.
                    return;
                } else {
                    // Same build as the null branch; any change to the rate dialog must be made in
                    // both copies.
                    j_2.a builder2 = new j_2.a(_context);
                    AlertController.b params2 = builder2.a;
                    params2.f = params2.a.getText(R.string.title_rateDialog);
                    builder2.a.h = rateMessage;
                    builder2.d(R.string.rate_rateDialog, new RateActionListener(0, manager, _context));
                    builder2.b(R.string.no_rateDialog, new RateActionListener(1, manager, _context));
                    builder2.c(R.string.reminder_dialog, new RateActionListener(2, manager, _context));
                    RateShowListener rateShowListener2 = new RateShowListener(manager, _context);
                    builder2.a.p = rateShowListener2;
                    RateCancelListener rateCancelListener2 = new RateCancelListener(manager);
                    builder2.a.q = rateCancelListener2;
                    manager.rateDialog = new WeakReference(builder2.e());
                    return;
                }
            case 1:
                ((RateManager) this.manager).recordAction("dislike");
                // The feedback message is formatted with the app name in the same way as the rate
                // message.
                String feedbackMessage = ((Context) context).getResources().getString(R.string.message_feedbackDialog, new Object[]{((Context) context).getResources().getString(R.string.app_name)});
                f_2.d(feedbackMessage, "_context.resources.getSt…tring(R.string.app_name))");
                RateManager manager2 = (RateManager) this.manager;
                Context _context2 = (Context) this.context;
                WeakReference itNullable2 = manager2.feedbackDialog;
                // Only one feedback dialog is shown at a time
                if (itNullable2 == null) {
                    j_2.a builder3 = new j_2.a(_context2);
                    AlertController.b params3 = builder3.a;
                    params3.f = params3.a.getText(R.string.title_feedbackDialog);
                    builder3.a.h = feedbackMessage;
                    // Button kinds here must match the cases in FeedbackActionListener: mail, do
                    // not bother me, remind me. The negative button reuses the rate dialog's "no"
                    // label.
                    builder3.d(R.string.mail_feedbackDialog, new FeedbackActionListener(0, manager2, _context2));
                    builder3.b(R.string.no_rateDialog, new FeedbackActionListener(1, manager2, _context2));
                    builder3.c(R.string.reminder_dialog, new FeedbackActionListener(2, manager2, _context2));
                    RateDismissListener rateDismissListener = new RateDismissListener(manager2, _context2);
                    builder3.a.p = rateDismissListener;
                    FeedbackCancelListener feedbackCancelListener = new FeedbackCancelListener(manager2);
                    builder3.a.q = feedbackCancelListener;
                    manager2.feedbackDialog = new WeakReference(builder3.e());
                    return;
                } else if (itNullable2.get() != null) {
                    return;
                } else {
                    // Same build as the null branch above; keep both copies in step.
                    j_2.a builder4 = new j_2.a(_context2);
                    AlertController.b params4 = builder4.a;
                    params4.f = params4.a.getText(R.string.title_feedbackDialog);
                    builder4.a.h = feedbackMessage;
                    builder4.d(R.string.mail_feedbackDialog, new FeedbackActionListener(0, manager2, _context2));
                    builder4.b(R.string.no_rateDialog, new FeedbackActionListener(1, manager2, _context2));
                    builder4.c(R.string.reminder_dialog, new FeedbackActionListener(2, manager2, _context2));
                    RateDismissListener rateDismissListener2 = new RateDismissListener(manager2, _context2);
                    builder4.a.p = rateDismissListener2;
                    FeedbackCancelListener feedbackCancelListener2 = new FeedbackCancelListener(manager2);
                    builder4.a.q = feedbackCancelListener2;
                    manager2.feedbackDialog = new WeakReference(builder4.e());
                    return;
                }
            case 2:
                ((RateManager) this.manager).recordAction("remind_me");
                // True marks the prompt as postponed rather than finished; the reminder is
                // scheduled only after dismissal.
                RateManager.dismissPrompt((RateManager) this.manager, true, (Context) this.context);
                RateManager.scheduleReminder((RateManager) this.manager, (Context) this.context);
                return;
            default:
                throw null;
        }
    }

    public RatePromptListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.manager = obj;
        this.context = obj2;
    }
}
