package com.velvefen.passbase_sdk;

/**
 * Animation resource ids the SDK reads by name.
 */
public final class AnimRes {
    /**
     * Each field is assigned from R when the class loads, so it holds whatever id R has.
     */
    public static final int slide_back_in = R.anim.slide_back_in;
    public static final int slide_back_out = R.anim.slide_back_out;
    public static final int slide_in = R.anim.slide_in;
    public static final int slide_out = R.anim.slide_out;
}
