// Stands in for youth Banner 1.4's com.youth.banner.loader.ImageLoader (1.4 is not served): makes
// the ImageView of each banner page and fills it from the picture's path.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public abstract class ImageLoader implements Serializable {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
