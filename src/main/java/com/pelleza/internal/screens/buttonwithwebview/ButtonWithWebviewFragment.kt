package com.pelleza.internal.screens.buttonwithwebview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.pelleza.internal.screens.WorkflowPaneFragment
import com.pelleza.link.R

/**
 * Button-with-webview pane: its primary and secondary buttons and its exit send the pane's
 * actions.
 */
internal class ButtonWithWebviewFragment :
    WorkflowPaneFragment<ButtonWithWebviewViewModel>(ButtonWithWebviewViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.button_with_webview_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The primary button goes through the view model's own handler. The secondary and exit
        // buttons send their actions directly.
        view.findViewById<Button>(R.id.primaryButton).setOnClickListener { viewModel.onButtonTap() }
        view.findViewById<Button>(R.id.secondaryButton).setOnClickListener {
            // The event is null when the view model has no events.
            viewModel.sendAction(viewModel.secondaryButtonTapActions, viewModel.events?.onSecondaryButtonTap)
        }
        // Exit sends its actions with no event.
        view.findViewById<Button>(R.id.exit_button).setOnClickListener { viewModel.sendAction(viewModel.exitActions, null) }
    }
}
