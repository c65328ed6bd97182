package com.velvefen.passbase_sdk.lottie

import android.content.Context
import android.graphics.Color
import android.util.Log
import com.airbnb.lottie.LottieAnimationView
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.model.DocumentType
import com.velvefen.passbase_sdk.model.Theme
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LottieAssetManager private constructor(private val context: Context) : AnimationPlayer {

    /**
     * Must be assigned before any tinted asset is read, since the read error path uses it.
     */
    lateinit var logManager: SessionEventLogger
    private var tintColor = 0

    companion object Factory {
        fun create(context: Context): LottieAssetManager {
            return LottieAssetManager(context)
        }
    }

    override fun playDocument(item: AnimationType, view: LottieAnimationView) {
        when {
            // just play the animation in dark mode or if no color is set
            SdkConfig.theme == Theme.DARK ||  tintColor == 0 -> {
                view.setAnimation(item.resourceId)
            }
            // execute the custom color logic
            SdkConfig.theme == Theme.WHITE -> {
                item.let {
                    // cache asset if needed
                    if(it.data == null) {
                        // The cached JSON is stored on the shared AnimationType, so every manager
                        // instance sees the first tint applied.
                        customizeAsset(it)
                    }
                    // create tinted animation from cached asset
                    view.setAnimationFromJson(it.data.toString(), null)
                }
            }
        }
    }

    override fun playScreen(documentType: DocumentType?, view: LottieAnimationView) {
        // Unknown or null document ids map to null and leave the view untouched.
        val lottieAsset: AnimationType? = when(documentType?.id) {
            "NATIONAL_ID_CARD" -> {
                AnimationType.DOC_NATIONAL_ID_FRONT
            }
            "PASSPORT" -> {
                AnimationType.DOC_PASSPORT_FRONT
            }
            "DRIVERS_LICENSE" -> {
                AnimationType.DOC_DRIVER_LICENSE_FRONT
            }
            "HEALTH_INSURANCE_CARD", "HEALTH_INSURANCE_CARD_US" -> {
                AnimationType.DOC_HEALTH_INSURANCE_FRONT
            }
            "PROOF_OF_ADDRESS" -> {
                AnimationType.DOC_PROOF_OF_ADDRESS_FRONT
            }
            "COVID_VACCINATION_CARD" -> {
                AnimationType.DOC_COVID_CARD
            }
            else -> {
                null
            }
        }
        lottieAsset?.let {
            when {
                // just play the animation in dark mode or if no color is set
                SdkConfig.theme == Theme.DARK ||  tintColor == 0 -> {
                    view.setAnimation(it.resourceId)
                }
                // execute the custom color logic
                SdkConfig.theme == Theme.WHITE -> {
                    // cache asset if needed
                    if(it.data == null) {
                        customizeAsset(it)
                    }
                    // create tinted animation from cached asset
                    view.setAnimationFromJson(it.data.toString(), null)
                }
            }
        }
    }

    override fun loadScreen(documentType: DocumentType?, view: LottieAnimationView) {
        val lottieAsset: AnimationType? = when(documentType?.id) {
            "NATIONAL_ID_CARD" -> {
                AnimationType.DROPDOWN_NATIONAL_ID
            }
            "PASSPORT" -> {
                AnimationType.DROPDOWN_PASSPORT
            }
            "DRIVERS_LICENSE" -> {
                AnimationType.DROPDOWN_DRIVER_LICENSE
            }
            "HEALTH_INSURANCE_CARD", "HEALTH_INSURANCE_CARD_US" -> {
                // The last three document types reuse the same assets as playScreen instead of a
                // dropdown variant.
                AnimationType.DOC_HEALTH_INSURANCE_FRONT
            }
            "PROOF_OF_ADDRESS" -> {
                AnimationType.DOC_PROOF_OF_ADDRESS_FRONT
            }
            "COVID_VACCINATION_CARD" -> {
                AnimationType.DOC_COVID_CARD
            }
            else -> {
                null
            }
        }
        lottieAsset?.let {
            when {
                // just play the animation in dark mode or if no color is set
                SdkConfig.theme == Theme.DARK ||  tintColor == 0 -> {
                    view.setAnimation(it.resourceId)
                }
                // execute the custom color logic
                SdkConfig.theme == Theme.WHITE -> {
                    // cache asset if needed
                    if(it.data == null) {
                        customizeAsset(it)
                    }
                    // create tinted animation from cached asset
                    view.setAnimationFromJson(it.data.toString(), null)
                }
            }
        }
    }

    override fun setRepeatCount(count: Int?) {
        // The stored value is the tint color as an ARGB int, not a repeat count; null or 0 both
        // mean "no tint" and make every play path fall back to the untouched raw resource.
        tintColor = count ?: 0
    }

    /**
     * Read Lottie animation assets from raw folders with readAnimationJson() method, parse the
     * Lottie JSON by replacing blue colors with the tint color and cache the result
     */
    private fun customizeAsset(animationType: AnimationType) {
        // The asset is retinted once and cached on the AnimationType, so later plays skip parsing;
        // changing the tint afterwards does not refresh the cache.
        val startTime = System.currentTimeMillis()
        // read asset
        var animation: JSONObject = readAnimationJson(animationType.resourceId)
        // parse it
        parseColors(animation)
        // cache with color
        animationType.data = animation

        val duration = System.currentTimeMillis()-startTime
        Log.d("LottieManager", "customizeLottieAsset() for ${animationType.name} duration = $duration ms")
    }

    /**
     * Read asset from raw folder and return the JSON structure
     */
    private fun readAnimationJson(resId: Int): JSONObject {
        val inputStream = context.resources.openRawResource(resId)
        var outputStream: ByteArrayOutputStream? = null
        try {
            // available() is taken as the full resource size and a single read() is assumed to
            // fill the buffer; a shorter read would leave trailing zero bytes in the JSON text.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            outputStream = ByteArrayOutputStream()
            outputStream.write(buffer)
            outputStream.close()
            inputStream.close()
        } catch (e: IOException) {
            // On a read failure the error is logged and outputStream may still be null; the JSON
            // constructor below then fails on the text of the null.
            logManager.sendMessage("LottieManager :: getAnimationJson() error while reading Lottie json asset -> ${e.message}", LogLevel.ERROR)
        }
        return JSONObject(outputStream.toString())
    }

    /**
     * Recursive search of Lottie json in which find colored objects ('c') and font colors ('fc') and recolor them
     */
    private fun parseColors(node: Any?) {
        Log.v("LottieManager", "parseColors()")
        if (node is JSONArray) {
            if (node.length() > 0) {
                for (index in 0 until node.length()) {
                    parseColors(node.get(index))
                }
            }
        } else if (node is JSONObject) {
            val keysIterator = node.keys()
            var key: String
            var value: Any?
            while (keysIterator.hasNext()) {
                key = keysIterator.next()
                value = node.get(key)
                // A "c" holding an object is recolored in place and not descended into further;
                // other objects and arrays are searched recursively.
                if (key == "c" && value is JSONObject) {
                    recolorObject(value)
                } else if(key == "fc" && value is JSONArray) {
                    // Replacing the value of the key being iterated does not add or remove keys,
                    // so the key iterator stays valid.
                    node.put(key, recolorFontColor(value))
                }
                else if (value is JSONObject || value is JSONArray) {
                    parseColors(value)
                }
            }
        }
    }

    /**************************************************************************
     * AnimationType parsing methods
     **************************************************************************/

    /**
     * Parse object in Lottie json. If it is keyframe or dynamic object, send it to recolor
     */
    private fun recolorObject(json: JSONObject): JSONObject {
        if (json.has("k") && json.get("k") is JSONArray) {
            val keyFrames = json.get("k") as JSONArray
            // Exactly four numbers is treated as a static RGBA color; any other non-empty array is
            // treated as a list of keyframe objects with start values.
            if (keyFrames.length() == 4) {
                recolorKeyframes(json)
            } else if (keyFrames.length() > 0) {
                recolorDynamicColors(json)
            }
        }
        return json
    }

    /**
     * If the color is blue, replace it with the same color in the hue of the tint color
     */
    @Throws(JSONException::class)
    private fun recolorKeyframes(json: JSONObject) {
        val keyframes = json.get("k") as JSONArray
        val rgb = FloatArray(keyframes.length())
        for (i in 0 until keyframes.length()) {
            rgb[i] = keyframes.getDouble(i).toFloat()
        }
        Log.d("LottieManager", "color = $json isBlue = ${isBlue(rgb)}")
        // only change the color if it's not white, black or gray
        if (isBlue(rgb)) {
            json.remove("k")
            json.put("k", JSONArray(convertToTint(rgb)))
        }
    }

    /**
     * Parse dynamic object and recolor the start value ('s') of each keyframe if it is blue
     */
    private fun recolorDynamicColors(json: JSONObject) {
        val itemList = json.get("k") as JSONArray
        var dynamicObject: Any
        for (i in 0 until itemList.length()) {
            dynamicObject = itemList.get(i)
            // Entries without an "s" array, such as a final keyframe, are skipped.
            if (dynamicObject is JSONObject && dynamicObject.has("s") && dynamicObject.get("s") is JSONArray) {
                val dynamicColor = dynamicObject.get("s") as JSONArray
                val rgb = FloatArray(dynamicColor.length())
                for (j in 0 until dynamicColor.length()) {
                    rgb[j] = dynamicColor.getDouble(j).toFloat()
                }
                Log.d("LottieManager", "dynamicColor = $dynamicColor isBlue = ${isBlue(rgb)}")
                // only change the color if it's not white, black or gray
                if (isBlue(rgb)) {
                    dynamicObject.remove("s")
                    dynamicObject.put("s", JSONArray(convertToTint(rgb)))
                }
            }
        }
    }

    /**************************************************************************
     *  Font color animations parsing methods
     **************************************************************************/

    /**
     * Parse font color in the 'fc' animation layer. Check if it is blue and recolor it with the tint color
     */
    private fun recolorFontColor(fontColor: JSONArray): JSONArray {
        val rgb = FloatArray(fontColor.length())
        for (i in 0 until fontColor.length()) {
            rgb[i] = fontColor.getDouble(i).toFloat()
        }
        Log.d("LottieManager", "fontColor = ${rgb.contentToString()} isBlue = ${isBlue(rgb)}")
        val json = if (isBlue(rgb)) {
            val jsonArray = JSONArray()
            val floatArray: FloatArray = convertToTint(rgb)
            for (value in floatArray) {
                jsonArray.put(value)
            }
            jsonArray
        } else {
            null
        }
        // Returns the original array unchanged when the color is not blue, so put() rewrites the
        // same value.
        return json ?: fontColor
    }

    /**************************************************************************
     *  Helper methods
     **************************************************************************/

    /**
     * Check if the color of the animation is blue
     */
    private fun isBlue(rgb: FloatArray): Boolean {
        val red = (rgb[0] * 255).roundToInt()
        val green = (rgb[1] * 255).roundToInt()
        val blue = (rgb[2] * 255).roundToInt()
        // does is match the blue criteria
        val isBlue = red < blue && green < blue
        return isBlue
    }

    /**
     * Convert old RGB values to brand-defined color values in RGB format
     */
    private fun convertToTint(rgb: FloatArray): FloatArray {
        val newRgb = FloatArray(rgb.size)
        // Lottie colors may carry a fourth alpha component; it is copied through unchanged so only
        // RGB is retinted.
        if (rgb.size == 4) newRgb[3] = rgb[3]

        // Lottie RGB to ColorInt
        val red =  (rgb[0] * 255.0f + 0.5f).toInt()
        val green =  (rgb[1] * 255.0f + 0.5f).toInt()
        val blue =  (rgb[2] * 255.0f + 0.5f).toInt()
        // Packs the 0..1 Lottie channels into an opaque ARGB int; for example [0.0, 0.5, 1.0]
        // rounds to 0, 128, 255 and gives 0xFF0080FF.
        val convertedColorOld = 0xff000000.toInt() or (red shl 16) or (green shl 8) or blue

        // convert to HSV
        val convertedHSV = FloatArray(3)
        Color.colorToHSV(convertedColorOld, convertedHSV)
        val tintHSV = FloatArray(3)
        Color.RGBToHSV(Color.red(tintColor), Color.green(tintColor), Color.blue(tintColor), tintHSV)
        // set the hue of the old color to be the same as the tint
        convertedHSV[0] = tintHSV[0]
        // build the new desired color in ARGB colorInt
        val newColor = Color.HSVToColor(convertedHSV)

        // ColorInt to Lottie RGB
        newRgb[0] = Color.red(newColor) / 255f
        newRgb[1] = Color.green(newColor) / 255f
        newRgb[2] = Color.blue(newColor) / 255f
        return newRgb
    }
}
