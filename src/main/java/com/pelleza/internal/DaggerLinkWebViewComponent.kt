package com.pelleza.internal

/**
 * Builds the Link root component from its module and the Link parent component.
 */
class DaggerLinkWebViewComponent private constructor(
    private val linkWebViewModule: LinkWebViewModule,
    private val linkParentComponent: LinkParentComponent,
) : LinkWebViewComponent {

    /**
     * Fills the interactor's three lateinit fields from the parent component; this must run before
     * they are read.
     */
    override fun inject(interactor: LinkWebViewInteractor) {
        interactor.activity = linkParentComponent.activity()
        interactor.sessionManager = linkParentComponent.sessionManager()
        interactor.navigator = linkParentComponent.navigator()
    }

    class Builder {
        private var linkWebViewModule: LinkWebViewModule? = null
        private var linkParentComponent: LinkParentComponent? = null

        fun linkWebViewModule(module: LinkWebViewModule) = apply { linkWebViewModule = module }

        fun linkParentComponent(component: LinkParentComponent) = apply { linkParentComponent = component }

        /**
         * Both setters must be called first, or the !! throws NullPointerException.
         */
        fun build(): LinkWebViewComponent = DaggerLinkWebViewComponent(linkWebViewModule!!, linkParentComponent!!)
    }

    companion object {
        fun builder() = Builder()
    }
}
