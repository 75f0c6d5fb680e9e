/*
 * Shrinks an image until its file is under a target byte size, and returns the Uri that
 * copyFileToUri gives back, or null when cachedFile yields nothing. A file already below the size
 * is passed to copyFileToUri without being compressed again. Otherwise one of two paths runs. The
 * default path doubles inSampleSize until the caller's quality fits, then binary-searches quality
 * from that value up to 100 on that downsampled bitmap. The perfectSearch path binary-searches
 * quality 1 to 100 on the full-size decode. Both paths keep the last fitting attempt in
 * mDirtyFixBmpFile and write that file out at the end.
 */
package app.imagetools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runCompressAlgorithm(
    // Lower bound of the quality search when perfectSearch is false
    quality: Int,
    // Aimed size
    size: Long,
    context: Context,
    uri: Uri,
    mime: String,
    // If true, search quality from 1 on the full-size bitmap instead of downsampling first
    perfectSearch: Boolean
): Uri? {
    val mInputFile = withContext(Dispatchers.IO) {
        cachedFile(context, uri)
    } ?: return null

    val ext = getFileExtension(context, uri)
    // An extension that is missing, or that getCompressFormat cannot map, falls back to JPEG.
    val compressType: Bitmap.CompressFormat = if (ext != null)
        getCompressFormat(ext) ?: Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.JPEG

    // If file size is smaller than target don't waste cpu time with re-compersing just copy.
    if (mInputFile.length() < size) {
        return copyFileToUri(
            context, mInputFile, uri, mime
        )
    }

    // Binary Search Algorithm
    if (!perfectSearch) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = false
        // Starts at full resolution; the loop below only ever doubles this value.
        options.inSampleSize = 1

        var srcBmp = withContext(Dispatchers.IO) {
            bitmapFromFile(mInputFile, options)
        }
        var mByteFile = createCacheFile(context)
        var mRightQuality = quality
        saveBitmap(mRightQuality, compressType, srcBmp, mByteFile)
        // Double the sample size until the starting quality fits the aimed size
        while (mByteFile.length() > size) {
            mByteFile.delete()
            mByteFile = createCacheFile(context)
            options.inSampleSize *= 2
            val mScaledBmp = withContext(Dispatchers.IO) {
                bitmapFromFile(mInputFile, options)
            }
            saveBitmap(mRightQuality, compressType, mScaledBmp, mByteFile)
        }
        // The full-resolution decode is released and replaced by a decode at the sample size the
        // loop settled on.
        srcBmp?.recycle()

        srcBmp = withContext(Dispatchers.IO) { bitmapFromFile(mInputFile, options) }
        var mSizedBmp = createCacheFile(context)
        saveBitmap(100, compressType, srcBmp, mSizedBmp)

        var mUpperBound = 100
        var mMid: Int
        // The search range is [quality, 100]; any mid whose file is strictly below size raises the
        // lower bound, so the last copy kept is the highest fitting quality tried.
        var mLowerBound = mRightQuality
        var mDirtyFixBmpFile = createCacheFile(context)
        while (mLowerBound <= mUpperBound) {
            // With quality 50 the first mid is 75; if 75 fits, the range becomes 76..100 with mid
            // 88, otherwise 50..74 with mid 62.
            mMid = (mLowerBound + mUpperBound) / 2
            mByteFile.delete()
            mByteFile = createCacheFile(context)
            saveBitmap(mMid, compressType, srcBmp, mByteFile)
            if (mByteFile.length() < size) {
                mLowerBound = mMid + 1
                // Move to previous now compressed bitmap
                mByteFile.copyTo(mDirtyFixBmpFile, overwrite = true)
            } else {
                mUpperBound = mMid - 1
            }
        }
        mByteFile.delete()
        return copyFileToUri(
            context, mDirtyFixBmpFile, uri, mime,
        )
    } else {
        // Bitmap is originally full-scaled image
        var mUpperBound: Int
        var mMid: Int
        var mLowerBound = 1
        var mByteFile = createCacheFile(context)
        var mDirtyFixBmpFile = createCacheFile(context)
        // Null options decode the bitmap at its stored size, with no downsampling.
        var mStatic100Bitmap = withContext(Dispatchers.IO) {
            bitmapFromFile(mInputFile, null)
        }
        // Records whether any quality in 1..100 produced a file strictly under size.
        var mIsSoftLimitPassed = false
        mUpperBound = 100
        while (mLowerBound <= mUpperBound) {
            mMid = (mLowerBound + mUpperBound) / 2
            mByteFile.delete()
            mByteFile = createCacheFile(context)
            saveBitmap(
                mMid,
                compressType,
                mStatic100Bitmap,
                mByteFile
            )
            if (mByteFile.length() < size) {
                mIsSoftLimitPassed = true
                mLowerBound = mMid + 1
                mByteFile.copyTo(mDirtyFixBmpFile, overwrite = true)
            } else {
                mUpperBound = mMid - 1
            }
        }
        // When no quality fitted, quality 0 is written and used as the result, whatever its size.
        if (!mIsSoftLimitPassed) {
            mByteFile.delete()
            mByteFile = createCacheFile(context)
            saveBitmap(
                0,
                compressType,
                mStatic100Bitmap,
                mByteFile
            )
            mByteFile.copyTo(mDirtyFixBmpFile)
        }
        mByteFile.delete()
        val mStaticOutput = copyFileToUri(
            context, mDirtyFixBmpFile, uri, mime,
        )
        return mStaticOutput
    }
}
