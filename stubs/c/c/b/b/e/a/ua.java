// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: the mediation adapter registry.
package c.c.b.b.e.a;

import android.content.Context;

public final class ua {
    public static ua b;

    public void b(Context context, String appId) {
    }
}
