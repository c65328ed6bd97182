package com.velvefen.passbase_sdk.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import kotlin.math.roundToInt

/**
 * A SurfaceView that keeps the aspect ratio set by setAspectRatio, filling its space and cropping
 * the longer side, and reports each measured size.
 */
class AutoFitSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SurfaceView(context, attrs) {
    private var aspectRatio = 0f
    private var onMeasureListener: ((Int, Int) -> Unit)? = null

    fun setAspectRatio(width: Int, height: Int) {
        // Zero is rejected too. A zero height would divide by zero, and a ratio of 0 means that no
        // ratio has been set.
        require(width > 0 && height > 0) { "Size cannot be negative" }
        aspectRatio = width.toFloat() / height.toFloat()
        holder.setFixedSize(width, height)
        requestLayout()
    }

    fun setOnMeasureListener(listener: (Int, Int) -> Unit) {
        onMeasureListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Until a ratio is set, or while either side is 0, the view takes exactly the size it is
        // offered.
        if (aspectRatio == 0f || width == 0 || height == 0) {
            setMeasuredDimension(width, height)
        } else {
            // The preview sizes are landscape, so a portrait view takes the inverted ratio.
            val ratio = if (width < height) 1f / aspectRatio else aspectRatio
            // The view grows to cover its space and crops the overflow. For example, a 4:3 ratio
            // in a 1080x1920 portrait space gives ratio 0.75, so the width becomes 1440.
            if (width < height * ratio) setMeasuredDimension((height * ratio).roundToInt(), height)
            else setMeasuredDimension(width, (width / ratio).roundToInt())
        }
        // The listener gets the final measured size, after the ratio has been applied.
        onMeasureListener?.invoke(measuredWidth, measuredHeight)
    }
}
