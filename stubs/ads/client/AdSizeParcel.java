// Stand-in for the ads SDK's ad size parcel: width and height.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdSizeParcel implements Parcelable {
    public static final Parcelable.Creator<AdSizeParcel> CREATOR = new Parcelable.Creator<AdSizeParcel>() {
        @Override
        public AdSizeParcel createFromParcel(Parcel parcel) {
            return new AdSizeParcel(parcel.readInt(), parcel.readInt());
        }

        @Override
        public AdSizeParcel[] newArray(int size) {
            return new AdSizeParcel[size];
        }
    };

    public final int width;
    public final int height;

    public AdSizeParcel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AdSizeParcel && ((AdSizeParcel) obj).width == width && ((AdSizeParcel) obj).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
