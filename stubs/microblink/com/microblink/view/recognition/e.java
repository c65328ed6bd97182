/* Stand-in for the closed scanning SDK (not served by any registry): listener of recognition results */
package com.microblink.view.recognition;

public interface e {
    void b(com.microblink.recognition.d result);
}
