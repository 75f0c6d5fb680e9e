// Stand-in for the ads SDK's receiver behind AdEventStub.
package ads.client;

public interface AdEventSink {
    void onEvent();

    void onEventWithInfo(AdInfoParcel adInfoParcel);
}
