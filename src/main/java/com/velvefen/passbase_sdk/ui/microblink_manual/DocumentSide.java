/*
 * Two document sides; FRONT_SIDE has ordinal 0 and BACK_SIDE has ordinal 1.
 */
package com.velvefen.passbase_sdk.ui.microblink_manual;

public enum DocumentSide {
  FRONT_SIDE,
  BACK_SIDE;
}
