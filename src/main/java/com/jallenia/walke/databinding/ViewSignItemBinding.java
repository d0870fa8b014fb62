/*
 * Wraps a RelativeLayout sign-in item root as a view binding. The static bind checks six required
 * children in a fixed order: three images, an inner RelativeLayout and two text views. It stops at
 * the first missing one and throws a NullPointerException that names it. On success it casts the
 * root and returns a binding that keeps only that root.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.csxh.health.R;

public final class ViewSignItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    public ViewSignItemBinding(@NonNull RelativeLayout rootLayout) {
      this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
      return rootLayout;
    }

    @NonNull
    public static ViewSignItemBinding bind(@NonNull View rootView) {
      int id;
      // The labeled block turns each null lookup into a jump past the block, while id still holds
      // the failed view's id.
      missingId: {
        id = R.id.iv_double_sign;
        ImageView ivDoubleSign = ViewBindings.findChildViewById(rootView, id);
        if (ivDoubleSign == null) {
          break missingId;
        }

        id = R.id.iv_seize_gold_icon;
        ImageView ivSeizeGoldIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivSeizeGoldIcon == null) {
          break missingId;
        }

        id = R.id.iv_show_ad;
        ImageView ivShowAd = ViewBindings.findChildViewById(rootView, id);
        if (ivShowAd == null) {
          break missingId;
        }

        id = R.id.rl_sign_icon;
        RelativeLayout rlSignIcon = ViewBindings.findChildViewById(rootView, id);
        if (rlSignIcon == null) {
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

        // Reached only after all six children are found; a root of any other type than
        // RelativeLayout throws ClassCastException.
        return new ViewSignItemBinding((RelativeLayout) rootView);
      }
      // Example: if iv_double_sign and iv_seize_gold_icon exist but iv_show_ad does not, the later
      // four lookups are skipped and the message names iv_show_ad.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
