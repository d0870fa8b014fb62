/*
 * Inflates or binds the fragment_head_browse layout and exposes its one required ImageView next to
 * the FrameLayout root. Both inflate overloads end in bind, which looks the image view up by id
 * and either builds the binding or throws naming the missing id.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.tools.widget.R;

public final class FragmentHeadBrowseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView headImageView;

  private FragmentHeadBrowseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView headImageView) {
    this.rootView = rootView;
    this.headImageView = headImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeadBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeadBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind receives the FrameLayout it expects; parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_head_browse, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeadBrowseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that, after a break, the code below can name the
      // absent view in its exception.
      id = R.id.head_image_view;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      return new FragmentHeadBrowseBinding((FrameLayout) rootView, headImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
