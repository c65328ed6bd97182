package com.velvefen.passbase_sdk.util.upload;

import com.velvefen.passbase_sdk.model.DocumentScan;

import java.util.List;

/**
 * Contract deciding whether a list of document scans is valid.
 */
public interface FormValidator {

    boolean isValid(List<DocumentScan> documents);
}
