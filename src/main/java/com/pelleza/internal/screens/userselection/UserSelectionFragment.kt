package com.pelleza.internal.screens.userselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.pelleza.internal.resolve
import com.pelleza.internal.screens.WorkflowPaneFragment
import com.pelleza.link.R

/**
 * User selection pane: shows the pane's selections one at a time and submits the items checked in
 * each.
 */
internal class UserSelectionFragment : WorkflowPaneFragment<UserSelectionViewModel>(UserSelectionViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.user_selection_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = view.findViewById<ViewGroup>(R.id.selectionViewSelections)
        // Every rendering redraws the current selection with nothing checked.
        subscriptions.add(viewModel.renderingRelay.subscribe { showSelection(view) })
        view.findViewById<Button>(R.id.plaid_primary_button).setOnClickListener {
            // Every child is a CheckBox from showSelection, and each tag holds an item id.
            val checked = (0 until items.childCount).map { items.getChildAt(it) as CheckBox }.filter { it.isChecked }
            // Read before submitting, so the last selection is known from the state as it was;
            // after it, nothing more is shown.
            val last = !viewModel.selections.hasNext()
            viewModel.submit(checked.map { it.tag as String })
            if (!last) showSelection(view)
        }
        view.findViewById<Button>(R.id.exit_button).setOnClickListener { viewModel.exit() }
    }

    private fun showSelection(view: View) {
        val selection = viewModel.selections.current().selection
        view.findViewById<TextView>(R.id.prompt).text = selection.title?.resolve(resources)
        val items = view.findViewById<ViewGroup>(R.id.selectionViewSelections)
        // Cleared so that only this selection's items are shown, all unchecked.
        items.removeAllViews()
        selection.items.forEach { item ->
            items.addView(CheckBox(view.context).apply {
                text = item.title?.resolve(resources)
                tag = item.id
            })
        }
    }
}
