// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: the registry whose flag reader (f) reads a flag's value.
package c.c.b.b.e.a;

public final class wk2 {
    public static final wk2 j = new wk2();
    public final wk2 f = this;

    public <T> T a(p<T> flag) {
        return flag.a;
    }
}
