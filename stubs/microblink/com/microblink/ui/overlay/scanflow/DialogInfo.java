/* Stand-in for the closed scanning SDK (not served by any registry): texts of a scan flow dialog */
package com.microblink.ui.overlay.scanflow;

public class DialogInfo {

    public final String a;
    public final String b;
    public final String c;

    public DialogInfo(String title, String message, String button) {
        this.a = title;
        this.b = message;
        this.c = button;
    }
}
