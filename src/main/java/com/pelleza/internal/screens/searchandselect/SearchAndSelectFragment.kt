package com.pelleza.internal.screens.searchandselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.pelleza.internal.core.plaidstyleutils.PlaidTitle
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ListItem
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane
import com.pelleza.internal.resolve
import com.pelleza.internal.screens.WorkflowPaneFragment
import com.pelleza.internal.setLocalizedText
import com.pelleza.link.R

/**
 * Search-and-select pane: lists the initial items, then the search results for what the user
 * types; tapping an item submits it.
 */
internal class SearchAndSelectFragment :
    WorkflowPaneFragment<SearchAndSelectViewModel>(SearchAndSelectViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.search_and_select_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val noResults = view.findViewById<TextView>(R.id.exit_text)
        val noResultsButton = view.findViewById<Button>(R.id.exit_button)
        // Each rendering rebinds the texts, the no-results handler and the search listener, then
        // resets the list to the initial items.
        subscriptions.add(viewModel.renderingRelay.subscribe { rendering ->
            rendering.title?.let { view.findViewById<TextView>(R.id.plaid_search_title).setLocalizedText(it) }
            noResults.text = rendering.searchNoResults?.resolve(resources)
            rendering.searchNoResultsButton?.title?.resolve(resources)?.let { noResultsButton.text = it }
            noResultsButton.setOnClickListener {
                viewModel.sendAction(SearchAndSelectViewModel.Actions.noResultsTapped, rendering.events?.onTapNoResults)
            }
            // Searches only when the rendering has a search API; without one, typing changes
            // nothing.
            view.findViewById<EditText>(R.id.plaid_institution_search_view).doAfterTextChanged { query ->
                rendering.searchApi?.let { viewModel.search(it, query.toString()) }
            }
            showItems(view, rendering.initialItems, rendering.events)
        })
        // Search results replace the list. The events come from the latest rendering, or are null
        // before one arrives.
        subscriptions.add(viewModel.itemsRelay.subscribe { items ->
            showItems(view, items, viewModel.renderingRelay.value?.events)
            // The no-results text and button show only for an empty result list; the initial items
            // never change them.
            noResults.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            noResultsButton.visibility = noResults.visibility
        })
    }

    private fun showItems(view: View, items: List<ListItem>, events: SearchAndSelectPane.Rendering.Events?) {
        val results = view.findViewById<ViewGroup>(R.id.plaid_institution_recycler)
        // Cleared first, so each call shows exactly the given items in the given order.
        results.removeAllViews()
        items.forEach { item ->
            results.addView(PlaidTitle(view.context).apply {
                setTitle(item.title?.resolve(resources))
                setSubtitle(item.subtitle?.resolve(resources))
                setOnClickListener {
                    // Submits the tapped item's id as the selected id, with the submit event if
                    // the rendering has one.
                    viewModel.sendAction(
                        SearchAndSelectPane.Actions.Action.Submit(SearchAndSelectPane.Actions.SubmitAction(selectedId = item.id)),
                        events?.onSubmit
                    )
                }
            })
        }
    }
}
