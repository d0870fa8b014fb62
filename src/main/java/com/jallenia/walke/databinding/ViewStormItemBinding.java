/*
 * Wraps a ConstraintLayout item root as a view binding. The static bind requires eight children:
 * two images, three RelativeLayouts and three text views. It checks them one by one in the listed
 * order and throws a NullPointerException naming the first that cannot be found. Only the root is
 * kept, so the children must be looked up again by callers that need them.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.csxh.health.R;

public final class ViewStormItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ViewStormItemBinding(@NonNull ConstraintLayout rootLayout) {
      this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
      return rootLayout;
    }

    @NonNull
    public static ViewStormItemBinding bind(@NonNull View rootView) {
      int id;
      // Every check follows the same step: assign id, look the view up, and break out on null, so
      // id always names the lookup that failed.
      missingId: {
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

        // rl and rl1 are separate ids, and both must be present; finding one does not satisfy the
        // other.
        id = R.id.rl;
        RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
        if (rl == null) {
          break missingId;
        }

        id = R.id.rl1;
        RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
        if (rl1 == null) {
          break missingId;
        }

        id = R.id.rl_current_storm;
        RelativeLayout rlCurrentStorm = ViewBindings.findChildViewById(rootView, id);
        if (rlCurrentStorm == null) {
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

        // tv_seize_gold_num1 is checked only after tv_seize_gold_num, so when both are missing the
        // message names the first one.
        id = R.id.tv_seize_gold_num1;
        TextView tvSeizeGoldNum1 = ViewBindings.findChildViewById(rootView, id);
        if (tvSeizeGoldNum1 == null) {
          break missingId;
        }

        // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
        // root is not a ConstraintLayout.
        return new ViewStormItemBinding((ConstraintLayout) rootView);
      }
      // The numeric id is converted to its resource name so the exception message shows which view
      // is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
