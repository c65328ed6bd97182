/*
 * Contract for an object that binds to an activity, applies customization, resets, and downloads a
 * list of fonts, calling back when finished.
 */
package com.velvefen.passbase_sdk.flow;

import androidx.appcompat.app.AppCompatActivity;

import com.velvefen.passbase_sdk.model.FontAsset;

import java.util.List;

import kotlin.Unit;

public interface ViewController {
    void attach(AppCompatActivity activity);

    void applyCustomization();

    void reset();

    /**
     * onComplete is invoked after the fonts are downloaded.
     */
    void downloadFonts(List<FontAsset> fonts, kotlin.jvm.functions.Function0<Unit> onComplete);
}
