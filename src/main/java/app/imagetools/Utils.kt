/*
 * Kotlin entry points for the image helpers. The plain functions pass their arguments unchanged to
 * ImageUtils. The suspending ones move blocking work to Dispatchers.IO in one of two ways: through
 * onIo, which casts a Java body to a suspend block for withContext, or by calling a body's invoke
 * from inside withContext.
 */
package app.imagetools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/*
 * The image helpers as Kotlin calls them: the ImageUtils methods, and suspending forms of the withContext bodies
 * (CachedFileCoroutine, CopyExifCoroutine, CenterCropCoroutine, BlurredImageCoroutine, FixFileOrientationCoroutine).
 */

fun getFileExtension(context: Context, uri: Uri): String? = ImageUtils.getFileExtension(context, uri)

fun getCompressFormat(extension: String): Bitmap.CompressFormat = ImageUtils.getCompressFormat(extension)

fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int =
    ImageUtils.calculateInSampleSize(options, reqWidth, reqHeight)

fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap = ImageUtils.rotateBitmap(bitmap, degrees)

fun flipBitmap(bitmap: Bitmap, horizontal: Boolean = false, vertical: Boolean = false): Bitmap =
    ImageUtils.flipBitmap(bitmap, horizontal, vertical)

fun createCacheFile(context: Context): File = ImageUtils.createCacheFile(context)

fun applyColorFilter(bitmap: Bitmap, colorFilter: ColorMatrixColorFilter): Bitmap =
    ImageUtils.applyColorFilter(bitmap, colorFilter)

fun Fragment.replaceFragmentWithAnimation(fragment: Fragment, tag: String?, name: String?) =
    ImageUtils.replaceFragmentWithAnimation(this, fragment, tag, name)

/** Runs one of the Java withContext bodies (a SuspendLambda) on the IO dispatcher. */
@Suppress("UNCHECKED_CAST")
private suspend fun <T> onIo(body: Any): T = withContext(Dispatchers.IO, body as suspend CoroutineScope.() -> T)

/**
 * The trailing null fills the body's continuation slot; withContext starts the block with its own.
 */
suspend fun cachedFile(context: Context, uri: Uri): File? = onIo(CachedFileCoroutine(context, uri, null))

suspend fun copyExif(context: Context, input: Uri, output: Uri) {
    // The type argument is given explicitly because the result is dropped and nothing else fixes
    // T.
    onIo<Any?>(CopyExifCoroutine(context, input, output, null, null, null))
}

suspend fun centerCropCoroutine(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap =
    onIo(CenterCropCoroutine(bitmap, newWidth, newHeight, null))

suspend fun blurredImageCoroutine(radius: Float, width: Int, height: Int, context: Context, bitmap: Bitmap): Bitmap =
    onIo(BlurredImageCoroutine(radius, width, height, context, bitmap, null))

suspend fun fixOrientationCoroutine(bitmap: Bitmap?, file: File): Bitmap? = onIo(FixFileOrientationCoroutine(bitmap, file, null))

/** The EXIF orientation of the image at uri; ORIENTATION_NORMAL when it has none or can't be read. */
fun exifOrientation(context: Context, uri: Uri): Int = try {
    context.contentResolver.openInputStream(uri)?.use {
        // use closes the stream once the tag is read, and a null stream from openInputStream falls
        // through to the ?: default.
        ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    } ?: ExifInterface.ORIENTATION_NORMAL
} catch (e: Exception) {
    // Every Exception lands here, so a missing file or a refused permission reads as
    // ORIENTATION_NORMAL, that is 1, instead of reaching the caller.
    ExifInterface.ORIENTATION_NORMAL
}

suspend fun getImageInfo(context: Context, uri: Uri): Bitmap? =
    withContext(Dispatchers.IO) { bitmapFromUriCoroutine(context, uri, null, null) }

suspend fun saveBitmap(quality: Int, format: Bitmap.CompressFormat, bitmap: Bitmap?, file: File) {
    withContext(Dispatchers.IO) {
        // use closes the stream even if compress throws; a null bitmap still leaves the file
        // created or emptied, since FileOutputStream opens it first.
        FileOutputStream(file).use { bitmap?.compress(format, quality, it) }
    }
}

/**
 * A null bitmap returns null at once without switching dispatcher; otherwise SaveImageCoroutine
 * runs on IO with quality 100 unless another is given.
 */
suspend fun saveBitmapToUri(
    context: Context,
    bitmap: Bitmap?,
    originalUri: Uri,
    saveDirectoryName: String,
    extension: String? = null,
    quality: Int = 100
): Uri? = if (bitmap == null) null else withContext(Dispatchers.IO) {
    // invoke(this) runs the body directly inside this IO block rather than through onIo.
    SaveImageCoroutine(quality, context, bitmap, originalUri, saveDirectoryName, extension).invoke(this)
}

suspend fun copyFileToUri(context: Context, sourceFile: File, originalUri: Uri, saveDirectoryName: String): Uri? =
    withContext(Dispatchers.IO) { CopySaveImageCoroutine(context, originalUri, sourceFile, saveDirectoryName, null).invoke(this) }
