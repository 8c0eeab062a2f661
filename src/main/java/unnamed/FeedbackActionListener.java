package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import app.sound.RateManager;

import com.zalmevik.doggytrainer.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

/**
 * Handles the feedback dialog's buttons; kind 0 mail, 1 do not bother me, 2 remind me, and any
 * other kind throws on click.
 */
public final class FeedbackActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object manager;
    public final Object context;


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                ((RateManager) manager).recordAction("mail");
                // SENDTO with a mailto URI limits the chooser to mail apps.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + ((Context) context).getResources().getString(R.string.mail_address)));
                String string = ((Context) context).getResources().getString(R.string.mail_topic, new Object[]{((Context) context).getResources().getString(R.string.app_name)});
                Intrinsics.checkNotNullExpressionValue(string, "_context.resources.getSt…tring(R.string.app_name))");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, string);
                // Only activities that accept an implicit intent count; an empty list means
                // startActivity would throw ActivityNotFoundException.
                Collection queryIntentActivities = ((Context) context).getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
                Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "_context.packageManager.…EFAULT_ONLY\n            )");
                if (!queryIntentActivities.isEmpty()) {
                    ((Context) context).startActivity(emailIntent);
                } else {
                    // Without a mail app the user gets a toast, and the prompt is still closed for
                    // good below.
                    Toast.makeText(((Context) context), R.string.no_mailingApp, Toast.LENGTH_SHORT).show();
                }
                // False ends the prompt whether or not the mail app opened.
                RateManager.setAskAgain((RateManager) this.manager, false, (Context) this.context);
                return;
            case 1:
                ((RateManager) manager).recordAction("do_not_bother_me");
                RateManager.setAskAgain((RateManager) this.manager, false, (Context) this.context);
                return;
            case 2:
                ((RateManager) manager).recordAction("remind_me");
                RateManager.setAskAgain((RateManager) this.manager, true, (Context) this.context);
                RateManager.postponeRating((RateManager) this.manager, (Context) this.context);
                return;
            default:
                throw null;
        }
    }

    public FeedbackActionListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.manager = obj;
        this.context = obj2;
    }
}
