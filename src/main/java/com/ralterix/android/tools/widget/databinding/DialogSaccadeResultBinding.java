/*
 * Wraps the dialog_saccade_result layout: inflate creates the views and passes the root to bind,
 * which finds an ImageView and a ShapeTextView by id and returns them with the root in a single
 * object. bind can also work on a view inflated elsewhere. Either way, a missing child ends in an
 * exception instead of a partial binding.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.ralterix.android.tools.widget.R;

public final class DialogSaccadeResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView mustCancelAny;

  @NonNull
  public final ShapeTextView mustContentTv;

  private DialogSaccadeResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView mustCancelAny, @NonNull ShapeTextView mustContentTv) {
    this.rootView = rootView;
    this.mustCancelAny = mustCancelAny;
    this.mustContentTv = mustContentTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaccadeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaccadeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_saccade_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaccadeResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup so that, on a break, it still names the view that
    // failed. For example, if must_content_tv is absent, the ImageView lookup succeeds, id becomes
    // R.id.must_content_tv, and that name goes into the message.
    missingId: {
      id = R.id.must_cancel_any;
      ImageView mustCancelAny = ViewBindings.findChildViewById(rootView, id);
      if (mustCancelAny == null) {
        break missingId;
      }

      id = R.id.must_content_tv;
      ShapeTextView mustContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mustContentTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new DialogSaccadeResultBinding((LinearLayoutCompat) rootView, mustCancelAny,
          mustContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
