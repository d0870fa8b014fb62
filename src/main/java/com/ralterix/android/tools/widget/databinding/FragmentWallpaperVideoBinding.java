/*
 * Inflates or binds the fragment_wallpaper_video layout and exposes a nested
 * NullDataLayoutBinding, a RecyclerView and a SmartRefreshLayout under a LinearLayout root. Both
 * inflate overloads build the tree detached, optionally add it to a parent, and pass the root to
 * bind. bind resolves the included view first and wraps it with NullDataLayoutBinding.bind, then
 * looks up the RecyclerView and the refresh layout in that order; the binding is built only when
 * all three are found, and otherwise a NullPointerException names the first missing id.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.tools.widget.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWallpaperVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NullDataLayoutBinding fragmentVideoNullData;

  @NonNull
  public final RecyclerView fragmentVideoRecycler;

  @NonNull
  public final SmartRefreshLayout fragmentVideoSmart;

  private FragmentWallpaperVideoBinding(@NonNull LinearLayout rootView,
      @NonNull NullDataLayoutBinding fragmentVideoNullData,
      @NonNull RecyclerView fragmentVideoRecycler,
      @NonNull SmartRefreshLayout fragmentVideoSmart) {
    this.rootView = rootView;
    this.fragmentVideoNullData = fragmentVideoNullData;
    this.fragmentVideoRecycler = fragmentVideoRecycler;
    this.fragmentVideoSmart = fragmentVideoSmart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's LinearLayout root rather than the
    // parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_wallpaper_video, parent, false);
    // Adding the view here requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_video_null_data;
      // The included view is fetched as a plain View and handed to NullDataLayoutBinding.bind,
      // which resolves its inner children.
      View fragmentVideoNullData = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoNullData == null) {
        break missingId;
      }
      NullDataLayoutBinding binding_fragmentVideoNullData = NullDataLayoutBinding.bind(fragmentVideoNullData);

      // id is reassigned before each lookup, so if the included view and recycler are found but
      // fragment_video_smart is not, the message names fragment_video_smart.
      id = R.id.fragment_video_recycler;
      RecyclerView fragmentVideoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_video_smart;
      SmartRefreshLayout fragmentVideoSmart = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideoSmart == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; another root type throws ClassCastException.
      return new FragmentWallpaperVideoBinding((LinearLayout) rootView, binding_fragmentVideoNullData,
          fragmentVideoRecycler, fragmentVideoSmart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
