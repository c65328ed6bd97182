package com.velvefen.passbase_sdk.ui.liveness_manual.camera;

/** Represents camera video quality modes */
public enum VideoQuality {
  /** Makes video recording with 480p resolution */
  QUALITY_480P,

  /**
   * Recording mode named after the 720p camcorder profile.
   */
  CAMCODER_720P
}
