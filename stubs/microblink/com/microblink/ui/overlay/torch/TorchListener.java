/* Stand-in for the closed scanning SDK (not served by any registry): torch listener */
package com.microblink.ui.overlay.torch;

public interface TorchListener {
    void onTorchAvailable(boolean available);

    void onTorchToggled(boolean running);
}
