/*
 * Maps each Microbl.ScanSide ordinal to a case number: FIRST_SIDE to 1 and SECOND_SIDE to 2. Any
 * other constant keeps 0, which matches no case.
 */
package com.velvefen.passbase_sdk.ui.microblink;

/** Ordinal lookup table used by switches over Microbl.ScanSide */
final public class MicroblinkSwitchMap {
  public static final int[] $SwitchMap$com$passbase$passbase_sdk$ui$microblink$Microbl$ScanSide = new int[Microbl.ScanSide.values().length];

  static {
    $SwitchMap$com$passbase$passbase_sdk$ui$microblink$Microbl$ScanSide[Microbl.ScanSide.FIRST_SIDE.ordinal()] = 1;
    $SwitchMap$com$passbase$passbase_sdk$ui$microblink$Microbl$ScanSide[Microbl.ScanSide.SECOND_SIDE.ordinal()] = 2;
  }
}
