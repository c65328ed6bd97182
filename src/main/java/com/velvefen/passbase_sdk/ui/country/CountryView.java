/*
 * Declares view callbacks to show country items with title strings and to select one by list
 * position.
 */
package com.velvefen.passbase_sdk.ui.country;

import com.velvefen.passbase_sdk.model.CountryItem;
import com.velvefen.passbase_sdk.ui.ScreenView;

import java.util.List;

public interface CountryView extends ScreenView {
    void showCountries(List<CountryItem> items, List<String> title);
    void selectCountry(int position, String input);
}
