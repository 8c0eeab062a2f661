// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: an ad request with its network extras.
package c.c.b.b.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    public final Map<Class<?>, Bundle> networkExtras;

    private e_2(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static final class a {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public a a(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        public e_2 b() {
            return new e_2(new HashMap<>(networkExtras));
        }
    }
}
