package com.velvefen.passbase_sdk.ui.microblink_manual;

/**
 * Scanner needs an activity attached before startScan is called.
 */
public interface MicroblinkManualNavigator {
  /** Starts scanning */
  void startScan();

  /** Attaches the activity used for scanning */
  void attachActivity(androidx.appcompat.app.AppCompatActivity eActivity);

  /** Stops scanning */
  void stopScan();
}
