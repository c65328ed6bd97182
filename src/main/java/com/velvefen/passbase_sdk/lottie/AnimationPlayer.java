/*
 * Contract for playing document and screen animations in a LottieAnimationView and setting how
 * often they repeat.
 */
package com.velvefen.passbase_sdk.lottie;

import com.airbnb.lottie.LottieAnimationView;
import com.velvefen.passbase_sdk.model.DocumentType;

public interface AnimationPlayer {

    void playDocument(AnimationType animationType, LottieAnimationView lottieAnimationView);

    void playScreen(DocumentType documentType, LottieAnimationView lottieAnimationView);

    void loadScreen(DocumentType documentType, LottieAnimationView lottieAnimationView);

    void setRepeatCount(Integer repeatCount);
}
