/*
 * bind finds both children of the given root by id and wraps them in one binding, with the root
 * cast to LinearLayout. getRoot returns that root. The fields are final, fixed when bind runs.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.tools.widget.R;

/** Binds null_data_layout, the panel of an empty list or a failed network: an image and a text. */
public final class NullDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nullDataImage;

  @NonNull
  public final TextView tvNullData;

  private NullDataLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView nullDataImage,
      @NonNull TextView tvNullData) {
    this.rootView = rootView;
    this.nullDataImage = nullDataImage;
    this.tvNullData = tvNullData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NullDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it could
    // not find, so the exception below names the missing view.
    missingId: {
      id = R.id.null_data_image;
      ImageView nullDataImage = ViewBindings.findChildViewById(rootView, id);
      if (nullDataImage == null) {
        break missingId;
      }

      id = R.id.tv_null_data;
      TextView tvNullData = ViewBindings.findChildViewById(rootView, id);
      if (tvNullData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new NullDataLayoutBinding((LinearLayout) rootView, nullDataImage, tvNullData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
