package com.velvefen.passbase_sdk.ui.reusable_resource;

import com.velvefen.passbase_sdk.model.Settings2;
import com.velvefen.passbase_sdk.ui.ScreenView;

import java.util.List;

public interface ReusableResourceView extends ScreenView {
  /**
   * Shows the given resources; showEmptyState covers the no-resource case.
   */
  void showResources(List<Settings2> resources);

  void hideLoading2();

  void showEmptyState();

  void showLoading2();
}
