/* Stand-in for the closed scanning SDK (not served by any registry): result holding a full-document image */
package com.microblink.entities.recognizers.result.image;

public interface FullDocumentImageResult {
    com.microblink.image.Image getFullDocumentImage();
}
