/*
 * Declares how the token, id, selected country code and scans are packed into an OkHttp multipart
 * request body.
 */
package com.velvefen.passbase_sdk.multipart;

import java.util.List;

import okhttp3.MultipartBody;

import com.velvefen.passbase_sdk.model.DocumentScan;

public interface MultipartBuilder {

    MultipartBody build(String authToken,
                        String id,
                        String selectedCountryIso,
                        List<DocumentScan> scans);
}
