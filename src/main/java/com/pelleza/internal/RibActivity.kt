package com.pelleza.internal

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.pelleza.internal.core.ribs.android.DependencyFragment

/**
 * Activity hosting a RIB: its dependency fragment builds the component, then the router this
 * activity creates.
 */
abstract class RibActivity<R : ViewRouter, C : Component<*, *>> : AppCompatActivity() {
    var dependencyFragment: DependencyFragment<*, *>? = null
    var rootViewGroup: ViewGroup? = null
    var router: ViewRouter? = null

    abstract fun createDependencyFragment(): DependencyFragment<*, *>

    abstract fun createRouter(parentViewGroup: ViewGroup): R

    abstract fun getScreenName(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the dependency fragment, so the tag
        // lookup reuses it instead of adding a second one.
        dependencyFragment = supportFragmentManager.findFragmentByTag(DEPENDENCY_FRAGMENT) as DependencyFragment<*, *>?
            ?: createDependencyFragment().also {
                // commitNow attaches the fragment before onCreate returns.
                supportFragmentManager.beginTransaction().add(it, DEPENDENCY_FRAGMENT).commitNow()
            }
    }

    override fun onDestroy() {
        // Detaches the router, if one was created, before the activity is torn down.
        router?.detach()
        super.onDestroy()
    }

    companion object {
        const val DEPENDENCY_FRAGMENT = "dependency_fragment"
    }
}
