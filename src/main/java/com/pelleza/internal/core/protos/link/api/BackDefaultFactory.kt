/*
 * Supplies an all-default Back as the companion's lazy defaultInstance initializer.
 */
package com.pelleza.internal.core.protos.link.api

import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventRequest.Back

object BackDefaultFactory : () -> Back {
    override fun invoke(): Back {
        return Back()
    }
}
