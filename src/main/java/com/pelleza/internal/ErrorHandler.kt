package com.pelleza.internal

import com.pelleza.link.internal.BasePlaid
import com.pelleza.link.result.LinkError
import com.pelleza.link.result.LinkExit

/**
 * Ends Link with an exit result when the workflow cannot go on.
 */
class ErrorHandler(private val navigator: Navigator, private val logger: Logger) {
    /**
     * Any exception ends Link with RESULT_EXIT, after which the navigator holds no activity.
     */
    fun handle(error: Exception) {
        logger.log("Link ends on $error")
        navigator.finish(BasePlaid.RESULT_EXIT, LinkExit(error = LinkError.fromException(error)))
    }
}
