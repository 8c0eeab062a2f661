/*
 * Clears the rating manager's weak reference to the later dialog when it is dismissed, so the
 * manager stops holding it; a reference that was never set is skipped.
 */
package app.sound;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

public final class RateDismissListener implements DialogInterface.OnDismissListener {
    public final RateManager rating;

    public RateDismissListener(RateManager rating) {
        this.rating = rating;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        WeakReference<AlertDialog> weakReference = this.rating.laterDialog;
        if (weakReference != null) {
            weakReference.clear();
        }
    }
}
