/*
 * Validates a view tree without building a binding object. The static bind checks that two
 * required children exist under the root, in order, and throws a NullPointerException naming the
 * first missing id. It then casts the root to FrameLayout and returns nothing. getRoot holds no
 * view reference.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.csxh.health.R;

public final class ItemLuckyCapsuleBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }

    @NonNull
    public static void bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.must_bg_iv;
            ImageView mustBgIv = ViewBindings.findChildViewById(rootView, id);
            if (mustBgIv == null) {
                break missingId;
            }

            id = R.id.must_num_tv;
            TextView mustNumTv = ViewBindings.findChildViewById(rootView, id);
            if (mustNumTv == null) {
                break missingId;
            }

            // The root view must be a FrameLayout
            FrameLayout root = (FrameLayout) rootView;
            return;
        }
        // This line is reached only through a break, so id is the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
