package com.velvefen.passbase_sdk;

/**
 * Colour resource ids the SDK reads by name.
 */
public final class ColorRes {
    /**
     * Each field is assigned from R when the class loads, so it holds whatever id R has.
     */
    public static final int action_btn_back = R.color.action_btn_back;
    public static final int action_btn_back_disable = R.color.action_btn_back_disable;
    public static final int text_input = R.color.text_input;
}
