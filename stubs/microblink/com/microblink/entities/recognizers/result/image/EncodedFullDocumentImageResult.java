/* Stand-in for the closed scanning SDK (not served by any registry): result holding an encoded full-document image */
package com.microblink.entities.recognizers.result.image;

public interface EncodedFullDocumentImageResult {
    byte[] getEncodedFullDocumentImage();
}
