/*
 * Mutable holder for the visual settings the SDK applies: main, button and animation colors, a
 * list of font assets, a logo URL and a white-labeling flag. A shared instance is created with all
 * defaults and is later filled in place through updateFrom or the setters, after which getTypeface
 * and the getters read it back. The font list may not be null: the checking constructor and
 * setFontAssets reject null, and the all-defaults path substitutes an empty list. equals and
 * hashCode cover all six fields.
 */
package com.velvefen.passbase_sdk.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.velvefen.passbase_sdk.ColorRes;
import com.velvefen.passbase_sdk.model.FontAsset;
import com.velvefen.passbase_sdk.model.TextStyle;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiCustomization {

    private Integer mainColor;
    private Integer buttonColor;
    private Integer animationColor;
    /**
     * Scanned in order by getTypeface, so the position of an entry decides which one wins.
     */
    private List<FontAsset> fontAssets;
    private String logoUrl;
    private boolean whiteLabeling;

    /**
     * Each mask bit selects a default for one argument in declaration order: 1 main color, 2
     * button color, 4 animation color, 8 font list (empty), 16 logo URL, 32 white labeling
     * (false). Mask 63 sets all six bits, and that is what the no-arg constructor passes.
     */
    public ApiCustomization(Integer mainColor, Integer buttonColor, Integer animationColor, List fontAssets, String logoUrl, boolean whiteLabeling, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : mainColor, (mask & 2) != 0 ? null : buttonColor, (mask & 4) != 0 ? null : animationColor, (mask & 8) != 0 ? CollectionsKt.emptyList() : fontAssets, (mask & 16) != 0 ? null : logoUrl, (mask & 32) != 0 ? false : whiteLabeling);
    }

    public final Integer getAnimationColor() {
        return this.animationColor;
    }

    public final Integer getButtonColor() {
        return this.buttonColor;
    }

    public final List<FontAsset> getFontAssets() {
        return this.fontAssets;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final Integer getMainColor() {
        return this.mainColor;
    }

    public final boolean isWhiteLabeling() {
        return this.whiteLabeling;
    }

    public ApiCustomization() {
        this((Integer) null, (Integer) null, (Integer) null, (List) null, (String) null, false, 63, (DefaultConstructorMarker) null);
    }

    /**
     * Only fontAssets is checked; passing null throws instead of leaving the list unset.
     */
    public ApiCustomization(Integer mainColor, Integer buttonColor, Integer animationColor, List<FontAsset> fontAssets, String logoUrl, boolean whiteLabeling) {
        Intrinsics.checkNotNullParameter(fontAssets, "fontAssets");
        this.mainColor = mainColor;
        this.buttonColor = buttonColor;
        this.animationColor = animationColor;
        this.fontAssets = fontAssets;
        this.logoUrl = logoUrl;
        this.whiteLabeling = whiteLabeling;
    }

    public final void setAnimationColor(Integer animationColor) {
        this.animationColor = animationColor;
    }

    public final void setButtonColor(Integer buttonColor) {
        this.buttonColor = buttonColor;
    }

    public final void setFontAssets(List<FontAsset> fontAssets) {
        Intrinsics.checkNotNullParameter(fontAssets, "<set-?>");
        this.fontAssets = fontAssets;
    }

    public final void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public final void setMainColor(Integer mainColor) {
        this.mainColor = mainColor;
    }

    public final void setWhiteLabeling(boolean whiteLabeling) {
        this.whiteLabeling = whiteLabeling;
    }

    /**
     * Copies every field from the given instance, but a null main or button color is replaced by a
     * default instead of being copied. After this call both are non-null, while animation color
     * and logo URL may stay null. The font list is assigned by reference, so later changes to the
     * source list show here too.
     */
    public final void updateFrom(ApiCustomization apiCustomization) {
        Intrinsics.checkNotNullParameter(apiCustomization, "apiCustomization");
        Integer num = apiCustomization.mainColor;
        // Default main color when none is given: opaque RGB (0, 69, 255).
        this.mainColor = Integer.valueOf(num != null ? num.intValue() : Color.rgb(0, 69, 255));
        num = apiCustomization.buttonColor;
        // Default button color when none is given: the int -1.
        this.buttonColor = Integer.valueOf(num != null ? num.intValue() : -1);
        this.animationColor = apiCustomization.animationColor;
        this.logoUrl = apiCustomization.logoUrl;
        this.fontAssets = apiCustomization.fontAssets;
        this.whiteLabeling = apiCustomization.whiteLabeling;
    }

    /**
     * Reads a color from the context's resources through ContextCompat and does not consult any
     * field of this object.
     */
    public final int getTextInputColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return androidx.core.content.ContextCompat.getColor(context, ColorRes.text_input);
    }

    /**
     * Returns the typeface of the first font asset whose text style is scope. It returns null if
     * the list is empty or has no match, and later duplicates for the same style are ignored.
     */
    public final Typeface getTypeface(TextStyle scope) {
        Object obj = null;
        Intrinsics.checkNotNullParameter(scope, "scope");
        // first font asset registered for the requested text style
        for (FontAsset next : this.fontAssets) {
            if (next.getTextStyle() == scope) {
                obj = next;
                break;
            }
        }
        FontAsset fontAsset = (FontAsset) obj;
        return fontAsset != null ? fontAsset.getTypeface() : null;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ApiCustomization) {
                ApiCustomization otherCustomization = (ApiCustomization) obj;
                if (Intrinsics.areEqual(this.mainColor, otherCustomization.mainColor) && Intrinsics.areEqual(this.buttonColor, otherCustomization.buttonColor) && Intrinsics.areEqual(this.animationColor, otherCustomization.animationColor) && Intrinsics.areEqual(this.fontAssets, otherCustomization.fontAssets) && Intrinsics.areEqual(this.logoUrl, otherCustomization.logoUrl)) {
                    if (this.whiteLabeling == otherCustomization.whiteLabeling) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int whiteLabelingHash = 0;
        int hashCode = ((this.mainColor != null ? this.mainColor.hashCode() : 0) * 31) + (this.buttonColor != null ? this.buttonColor.hashCode() : 0);
        // Uses a 31-multiplier chain over the fields in declaration order. White labeling adds 1
        // when true and 0 when false, keeping hashCode consistent with equals.
        hashCode = ((((((hashCode * 31) + (this.animationColor != null ? this.animationColor.hashCode() : 0)) * 31) + (this.fontAssets != null ? this.fontAssets.hashCode() : 0)) * 31) + (this.logoUrl != null ? this.logoUrl.hashCode() : 0)) * 31;
        if (this.whiteLabeling) {
            whiteLabelingHash = 1;
        }
        return hashCode + whiteLabelingHash;
    }

    public String toString() {
        return "APICustomization(mainColor=" + this.mainColor + ", buttonColor=" + this.buttonColor + ", animationColor=" + this.animationColor + ", fontAssets=" + this.fontAssets + ", logoUrl=" + this.logoUrl + ", whiteLabeling=" + this.whiteLabeling + ")";
    }
}
