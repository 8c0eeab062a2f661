// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: the adapter creator handed to the service.
package c.c.b.b.e.a;

public final class db {
}
