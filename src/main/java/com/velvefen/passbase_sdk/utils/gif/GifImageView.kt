package com.velvefen.passbase_sdk.utils.gif

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import okhttp3.MediaType

/**
 * An ImageView for a downloaded logo (a GIF shows its first frame); null clears it.
 */
class GifImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun setImageElement(element: Pair<MediaType?, ByteArray>?) {
        val bytes = element?.second
        // Only the bytes are used. Bytes that don't decode give null, which clears the view just
        // like a null element.
        setImageBitmap(bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
    }
}
