// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: the feature flags; initialisation is available.
package c.c.b.b.e.a;

import android.content.Context;

public final class a0 {
    public static final p<Boolean> y2 = new p<>(true);

    public static void a(Context context) {
    }
}
