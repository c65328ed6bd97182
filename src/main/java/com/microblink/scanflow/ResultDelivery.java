package com.microblink.scanflow;

import com.microblink.recognition.RecognitionResultType;

/**
 * Delivers a recognition result after a delay and, unless the activity is finishing, returns to the first side.
 */
class ResultDelivery implements Runnable {

    final ScanFlow flow;

    final RecognitionResultType result;

    /**
     * result is delivered to the host as given.
     */
    ResultDelivery(ScanFlow flow, RecognitionResultType result) {
        this.flow = flow;
        this.result = result;
    }

    @Override
    public void run() {
        // The host's listener gets the result before scanning resumes.
        flow.resultListener.onScanResult(result);
        // The flow resumes even when the activity is finishing; only the restart is skipped.
        flow.resume();
        // No restart when the activity is finishing, since the scan screen is going away.
        if (!flow.scanContext.getActivity().isFinishing()) {
            // Returns to the first side after 100 ms.
            flow.restartFirstSide(100L);
        }
    }
}
