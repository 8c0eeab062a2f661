package app.sound;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Cancelling the feedback dialog counts as "ask later": log the answer, keep asking, then restart the
 * postpone date and launch count.
 */
public final class FeedbackCancelListener implements DialogInterface.OnCancelListener {
    public final Context context;
    public final RateManager rating;

    public FeedbackCancelListener(RateManager rating, Context context) {
        this.rating = rating;
        this.context = context;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.rating.recordAction("canceled");
        RateManager.setAskAgain(this.rating, true, this.context);
        RateManager.postponeRating(this.rating, this.context);
    }
}
