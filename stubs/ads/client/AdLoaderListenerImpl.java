// Stand-in for the ads SDK's receiver behind AdLoaderListenerStub.
package ads.client;

public interface AdLoaderListenerImpl {
    void onLoadStarted();

    void onLoadFailed();

    void onLoadSucceeded(AdInfoParcel adInfoParcel);
}
