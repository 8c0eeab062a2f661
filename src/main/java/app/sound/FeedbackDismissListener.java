/*
 * Clears the weak reference RateManager keeps to its rate dialog whenever the dialog this listener
 * is attached to is dismissed; a null reference is skipped.
 */
package app.sound;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

public final class FeedbackDismissListener implements DialogInterface.OnDismissListener {
    public final RateManager rating;

    public FeedbackDismissListener(RateManager rating) {
        this.rating = rating;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        WeakReference<AlertDialog> weakReference = this.rating.rateDialog;
        if (weakReference != null) {
            weakReference.clear();
        }
    }
}
