package com.velvefen.passbase_sdk.ui.country

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.velvefen.passbase_sdk.R
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.setNewProgress
import com.velvefen.passbase_sdk.model.CountryItem
import com.velvefen.passbase_sdk.ui.ActionButton
import com.velvefen.passbase_sdk.ui.base.BaseActivity
import com.velvefen.passbase_sdk.ui.custom_view.pb_toolbar_view.PBToolbarView

class CountryScreen : BaseActivity(), CountryView {

    private val presenter = CountryPresenter(this)

    override fun getLayoutId() = R.layout.activity_choose_country

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty array, so the presenter always gets an array and never
        // null.
        presenter.attach(this, intent.getStringArrayExtra(INTENT_KEY_COUNTRIES) ?: emptyArray())
    }

    override fun setupViews() {
        findViewById<ActionButton>(R.id.passbase_choose_country_action).setClickAction { presenter.goToNextScreen() }
        findViewById<PBToolbarView>(R.id.passbase_choose_country_toolbar).setCloseButtonListener { presenter.onCancel() }
        findViewById<EditText>(R.id.passbase_choose_country_text2).doAfterTextChanged { presenter.filterCountries(it.toString()) }
    }

    override fun onStart() {
        super.onStart()
        logger.logStartScreen("country")
    }

    override fun showCountries(items: List<CountryItem>, title: List<String>?) {
        val list = findViewById<LinearLayout>(R.id.passbase_choose_country_parent_list)
        // The old rows are removed first, so each call replaces the list instead of appending to
        // it.
        list.removeAllViews()
        items.forEach { country ->
            val row = layoutInflater.inflate(R.layout.country_item_passbase, list, false)
            row.findViewById<ImageView>(R.id.passbase_country_item_icon).setImageResource(country.flagResId)
            row.findViewById<TextView>(R.id.passbase_country_item_text).text = country.name
            // Unavailable countries are still listed, but a disabled row does not run its click
            // listener.
            row.isEnabled = country.isAvailable
            // Selection goes by country code, not by row position, so a filtered list still
            // selects the right country.
            row.setOnClickListener { presenter.selectCountryByCode(country.code) }
            list.addView(row)
        }
    }

    override fun selectCountry(position: Int, input: String) {
        val selector = findViewById<View>(R.id.passbase_choose_country_selector_parent)
        // The position argument is used directly as the flag's drawable resource id, not as a list
        // index.
        selector.findViewById<ImageView>(R.id.passbase_country_item_icon).setImageResource(position)
        selector.findViewById<TextView>(R.id.passbase_country_item_text).text = input
    }

    override fun showLoading() {
        findViewById<ActionButton>(R.id.passbase_choose_country_action).startLoading(false)
    }

    override fun hideLoading() {
        findViewById<ActionButton>(R.id.passbase_choose_country_action).stopLoading(false)
    }

    override fun updateProgress(current: Int?, total: Int?) {
        findViewById<ProgressBar>(R.id.passbase_choose_country_progress).setNewProgress(current, total)
    }

    override fun onBackPressed() {
        // Back is ignored while the router cannot go back. Otherwise the router steps back before
        // the activity itself closes.
        if (SdkConfig.router.canGoBack) {
            SdkConfig.router.goBack()
            super.onBackPressed()
        }
    }

    companion object {
        private const val INTENT_KEY_COUNTRIES = "INTENT_KEY_COUNTRIES"

        fun start(context: Context?, countries: Array<String>) {
            context?.startActivity(Intent(context, CountryScreen::class.java).putExtra(INTENT_KEY_COUNTRIES, countries))
        }
    }
}
