/*
 * Inflates or binds the fragment_wallpaper layout and exposes a RecyclerView and a nested
 * NullDataLayoutBinding under a FrameLayout root. inflate creates the tree detached, adds it to a
 * parent when asked, then calls bind. bind finds the included view by id and wraps it with
 * NullDataLayoutBinding.bind before looking up the RecyclerView; if either id is absent it throws
 * a NullPointerException naming that id.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.tools.widget.R;

public final class FragmentWallpaperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NullDataLayoutBinding fragmentWallpaperNullData;

  @NonNull
  public final RecyclerView rcvList;

  private FragmentWallpaperBinding(@NonNull FrameLayout rootView,
      @NonNull NullDataLayoutBinding fragmentWallpaperNullData, @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.fragmentWallpaperNullData = fragmentWallpaperNullData;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the FrameLayout root itself, which bind casts; parent supplies
    // only layout params.
    View root = inflater.inflate(R.layout.fragment_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_wallpaper_null_data;
      // Looked up as a plain View because its own children are resolved by NullDataLayoutBinding
      // rather than held here.
      View fragmentWallpaperNullData = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWallpaperNullData == null) {
        break missingId;
      }
      // The nested bind runs before rcv_list is looked up, so anything it throws surfaces first,
      // and the rcv_list check is reached only after it returns.
      NullDataLayoutBinding binding_fragmentWallpaperNullData = NullDataLayoutBinding.bind(fragmentWallpaperNullData);

      id = R.id.rcv_list;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException.
      return new FragmentWallpaperBinding((FrameLayout) rootView, binding_fragmentWallpaperNullData,
          rcvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
