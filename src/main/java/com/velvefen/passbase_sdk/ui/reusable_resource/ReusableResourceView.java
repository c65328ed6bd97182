package com.velvefen.passbase_sdk.ui.reusable_resource;

import com.velvefen.passbase_sdk.model.ReusableResource;
import com.velvefen.passbase_sdk.ui.ScreenView;

import java.util.List;

public interface ReusableResourceView extends ScreenView {
  /**
   * Shows the given resources, one row with a check box each.
   */
  void showResources(List<ReusableResource> resources);

  void showError();

  void startLoading();

  void stopLoading();
}
