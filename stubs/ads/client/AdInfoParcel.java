// Stand-in for the ads SDK's ad error/event parcel: code, message, domain.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdInfoParcel implements Parcelable {
    public static final Parcelable.Creator<AdInfoParcel> CREATOR = new Parcelable.Creator<AdInfoParcel>() {
        @Override
        public AdInfoParcel createFromParcel(Parcel parcel) {
            return new AdInfoParcel(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public AdInfoParcel[] newArray(int size) {
            return new AdInfoParcel[size];
        }
    };

    public final int code;
    public final String message;
    public final String domain;

    public AdInfoParcel(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(domain);
    }
}
