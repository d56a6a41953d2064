// Stand-in for androidx.core:core ScaleGestureDetectorCompat (zoomage 1.3.1 calls setQuickScaleEnabled).
package androidx.core.view;

import android.view.ScaleGestureDetector;

public final class ScaleGestureDetectorCompat {
    private ScaleGestureDetectorCompat() {
    }

    public static void setQuickScaleEnabled(ScaleGestureDetector detector, boolean enabled) {
        detector.setQuickScaleEnabled(enabled);
    }
}
