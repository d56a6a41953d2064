// Stand-in for com.smarteist:autoimageslider (not served): a slide that is just an ImageView loaded with Picasso.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class DefaultSliderView extends SliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(getScaleType());
        String url = getImageUrl();
        if (url != null && !url.trim().isEmpty()) {
            Picasso.get().load(url).into(imageView);
        }
        bindClick(imageView);
        return imageView;
    }
}
