/*
 * LinearLayout that inflates its hint layout into itself when built, then exposes setters for the
 * title text and the hint image click listener.
 */
package com.velvefen.passbase_sdk.ui.custom_view.document_hint;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvefen.passbase_sdk.LayoutRes;
import com.velvefen.passbase_sdk.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class HintItemView extends LinearLayout {

    private final View contentView;

    {
        // The instance initializer runs right after super(context), so getContext() is already set
        // here. Because this view is the root and the layout is attached to it, inflate returns
        // this HintItemView, and contentView is that same object.
        View v = LinearLayout.inflate(getContext(), LayoutRes.item_documet_hint, this);
        Intrinsics.checkNotNullExpressionValue(v, "inflate(context, R.layout.item_documet_hint, this)");
        contentView = v;
    }

    public HintItemView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setOnImageHintClick(OnClickListener action) {
        Intrinsics.checkNotNullParameter(action, "action");

        // The child is looked up on each call. If the layout lacks this id, findViewById returns
        // null and the call throws NullPointerException.
        contentView.findViewById(ViewIds.passbase_item_document_hint_img).setOnClickListener(action);
    }

    public final void setTitle(String documentName) {
        Intrinsics.checkNotNullParameter(documentName, "documentName");

        final TextView titleView = contentView.findViewById(ViewIds.passbase_item_document_hint_name);
        titleView.setText(documentName);
    }
}
