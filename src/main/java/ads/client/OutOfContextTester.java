package ads.client;

import android.os.IInterface;

import remote.RemoteObject;

/**
 * Implemented both by local objects and by OutOfContextTesterProxy over a binder.
 */
public interface OutOfContextTester extends IInterface {
    void runOutOfContextTest(String str, RemoteObject first, RemoteObject second);
}
