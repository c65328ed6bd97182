/*
 * Two scan modes; their ordinals index the ScanMode tables in ModeSwitchMap.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual.camera;

public enum ScanMode {
  LIVENESS,
  DOCUMENT_SCAN
}
