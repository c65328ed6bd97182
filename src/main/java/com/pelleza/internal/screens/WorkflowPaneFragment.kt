package com.pelleza.internal.screens

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelleza.internal.BasePaneViewModel
import com.pelleza.internal.PaneHostComponent
import com.pelleza.internal.PlaidComponent
import com.pelleza.link.internal.BasePlaid
import io.reactivex.disposables.CompositeDisposable

/**
 * Fragment of one workflow pane; its view model is built for the pane id in its arguments.
 */
abstract class WorkflowPaneFragment<VM : BasePaneViewModel>(private val vmClass: Class<VM>) : Fragment() {

    /**
     * Subscriptions to the view model, disposed with the view.
     */
    protected val subscriptions = CompositeDisposable()

    /**
     * Lazy, so the activity and arguments are read only on first use. VM must have a public
     * (String, PaneHostComponent) constructor, or the factory throws.
     */
    val viewModel: VM by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val plaid = BasePlaid.INSTANCE.providePlaidComponent(requireActivity().application) as PlaidComponent
                // The pane id is the first constructor argument; it is null when PANE_ID is
                // missing.
                return modelClass.getConstructor(String::class.java, PaneHostComponent::class.java)
                    .newInstance(requireArguments().getString(PANE_ID), plaid.paneHostComponent)
            }
        })[vmClass]
    }

    open fun onPaneCleared() = Unit

    override fun onDestroyView() {
        // This uses clear, not dispose, so the container still takes subscriptions when the view
        // is created again.
        subscriptions.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is skipped on a configuration change. With no activity the check is not true, so
        // the pane is cleared.
        if (activity?.isChangingConfigurations != true) onPaneCleared()
    }

    companion object {
        const val PANE_ID = "pane_id"
    }
}
