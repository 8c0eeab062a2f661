// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: the request configuration, kept as given.
package c.c.b.b.a;

import java.util.List;

public final class p {
    public final int a;
    public final int b;
    public final String c;
    public final List<String> d;

    public p(int a, int b, String c, List<String> d, Object unused) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
