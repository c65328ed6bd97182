package com.velvefen.passbase_sdk.ui.liveness_manual.camera;

import android.graphics.Bitmap;
import android.media.CamcorderProfile;
import android.util.Size;

import com.velvefen.passbase_sdk.ui.custom_view.AutoFitSurfaceView;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Camera used for liveness and document capture; preview, recording and frame callbacks are
 * delivered through Kotlin function types.
 */
public interface LivenessCamera {

  /** Stops the camera preview */
  void stopPreview();

  /** Starts the camera preview */
  void startPreview();

  /** Enables/disables flash */
  void setFlashEnabled(boolean enabled);

  /** Returns video-recording output File */
  File getOutputFile();

  /** Returns the camcorder profile used for recording */
  CamcorderProfile getCamcorderProfile();

  /** Captures a camera frame and passes it to imageListener */
  void takePicture(Function1<? super Bitmap, Unit> imageListener);

  /** Returns preview size for selected ScanMode */
  Size getPreviewSize(ScanMode scanMode);

  /**
   * Starts recording in the given ScanMode on surfaceView and
   * notifies recordingStartedListener
   */
  void startRecording(
    ScanMode scanMode,
    AutoFitSurfaceView surfaceView,
    Function0<Unit> recordingStartedListener
  );

  /** Subscribes to preview size changes */
  void setSizeListener(Function2<? super Integer, ? super Integer, Unit> sizeListener);

  /** Subscribes to preview frame results */
  void setFrameListener(Function1<? super List<? extends com.google.mlkit.vision.face.Face>, Unit> barcodeListener);
}
