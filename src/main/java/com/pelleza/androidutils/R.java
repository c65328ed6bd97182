package com.pelleza.androidutils;

/**
 * Wrapper class mapping ids to those in com.pelleza.link.R
 */
public final class R {
    public static final class id {
        public static final int content = com.pelleza.link.R.id.content;
        public static final int icon = com.pelleza.link.R.id.icon;
        public static final int info = com.pelleza.link.R.id.info;
        public static final int spacer = com.pelleza.link.R.id.spacer;
        public static final int text = com.pelleza.link.R.id.text;
        public static final int title = com.pelleza.link.R.id.title;
    }
}
