/*
 * Inflates or binds the fragment_joke layout, whose root is a ShapeConstraintLayout, and exposes
 * one LinearLayout and two TextViews from it. inflate builds the tree detached, adds it to the
 * parent only when asked, then hands the root to bind. bind looks the three children up by id in a
 * fixed order and creates the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.ralterix.android.tools.widget.R;

public final class FragmentJokeBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final LinearLayout llJokeTitle;

  @NonNull
  public final TextView mustJokeContentTv;

  @NonNull
  public final TextView mustJokeUpdateTv;

  /**
   * Private, so instances come only from bind after all three lookups succeed, which is why each
   * public field is non-null.
   */
  private FragmentJokeBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull LinearLayout llJokeTitle, @NonNull TextView mustJokeContentTv,
      @NonNull TextView mustJokeUpdateTv) {
    this.rootView = rootView;
    this.llJokeTitle = llJokeTitle;
    this.mustJokeContentTv = mustJokeContentTv;
    this.mustJokeUpdateTv = mustJokeUpdateTv;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root instead of the parent, so bind
    // and the root cast below work on the right view.
    View root = inflater.inflate(R.layout.fragment_joke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJokeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the shared error path; id is overwritten before each lookup, so
    // it holds the failing one, e.g. ll_joke_title found but must_joke_content_tv absent gives a
    // message naming must_joke_content_tv.
    missingId: {
      id = R.id.ll_joke_title;
      LinearLayout llJokeTitle = ViewBindings.findChildViewById(rootView, id);
      if (llJokeTitle == null) {
        break missingId;
      }

      id = R.id.must_joke_content_tv;
      TextView mustJokeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mustJokeContentTv == null) {
        break missingId;
      }

      id = R.id.must_joke_update_tv;
      TextView mustJokeUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (mustJokeUpdateTv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ShapeConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentJokeBinding((ShapeConstraintLayout) rootView, llJokeTitle,
          mustJokeContentTv, mustJokeUpdateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
