/* Stand-in for the closed scanning SDK (not served by any registry): store of the high-resolution frames taken during a scan */
package com.microblink.entities.recognizers;

import com.microblink.image.HighResImage;

import java.util.ArrayList;
import java.util.List;

public class HighResImageStore {

    private final List<HighResImage> images = new ArrayList<>();

    public void add(HighResImage image) {
        images.add(image);
    }

    public void clear() {
        images.clear();
    }

    public List<HighResImage> getImages() {
        return images;
    }

    public void restoreState() {
    }

    public void reset() {
        images.clear();
    }
}
