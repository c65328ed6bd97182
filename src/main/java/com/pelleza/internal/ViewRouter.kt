package com.pelleza.internal

import android.view.View

/**
 * Router of a RIB: attaching it starts its interactor.
 */
open class ViewRouter(private val interactor: Interactor) {
    /**
     * Hands this router to the interactor. detach passes nothing back.
     */
    open fun attach() = interactor.attach(this)

    open fun detach() = interactor.detach()

    /**
     * attach receives the router that called it.
     */
    interface Interactor {
        fun attach(router: ViewRouter)
        fun detach()
    }
}

/**
 * Router that owns a view, which the host puts into its content.
 */
open class ViewGroupRouter<V : View, I : ViewRouter.Interactor>(val view: V?, val interactor: I) : ViewRouter(interactor)
