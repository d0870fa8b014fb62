/*
 * Binds the fragment_base_toolbar_view_pager layout: the LinearLayout root, a View, a TabLayout, a
 * ViewPager2, and a child exposed as its own NullDataLayoutBinding. inflate builds the tree and
 * calls bind, which finds each child by id in order and wraps the first one in the nested binding
 * before moving on.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralterix.android.tools.widget.R;

public final class FragmentBaseToolbarViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, built from the child with id fragment_toolbar_null_data.
   */
  @NonNull
  public final NullDataLayoutBinding fragmentToolbarNullData;

  /**
   * Held as a plain View, so any view type at state_top is accepted.
   */
  @NonNull
  public final View stateTop;

  @NonNull
  public final TabLayout toolbar;

  @NonNull
  public final ViewPager2 vp2;

  private FragmentBaseToolbarViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull NullDataLayoutBinding fragmentToolbarNullData, @NonNull View stateTop,
      @NonNull TabLayout toolbar, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.fragmentToolbarNullData = fragmentToolbarNullData;
    this.stateTop = stateTop;
    this.toolbar = toolbar;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseToolbarViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseToolbarViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_toolbar_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseToolbarViewPagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fragment_toolbar_null_data;
      View fragmentToolbarNullData = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbarNullData == null) {
        break missingId;
      }
      // The found view goes to NullDataLayoutBinding.bind at once, so any exception from that call
      // escapes before state_top and the later views are looked up.
      NullDataLayoutBinding binding_fragmentToolbarNullData = NullDataLayoutBinding.bind(fragmentToolbarNullData);

      id = R.id.state_top;
      View stateTop = ViewBindings.findChildViewById(rootView, id);
      if (stateTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TabLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      return new FragmentBaseToolbarViewPagerBinding((LinearLayout) rootView,
          binding_fragmentToolbarNullData, stateTop, toolbar, vp2);
    }
    // Reached only via a break, so id names the first missing view among the four looked up here.
    // Views inside the nested binding are not looked up by this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
