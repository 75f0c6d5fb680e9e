/*
 * Builds a new bitmap, either the input's own size or a square whose side is the input's longer
 * edge, and paints a background on it before drawing the input on top. Black and white fill the
 * canvas with that colour. Blur center-crops the input to the canvas size and then blurs it, both
 * on Dispatchers.Default, before stretching the result over the canvas. Any other background type
 * leaves the new bitmap as created.
 */
package app.imagetools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *   Here image  will  convert in square shape
 *   if     make square is true ,
 *   and is drawn over a background of the given type
 */

internal suspend fun addBgToImageCoroutine(
    context: Context,
    inputBitmap: Bitmap,
    bgType: BackgroundType,
    makeSquare: Boolean,
): Bitmap {
    // For example, a 300x200 input gives size 300, so the square canvas is 300x300.
    val size = maxOf(inputBitmap.width, inputBitmap.height)
    val x = if (makeSquare) size else inputBitmap.width
    val y = if (makeSquare) size else inputBitmap.height


    // This throws a NullPointerException if the input bitmap reports no config.
    val outputBitmap = Bitmap.createBitmap(x, y, inputBitmap.config!!)
    val canvas = Canvas(outputBitmap)

    when (bgType) {
        BackgroundType.Black -> {
            canvas.drawColor(Color.BLACK)
        }

        BackgroundType.White -> {
            canvas.drawColor(Color.WHITE)
        }

        BackgroundType.Blur -> {
            val src = Rect(0, 0, x, y)
            val paint = Paint().apply {
                isFilterBitmap = true
            }
            val croppedBitmap = withContext(Dispatchers.Default) {
                centerCropCoroutine(inputBitmap, x, y)
            }
            val blurredBitmap = withContext(Dispatchers.Default) {
                blurredImageCoroutine(
                    radius = 20f,
                    width = 512,
                    height = 512,
                    context = context,
                    bitmap = croppedBitmap
                )
            }
            // The destination rectangle covers the whole canvas, so the 512x512 blurred image is
            // scaled with filtering to x by y.
            canvas.drawBitmap(blurredBitmap, null, src, paint)
        }

        else -> {

        }
    }
    // Offset that centers the image on the square canvas; no offset when the size is kept
    val dx = if (makeSquare) Math.abs(inputBitmap.width - inputBitmap.height) else 0

    // For a 300x200 input made square, dx is 100 and the width is not less than 300, so the image
    // is drawn at y=50. A 200x300 input is drawn at x=50 instead.
    if (inputBitmap.width < x)
        canvas.drawBitmap(
            inputBitmap, (dx / 2).toFloat(), 0f, null
        )
    else
        canvas.drawBitmap(
            inputBitmap, 0f, (dx / 2).toFloat(), null
        )

    return outputBitmap

}
