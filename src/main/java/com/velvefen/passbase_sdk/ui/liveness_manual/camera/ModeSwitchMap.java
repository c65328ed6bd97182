/*
 * Lookup tables that turn enum ordinals into small case numbers that switches can test. Five
 * tables cover VideoQuality and two cover ScanMode. All are filled once, when the class
 * initializes, and every table for the same enum holds the same mapping: QUALITY_480P and LIVENESS
 * map to 1, and CAMCODER_720P and DOCUMENT_SCAN map to 2.
 */
package com.velvefen.passbase_sdk.ui.liveness_manual.camera;

/** Ordinal lookup tables used by switches over VideoQuality and ScanMode */
final public class ModeSwitchMap {
  /**
   * Sized by VideoQuality.values().length, so every ordinal has a slot. With the enum as declared,
   * QUALITY_480P is ordinal 0 and CAMCODER_720P is ordinal 1, which gives {1, 2}. A constant added
   * later gets a slot that stays 0 and matches no case.
   */
  public static final int[] $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality = new int[VideoQuality.values().length];
  /**
   * These fields are assigned exactly once, in the static block. Only the table above is created
   * by its own initializer, and that initializer runs first because it comes before the block.
   */
  public static final int[] $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$;
  public static final int[] $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$ScanMode;
  public static final int[] $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$ScanMode$;
  public static final int[] $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$$;
  public static final int[] $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$$$;
  public static final int[] $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$$$$;

  static {
    // Entries are placed by ordinal() rather than at fixed indices, so reordering the enum
    // constants still maps each constant to the same case number.
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality[VideoQuality.QUALITY_480P.ordinal()] = 1;
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality[VideoQuality.CAMCODER_720P.ordinal()] = 2;
    // Each later table has to be allocated before its entries are written; writing first would
    // throw NullPointerException during class initialization.
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$ = new int[VideoQuality.values().length];
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$[VideoQuality.QUALITY_480P.ordinal()] = 1;
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$[VideoQuality.CAMCODER_720P.ordinal()] = 2;
    // With ScanMode as declared, LIVENESS is ordinal 0 and DOCUMENT_SCAN is ordinal 1, so this
    // table and the next both read {1, 2}.
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$ScanMode = new int[ScanMode.values().length];
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$ScanMode[ScanMode.LIVENESS.ordinal()] = 1;
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$ScanMode[ScanMode.DOCUMENT_SCAN.ordinal()] = 2;
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$ScanMode$ = new int[ScanMode.values().length];
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$ScanMode$[ScanMode.LIVENESS.ordinal()] = 1;
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$ScanMode$[ScanMode.DOCUMENT_SCAN.ordinal()] = 2;
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$$ = new int[VideoQuality.values().length];
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$$[VideoQuality.QUALITY_480P.ordinal()] = 1;
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$$[VideoQuality.CAMCODER_720P.ordinal()] = 2;
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$$$ = new int[VideoQuality.values().length];
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$$$[VideoQuality.QUALITY_480P.ordinal()] = 1;
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$$$[VideoQuality.CAMCODER_720P.ordinal()] = 2;
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$$$$ = new int[VideoQuality.values().length];
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$$$$[VideoQuality.QUALITY_480P.ordinal()] = 1;
    $SwitchMap$com$passbase$passbase_sdk$ui$liveness_manual$camera$VideoQuality$$$$[VideoQuality.CAMCODER_720P.ordinal()] = 2;
  }
}
