package com.pelleza.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelleza.internal.core.plaidstyleutils.PlaidTitle
import com.pelleza.link.R

/**
 * View binding of the button_with_accordion_fragment layout.
 */
internal class ButtonWithAccordionBinding private constructor(val root: View) {
    /**
     * Each view is looked up once, when the binding is built; the layout must contain every id.
     */
    val plaidInstitution: PlaidTitle = root.findViewById(R.id.plaid_institution)
    val plaidLogo: ImageView = root.findViewById(R.id.plaid_logo)
    val plaidPrimaryButton: Button = root.findViewById(R.id.plaid_primary_button)
    val plaidButtonDisclaimer: TextView = root.findViewById(R.id.plaid_button_disclaimer)
    val plaidPaneHeader: TextView = root.findViewById(R.id.plaid_pane_header)
    val plaidItemsLayout: ViewGroup = root.findViewById(R.id.plaid_items_layout)

    companion object {
        // With attachToParent false the caller adds root to container itself.
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            ButtonWithAccordionBinding(inflater.inflate(R.layout.button_with_accordion_fragment, container, attachToParent))
    }
}
