/*
 * Declares how a request is turned into a string map of parameters from the auth token, an id, the
 * selected country code and the scans.
 */
package com.velvefen.passbase_sdk.data.request.params;

import java.util.List;
import java.util.Map;

import com.velvefen.passbase_sdk.model.DocumentScan;

public interface RequestParamsBuilder {
    Map<String, String> build(String authToken,
                              String id,
                              String selectedCountryIso,
                              List<DocumentScan> scans);
}
