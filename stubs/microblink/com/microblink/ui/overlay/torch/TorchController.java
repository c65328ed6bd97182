/* Stand-in for the closed scanning SDK (not served by any registry): torch button of a scan overlay */
package com.microblink.ui.overlay.torch;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.microblink.view.recognition.RecognizerRunnerView;

public class TorchController {

    private ImageView button;
    private RecognizerRunnerView view;
    private TorchListener listener;

    public void setup(final ImageView button, final RecognizerRunnerView view, final Drawable off, final Drawable on) {
        this.button = button;
        this.view = view;
        if (button == null) return;
        button.setImageDrawable(off);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean running = !view.isTorchOn();
                view.setTorchState(running);
                button.setImageDrawable(running ? on : off);
                if (listener != null) listener.onTorchToggled(running);
            }
        });
    }

    public void setListener(TorchListener listener) {
        this.listener = listener;
        boolean available = button != null && view.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if (button != null) button.setVisibility(available ? View.VISIBLE : View.GONE);
        listener.onTorchAvailable(available);
    }
}
