package com.pelleza.internal

import android.content.Context
import com.pelleza.internal.link.LinkDependencyFragment

/**
 * The Link dependency component: the host activity's module over the shared Plaid component.
 */
interface LinkDependencyComponent {
    fun context(): Context

    class Builder {
        private var ribActivityModule: LinkDependencyFragment.RibActivityModule? = null
        private var parentComponent: LinkDependencyFragment.ParentComponent? = null

        fun ribActivityModule(module: LinkDependencyFragment.RibActivityModule) = apply { ribActivityModule = module }

        fun parentComponent(component: LinkDependencyFragment.ParentComponent) = apply { parentComponent = component }

        /**
         * Both setters must be called first, or the !! throws NullPointerException.
         */
        fun build(): LinkDependencyFragment.LinkComponent = Impl(ribActivityModule!!, parentComponent!!)
    }

    class Impl(
        private val ribActivityModule: LinkDependencyFragment.RibActivityModule,
        private val parentComponent: LinkDependencyFragment.ParentComponent,
    ) : LinkDependencyFragment.LinkComponent(), LinkDependencyComponent {
        /**
         * Nothing is injected into the fragment.
         */
        override fun attach(fragment: LinkDependencyFragment) = Unit
        /**
         * context() and activity() return the same RibActivity.
         */
        override fun context(): Context = ribActivityModule.ribActivity
        override fun activity(): RibActivity<*, *> = ribActivityModule.ribActivity
        /**
         * Session manager and navigator come from the parent, so every Link component shares one
         * of each.
         */
        override fun sessionManager(): SessionManager = parentComponent.getSessionManager()
        override fun navigator(): Navigator = parentComponent.getNavigator()
    }

    companion object {
        fun builder() = Builder()
    }
}
