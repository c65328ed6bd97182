/*
 * Two themes, each with a display label. WHITE's label is "Light".
 */
package com.velvefen.passbase_sdk.model;

public enum Theme {

    DARK("Dark"), WHITE("Light");

    Theme(String label) {
        this.label = label;
    }

    private final String label;

    public final String getLabel() {
        return this.label;
    }
}
