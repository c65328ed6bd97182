package com.pelleza.internal.link

import com.pelleza.internal.Logging

/**
 * Reports the Link activity's state (resumed, paused) to the SDK log.
 */
internal fun LinkWebViewActivity.updateActivityState(state: LinkWebViewActivity.ActivityState) {
    // Logs, for example, "<screen name> resumed": the state name in lower case after the screen
    // name.
    Logging.logger.log("${getScreenName()} ${state.name.lowercase()}")
}
