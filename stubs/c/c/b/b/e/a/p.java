// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: a feature flag with its value.
package c.c.b.b.e.a;

public final class p<T> {
    public final T a;

    public p(T a) {
        this.a = a;
    }
}
