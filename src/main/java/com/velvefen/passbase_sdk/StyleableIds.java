package com.velvefen.passbase_sdk;

/**
 * Styleable attribute ids the SDK reads by name.
 */
public final class StyleableIds {
    /**
     * This is the attribute array passed to obtainStyledAttributes. The ActionButton_ fields are
     * indexes into the returned TypedArray, not resource ids.
     */
    public static final int[] ActionButton = R.styleable.ActionButton;
    public static final int ActionButton_color = R.styleable.ActionButton_color;
    public static final int ActionButton_colorText = R.styleable.ActionButton_colorText;
    public static final int ActionButton_loading = R.styleable.ActionButton_loading;
    public static final int ActionButton_text = R.styleable.ActionButton_text;
    /**
     * The same pattern as ActionButton: an array, then indexes into it.
     */
    public static final int[] PBToolbarView = R.styleable.PBToolbarView;
    public static final int PBToolbarView_showBackButton = R.styleable.PBToolbarView_showBackButton;
    public static final int PBToolbarView_showCloseButton = R.styleable.PBToolbarView_showCloseButton;
    public static final int PBToolbarView_showLogo = R.styleable.PBToolbarView_showLogo;
    public static final int PBToolbarView_showTitle = R.styleable.PBToolbarView_showTitle;
}
