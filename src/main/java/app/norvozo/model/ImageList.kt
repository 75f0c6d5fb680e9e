/*
 * Makes a URI list Parcelable so it can travel in a Bundle.
 */
package app.norvozo.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * The images handed between screens ("image_data", "result_data") and carried by JobFinished.
 */
data class ImageList(val uris: ArrayList<Uri>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as a typed list, so createFromParcel must read it back with Uri.CREATOR in the
        // same form.
        dest.writeTypedList(uris)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageList> {
            // A null list becomes an empty one.
            override fun createFromParcel(source: Parcel): ImageList =
                ImageList(source.createTypedArrayList(Uri.CREATOR) ?: arrayListOf())

            override fun newArray(size: Int): Array<ImageList?> = arrayOfNulls(size)
        }
    }
}
