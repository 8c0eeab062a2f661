// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: the SDK's log.
package c.c.b.b.b.l;

import android.util.Log;

public final class c_2 {
    private static final String TAG = "Ads";

    public static void T2(String message) {
        Log.i(TAG, message);
    }

    public static void y2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void J2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void E2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
