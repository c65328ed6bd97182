package com.velvefen.passbase_sdk.ui.microblink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import com.microblink.entities.recognizers.Recognizer
import com.microblink.entities.recognizers.RecognizerBundle
import com.microblink.entities.recognizers.blinkid.documentface.DocumentFaceRecognizer
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdRecognizer
import com.microblink.overlay.scanbox.ScanBoxController
import com.microblink.overlay.simplebox.SimpleBoxController
import com.microblink.recognition.RecognitionResultType
import com.microblink.scanflow.ScanContext
import com.microblink.scanflow.ScanFlow
import com.microblink.scanflow.ScanFlowSettings
import com.microblink.view.recognition.RecognizerRunnerView
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.imaging.ImageBitmaps
import com.velvefen.passbase_sdk.model.DocumentImage
import com.velvefen.passbase_sdk.model.DocumentScan
import com.velvefen.passbase_sdk.scanning.results.blinkid.BlinkIdCombinedResultMapper
import com.velvefen.passbase_sdk.scanning.results.blinkid.BlinkIdResultMapper
import com.velvefen.passbase_sdk.scanning.results.documentface.DocumentFaceResultMapper
import com.velvefen.passbase_sdk.scanning.results.extraction.ExtractorHolder
import com.velvefen.passbase_sdk.scanning.results.extraction.ExtractorRegistry
import com.velvefen.passbase_sdk.scanning.results.extraction.ResultEntry
import com.velvefen.passbase_sdk.util.CacheFileManager
import org.json.JSONObject
import java.io.FileOutputStream

/**
 * The automatic document scan: the scanning SDK's recognizer view with the scan-box overlay for a
 * two-sided document and the simple-box overlay for a one-sided one. The fields read are mapped to
 * result entries and, with a frame of each side, stored as the document's scan.
 */
internal class Microbl : Activity() {

    enum class ScanSide { FIRST_SIDE, SECOND_SIDE }

    companion object {
        /**
         * The companion init runs when the class is first used. That means the registry holds
         * these mappers before finishScan looks up an extractor.
         */
        init {
            // The two recognizers created in onCreate are registered here, and the document-face
            // recognizer is registered as well.
            ExtractorHolder.setRegistry(object : ExtractorRegistry() {
                override fun registerDefaults() {
                    register(BlinkIdRecognizer::class.java, BlinkIdResultMapper())
                    register(BlinkIdCombinedRecognizer::class.java, BlinkIdCombinedResultMapper())
                    register(DocumentFaceRecognizer::class.java, DocumentFaceResultMapper())
                }
            })
        }

        /** Devices whose camera cannot focus on a document get the manual capture. */
        fun isAvailable(context: Context): Boolean =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)

        fun start(context: Activity, docId: String?, chooseDocument: Boolean) {
            val intent = Intent(context, Microbl::class.java)
            intent.putExtra("KEY_DOC_ID", docId)
            intent.putExtra("INTENT_KEY_USER_CHOOSE_DOCUMENT", chooseDocument)
            context.startActivity(intent)
        }
    }

    private lateinit var flow: ScanFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // first throws when no document type has the id passed as KEY_DOC_ID.
        val document = SdkConfig.documentTypes.first { it.id == intent.getStringExtra("KEY_DOC_ID") }
        val recognizer: Recognizer<*> = if (document.isBack) BlinkIdCombinedRecognizer() else BlinkIdRecognizer()
        val host = if (document.isBack) ScanBoxController(true, null, 0, null) else SimpleBoxController(null, 0)
        val view = RecognizerRunnerView(this)
        setContentView(view)
        val settings = ScanFlowSettings.Builder(RecognizerBundle(recognizer)).setHighResCaptureEnabled(true).build()
        // Only a SUCCESSFUL result finishes the scan. Other result types are ignored here.
        flow = ScanFlow(settings, { result ->
            if (result == RecognitionResultType.SUCCESSFUL) finishScan(document.id, recognizer)
        }, host)
        flow.onCreate(ScanContext(view))
    }

    private fun finishScan(docId: String, recognizer: Recognizer<*>) {
        val ocrData = JSONObject()
        for (entry in ExtractorHolder.getRegistry().getExtractor(recognizer).extract(this, recognizer)) {
            // Entries are keyed by label, so a repeated label keeps only the last value put.
            ocrData.put((entry as ResultEntry).label, entry.value)
        }
        val images = flow.getImages().getImages().mapIndexed { index, image ->
            val side = if (index == 0) ScanSide.FIRST_SIDE else ScanSide.SECOND_SIDE
            val file = CacheFileManager.createMediaFile(this, "png")
            // Each frame is oriented before it is written. PNG compression ignores the quality
            // value of 100.
            FileOutputStream(file).use { ImageBitmaps.orient(image).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The boolean marks the second side, so it is true only for images after the first.
            DocumentImage(file.path, side == ScanSide.SECOND_SIDE, file.name, "image/png")
        }
        SdkConfig.sdkConfig.documents += DocumentScan(
            docId, images, ocrData.toString(),
            intent.getBooleanExtra("INTENT_KEY_USER_CHOOSE_DOCUMENT", false)
        )
        // finish comes before nextStep, so this scanner is already closing when the router moves
        // on.
        finish()
        SdkConfig.router.nextStep()
    }
}
