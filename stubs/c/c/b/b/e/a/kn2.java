// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: the status of an initialisation that is unavailable.
package c.c.b.b.e.a;

public final class kn2 {
    public kn2(jn2 manager) {
    }
}
