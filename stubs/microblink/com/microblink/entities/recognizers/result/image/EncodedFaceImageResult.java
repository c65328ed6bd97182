/* Stand-in for the closed scanning SDK (not served by any registry): result holding an encoded face image */
package com.microblink.entities.recognizers.result.image;

public interface EncodedFaceImageResult {
    byte[] getEncodedFaceImage();
}
