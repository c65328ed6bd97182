/* Stand-in for the closed scanning SDK (not served by any registry): result holding an encoded full-document image */
package com.microblink.entities.recognizers.d.g;

public interface d {
    byte[] l();
}
