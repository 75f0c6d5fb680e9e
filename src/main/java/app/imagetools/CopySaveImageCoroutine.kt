/*
 * Copies an image file into shared storage under Pictures/Photo Tools/<saveDirectoryName> and
 * returns the new entry's Uri, or null when the copy cannot be written. The class is itself a
 * suspend function of a CoroutineScope, so a caller runs it by invoking the instance. On Q and
 * later the target is a MediaStore row; on earlier releases it is a plain file exposed through
 * FileProvider. After the bytes are copied, Exif data from sourceUri is copied onto the new Uri;
 * on older releases that step waits for the media scan.
 */
package app.imagetools

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CopySaveImageCoroutine(
    private val context: Context,
    private val sourceUri: Uri,
    private val sourceFile: File,
    private val saveDirectoryName: String,
    private val format: String?
) : suspend (CoroutineScope) -> Uri? {
    /**
     * The steps run in order: pick a name and type, open an output for the new entry, copy the
     * bytes, then copy Exif. A failed copy returns null before any Exif work starts.
     */
    override suspend fun invoke(parentScope: CoroutineScope): Uri? {
        // Save a copy of the source file.
        val relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + "Photo Tools" + File.separator + saveDirectoryName
        // An explicit format wins, then the extension found for sourceUri, then "jpg". With format
        // null and no extension found, extension is "jpg" and the MIME type below is "image/jpeg".
        val extension = this.format ?: getFileExtension(context, sourceUri) ?: "jpg"
        // The millisecond timestamp is all that separates names, so two copies made in the same
        // millisecond into the same folder get the same display name.
        val displayName = "IMG_${System.currentTimeMillis()}.$extension"
        // The MIME type is built from the extension, so "png" gives "image/png" and a display name
        // like "IMG_<millis>.png"; "jpg" files are "image/jpeg".
        val mimeType = if (extension == "jpg") "image/jpeg" else "image/$extension"

        val out: OutputStream
        val uri: Uri?
        var file: File? = null

        // RELATIVE_PATH exists from Q on, so there the resolver places the file. Older releases
        // write straight to the public directory path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues =
                ContentValues().apply {
                    put(
                        MediaStore.Images.ImageColumns.DISPLAY_NAME,
                        displayName,
                    )
                    put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType)
                    put(
                        MediaStore.Images.ImageColumns.RELATIVE_PATH,
                        relativeLocation,
                    )
                }

            val resolver: ContentResolver = context.getContentResolver()

            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)!!

            // Ensure that this was successful.
            out = resolver.openOutputStream(uri) ?: return null
        } else {
            val directory =
                Environment.getExternalStoragePublicDirectory(
                    relativeLocation,
                )

            file = File(directory, displayName)

            directory.mkdirs()

            // The authority is the package name plus ".provider", which has to match a
            // FileProvider the app declares. This content Uri, not a file Uri, is what the caller
            // gets back.
            uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            out = FileOutputStream(file)
        }

        try {
            val fis = context.getContentResolver().openInputStream(Uri.fromFile(sourceFile))
                ?: return null
            // The source is copied in 1024-byte chunks. read returns -1 at the end of the stream,
            // which ends the loop.
            val buf = ByteArray(1024)
            var len: Int
            while (fis.read(buf).also { len = it } > 0) {
                out.write(buf, 0, len)
            }
            out.flush()
            out.close()
            fis.close()
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // The half-written copy is closed and taken out again.
            out.close()
            uri?.let { context.contentResolver.delete(it, null, null) }
            return null
        }

        try {
            // Only the pre-Q branch sets file, so only there does the copy wait for a media scan.
            // On Q and later the elvis falls through to a direct copyExif call.
            file?.let {
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(it.toString()),
                    arrayOf(mimeType)
                ) { _, _ ->
                    val scope =
                        CoroutineScope(Dispatchers.Main + ErrorHandler())
                    // This scope is new and not a child of parentScope, so cancelling the caller
                    // does not stop it. invoke has usually returned uri before it runs, and its
                    // failures reach ErrorHandler, not the catch below.
                    scope.launch {
                        // Copy the Exif data
                        uri?.let { copyExif(context, sourceUri, it) }
                    }
                }
            } ?: uri?.let {
                // Copy the Exif data
                copyExif(context, sourceUri, uri)
            }
        } catch (e: Exception) {
            // This catch sees only exceptions thrown directly by scanFile or by the direct
            // copyExif call. They are logged, and the Uri is still returned.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return uri
    }

    // Logs and reports failures of the Exif copy launched after the media scan.
    internal class ErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        /**
         * The element is registered under the CoroutineExceptionHandler key, so a root launch in a
         * scope that holds it hands uncaught exceptions here.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
