/*
 * Handles the three buttons of the feedback dialog, chosen by kind: 0 opens a mail composer
 * addressed to the app's feedback address, 1 declines, and 2 asks to be reminded later. Each
 * branch first records its action name on the shared RateManager. It then tells the manager
 * whether the prompt should be asked again.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import app.sound.RateManager;

import com.zalmevik.doggytrainer.R;

import java.util.Collection;

/**
 * RatePromptListener creates these listeners for the feedback dialog's buttons; they share the
 * same manager and context.
 */
public final class FeedbackActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RateManager manager;
    public final Context context;


    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                manager.recordAction("mail");
                // ACTION_SENDTO with a mailto: URI limits matches to mail apps; the subject is the
                // mail_topic format string filled with the app name.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + context.getResources().getString(R.string.mail_address)));
                String subject = context.getResources().getString(R.string.mail_topic, new Object[]{context.getResources().getString(R.string.app_name)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                // Only activities that accept an implicit intent count; an empty list means
                // startActivity would throw ActivityNotFoundException.
                Collection mailApps = context.getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (!mailApps.isEmpty()) {
                    context.startActivity(emailIntent);
                } else {
                    Toast.makeText(context, R.string.no_mailingApp, Toast.LENGTH_SHORT).show();
                }
                // This runs whether or not a mail app was found, so a user without one is still
                // not asked again.
                RateManager.setAskAgain(this.manager, false, this.context);
                return;
            case 1:
                manager.recordAction("do_not_bother_me");
                RateManager.setAskAgain(this.manager, false, this.context);
                return;
            case 2:
                manager.recordAction("remind_me");
                RateManager.setAskAgain(this.manager, true, this.context);
                RateManager.postponeRating(this.manager, this.context);
                return;
            default:
                // kind must be 0, 1 or 2; any other value reaches throw null, which raises
                // NullPointerException.
                throw null;
        }
    }

    public FeedbackActionListener(int kind, RateManager manager, Context context) {
        this.kind = kind;
        this.manager = manager;
        this.context = context;
    }
}
