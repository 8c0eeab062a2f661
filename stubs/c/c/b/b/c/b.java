// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: a wrapper handing an object to the service.
package c.c.b.b.c;

public final class b<T> {
    public final T a;

    public b(T a) {
        this.a = a;
    }
}
