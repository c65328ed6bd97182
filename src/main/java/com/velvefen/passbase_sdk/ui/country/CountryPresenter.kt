/*
 * Drives a country picker screen: after attach registers a lifecycle observer, the ON_CREATE event
 * loads the bundled countries, localizes and sorts their names, puts copies of preferred countries
 * in a header at the top, marks which ones are accepted, and picks a default. The countries list
 * and topCountryCodes are shared state, and the size of topCountryCodes tells where the header
 * ends; filterCountries and the final sort rely on that split. The view gets the list after a 200
 * ms delay, while the selection is pushed at once. goToNextScreen stores the chosen code in
 * SdkConfig and advances the router, or vibrates when the choice is not accepted.
 */
package com.velvefen.passbase_sdk.ui.country

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.extensions.normalize
import com.velvefen.passbase_sdk.model.CountryItem
import com.velvefen.passbase_sdk.analytics.LogLevel
import java.text.Collator
import java.util.Locale

class CountryPresenter(private val screenView: CountryView) {

    /**
     * Index into countries of the current choice; selectCountry and selectCountryByCode keep it in
     * step with the view.
     */
    private var selectedIndex = 0
    /**
     * Preferred codes for the header. loadCountries reorders and trims this list, and its final
     * size is then used as the number of header entries at the start of countries.
     */
    private var topCountryCodes = mutableListOf("de", "gb", "us", "fr", "es")
    private var countries = mutableListOf<CountryItem>()
    private val logger by lazy { SdkConfig.graph.getLogManager() }
    private val vibrationController by lazy { SdkConfig.graph.getVibrationController() }
    /**
     * Set by attach before the observer can run loadCountries, which needs it for loading and
     * resource lookups.
     */
    private lateinit var context: AppCompatActivity

    private fun autoSelectCountry() {
        selectedIndex = 0

        var selectedCountryCodeTemp = SdkConfig.language

        // English and the US/UK codes all default to the US, e.g. language "gb" gives "us"; any
        // other language is tried as a country code.
        selectedCountryCodeTemp = if (selectedCountryCodeTemp in arrayOf("en", "us", "gb")) "us" else selectedCountryCodeTemp

        val preSelectedCountryCode = SdkConfig.environment.orEmpty().normalize()
        // A normalized environment that matches a loaded country code overrides the language-based
        // choice.
        if (preSelectedCountryCode.isNotBlank() && countries.any { it.code == preSelectedCountryCode }) {
            selectedCountryCodeTemp = preSelectedCountryCode
        }

        var isCountrySelected = false
        // The loop keeps going after a hit, so the last available match wins: the copy in the
        // sorted body rather than the header copy.
        countries.forEachIndexed { index, countryItem ->
            if (selectedCountryCodeTemp.normalize() == countryItem.code.normalize() && countryItem.isAvailable) {
                selectedIndex = index
                isCountrySelected = true
            }
        }

        // Fallback is the first available entry; if none is available, the index stays 0.
        if (!isCountrySelected) {
            val selectedCountryIndex = countries.indexOfFirst { it.isAvailable }

            if (selectedCountryIndex >= 0) {
                selectedIndex = selectedCountryIndex
            }
        }

        // Handler() uses the calling thread's Looper, so the list reaches the view 200 ms later,
        // after selectCountry below has already run.
        Handler().postDelayed({
            try {
                screenView.showCountries(countries, topCountryCodes)
            } catch (e: Exception) {
                logger.sendMessage("CountryPresenter method autoSelectCountry screenView.setCountryList(countryList, headerCountryList) " + e.message, LogLevel.ERROR)
            }
        }, 200)

        selectCountry(selectedIndex)
    }

    fun goToNextScreen() {
        // Only accepted countries proceed; otherwise the attempt is logged and the device vibrates
        // twice instead of advancing.
        if (countries[selectedIndex].isAvailable) {
            SdkConfig.sdkConfig.country = countries[selectedIndex].code
            SdkConfig.router.nextStep()
        } else {
            logger.sendMessage("CountryPresenter.goToNextScreen " + countries[selectedIndex].name + " isAvailable == " + countries[selectedIndex].isAvailable, LogLevel.ERROR)
            vibrationController.doubleVibrate()
        }
    }

