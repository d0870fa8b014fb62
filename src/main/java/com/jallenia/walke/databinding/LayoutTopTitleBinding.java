/*
 * Holds the RelativeLayout root of a title layout and returns it from getRoot. There is no bind
 * factory and no child lookup, so callers construct it directly with the root they inflated.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutTopTitleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Stores the given root as is, without checking its children.
     */
    public LayoutTopTitleBinding(@NonNull RelativeLayout rootLayout) {
      this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
      return rootLayout;
    }
}
