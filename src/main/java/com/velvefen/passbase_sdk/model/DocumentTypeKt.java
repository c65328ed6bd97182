/*
 * Lookup helpers over an array of DocumentType that match entries by id after both sides pass
 * through EmailValidator.normalize. Each lookup stops at the first match in array order, so
 * duplicate ids resolve to the earliest entry. chooseDocument changes the selected flags of the
 * array's items, while the other two helpers only read.
 */
package com.velvefen.passbase_sdk.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

import com.velvefen.passbase_sdk.extensions.EmailValidator;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentTypeKt {
    public static final boolean isBackRequired(DocumentType[] documents, String docId) {
        DocumentType found = null;

        for (DocumentType document : documents) {
            String documentId = EmailValidator.normalize(document.getId());
            String requestedId = null;
            // A null docId is compared as null, so it can only match a document whose normalized
            // id is null.
            if (docId != null) {
                requestedId = EmailValidator.normalize(docId);
            }
            if (Intrinsics.areEqual(documentId, requestedId)) {
                found = document;
                break;
            }
        }

        // Both cases, no match and a match whose isBack is false, give false.
        return found != null && found.isBack();
    }

    public static final void chooseDocument(DocumentType[] documents, String id) {
        DocumentType doc = null;

        Collection<Unit> results = new ArrayList<>(documents.length);
        // Clearing every entry first leaves at most one entry selected. If no id matches, none
        // stays selected.
        for (DocumentType documentType : documents) {
            documentType.setSelected(false);
            results.add(Unit.INSTANCE);
        }

        for (DocumentType documentType : documents) {
            // The requested id is normalized again on every iteration. Unlike the other two
            // lookups, a null id is passed straight to normalize here.
            if (Intrinsics.areEqual(EmailValidator.normalize(documentType.getId()), EmailValidator.normalize(id))) {
                doc = documentType;
                break;
            }
        }

        if (doc != null) {
            doc.setSelected(true);
        }

    }

    public static final String getDocumentName(DocumentType[] documents, Context context, String id) {
        DocumentType doc = null;

        for (DocumentType documentType : documents) {
            String documentId = EmailValidator.normalize(documentType.getId());
            String requestedId = null;
            if (id != null) {
                requestedId = EmailValidator.normalize(id);
            }

            if (Intrinsics.areEqual(documentId, requestedId)) {
                doc = documentType;
                break;
            }
        }

        // Returns null when no entry matches. Otherwise it returns that entry's name resolved from
        // its string resource.
        return doc != null ? doc.getName(context) : null;
    }

}
