package com.velvefen.passbase_sdk;

/**
 * Drawable resource ids the SDK reads by name.
 */
public final class DrawableRes {
    /**
     * Each field is assigned from R.drawable under the same name. Renaming a drawable means
     * renaming its field here, short names included.
     */
    public static final int aic_mb_card_back = R.drawable.aic_mb_card_back;
    public static final int aic_mb_card_front = R.drawable.aic_mb_card_front;
    public static final int aic_progress_bar = R.drawable.aic_progress_bar;
    public static final int aic_progress_bar_dark = R.drawable.aic_progress_bar_dark;
    public static final int cn = R.drawable.cn;
    public static final int de = R.drawable.de;
    public static final int dk = R.drawable.dk;
    public static final int es = R.drawable.es;
    public static final int fr = R.drawable.fr;
    public static final int ic_mb_flash_off = R.drawable.ic_mb_flash_off;
    public static final int ic_mb_flash_on = R.drawable.ic_mb_flash_on;
    public static final int it = R.drawable.it;
    public static final int jp = R.drawable.jp;
    public static final int kr = R.drawable.kr;
    public static final int lt = R.drawable.lt;
    public static final int lv = R.drawable.lv;
    public static final int nl = R.drawable.nl;
    public static final int pl = R.drawable.pl;
    public static final int pt = R.drawable.pt;
    public static final int ru = R.drawable.ru;
    public static final int us = R.drawable.us;
}
