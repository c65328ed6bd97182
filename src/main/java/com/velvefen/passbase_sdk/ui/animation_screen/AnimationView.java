package com.velvefen.passbase_sdk.ui.animation_screen;

import com.velvefen.passbase_sdk.ui.ScreenView;

/**
 * Screen view that can also be told to play its animation.
 */
public interface AnimationView extends ScreenView {
    void playAnimation();
}
