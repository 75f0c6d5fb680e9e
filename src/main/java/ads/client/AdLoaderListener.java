/*
 * Callbacks reporting an ad load's progress, sent over Binder by AdLoaderListenerProxy.
 */
package ads.client;

import android.os.IInterface;

public interface AdLoaderListener extends IInterface {
    void onLoadSucceeded(AdInfoParcel adInfoParcel);

    void onLoadCancelled();

    void onLoadFinished();

    void onLoadStarted();

    void onLoadFailed();
}
