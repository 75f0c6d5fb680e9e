// Stand-in for the ads SDK's mediation adapter response parcel: adapter class name and latency.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdapterResponseParcel implements Parcelable {
    public static final Parcelable.Creator<AdapterResponseParcel> CREATOR = new Parcelable.Creator<AdapterResponseParcel>() {
        @Override
        public AdapterResponseParcel createFromParcel(Parcel parcel) {
            return new AdapterResponseParcel(parcel.readString(), parcel.readLong());
        }

        @Override
        public AdapterResponseParcel[] newArray(int size) {
            return new AdapterResponseParcel[size];
        }
    };

    public final String adapterClassName;
    public final long latencyMillis;

    public AdapterResponseParcel(String adapterClassName, long latencyMillis) {
        this.adapterClassName = adapterClassName;
        this.latencyMillis = latencyMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adapterClassName);
        dest.writeLong(latencyMillis);
    }
}
