/* Stand-in for the closed scanning SDK (not served by any registry): viewfinder presets */
package com.microblink.view.viewfinder.setup;

public enum ViewfinderPreset {
    DEFAULT_FROM_DOCUMENT_SCAN_ACTIVITY
}
