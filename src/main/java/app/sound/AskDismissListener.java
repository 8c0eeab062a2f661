/*
 * Clears the rating manager's weak reference to the ask dialog when that dialog is dismissed, so
 * the manager stops holding it; a reference that was never set is skipped.
 */
package app.sound;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

public final class AskDismissListener implements DialogInterface.OnDismissListener {
    public final RateManager rating;

    public AskDismissListener(RateManager rating) {
        this.rating = rating;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        WeakReference<AlertDialog> weakReference = this.rating.askDialog;
        if (weakReference != null) {
            weakReference.clear();
        }
    }
}
