/*
 * Binder interface with a single call that takes a string and two IObjectWrapper values.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface OutOfContextTester extends IInterface {
    void runOutOfContextTest(String str, IObjectWrapper first, IObjectWrapper second);
}
