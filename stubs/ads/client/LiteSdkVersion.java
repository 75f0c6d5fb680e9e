// Stand-in for the ads SDK's lite SDK version safe-parcelable (fields 1 to 3).
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.k1_2;

public final class LiteSdkVersion implements Parcelable {
    public static final Parcelable.Creator CREATOR = new LiteSdkVersionCreator();

    public final int major;
    public final int minor;
    public final String version;

    public LiteSdkVersion(int major, int minor, String version) {
        this.major = major;
        this.minor = minor;
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = k1_2.x(dest, 20293);
        k1_2.F(dest, 1, 4);
        dest.writeInt(major);
        k1_2.F(dest, 2, 4);
        dest.writeInt(minor);
        k1_2.s(dest, 3, version);
        k1_2.C(dest, header);
    }
}
