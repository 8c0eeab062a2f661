// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: an interstitial's internals; e is its service once loaded.
package c.c.b.b.e.a;

public final class gn2 {
    public zl2 e;
}
