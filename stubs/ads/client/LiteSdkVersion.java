// Stand-in for the ads SDK's lite SDK version safe-parcelable (fields 1 to 3).
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriterHelper;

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
        int header = SafeParcelWriterHelper.beginObjectHeader(dest, 20293);
        SafeParcelWriterHelper.writeHeader(dest, 1, 4);
        dest.writeInt(major);
        SafeParcelWriterHelper.writeHeader(dest, 2, 4);
        dest.writeInt(minor);
        SafeParcelWriterHelper.writeString(dest, 3, version);
        SafeParcelWriterHelper.finishObjectHeader(dest, header);
    }
}
