/*
 * Declares sending a list of ids, or a full submission with the token, id, selected country code
 * and scans, with the outcome reported through a ResponseHandler.
 */
package com.velvefen.passbase_sdk.verification.repository;

import java.util.List;

import com.velvefen.passbase_sdk.data.network.ResponseHandler;
import com.velvefen.passbase_sdk.model.DocumentScan;

public interface SubmissionService {

    void submitIds(String token, List<String> ids, ResponseHandler callback);

    void submit(String authToken,
                String id,
                String selectedCountryIso,
                List<DocumentScan> scans,
                ResponseHandler callback);
}
