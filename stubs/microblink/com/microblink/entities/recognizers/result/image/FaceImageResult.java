/* Stand-in for the closed scanning SDK (not served by any registry): result holding a face image */
package com.microblink.entities.recognizers.result.image;

public interface FaceImageResult {
    com.microblink.image.Image getFaceImage();
}
