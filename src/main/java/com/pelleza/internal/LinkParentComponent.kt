package com.pelleza.internal

/**
 * What the Link screens take from the Link dependency component.
 */
interface LinkParentComponent {
    /**
     * DaggerLinkWebViewComponent sets the interactor's three fields from these.
     */
    fun activity(): RibActivity<*, *>
    fun sessionManager(): SessionManager
    fun navigator(): Navigator
}
