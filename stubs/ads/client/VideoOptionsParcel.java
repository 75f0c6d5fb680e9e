// Stand-in for the ads SDK's video options parcel: start muted.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class VideoOptionsParcel implements Parcelable {
    public static final Parcelable.Creator<VideoOptionsParcel> CREATOR = new Parcelable.Creator<VideoOptionsParcel>() {
        @Override
        public VideoOptionsParcel createFromParcel(Parcel parcel) {
            return new VideoOptionsParcel(parcel.readInt() != 0);
        }

        @Override
        public VideoOptionsParcel[] newArray(int size) {
            return new VideoOptionsParcel[size];
        }
    };

    public final boolean startMuted;

    public VideoOptionsParcel(boolean startMuted) {
        this.startMuted = startMuted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one bare int, unlike the ads SDK's VideoOptionsParcel, a SafeParcelable with
        // field headers and two more flags.
        dest.writeInt(startMuted ? 1 : 0);
    }
}
