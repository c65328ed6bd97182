/* Stand-in for the closed scanning SDK (not served by any registry): result holding a face image */
package com.microblink.entities.recognizers.d.g;

public interface f {
    com.microblink.image.Image r();
}
