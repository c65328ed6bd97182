/* Stand-in for the closed scanning SDK (not served by any registry): detection event */
package com.microblink.f.c.c;

public class a {

    private final com.microblink.scanflow.ScanHost.FlowListener a;

    public a(com.microblink.scanflow.ScanHost.FlowListener status) {
        this.a = status;
    }

    public com.microblink.scanflow.ScanHost.FlowListener b() {
        return a;
    }
}
