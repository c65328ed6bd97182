package com.pelleza.internal.screens.userinput

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInput
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.TextInputValidation
import com.pelleza.internal.resolve
import com.pelleza.internal.screens.WorkflowPaneFragment
import com.pelleza.internal.setOptionalText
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
            // Each rendering shows the current prompt again, with the input cleared.
            showPrompt(view)
        })
        submit.setOnClickListener {
            // The answer must pass every rule before it is submitted. A rule broken with no
            // display error gives "", not null, so it still blocks.
            val error = validationError(viewModel.promptState.current().prompt, input.text.toString())
            view.findViewById<TextView>(R.id.plaid_input_validation).setOptionalText(error)
            if (error == null) {
                viewModel.submitResponses(input.text.toString())
                // Shown after the submit, so the view follows the prompt state that
                // submitResponses left.
                showPrompt(view)
            }
        }
        view.findViewById<Button>(R.id.exit_button).setOnClickListener { viewModel.exit() }
    }

    /**
     * The display error of the first of the prompt's validation rules the answer breaks; null when it
     * breaks none.
     */
    private fun validationError(prompt: TextInput, answer: String): String? =
        prompt.validation?.rules?.firstOrNull { !passes(it, answer) }?.let { it.displayError?.resolve(resources) ?: "" }

    /**
     * Only the first kind a rule carries is checked, in the order length, value, regex, equality;
     * a rule with none passes.
     */
    private fun passes(rule: TextInputValidation.Rule, answer: String): Boolean {
        // A maximum of 0 means no upper bound. For example, minimum 2 and maximum 0 accept any
        // answer of 2 or more characters.
        rule.length?.let { return answer.length >= it.minimum && (it.maximum == 0 || answer.length <= it.maximum) }
        // The answer must parse as a whole number, so "12a" or "1.5" fails. A null bound is open.
        rule.value?.let { value ->
            val number = answer.toLongOrNull() ?: return false
            return (value.minimum == null || number >= value.minimum!!) && (value.maximum == null || number <= value.maximum!!)
        }
        // The whole answer must match, not just part of it.
        rule.regex?.let { return kotlin.text.Regex(it.regex).matches(answer) }
        // Fails when no prompt has that id; throws when the prompt state has no items.
        rule.equality?.let { equality ->
            return viewModel.promptState.items!!.firstOrNull { it.prompt.id == equality.otherTextInputId }?.response == answer
        }
        return true
    }

    private fun showPrompt(view: View) {
        val prompt = viewModel.promptState.current().prompt
        view.findViewById<TextView>(R.id.prompt).text = prompt.label?.resolve(resources)
        view.findViewById<EditText>(R.id.input).apply {
            hint = prompt.placeholder?.resolve(resources)
            // Secure prompts mask the typed text.
            inputType = if (prompt.secure) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_CLASS_TEXT
            setText("")
        }
    }
}
