/*
 * Inflates or binds the fragment_lib_encouragement layout and exposes two TextViews under a
 * LinearLayoutCompat root. Both inflate overloads create the tree detached, optionally add it to a
 * parent, and pass the root to bind. bind checks the two ids in order and builds the binding only
 * if both are found, otherwise it throws with the resource name of the first missing id.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.tools.widget.R;

public final class FragmentLibEncouragementBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView mustRefreshBodyTv;

  @NonNull
  public final TextView mustRefreshEncouragementAny;

  /**
   * Reached only from bind once both views are found, so neither public TextView field can be
   * null.
   */
  private FragmentLibEncouragementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView mustRefreshBodyTv, @NonNull TextView mustRefreshEncouragementAny) {
    this.rootView = rootView;
    this.mustRefreshBodyTv = mustRefreshBodyTv;
    this.mustRefreshEncouragementAny = mustRefreshEncouragementAny;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibEncouragementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibEncouragementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's LinearLayoutCompat root; attaching
    // instead would return the parent and break the cast in bind.
    View root = inflater.inflate(R.layout.fragment_lib_encouragement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibEncouragementBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so when must_refresh_body_tv exists but
    // must_refresh_encouragement_any does not, the exception names the second id.
    missingId: {
      id = R.id.must_refresh_body_tv;
      TextView mustRefreshBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (mustRefreshBodyTv == null) {
        break missingId;
      }

      id = R.id.must_refresh_encouragement_any;
      TextView mustRefreshEncouragementAny = ViewBindings.findChildViewById(rootView, id);
      if (mustRefreshEncouragementAny == null) {
        break missingId;
      }

      // Casting requires the root of the bound view to be a LinearLayoutCompat.
      return new FragmentLibEncouragementBinding((LinearLayoutCompat) rootView, mustRefreshBodyTv,
          mustRefreshEncouragementAny);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