    fun attach(context: AppCompatActivity, acceptedCountries: Array<String>) {
        this.context = context

        // An observer added after the activity was created still receives ON_CREATE as the
        // lifecycle catches it up, so loading starts either way.
        context.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun start() {
                screenView.updateProgress(SdkConfig.router.previousProgress, SdkConfig.router.currentProgress)
                screenView.showLoading()
                screenView.hideLoading()

                loadCountries(acceptedCountries)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroy() {
            }
        })
    }

    private fun loadCountries(acceptedCountries: Array<String>) {
        when {
            // Starting from [de, gb, us, fr, es]: "da" prepends dk; "en" moves gb first; "it"
            // prepends it; "fr" moves fr first, giving [fr, de, gb, us, es].
            SdkConfig.language == "da" -> topCountryCodes.add(0, "dk")
            SdkConfig.language == "en" -> {
                topCountryCodes.remove("gb")
                topCountryCodes.add(0, "gb")
            }
            !topCountryCodes.contains(SdkConfig.language) -> topCountryCodes.add(0, SdkConfig.language)
            else -> {
                topCountryCodes.remove(SdkConfig.language)
                topCountryCodes.add(0, SdkConfig.language)
            }
        }

        val countryList = CountryItem.load(context, logger)
        countries = mutableListOf()

        // Country names below are asked for in the SDK language, leaving the app's default locale.
        val sdkLocale = Locale.forLanguageTag(SdkConfig.language)
        // Names are ordered as the SDK language orders them, e.g. accented letters beside their base.
        val nameOrder = Collator.getInstance(sdkLocale)

        val allLocale = Locale.getAvailableLocales()
            .filter { it.getDisplayCountry(sdkLocale).isNotEmpty() }
            .distinctBy { it.country.normalize() }

        // Localized country names are only used for supported languages
        val languageLocale = if (SdkConfig.languages.any { language -> language.third.contains(SdkConfig.language) }) allLocale else listOf()

        // Codes are normalized here, so later lookups by code in this list compare against
        // normalized values.
        countryList.forEach { country ->
            val localizedCountryName = languageLocale.firstOrNull { it.country.normalize() == country.code }
            countries.add(
                CountryItem(
                    localizedCountryName?.getDisplayCountry(sdkLocale) ?: country.name,
                    country.code.normalize()
                )
            )
        }

        if (countries.size > 1) {
            countries.sortWith(CountryNameSortComparator(nameOrder))
        }

        // Only the last accepted code is checked against the loaded countries; if it is missing,
        // or the array is empty, no restriction applies.
        val acceptedCountrySet = if (acceptedCountries.isEmpty() || countries.none { it.code == acceptedCountries.last() }) arrayOf<String>() else acceptedCountries

        if (acceptedCountrySet.isNotEmpty()) {
            // Keeps accepted header codes in header order, once per matching accepted entry; e.g.
            // header [fr, de, gb, us, es] with accepted [us, fr] gives [fr, us].
            topCountryCodes = topCountryCodes.flatMap { topCode ->
                acceptedCountrySet.filter { it.normalize() == topCode.normalize() }.map { topCode }
            }.toMutableList()
        }

        // A header code without a loaded country (a language that is no country code) is dropped,
        // so each header copy lands at its own position.
        topCountryCodes.retainAll { code -> countries.any { it.code == code } }
        topCountryCodes.forEachIndexed { index, code ->
            val topCountryIndex = countries.indexOfFirst { it.code == code }
            // The inserted entry is the same object as the body entry, so the flagResId and
            // isAvailable set later apply to both. Inserting at index keeps header order, e.g. fr
            // at 0, then us at 1.
            if (topCountryIndex >= 0) countries.add(index, countries[topCountryIndex])
        }

        countries.forEach {
            // "do" and "in" are reserved words and cannot be used as resource names
            val flagId = if (it.code == "do" || it.code == "in") "${it.code}_1" else it.code
            // getIdentifier returns 0 when no drawable has that name, and such countries are
            // dropped next.
            it.flagResId = context.resources.getIdentifier(flagId, "drawable", context.packageName)
        }

        countries = countries.filter { it.flagResId > 0 }.toMutableList()

        if (acceptedCountrySet.isNotEmpty()) {
            countries.forEach { countryItem ->
                countryItem.isAvailable = acceptedCountrySet.contains(countryItem.code)
            }
        }

        // The header prefix keeps its order; the rest is sorted by collated name.
        countries = (countries.subList(0, topCountryCodes.size) +
                countries.subList(topCountryCodes.size, countries.size).sortedWith(CountryNameComparator(nameOrder)))
            .toMutableList()

        autoSelectCountry()
    }


    fun selectCountryByCode(code: String) {
        // Case-insensitive; the last match wins, and with no match the previous index is kept and
        // sent to the view again.
        countries.forEachIndexed { index, countryItem ->
            if (countryItem.code.equals(code, true)) selectedIndex = index
        }
        selectCountry(selectedIndex)
    }

    private fun selectCountry(selectedIndex: Int) {
        // Negative indices are ignored, leaving the current choice untouched.
        if (selectedIndex < 0) return
        this.selectedIndex = selectedIndex
        screenView.selectCountry(countries[selectedIndex].flagResId, countries[selectedIndex].name)
    }

    fun filterCountries(typeText: String) {
        // Empty text restores the full list with its header.
        if (typeText.isEmpty()) {
            screenView.showCountries(countries, topCountryCodes)
        } else {
            // The search starts after the header, so each country appears once in results.
            val normalCountries = countries.subList(topCountryCodes.size, countries.size)
            val filteredCountries = normalCountries.asSequence()
                .filter {
                    // Prefix match ignoring case; results are shown without a header.
                    it.name.length >= typeText.length && it.name.startsWith(typeText, true)
                }.toList()
            screenView.showCountries(filteredCountries, null)
        }
    }

    fun onCancel() {
        // Closing is not done here; the router asks the user to confirm.
        SdkConfig.router.showCloseConfirmation()
    }

    /**
     * Both comparators order by the SDK-language collator; this one sorts the freshly built list,
     * and the other sorts the body after the header.
     */
    private class CountryNameSortComparator(private val nameOrder: Collator) : Comparator<CountryItem> {
        override fun compare(country1: CountryItem, country2: CountryItem) = nameOrder.compare(country1.name, country2.name)
    }

    private class CountryNameComparator(private val nameOrder: Collator) : Comparator<CountryItem> {
        override fun compare(country1: CountryItem, country2: CountryItem) = nameOrder.compare(country1.name, country2.name)
    }
}
