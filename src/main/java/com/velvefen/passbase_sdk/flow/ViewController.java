package com.velvefen.passbase_sdk.flow;

import androidx.appcompat.app.e;

import com.velvefen.passbase_sdk.model.FontAsset;

import java.util.List;

import kotlin.c0;

public interface ViewController {
    void attach(e activity);

    void hide();

    void reset();

    /**
     * onComplete is invoked after the fonts are submitted.
     */
    void submit(List<FontAsset> fonts, kotlin.l0.c.a<c0> onComplete);
}
