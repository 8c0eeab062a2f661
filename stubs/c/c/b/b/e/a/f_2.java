// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: the request configuration as sent to the service.
package c.c.b.b.e.a;

import c.c.b.b.a.p;

public final class f_2 {
    public final p a;

    public f_2(p a) {
        this.a = a;
    }
}
