/* Stand-in for the closed scanning SDK (not served by any registry): texts of a scan flow dialog */
package com.microblink.ui.overlay.scanflow;

public class DialogInfo {

    public final String title;
    public final String message;
    public final String button;

    public DialogInfo(String title, String message, String button) {
        this.title = title;
        this.message = message;
        this.button = button;
    }
}
