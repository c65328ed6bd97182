package com.pelleza.internal

import com.pelleza.internal.link.LinkDependencyFragment
import com.pelleza.internal.screens.buttonwithwebview.ButtonWithWebviewViewModel
import com.pelleza.internal.screens.searchandselect.SearchAndSelectViewModel
import com.pelleza.internal.screens.userinput.UserInputViewModel
import com.pelleza.internal.screens.userselection.UserSelectionViewModel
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

    override fun buttonWithWebviewComponent() = this
    override fun viewModelInjector() = this
    override val userInputComponent get() = this
    override fun viewModelComponent() = this

    override fun inject(viewModel: SearchAndSelectViewModel) {
        viewModel.workflowApi = parent.getSessionManager().workflowApi
        viewModel.json = Json(JsonConfiguration.Stable)
    }

    override fun inject(viewModel: ButtonWithWebviewViewModel) = Unit
    override fun inject(viewModel: UserInputViewModel) = Unit
    override fun inject(viewModel: UserSelectionViewModel) = Unit
}

interface ButtonWithWebviewComponent {
    fun inject(viewModel: ButtonWithWebviewViewModel)
}

interface ViewModelInjector {
    fun inject(viewModel: SearchAndSelectViewModel)
}

interface UserInputComponent {
    fun inject(viewModel: UserInputViewModel)
}

interface UserSelectionComponent {
    fun inject(viewModel: UserSelectionViewModel)
}
