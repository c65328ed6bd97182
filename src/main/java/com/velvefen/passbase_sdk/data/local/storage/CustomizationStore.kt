/*
 * Keeps one customization text in a fixed file in the cache directory and writes bitmaps as PNG
 * files beside it, returning their paths. Instances come only from create. The init block makes
 * sure the file exists, so a read before any save gets an empty string rather than null. Reads
 * hand their result to a callback on the calling thread, and a failed read gives null. logManager
 * has to be assigned before a save can fail, because the catch block uses it.
 */
package com.velvefen.passbase_sdk.data.local.storage

import android.content.Context
import android.graphics.Bitmap
import com.velvefen.passbase_sdk.util.CacheFileManager
import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.OutputStreamWriter

internal class CustomizationStore private constructor(private val context: Context) : FileDataSource {

    companion object Factory {
        fun create(context: Context) = CustomizationStore(context)
    }

    private val customizationFile = File(CacheFileManager.getCacheDir(context), "db_customization.db")

    init {
        if (!customizationFile.exists()) {
            customizationFile.createNewFile()
        }
    }

    lateinit var logManager: SessionEventLogger

    override fun read(onRead: (result: String?) -> Unit) {
        readFileContent(customizationFile, onRead)
    }

    override fun save(content: String?) {
        writeFile(content, customizationFile)
    }

    private fun writeFile(value: String?, file: File) {
        // Null or empty content leaves the file as it was, so saving an empty string cannot clear
        // stored customization.
        if (value.isNullOrEmpty()) return
        try {
            // Writes the same cache file that reads use, replacing its contents.
            val outputStreamWriter = OutputStreamWriter(FileOutputStream(file))
            outputStreamWriter.write(value)
            outputStreamWriter.close()
        } catch (e: Exception) {
            logManager.sendMessage("LocalDB saveDB ${e.message}", LogLevel.WARNING)
        }
    }

    /**
     * Any exception from opening, compressing or closing reaches the caller, because nothing is
     * caught here.
     */
    override fun saveBitmap(bitmap: Bitmap, fileName: String): String {
        val pathToPhotoFileFront = File(CacheFileManager.getCacheDir(context), fileName).absolutePath
        val out = FileOutputStream(pathToPhotoFileFront)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.close()
        return pathToPhotoFileFront
    }

    private fun readFileContent(file: File, onEvent: (result: String?) -> Unit) {
        try {
            val text = StringBuilder()
            // Lines are joined with no separator, so a stored "a\nb" comes back as "ab".
            BufferedReader(FileReader(file)).use { br ->
                var line: String? = br.readLine()
                while (line != null) {
                    text.append(line)
                    line = br.readLine()
                }
            }
            onEvent(text.toString())
        } catch (e: Exception) {
            onEvent(null)
        }
    }
}
