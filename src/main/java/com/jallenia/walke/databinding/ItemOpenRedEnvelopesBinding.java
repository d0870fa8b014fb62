/*
 * Validates a view tree without building a binding object. The static bind checks three required
 * children under the root in a fixed order: one image and two ShapeTextViews. It throws a
 * NullPointerException naming the first one it cannot find. If all three are present, it casts the
 * root to FrameLayout and returns nothing.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.csxh.health.R;

public final class ItemOpenRedEnvelopesBinding implements ViewBinding {

    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }

    @NonNull
    public static void bind(@NonNull View rootView) {
        int id;
        // Each break leaves id set to the failed lookup. Example: if must_bg_iv exists but
        // must_not_opened_any does not, must_opened_tv is never checked, and the message names
        // must_not_opened_any.
        missingId: {
            id = R.id.must_bg_iv;
            ImageView mustBgIv = ViewBindings.findChildViewById(rootView, id);
            if (mustBgIv == null) {
                break missingId;
            }

            id = R.id.must_not_opened_any;
            ShapeTextView mustNotOpenedAny = ViewBindings.findChildViewById(rootView, id);
            if (mustNotOpenedAny == null) {
                break missingId;
            }

            id = R.id.must_opened_tv;
            ShapeTextView mustOpenedTv = ViewBindings.findChildViewById(rootView, id);
            if (mustOpenedTv == null) {
                break missingId;
            }

            // The root view must be a FrameLayout
            FrameLayout root = (FrameLayout) rootView;
            return;
        }
        // getResourceName turns the numeric id into its full resource name, so the error is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
