package com.velvefen.passbase_sdk.ui.reusable_resource;

import com.velvefen.passbase_sdk.model.ReusableResource;
import com.velvefen.passbase_sdk.ui.ScreenView;

import java.util.List;

public interface ReusableResourceView extends ScreenView {
  /**
   * Shows the given resources; showEmptyState covers the no-resource case.
   */
  void showResources(List<ReusableResource> resources);

  void hideLoading2();

  void showEmptyState();

  void showLoading2();
}
