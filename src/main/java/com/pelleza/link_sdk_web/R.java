package com.pelleza.link_sdk_web;

public final class R {
  
  public static final class style {
    public static final int NoActionBar = com.pelleza.link.R.style.NoActionBar;
    
  }
  
  public static final class string {
    public static final @android.support.annotation.StringRes
    int app_name = com.pelleza.link.R.string.app_name;
    
    public static final @android.support.annotation.StringRes
    int deprecated_client_version = com.pelleza.link.R.string.deprecated_client_version;
    
    public static final @android.support.annotation.StringRes
    int link_client_segment_development_key = com.pelleza.link.R.string.link_client_segment_development_key;
    
    public static final @android.support.annotation.StringRes
    int link_client_segment_production_key = com.pelleza.link.R.string.link_client_segment_production_key;
    
    public static final @android.support.annotation.StringRes
    int link_client_segment_sandbox_key = com.pelleza.link.R.string.link_client_segment_sandbox_key;
    
    public static final @android.support.annotation.StringRes
    int link_connection_missing_required_field_display_message = com.pelleza.link.R.string.link_connection_missing_required_field_display_message;
    
    public static final @android.support.annotation.StringRes
    int missing_required_field_display_message = com.pelleza.link.R.string.missing_required_field_display_message;
    
    public static final @android.support.annotation.StringRes
    int missing_required_field_message = com.pelleza.link.R.string.missing_required_field_message;
    
    public static final @android.support.annotation.StringRes
    int please_upgrade_your_sdk_version = com.pelleza.link.R.string.please_upgrade_your_sdk_version;
    
    public static final @android.support.annotation.StringRes
    int sentry_api_key = com.pelleza.link.R.string.sentry_api_key;
    
    public static final @android.support.annotation.StringRes
    int user_agent_string_format_android = com.pelleza.link.R.string.user_agent_string_format_android;
    
    public static final @android.support.annotation.StringRes
    int user_agent_string_format_react_native = com.pelleza.link.R.string.user_agent_string_format_react_native;
    
  }
  
  public static final class layout {
    public static final @android.support.annotation.LayoutRes
    int link_root_view = com.pelleza.link.R.layout.link_root_view;
    
    public static final @android.support.annotation.LayoutRes
    int link_webview = com.pelleza.link.R.layout.link_webview;
    
  }
  
  public static final class id {
    public static final @android.support.annotation.IdRes
    int content = com.pelleza.link.R.id.content;
    
    public static final @android.support.annotation.IdRes
    int icon = com.pelleza.link.R.id.icon;
    
    public static final @android.support.annotation.IdRes
    int info = com.pelleza.link.R.id.info;
    
    public static final @android.support.annotation.IdRes
    int plaid_webview = com.pelleza.link.R.id.plaid_webview;
    
    public static final @android.support.annotation.IdRes
    int root_progress_bar = com.pelleza.link.R.id.root_progress_bar;
    
    public static final @android.support.annotation.IdRes
    int spacer = com.pelleza.link.R.id.spacer;
    
    public static final @android.support.annotation.IdRes
    int text = com.pelleza.link.R.id.text;
    
    public static final @android.support.annotation.IdRes
    int title = com.pelleza.link.R.id.title;
  }
}
