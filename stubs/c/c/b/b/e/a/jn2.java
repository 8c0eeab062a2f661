// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: the settings manager, which holds the request configuration and
// the service it was handed to, and whether initialisation started (d) or finished (e).
package c.c.b.b.e.a;

import android.content.Context;

import c.c.b.b.a.p;

public final class jn2 {
    private static jn2 instance;

    public final Object b = new Object();
    public p g = new p(-1, -1, null, null, null);
    public zl2 c_4;
    public boolean d;
    public boolean e;
    public kn2 h;

    public static synchronized jn2 c() {
        if (instance == null) {
            instance = new jn2();
        }
        return instance;
    }

    public void b(Context context) {
        if (c_4 == null) {
            c_4 = new zl2();
        }
    }

    public String a() {
        return "stand-in 1.0";
    }
}
