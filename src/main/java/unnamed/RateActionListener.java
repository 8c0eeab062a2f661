package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.sound.RateManager;

import com.zalmevik.doggytrainer.R;

/**
 * Handles the rate dialog's buttons; kind 0 rate, 1 decline, 2 remind me, and any other kind
 * throws on click.
 */
public final class RateActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object manager;
    public final Object context;


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                ((RateManager) manager).recordAction("rate");
                // The market scheme opens the store app directly for this package.
                String marketUrl = "market://details?id=" + ((Context) context).getPackageName();
                try {
                    ((Context) context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
                } catch (ActivityNotFoundException e) {
                    // No market app installed, open the store page instead
                    ((Context) context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((Context) context).getResources().getString(R.string.market_url) + ((Context) context).getPackageName())));
                }
                // Rating ends the prompt for good (false), even if no store page could be opened.
                RateManager.setAskAgain((RateManager) this.manager, false, (Context) this.context);
                return;
            case 1:
                ((RateManager) manager).recordAction("do_not_want_to_rate");
                RateManager.setAskAgain((RateManager) this.manager, false, (Context) this.context);
                return;
            case 2:
                ((RateManager) manager).recordAction("remind_me");
                // Remind me keeps asking (true) and then postpones the prompt, in the same order as
                // the first prompt.
                RateManager.setAskAgain((RateManager) this.manager, true, (Context) this.context);
                RateManager.postponeRating((RateManager) this.manager, (Context) this.context);
                return;
            default:
                throw null;
        }
    }

    public RateActionListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.manager = obj;
        this.context = obj2;
    }
}
