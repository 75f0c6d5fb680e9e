package app.imagetools

import android.content.Context
import android.net.Uri
import com.google.android.gms.internal.ads.dr
import nc.q0_2

suspend fun getImageFileSize(context: Context, uri: Uri): Long {
    val mTempFile = dr.l(q0_2.b) { cachedFile(context, uri) }
    // A null cached file reports size 0.
    val mFileSize = mTempFile?.length() ?: 0L
    mTempFile?.delete()
    return mFileSize
}
