// Stand-in for com.smarteist:autoimageslider (not served): base of one slide (image URL, scale type,
// click listener) whose getView() makes the page shown by SliderLayout.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class SliderView {

    /** Told when the user taps a slide. */
    public interface OnSliderClickListener {
        void onSliderClick(SliderView sliderView);
    }

    protected final Context context;
    private String imageUrl;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private OnSliderClickListener onSliderClickListener;

    protected SliderView(Context context) {
        this.context = context;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
    }

    /** Makes a new View for this slide; called each time SliderLayout's pager creates the page. */
    public abstract View getView();

    /** Makes a tap on the given view report this slide to the click listener (looked up at tap time). */
    protected void bindClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnSliderClickListener listener = onSliderClickListener;
                if (listener != null) {
                    listener.onSliderClick(SliderView.this);
                }
            }
        });
    }
}
