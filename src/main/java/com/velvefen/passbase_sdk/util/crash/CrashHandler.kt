package com.velvefen.passbase_sdk.util.crash

import com.velvefen.passbase_sdk.analytics.LogLevel
import com.velvefen.passbase_sdk.analytics.SessionEventLogger
import org.json.JSONObject

/**
 * While started, an uncaught exception is logged before it reaches the handler that was installed
 * before.
 */
internal class CrashHandler private constructor() : Tracker, Thread.UncaughtExceptionHandler {

    lateinit var logManager: SessionEventLogger

    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    override fun start() {
        // Without this check, a second start would store this handler as its own previous one, and
        // a crash would recurse.
        if (Thread.getDefaultUncaughtExceptionHandler() === this) return
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun stop() {
        if (Thread.getDefaultUncaughtExceptionHandler() === this) {
            // Restored only if nothing replaced this handler in the meantime, so a later handler
            // is not removed.
            Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        }
        previousHandler = null
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        logManager.sendMessage("crash ${throwable.message}", LogLevel.ERROR, JSONObject().put("thread", thread.name))
        // With no earlier handler, the crash is only logged and not passed on.
        previousHandler?.uncaughtException(thread, throwable)
    }

    companion object Factory {
        fun create(): CrashHandler = CrashHandler()
    }
}
