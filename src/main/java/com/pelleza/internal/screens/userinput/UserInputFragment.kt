package com.pelleza.internal.screens.userinput

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.pelleza.internal.resolve
import com.pelleza.internal.screens.WorkflowPaneFragment
import com.pelleza.link.R

/**
 * User input pane: asks the pane's prompts one at a time and submits the answers.
 */
internal class UserInputFragment : WorkflowPaneFragment<UserInputViewModel>(UserInputViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.user_input_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.input)
        val submit = view.findViewById<Button>(R.id.plaid_primary_button)
        subscriptions.add(viewModel.renderingRelay.subscribe { rendering ->
            rendering.button?.title?.resolve(resources)?.let { submit.text = it }
            showPrompt(view)
        })
        submit.setOnClickListener {
            viewModel.submitResponses(input.text.toString())
            showPrompt(view)
        }
        view.findViewById<Button>(R.id.exit_button).setOnClickListener { viewModel.exit() }
    }

    private fun showPrompt(view: View) {
        val prompt = viewModel.promptState.current().prompt
        view.findViewById<TextView>(R.id.prompt).text = prompt.label?.resolve(resources)
        view.findViewById<EditText>(R.id.input).apply {
            hint = prompt.placeholder?.resolve(resources)
            inputType = if (prompt.secure) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_CLASS_TEXT
            setText("")
        }
    }
}
