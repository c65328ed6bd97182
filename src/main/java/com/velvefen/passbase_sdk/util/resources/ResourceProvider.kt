package com.velvefen.passbase_sdk.util.resources

import android.content.Context
import android.media.MediaMetadataRetriever
import com.velvefen.passbase_sdk.ResourceIds
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import com.velvefen.passbase_sdk.model.SelfieSettings
import org.json.JSONObject
import java.io.File
import kotlin.math.roundToInt

/**
 * Resource access for presenters: dp to pixels, strings, the duration of a recorded video and the
 * selfie challenge settings kept in raw/selfie_challenge_settings.
 */
internal class ResourceProvider private constructor(private val context: Context) : FileResources {

    lateinit var logManager: SessionEventLogger

    /**
     * resId is used as a dp value, not looked up as a resource: 16 at density 2.75 gives 44
     * pixels.
     */
    override fun getDimensionPixels(resId: Int): Int = (resId * context.resources.displayMetrics.density).roundToInt()

    /**
     * Duration of the recorded video in milliseconds; 0 when it can't be read.
     */
    override fun getFileSize(file: File): Long = try {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(file.absolutePath)
        // A missing or non-numeric duration gives 0, the same result as an unreadable file.
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        retriever.release()
        duration
    } catch (e: Exception) {
        // logManager must be set before the first failure, or this line throws instead of
        // returning 0.
        logManager.sendMessage("ResourceProvider getFileSize ${e.message}", LogLevel.WARNING)
        0L
    }

    override fun getString(resId: Int): String = context.getString(resId)

    fun loadSelfieSettings(): SelfieSettings {
        // There are no defaults. Malformed JSON or any missing key throws JSONException.
        val json = JSONObject(context.resources.openRawResource(ResourceIds.selfie_challenge_settings).bufferedReader().use { it.readText() })
        fun target(name: String) = json.getJSONObject(name).let {
            SelfieSettings.Target(it.getDouble("positionTolerance"), it.getDouble("sizeTolerance"),
                it.getDouble("centerX"), it.getDouble("centerY"), it.getDouble("radius"))
        }
        // Argument order is timeout, errorDelay, firstChallengeDelay and challengeDelay, then the
        // initial, far and close targets.
        return SelfieSettings(json.getLong("timeout"), json.getLong("errorDelay"), json.getLong("firstChallengeDelay"),
            json.getLong("challengeDelay"), target("initial"), target("far"), target("close"))
    }

    companion object Factory {
        fun create(context: Context): ResourceProvider = ResourceProvider(context)
    }
}
