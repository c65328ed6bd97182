package com.velvefen.passbase_sdk;

/**
 * Layout resource ids the SDK reads by name.
 */
public final class LayoutRes {
    /**
     * Each field reads R.layout under the same name. A field name must match its layout file name
     * exactly, spelling included.
     */
    public static final int action_button_passbase = R.layout.action_button_passbase;
    public static final int activity_animation = R.layout.activity_animation;
    public static final int activity_consent_screen = R.layout.activity_consent_screen;
    public static final int activity_re_auth_email_passbase = R.layout.activity_re_auth_email_passbase;
    public static final int activity_reusable_resource = R.layout.activity_reusable_resource;
    public static final int activity_scan_front_document_passbase = R.layout.activity_scan_front_document_passbase;
    public static final int country_item_passbase = R.layout.country_item_passbase;
    public static final int face_detect_view = R.layout.face_detect_view;
    public static final int item_consent_step = R.layout.item_consent_step;
    public static final int item_documet_hint = R.layout.item_documet_hint;
    public static final int item_reusable_recource = R.layout.item_reusable_recource;
    public static final int layout_document_popup = R.layout.layout_document_popup;
    public static final int view_passbase_toolbar = R.layout.view_passbase_toolbar;
}
