/* Stand-in for the closed scanning SDK (not served by any registry): recognizer that reports its detections */
package com.microblink.entities.recognizers.e;

public interface b {
    void a(a callback);
}
