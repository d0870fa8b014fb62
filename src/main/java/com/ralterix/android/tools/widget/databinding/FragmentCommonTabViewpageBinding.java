/*
 * Binds the fragment_common_tab_viewpage layout, rooted in a FrameLayout, to a nested
 * NullDataLayoutBinding, a MySmartRecyclerView and a SmartRefreshLayout. inflate creates the views
 * and passes the root to bind, which finds the three children by id in a fixed order and wraps the
 * first in its own binding. Only then does it construct the holder, so a caller gets either a
 * binding with every reference set or an exception.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.tools.widget.MySmartRecyclerView;
import com.ralterix.android.tools.widget.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCommonTabViewpageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stored as a binding rather than a view; it comes from passing the view with id
   * fragment_video_null_data to NullDataLayoutBinding.bind.
   */
  @NonNull
  public final NullDataLayoutBinding fragmentVideoNullData;

  @NonNull
  public final MySmartRecyclerView fragmentVideoRecycler;

  @NonNull
  public final SmartRefreshLayout fragmentVideoSmart;

  private FragmentCommonTabViewpageBinding(@NonNull FrameLayout rootView,
      @NonNull NullDataLayoutBinding fragmentVideoNullData,
      @NonNull MySmartRecyclerView fragmentVideoRecycler,
      @NonNull SmartRefreshLayout fragmentVideoSmart) {
    this.rootView = rootView;
    this.fragmentVideoNullData = fragmentVideoNullData;
    this.fragmentVideoRecycler = fragmentVideoRecycler;
    this.fragmentVideoSmart = fragmentVideoSmart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonTabViewpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonTabViewpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Adding it here keeps root as the FrameLayout
    // that bind expects, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_common_tab_viewpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonTabViewpageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fragment_video_null_data;
      View fragmentVideoNullData = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoNullData == null) {
        break missingId;
      }
      // The nested binding is built before fragment_video_recycler is looked up, so an exception
      // from this call escapes instead of this method's missing-id message.
      NullDataLayoutBinding binding_fragmentVideoNullData = NullDataLayoutBinding.bind(fragmentVideoNullData);

      id = R.id.fragment_video_recycler;
      MySmartRecyclerView fragmentVideoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_video_smart;
      SmartRefreshLayout fragmentVideoSmart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoSmart == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException
      // follows after all three lookups succeed.
      return new FragmentCommonTabViewpageBinding((FrameLayout) rootView,
          binding_fragmentVideoNullData, fragmentVideoRecycler, fragmentVideoSmart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
