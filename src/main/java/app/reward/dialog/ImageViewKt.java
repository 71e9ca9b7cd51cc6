/*
 * Loads an image URL into an ImageView with Glide, cropped to a circle, and shows the placeholder
 * resource while the load is pending.
 */
package app.reward.dialog;

import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import kotlin.jvm.internal.Intrinsics;

public final class ImageViewKt {

  public static final void loadCircle(ImageView imageView, final String imageUrl, final int placeholder) {
    Intrinsics.checkNotNullParameter(imageView, "$this$loadCircle");
    Glide.with(imageView)
            .load(imageUrl)
            .transform(new CircleCrop())
            .placeholder(placeholder)
            .into(imageView);
  }
}
