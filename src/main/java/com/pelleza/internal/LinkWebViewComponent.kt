package com.pelleza.internal

import com.pelleza.internal.link.root.LinkRootView

/**
 * Component of the Link root RIB; supplies its interactor's dependencies.
 */
interface LinkWebViewComponent {
    fun inject(interactor: LinkWebViewInteractor)
}

/**
 * Holds the root's interactor and view for the component builder.
 */
class LinkWebViewModule(val interactor: LinkWebViewInteractor, val view: LinkRootView)
