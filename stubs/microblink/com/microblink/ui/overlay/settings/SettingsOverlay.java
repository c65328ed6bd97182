/* Stand-in for the closed scanning SDK (not served by any registry): settings overlay of the recognizer test modes */
package com.microblink.ui.overlay.settings;

import android.app.Activity;
import android.view.ViewGroup;

import com.microblink.metadata.MetadataCallbacks;

public class SettingsOverlay {

    public void setup(Activity activity, ViewGroup container, MetadataCallbacks callbacks) {
    }
}
