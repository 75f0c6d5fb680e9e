/*
 * Measures an image's byte size by calling cachedFile, reading the file's length and deleting it,
 * and returns 0 when cachedFile returns null.
 */
package app.imagetools

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getImageFileSize(context: Context, uri: Uri): Long {
    val mTempFile = withContext(Dispatchers.IO) { cachedFile(context, uri) }
    val mFileSize = mTempFile?.length() ?: 0L
    mTempFile?.delete()
    return mFileSize
}
