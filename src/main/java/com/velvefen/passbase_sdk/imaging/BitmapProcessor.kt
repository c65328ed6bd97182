/*
 * Prepares camera bitmaps in three ways: it blurs them with a RenderScript intrinsic, rotates,
 * downsizes and stores them through fileDataSource, and scales them for on-screen preview.
 * Instances come from Factory.create. Both lateinit dependencies must then be assigned, because
 * every public method calls checkDependencies first and throws otherwise.
 */
package com.velvefen.passbase_sdk.imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.velvefen.passbase_sdk.data.local.storage.FileDataSource
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import kotlin.math.roundToInt

class BitmapProcessor private constructor(private val context: Context) :
    ImageProcessor {

    lateinit var fileDataSource: FileDataSource
    lateinit var logManager: SessionEventLogger

    // Returns a blurred copy of the image, rendered with RenderScript
    override fun blur(image: Bitmap?): Bitmap? {
        checkDependencies()

        if (image == null) return null

        // Width and height round-trip unchanged, so this yields a same-size copy for the blur to
        // read from.
        val inputBitmap = Bitmap.createScaledBitmap(
            image,
            image.width.toFloat().roundToInt(),
            image.height.toFloat().roundToInt(),
            false
        )

        // The output starts as a copy of the input and is overwritten with the blur result.
        val outputBitmap = Bitmap.createBitmap(inputBitmap)

        val renderScript: RenderScript = RenderScript.create(context)

        val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        val inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);

        val outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);

        // The script runs once with an 8-pixel radius into the output allocation. Those pixels are
        // copied back into outputBitmap before every RenderScript object is destroyed.
        blurScript.setRadius(8f);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);

        outputAllocation.copyTo(outputBitmap)
        inputAllocation.destroy()
        outputAllocation.destroy()
        blurScript.destroy()
        renderScript.destroy()

        return outputBitmap
    }

    override fun saveImage(
        bitmap: Bitmap,
        fileName: String,
        onDone: (path: String, sizeMb: Double, scaledSizeMb: Double) -> Unit
    ) {
        checkDependencies()

        // An empty bitmap or a blank name reports an empty path and zero sizes; nothing is logged
        // or written.
        if (bitmap.byteCount == 0 || fileName.isBlank()) {
            onDone("", 0.0, 0.0)
            return
        }

        logManager.logLine("Bitmap save $fileName")

        Matrix().run {
            // The bitmap is rotated a quarter turn before saving, which swaps its width and
            // height.
            postRotate(90F)
            var rotatedBitmap: Bitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                this,
                false
            )

            rotatedBitmap = rotatedBitmap.scaleToFit(1500F)
            // Sizes in megabytes
            val size: Double = bitmap.byteCount / 1e6
            // Worked example for a 4000x3000 bitmap at 4 bytes per pixel: size is 48.0. Rotation
            // gives 3000x4000, and fitting to 1500 gives 1125x1500, so sizeAfter is 6.75.
            val sizeAfter: Double = rotatedBitmap.byteCount / 1e6

            // The path passed on is whatever saveBitmap returns for the rotated, scaled bitmap.
            onDone(fileDataSource.saveBitmap(rotatedBitmap, fileName), size, sizeAfter)
        }
    }

    override fun scaleForPreview(image: Bitmap?): Bitmap? {
        checkDependencies()

        return if (image == null) {
            null
        } else if (image.width <= image.height) {
            image.scaleToFit(1080F)
        } else {
            Matrix().run {
                postRotate(90F)
                val renderBitmap = image.scaleToFit(1080F)
                Bitmap.createBitmap(
                    renderBitmap,
                    0,
                    0,
                    renderBitmap.width,
                    renderBitmap.height,
                    this,
                    true
                )
            }
        }
    }

    /**
     * Uses the smaller ratio, so neither side exceeds maxResolution and the aspect ratio is kept.
     * Smaller images are enlarged; for example, 500x400 fitted to 1080 becomes 1080x864.
     */
    private fun Bitmap.scaleToFit(maxResolution: Float): Bitmap {
        val inWidth = width
        val inHeight = height

        val widthRatio = maxResolution / inWidth
        val heightRatio = maxResolution / inHeight

        val scaleRatio = widthRatio.coerceAtMost(heightRatio)

        val outWidth = (inWidth * scaleRatio).roundToInt()
        val outHeight = (inHeight * scaleRatio).roundToInt()

        return Bitmap.createScaledBitmap(this, outWidth, outHeight, false)
    }

    private fun checkDependencies() {
        // Both fields are lateinit and must be set by the caller after create.
        if (!::fileDataSource.isInitialized || !::logManager.isInitialized) {
            throw RuntimeException("${BitmapProcessor::class.java.simpleName} dependency not set")
        }
    }

    companion object Factory {
        fun create(context: Context): BitmapProcessor {
            return BitmapProcessor(context)
        }
    }
}
