/*
 * Handles the three buttons of the rate dialog, chosen by kind: 0 sends the user to the app's
 * store listing, 1 declines rating, and 2 defers the prompt. Every branch records an action name
 * on the RateManager and then sets whether to ask again. FeedbackActionListener updates the same
 * manager state.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.sound.RateManager;

import com.zalmevik.doggytrainer.R;

public final class RateActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RateManager manager;
    public final Context context;


    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                manager.recordAction("rate");
                String marketUrl = "market://details?id=" + context.getPackageName();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
                } catch (ActivityNotFoundException e) {
                    // No market app installed, open the store page instead
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.market_url) + context.getPackageName())));
                }
                // Rating counts as done once the store has been opened, so the prompt is not shown
                // again.
                RateManager.setAskAgain(this.manager, false, this.context);
                return;
            case 1:
                manager.recordAction("do_not_want_to_rate");
                RateManager.setAskAgain(this.manager, false, this.context);
                return;
            case 2:
                manager.recordAction("remind_me");
                // Remind me keeps asking (true) and then postpones the prompt, in the same order as
                // the first prompt.
                RateManager.setAskAgain(this.manager, true, this.context);
                RateManager.postponeRating(this.manager, this.context);
                return;
            default:
                // kind must be 0, 1 or 2; any other value reaches throw null, which raises
                // NullPointerException.
                throw null;
        }
    }

    public RateActionListener(int kind, RateManager manager, Context context) {
        this.kind = kind;
        this.manager = manager;
        this.context = context;
    }
}
