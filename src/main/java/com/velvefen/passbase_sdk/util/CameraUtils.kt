/*
 * Picks a camera output size and converts YUV frames into one NV21 byte array. SmartSize sorts
 * each size into a long and a short side so that portrait and landscape sizes compare alike.
 * chooseOptimalSize caps sizes at the smaller of the screen and 1920x1080, then returns the
 * largest supported size that fits within both sides of that cap. toNv21Bytes copies the Y plane
 * followed by the third plane's buffer.
 */
package com.velvefen.passbase_sdk.util

import android.graphics.Point
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.Image
import android.util.Size
import android.view.Display

object CameraUtils {

    private class SmartSize(width: Int, height: Int) {
        var size = Size(width, height)
        /**
         * Example: a 1080x1920 size gives longSide 1920 and shortSide 1080.
         */
        var longSide: Int = if (size.width >= size.height) size.width else size.height
        var shortSide: Int = if (size.width < size.height) size.width else size.height

        override fun toString() = "SmartSize(${longSide}x${shortSide})"
    }

    private class SizeAreaComparator : Comparator<Size> {
        /**
         * Orders by pixel area only, so sizes with equal areas compare as equal.
         */
        override fun compare(o1: Size, o2: Size) = compareValues(o1.height * o1.width, o2.height * o2.width)
    }

    /** Standard High Definition size for pictures and video */
    private val defaultSize = SmartSize(1920, 1080)

    fun <T> chooseOptimalSize(
        display: Display, characteristics: CameraCharacteristics,
        targetClass: Class<T>,
        format: Int? = null
    ): Size {
        // Find which is smaller: screen or 1080p
        val screenSize = getDisplaySize(display)
        // Either side reaching 1080p is enough. For example, a 1600x1200 screen has a short side
        // of 1200, which is at least 1080, so the cap becomes 1920x1080, while a 1280x720 screen
        // caps at 1280x720.
        val hdScreen = screenSize.longSide >= defaultSize.longSide || screenSize.shortSide >= defaultSize.shortSide
        val maxSize = if (hdScreen) defaultSize else screenSize

        // If image format is provided, use it to determine supported sizes; else use target class
        val config = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
        if (format == null) assert(StreamConfigurationMap.isOutputSupportedFor(targetClass))
        else assert(config.isOutputSupportedFor(format))
        val allSizes = if (format == null)
            config.getOutputSizes(targetClass) else config.getOutputSizes(format)

        // Sizes are sorted by ascending area and then reversed to take the largest first. With a
        // cap of 1920x1080 and sizes 4032x3024, 1920x1080 and 1280x720, the result is 1920x1080.
        // first throws NoSuchElementException if no size fits.
        return allSizes
            .sortedWith(SizeAreaComparator())
            .map { size -> SmartSize(size.width, size.height) }
            .asReversed()
            .first {
                it.longSide <= maxSize.longSide && it.shortSide <= maxSize.shortSide
            }
            .size
    }

    private fun getDisplaySize(display: Display): SmartSize {
        val outPoint = Point()
        display.getSize(outPoint)
        return SmartSize(outPoint.x, outPoint.y)
    }

    fun toNv21Bytes(imgYUV420: Image): ByteArray {
        val yBuffer = imgYUV420.planes[0].buffer // Y
        val vuBuffer = imgYUV420.planes[2].buffer // VU

        val ySize = yBuffer.remaining()
        val vuSize = vuBuffer.remaining()

        val nv21 = ByteArray(ySize + vuSize)

        // Relative bulk gets move each buffer's position to its limit, so a second call on the
        // same Image copies nothing.
        yBuffer[nv21, 0, ySize]
        vuBuffer[nv21, ySize, vuSize]
        return nv21
    }
}
