package com.pelleza.internal.core.ribs;

public final class R {
  
  public static final class id {
    public static final @android.support.annotation.IdRes
    int content = com.pelleza.link.R.id.content;
    
    public static final @android.support.annotation.IdRes
    int icon = com.pelleza.link.R.id.icon;
    
    public static final @android.support.annotation.IdRes
    int info = com.pelleza.link.R.id.info;
    
    public static final @android.support.annotation.IdRes
    int spacer = com.pelleza.link.R.id.spacer;
    
    public static final @android.support.annotation.IdRes
    int text = com.pelleza.link.R.id.text;
    
    public static final @android.support.annotation.IdRes
    int title = com.pelleza.link.R.id.title;
  }
}
