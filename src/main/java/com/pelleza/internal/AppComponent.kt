package com.pelleza.internal

import com.pelleza.internal.link.LinkDependencyFragment
import com.pelleza.internal.screens.searchandselect.SearchAndSelectViewModel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

/**
 * The panes' component over the shared Plaid component: the services the pane view models use and
 * the injectors that fill their @Inject fields.
 */
class AppComponent(val parent: LinkDependencyFragment.ParentComponent) :
    AppComponent.SubcomponentImpl, AppComponent.ComponentProvider, AppComponent.ComponentImpl,
    AppComponent.PaneComponentImpl, ButtonWithWebviewComponent, ViewModelInjector, UserInputComponent,
    UserSelectionComponent {

    interface SubcomponentImpl {
        fun buttonWithWebviewComponent(): ButtonWithWebviewComponent
    }

    interface ComponentProvider {
        fun viewModelInjector(): ViewModelInjector
    }

    interface ComponentImpl {
        val userInputComponent: UserInputComponent
    }

    interface PaneComponentImpl {
        fun viewModelComponent(): UserSelectionComponent
    }

    /**
     * Every sub-component and injector is this same object, so all of them share one inject().
     */
    override fun buttonWithWebviewComponent() = this
    override fun viewModelInjector() = this
    override val userInputComponent get() = this
    override fun viewModelComponent() = this

    /**
     * Fills the @Inject fields; of the pane view models only SearchAndSelectViewModel has any.
     */
    override fun inject(viewModel: BasePaneViewModel) {
        // Other view models pass through untouched, and a new Json is built on every call.
        if (viewModel is SearchAndSelectViewModel) {
            // The API comes from the parent's session manager, so all panes share it.
            viewModel.workflowApi = parent.getSessionManager().workflowApi
            viewModel.json = Json(JsonConfiguration.Stable)
        }
    }
}

/**
 * These four interfaces declare the same inject signature, so the single override in AppComponent
 * satisfies them all.
 */
interface ButtonWithWebviewComponent {
    fun inject(viewModel: BasePaneViewModel)
}

interface ViewModelInjector {
    fun inject(viewModel: BasePaneViewModel)
}

interface UserInputComponent {
    fun inject(viewModel: BasePaneViewModel)
}

interface UserSelectionComponent {
    fun inject(viewModel: BasePaneViewModel)
}
