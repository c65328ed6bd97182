/*
 * Confirm-view contract for manual liveness that shows instructions and receives lists of ML Kit
 * Face results.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual;

import java.util.List;

import com.velvefen.passbase_sdk.ui.view_hooks.BaseConfirmView;

public interface LivenessManualView extends BaseConfirmView {
    void showInstructions();
    void setRuntimeData(List<? extends com.google.mlkit.vision.face.Face> runtimeData);
}
