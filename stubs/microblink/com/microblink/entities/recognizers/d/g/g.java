/* Stand-in for the closed scanning SDK (not served by any registry): result holding a full-document image */
package com.microblink.entities.recognizers.d.g;

public interface g {
    com.microblink.image.Image a();
}
