package com.microblink.overlay.scanbox;

import android.app.Activity;

import com.microblink.R;

/**
 * Texts of the scan box overlay: its dialogs, the glare message and the splash and instructions of
 * each document side.
 */
public class ScanBoxConfig {

    public String finishDialogTitle;
    public String finishDialogMessage;
    public String dialogButtonText;
    public String stageDialogTitle;
    public String stageDialogMessage;
    public String infoDialogTitle;
    public String infoDialogMessage;
    public String glareMessage;
    public String frontSideSplashText;
    public String frontSideInstructions;
    public String backSideSplashText;
    public String backSideInstructions;

    /**
     * Fills every field from the activity's string resources, so the texts follow the activity's
     * current locale. Each call returns a new instance that the caller may change.
     */
    public static ScanBoxConfig createDefault(Activity activity) {
        ScanBoxConfig config = new ScanBoxConfig();
        // The finish dialog uses the data-not-match texts, the stage dialog the
        // recognition-timeout texts and the info dialog the unsupported-document texts. One button
        // text, the timeout retry label, serves every dialog.
        config.finishDialogTitle = activity.getString(R.string.mb_data_not_match_title);
        config.finishDialogMessage = activity.getString(R.string.mb_data_not_match_msg);
        config.dialogButtonText = activity.getString(R.string.mb_recognition_timeout_dialog_retry_button);
        config.stageDialogTitle = activity.getString(R.string.mb_recognition_timeout_dialog_title);
        config.stageDialogMessage = activity.getString(R.string.mb_recognition_timeout_dialog_message);
        config.infoDialogTitle = activity.getString(R.string.mb_unsupported_document_title);
        config.infoDialogMessage = activity.getString(R.string.mb_unsupported_document_message);
        config.glareMessage = activity.getString(R.string.mb_tooltip_glare);
        config.frontSideSplashText = activity.getString(R.string.mb_splash_msg_id_front);
        config.frontSideInstructions = activity.getString(R.string.mb_tooltip_front_id);
        config.backSideSplashText = activity.getString(R.string.mb_splash_msg_id_back);
        config.backSideInstructions = activity.getString(R.string.mb_tooltip_back_id);
        return config;
    }
}
