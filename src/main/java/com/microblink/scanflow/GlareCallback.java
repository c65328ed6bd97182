package com.microblink.scanflow;

class GlareCallback implements com.microblink.f.d.a {

    final ScanFlow flow;

    GlareCallback(ScanFlow flow) {
        this.flow = flow;
    }

    /**
     * Passes the flag unchanged to the host's setSoundEnabled.
     */
    @Override
    public void a(final boolean enabled) {
        flow.host.setSoundEnabled(enabled);
    }
}
