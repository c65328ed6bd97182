/*
 * Supplies the Link dependency component for the Link activity. The component is assembled from a
 * module wrapping the current RibActivity and a parent component taken from the shared BasePlaid
 * instance. ParentComponent lists the services that parent must expose. LinkComponent ties the
 * component type to this fragment, so DependencyFragment can attach the fragment to it.
 */
package com.pelleza.internal.link

import com.pelleza.internal.AnalyticsTracker
import com.pelleza.internal.Component
import com.pelleza.internal.ErrorHandler
import com.pelleza.internal.LinkDataStore
import com.pelleza.internal.LinkDependencyComponent
import com.pelleza.internal.LinkParentComponent
import com.pelleza.internal.Logger
import com.pelleza.internal.Navigator
import com.pelleza.internal.PreferenceStore
import com.pelleza.internal.RibActivity
import com.pelleza.internal.SessionManager
import com.pelleza.internal.core.ribs.android.DependencyFragment
import com.pelleza.link.internal.BasePlaid

class LinkDependencyFragment : DependencyFragment<LinkDependencyFragment,
    LinkDependencyFragment.LinkComponent>() {

    override
    fun createComponent(ribActivity: RibActivity<*, *>):
        LinkDependencyFragment.LinkComponent {
        // The parent obtained from providePlaidComponent is cast to ParentComponent, which throws
        // ClassCastException if the provided object does not implement it; a new component is
        // built on every call.
        return LinkDependencyComponent.builder()
            .ribActivityModule(RibActivityModule(ribActivity))
            .parentComponent(BasePlaid.INSTANCE.providePlaidComponent(ribActivity.application) as ParentComponent)
            .build()
    }

    interface ParentComponent {
        fun getSessionManager(): SessionManager
        fun getDataStore(): LinkDataStore
        fun getLogger(): Logger
        fun getAnalyticsTracker(): AnalyticsTracker
        fun getErrorHandler(): ErrorHandler
        fun getPreferenceStore(): PreferenceStore
        fun getNavigator(): Navigator
    }

    /**
     * As an inner class, each module also holds an implicit reference to the enclosing fragment.
     */
    inner class RibActivityModule(val ribActivity: RibActivity<*, *>)

    abstract class LinkComponent : Component<LinkComponent, LinkDependencyFragment>, LinkParentComponent

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
