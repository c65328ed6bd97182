/* Stand-in for the closed scanning SDK (not served by any registry): torch listener */
package com.microblink.ui.overlay.torch;

public interface TorchListener {
    void b(boolean available);

    void a(boolean running);
}
