package com.microblink.overlay.simplebox;

import android.app.Activity;

import com.microblink.R;

/**
 * Texts of the simple box overlay's dialogs.
 */
public class SimpleBoxConfig {

    public String finishDialogTitle;
    public String finishDialogMessage;
    public String dialogButtonText;
    public String stageDialogTitle;
    public String stageDialogMessage;
    public String infoDialogTitle;
    public String infoDialogMessage;

    /**
     * Uses the same dialog texts as the scan box defaults but has no glare or side texts. Each
     * call returns a fresh instance.
     */
    public static SimpleBoxConfig createDefault(Activity activity) {
        SimpleBoxConfig config = new SimpleBoxConfig();
        config.finishDialogTitle = activity.getString(R.string.mb_data_not_match_title);
        config.finishDialogMessage = activity.getString(R.string.mb_data_not_match_msg);
        config.dialogButtonText = activity.getString(R.string.mb_recognition_timeout_dialog_retry_button);
        config.stageDialogTitle = activity.getString(R.string.mb_recognition_timeout_dialog_title);
        config.stageDialogMessage = activity.getString(R.string.mb_recognition_timeout_dialog_message);
        config.infoDialogTitle = activity.getString(R.string.mb_unsupported_document_title);
        config.infoDialogMessage = activity.getString(R.string.mb_unsupported_document_message);
        return config;
    }
}
