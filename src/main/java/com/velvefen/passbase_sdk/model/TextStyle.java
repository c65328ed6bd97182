/*
 * Three text roles; the constants carry no data.
 */
package com.velvefen.passbase_sdk.model;

public enum TextStyle {

    TITLE, SUBTITLE, BUTTON
}
