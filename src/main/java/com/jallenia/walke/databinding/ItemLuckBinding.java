/*
 * Wraps a LinearLayout item root as a view binding. The static bind checks, in order, that three
 * required children exist under the given root, and only then casts the root and builds the
 * binding. The children are looked up but not kept as fields, so getRoot is the only view this
 * binding exposes.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.csxh.health.R;

public final class ItemLuckBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public ItemLuckBinding(@NonNull LinearLayout rootLayout) {
      this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
      return rootLayout;
    }

    @NonNull
    public static ItemLuckBinding bind(@NonNull View rootView) {
      int id;
      // Each failed lookup breaks out of this labeled block while id still holds that view's id.
      // Example: if both images are found but tv_des_item is not, the exception message names
      // tv_des_item.
      missingId: {
        id = R.id.iv_luck_glod;
        ImageView ivLuckGlod = ViewBindings.findChildViewById(rootView, id);
        if (ivLuckGlod == null) {
          break missingId;
        }

        id = R.id.iv_luck_mobile;
        ImageView ivLuckMobile = ViewBindings.findChildViewById(rootView, id);
        if (ivLuckMobile == null) {
          break missingId;
        }

        id = R.id.tv_des_item;
        TextView tvDesItem = ViewBindings.findChildViewById(rootView, id);
        if (tvDesItem == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ItemLuckBinding((LinearLayout) rootView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
