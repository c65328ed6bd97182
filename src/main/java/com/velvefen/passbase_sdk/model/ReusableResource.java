/*
 * Serializable record of a reusable resource by id and type, with an enabled flag that can change.
 * The mask constructor replaces an omitted id or type with "" and an omitted enabled with true.
 */
package com.velvefen.passbase_sdk.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReusableResource implements Serializable {
    private String id;
    private String type;
    private boolean enabled;

    public final String getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public ReusableResource(String id, String type, boolean enabled) {
        this.id = id;
        this.type = type;
        this.enabled = enabled;
    }

    public ReusableResource(String id, String type, boolean enabled, int mask, DefaultConstructorMarker constructor) {
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : type, (mask & 4) != 0 ? true : enabled);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ReusableResource() {
        // Mask 7 sets all three bits. The result is id "", type "" and enabled true, even though
        // false is passed.
        this((String) null, (String) null, false, 7, (DefaultConstructorMarker) null);
    }
}
