/*
 * LayoutInflater that resolves bare tag names against the android.widget and android.webkit
 * packages before the default lookup. It also wraps every installed Factory2 in
 * LocalizedLayoutInflaterFactory, and clones made for other contexts keep this behaviour.
 */
package com.velvefen.passbase_sdk.localization.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link LayoutInflater} that creates views with correct widgets
 */
public final class WidgetLayoutInflater extends LayoutInflater {

    private final LayoutInflater originalInflater;

    /**
     * Package prefixes tried in this order for tags without a dot, such as "TextView".
     */
    private final List<String> widgetPrefixes;

    public WidgetLayoutInflater(LayoutInflater original, Context newContext) {
        super(original, newContext);
        Intrinsics.checkNotNullParameter(original, "original");
        Intrinsics.checkNotNullParameter(newContext, "newContext");
        originalInflater = original;
        widgetPrefixes = CollectionsKt.listOf("android.widget.", "android.webkit.");
    }


    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        // Clones wrap the original inflater rather than this one.
        LayoutInflater inflater = originalInflater;
        // checking is context non null
        Intrinsics.checkNotNull(newContext);
        return new WidgetLayoutInflater(inflater, newContext);
    }


    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        // Every prefix is tried without breaking out of the loop; a prefix whose class is missing
        // throws and leaves the current view unchanged. If a later prefix also resolves, its view
        // replaces the earlier one.
        int size = widgetPrefixes.size();
        View view = null;
        for (int i = 0; i < size; i++) {
            try {
                view = createView(name, widgetPrefixes.get(i), attrs);
            } catch (ClassNotFoundException ignored) {
            }
        }
        // Only when no prefix produced a view does the default lookup run.
        if (view == null) {
            view = super.onCreateView(name, attrs);
            Intrinsics.checkNotNullExpressionValue(view, "super.onCreateView(name, attrs)");
        }
        return view;
    }

    @Override
    public void setFactory2(Factory2 factory) {
        // A null factory passes straight through, and an already wrapped one is not wrapped twice.
        if (factory == null) {
            super.setFactory2(factory);
        } else if (factory instanceof LocalizedLayoutInflaterFactory) {
            super.setFactory2(factory);
        } else {
            super.setFactory2(new LocalizedLayoutInflaterFactory(factory));
        }
    }
}
