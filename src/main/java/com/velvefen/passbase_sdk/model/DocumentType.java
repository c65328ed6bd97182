/*
 * Describes one selectable document kind: its id, side flags, a string resource for its display
 * name and three UI state flags. Only chosen and selected can change, through setters, and the
 * other values are fixed at construction. No equals or hashCode is defined, so instances compare
 * by identity and lookups by id go through DocumentTypeKt.
 */
package com.velvefen.passbase_sdk.model;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DocumentType {
    private final String id;
    private final boolean isBack;
    private final boolean hasFront;
    private final int stringRes;
    private boolean chosen;
    private boolean enabled;
    private boolean selected;

    public final boolean isChosen() {
        return this.chosen;
    }

    public final boolean hasFront() {
        return this.hasFront;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean isBack() {
        return this.isBack;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public DocumentType(String id, int iconRes, int selectedIconRes, boolean isBack, boolean hasFront, int stringRes, boolean chosen, boolean enabled, boolean selected) {
        this.id = id;
        this.isBack = isBack;
        this.hasFront = hasFront;
        this.stringRes = stringRes;
        this.chosen = chosen;
        this.enabled = enabled;
        this.selected = selected;
    }

    public DocumentType(String id, int iconRes, int selectedIconRes, boolean isBack, boolean hasFront, int stringRes, boolean chosen, boolean enabled, boolean selected, int mask, DefaultConstructorMarker constructor) {
        // Bit 256, which belongs to the ninth parameter (selected), forces selected to false. All
        // other arguments pass through unchanged.
        this(id, iconRes, selectedIconRes, isBack, hasFront, stringRes, chosen, enabled, (mask & 256) != 0 ? false : selected);
    }

    public final void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final String getName(Context context) {
        // stringRes is resolved against the given Context on each call, so the name follows that
        // Context's resources. An invalid resource id makes getString throw
        // Resources.NotFoundException.
        String name = context.getString(this.stringRes);
        return name;
    }

}
