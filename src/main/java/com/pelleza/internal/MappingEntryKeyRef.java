/*
 * Kotlin property reference that reads the key of a mapping entry, usable where a KProperty1 from
 * entry to String is expected; get casts its receiver and calls getKey.
 */
package com.pelleza.internal;

import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

/** Property reference to the key of a ResponseResultItemKeyPathMappingEntry. */
public final class MappingEntryKeyRef extends PropertyReference1 {
    public static final KProperty1<SearchAndSelectPane.Rendering.SearchAPI.ResponseResultItemKeyPathMappingEntry, String> INSTANCE = new MappingEntryKeyRef();
    public MappingEntryKeyRef() {
    }

    @Override
    public KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SearchAndSelectPane.Rendering.SearchAPI.ResponseResultItemKeyPathMappingEntry.class);
    }

    @Override
    public String getName() {
        return "key";
    }

    @Override
    public String getSignature() {
        // JVM method descriptor for a getter with no parameters that returns String; it must match
        // getName and the getter that get calls.
        return "getKey()Ljava/lang/String;";
    }

    @Override
    public Object get(Object receiver) {
        // A receiver of any other type throws ClassCastException.
        return ((SearchAndSelectPane.Rendering.SearchAPI.ResponseResultItemKeyPathMappingEntry) receiver).getKey();
    }
}
