/*
 * Wraps a LinearLayout sign-in item root as a view binding. The static bind verifies that four
 * required children exist: an icon, an inner LinearLayout and two text views. It then casts the
 * root and returns the binding. Children are found only to prove they are present and are not
 * stored, so getRoot is the only view exposed.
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

public final class ViewSignEarnItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public ViewSignEarnItemBinding(@NonNull LinearLayout rootLayout) {
      this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
      return rootLayout;
    }

    @NonNull
    public static ViewSignEarnItemBinding bind(@NonNull View rootView) {
      int id;
      // Lookups run in the order listed, and the first null breaks out with id still set to that
      // view's id.
      missingId: {
        id = R.id.iv_seize_gold_icon;
        ImageView ivSeizeGoldIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivSeizeGoldIcon == null) {
          break missingId;
        }

        id = R.id.ll_sign_item_lay;
        LinearLayout llSignItemLay = ViewBindings.findChildViewById(rootView, id);
        if (llSignItemLay == null) {
          break missingId;
        }

        id = R.id.tv_seize_gold_des;
        TextView tvSeizeGoldDes = ViewBindings.findChildViewById(rootView, id);
        if (tvSeizeGoldDes == null) {
          break missingId;
        }

        id = R.id.tv_seize_gold_num;
        TextView tvSeizeGoldNum = ViewBindings.findChildViewById(rootView, id);
        if (tvSeizeGoldNum == null) {
          break missingId;
        }

        // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
        // ClassCastException here.
        return new ViewSignEarnItemBinding((LinearLayout) rootView);
      }
      // Example: if only tv_seize_gold_num is missing, id equals R.id.tv_seize_gold_num and the
      // message ends with its resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
