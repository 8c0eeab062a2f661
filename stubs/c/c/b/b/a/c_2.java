// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: an ad listener; a() is told when the ad closes.
package c.c.b.b.a;

public abstract class c_2 {
    public void a() {
    }
}
