/*
 * Builds a dependency component for its host RibActivity, attaches itself to that component, then
 * builds and attaches the activity's root router. All of this runs in onActivityCreated. Because
 * the fragment is retained, the component is created once per fragment instance and kept when the
 * activity is recreated. The router is rebuilt against the current activity's content view each
 * time. Subclasses supply only createComponent.
 */
package com.pelleza.internal.core.ribs.android

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelleza.internal.Component
import com.pelleza.internal.RibActivity
import com.pelleza.internal.ViewGroupRouter

abstract class DependencyFragment<Self : DependencyFragment<Self, C>, C> : Fragment()
    where C : Component<C, Self> {

    var component: C? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Keeps this fragment, and so the component field, alive across configuration changes.
        retainInstance = true
        if (component == null) {
            // Throws ClassCastException if the host activity is not a RibActivity.
            val ribActivity: RibActivity<*, *> = activity as RibActivity<*, *>
            component = createComponent(ribActivity)
        } else {
            // the retained component is kept; createComponent still runs for the new activity
            createComponent(activity as RibActivity<*, *>)
        }
        component!!.attach(this as Self)
        val ribActivity = activity as RibActivity<*, *>?
        if (ribActivity != null) {
            ribActivity.rootViewGroup =
                ribActivity.findViewById(android.R.id.content)
            // The component is attached before the router is built, so createRouter
            // implementations can read it, as LinkWebViewActivity's does.
            val router = ribActivity.createRouter(ribActivity.rootViewGroup!!)
            ribActivity.router = router
            // a router with its own view puts it into the activity content
            if (router is ViewGroupRouter<*, *>) {
                val view = router.view
                if (view != null) {
                    ribActivity.rootViewGroup!!.addView(view)
                }
            }
            ribActivity.router!!.attach()
        }
    }

    abstract fun createComponent(ribActivity: RibActivity<*, *>): C
}
