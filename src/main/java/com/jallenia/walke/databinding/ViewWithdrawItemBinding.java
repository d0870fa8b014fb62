/*
 * Wraps a RelativeLayout item root as a view binding. The static bind checks that three required
 * children exist: an image, a RelativeLayout with id rl_root and a text view. It throws a
 * NullPointerException naming the first one missing. On success it returns a binding that keeps
 * only the cast root.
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

public final class ViewWithdrawItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    public ViewWithdrawItemBinding(@NonNull RelativeLayout rootLayout) {
      this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
      return rootLayout;
    }

    @NonNull
    public static ViewWithdrawItemBinding bind(@NonNull View rootView) {
      int id;
      // A null from any lookup breaks out with id unchanged. Example: if iv_check is missing,
      // neither of the other two is looked up, and the message names iv_check.
      missingId: {
        id = R.id.iv_check;
        ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
        if (ivCheck == null) {
          break missingId;
        }

        id = R.id.rl_root;
        RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
        if (rlRoot == null) {
          break missingId;
        }

        id = R.id.tv_money;
        TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
        if (tvMoney == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
        return new ViewWithdrawItemBinding((RelativeLayout) rootView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
