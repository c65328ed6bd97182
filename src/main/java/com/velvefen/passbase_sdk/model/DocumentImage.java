/*
 * Describes one document image by file path, front or back side, name and MIME content type.
 * Instances cannot change. In the mask-taking constructor and the static copy, each mask bit marks
 * a parameter whose passed value is replaced by a default or by the source's value. Equality and
 * hashing cover all four fields.
 */
package com.velvefen.passbase_sdk.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentImage {
    private final String path;
    private final boolean isBack;
    private final String name;
    private final String contentType;

    public final String getContentType() {
        return this.contentType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPath() {
        return this.path;
    }

    public final boolean isBack() {
        return this.isBack;
    }

    public DocumentImage(String path, boolean isBack, String name, String contentType) {
        this.path = path;
        this.isBack = isBack;
        this.name = name;
        this.contentType = contentType;
    }

    public DocumentImage(String path, boolean isBack, String name, String contentType, int mask, DefaultConstructorMarker constructor) {
        // Only bit 8 is checked, and it replaces contentType with "image/png". Path, isBack and
        // name always come from the arguments.
        this(path, isBack, name, (mask & 8) != 0 ? "image/png" : contentType);
    }

    @Override
    public String toString() {
        return "path: " + this.path + ", isBack: " + this.isBack + ", name: " + this.name + ", contentType: " + this.contentType;
    }

    public static DocumentImage copy(DocumentImage source, String path, boolean isBack, String name, String contentType, int mask, Object o) {

        // Bits 1, 2, 4 and 8 take path, isBack, name and contentType from source instead of from
        // the arguments. Example: mask 9 keeps the source's path and contentType but uses the
        // isBack and name that were passed.
        if ((mask & 1) != 0) {
            path = source.path;
        }

        if ((mask & 2) != 0) {
            isBack = source.isBack;
        }

        if ((mask & 4) != 0) {
            name = source.name;
        }

        if ((mask & 8) != 0) {
            contentType = source.contentType;
        }

        // The copy is always a new instance, and source is not modified.
        return source.copy(path, isBack, name, contentType);
    }

    public final DocumentImage copy(String path, boolean isBack, String name, String contentType) {
        // Unlike the static overload, every value here comes straight from the arguments.
        return new DocumentImage(path, isBack, name, contentType);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DocumentImage) {
                DocumentImage other = (DocumentImage) o;
                if (Intrinsics.areEqual(this.path, other.path) && this.isBack == other.isBack && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.contentType, other.contentType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.path;
        int result = (value != null ? value.hashCode() : 0) * 31;
        boolean back = this.isBack;
        // isBack contributes 1 or 0. The full result is ((h(path)*31 + b)*31 + h(name))*31 +
        // h(contentType), with nulls counting as 0.
        result = (result + (back ? 1 : 0)) * 31;
        value = this.name;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.contentType;
        result += (value != null ? value.hashCode() : 0);
        return result;
    }

}
