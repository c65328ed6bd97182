package com.microblink.scanflow;

import com.microblink.metadata.glare.GlareCallback;

/**
 * Glare callback bound to one flow; it reads flow.host again on each event.
 */
class GlareForwarder implements GlareCallback {

    final ScanFlow flow;

    GlareForwarder(ScanFlow flow) {
        this.flow = flow;
    }

    /**
     * Passes the flag unchanged to the host's setSoundEnabled.
     */
    @Override
    public void onGlare(final boolean enabled) {
        flow.host.setSoundEnabled(enabled);
    }
}
