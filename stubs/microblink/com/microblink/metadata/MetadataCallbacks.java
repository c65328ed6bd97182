/* Stand-in for the closed scanning SDK (not served by any registry): metadata callbacks a recognizer view reports to */
package com.microblink.metadata;

import com.microblink.image.ImageCallback;
import com.microblink.metadata.detection.DetectionCallback;
import com.microblink.metadata.detection.DetectionClearedCallback;
import com.microblink.metadata.detection.DetectionEvent;
import com.microblink.metadata.detection.points.DisplayablePointsDetection;
import com.microblink.metadata.detection.points.PointsDetectionCallback;
import com.microblink.metadata.glare.GlareCallback;
import com.microblink.metadata.recognition.FirstSideDoneCallback;
import com.microblink.scanflow.ScanHost;

public class MetadataCallbacks {

    DetectionClearedCallback cleared;
    PointsDetectionCallback points;
    FirstSideDoneCallback firstSide;
    ImageCallback images;
    DetectionCallback detection;
    GlareCallback glare;

    public void setDetectionClearedCallback(DetectionClearedCallback cleared) {
        this.cleared = cleared;
    }

    public void setPointsDetectionCallback(PointsDetectionCallback points) {
        this.points = points;
    }

    public void setFirstSideDoneCallback(FirstSideDoneCallback firstSide) {
        this.firstSide = firstSide;
    }

    public void setImageCallback(ImageCallback images) {
        this.images = images;
    }

    public void setDetectionCallback(DetectionCallback detection) {
        this.detection = detection;
    }

    public void setGlareCallback(GlareCallback glare) {
        this.glare = glare;
    }

    /** The view's side: reports one frame's detection. */
    public void reportFrame(DisplayablePointsDetection detection, boolean glare, com.microblink.image.Image frame) {
        if (detection == null) {
            if (cleared != null) cleared.onDetectionCleared();
        } else if (points != null) {
            points.onPointsDetection(detection);
        }
        if (this.detection != null) this.detection.onDetection(new DetectionEvent(detection == null ? ScanHost.DetectionStatus.NO_DOCUMENT : ScanHost.DetectionStatus.DOCUMENT_DETECTED));
        if (this.glare != null) this.glare.onGlare(glare);
        if (images != null) images.onImage(frame);
    }

    /** The view's side: a combined recognizer has finished the first side. */
    public void reportFirstSideDone() {
        if (firstSide != null) firstSide.onFirstSideDone();
    }
}
