// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the obfuscated name
// the app calls it by. No ad server here: the SDK's service, which records what it is handed.
package c.c.b.b.e.a;

import android.os.RemoteException;

public final class zl2 {
    public f_2 configuration;
    public int initializations;
    public boolean loaded;

    public void F1(f_2 configuration) throws RemoteException {
        this.configuration = configuration;
    }

    public void b1(db adapters) throws RemoteException {
    }

    public void O0() throws RemoteException {
        initializations++;
    }

    public void y7(String appId, c.c.b.b.c.b<?> callback) throws RemoteException {
    }

    public boolean y0() throws RemoteException {
        return loaded;
    }
}
