/*
 * An immutable value holding a launch count and a rate-me opt-out flag, passed between Android
 * components as a Parcelable. writeToParcel writes the count and then the flag as an int, and
 * CREATOR reads them back in that same order, so the two must change together. equals, hashCode
 * and toString all use both fields.
 */
package app.imagetools;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class UserPreferences implements Parcelable {

    public static final Creator<UserPreferences> CREATOR;

    static {
        CREATOR = (Creator<UserPreferences>) new Creator() {

            @NonNull
            public UserPreferences createFromParcel(@NonNull final Parcel parcel) {
                Intrinsics.checkNotNullParameter((Object) parcel, "parcel");
                // Arguments are evaluated left to right, so the count is read before the flag. Any
                // non-zero int means true, matching the 1 or 0 that writeToParcel writes.
                return new UserPreferences(parcel.readInt(), parcel.readInt() != 0);
            }

            @NonNull
            public final UserPreferences[] newArray(final int n) {
                return new UserPreferences[n];
            }
        };
    }

    public UserPreferences(final int launchCount, final boolean disableRateMe) {
        this.launchCount = launchCount;
        this.disableRateMe = disableRateMe;
    }

    @Override
    @NonNull
    public final String toString() {
        return "UserPreferences(launchCount=" + this.launchCount + ", disableRateMe=" + this.disableRateMe + ')';
    }

    @Override
    public final int hashCode() {
        // Count 3 with the flag set hashes to 3 * 31 + 1 = 94.
        return this.launchCount * 31 + (this.disableRateMe ? 1 : 0);
    }

    @Override
    public final boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserPreferences)) {
            return false;
        }
        final UserPreferences userPreferences = (UserPreferences) other;
        return this.launchCount == userPreferences.launchCount && this.disableRateMe == userPreferences.disableRateMe;
    }

    @Override
    public final int describeContents() {
        // Nothing special such as a file descriptor is written, so the content flags are 0.
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull final Parcel parcel, final int n) {
        Intrinsics.checkNotNullParameter((Object) parcel, "out");
        parcel.writeInt(this.launchCount);
        parcel.writeInt((int) (this.disableRateMe ? 1 : 0));
    }

    public final int launchCount;
    public final boolean disableRateMe;
}
