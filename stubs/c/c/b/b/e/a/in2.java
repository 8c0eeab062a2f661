// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: the initialisation callback handed to the service.
package c.c.b.b.e.a;

import android.content.Context;

public final class in2 {
    public in2(jn2 manager, Context context) {
    }
}
