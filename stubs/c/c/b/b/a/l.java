// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: an interstitial ad. Loading records the request and counts as loaded;
// showing it closes it at once.
package c.c.b.b.a;

import android.content.Context;

import c.c.b.b.e.a.gn2;
import c.c.b.b.e.a.zl2;

public final class l {
    public final gn2 a = new gn2();
    public String adUnitId;
    public e_2 request;
    private c_2 listener;

    public l(Context context) {
    }

    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(e_2 request) {
        this.request = request;
        a.e = new zl2();
        a.e.loaded = true;
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    public void e() {
        if (listener != null) {
            listener.a();
        }
    }
}
