/*
 * Ties the dialog_pick layout to typed references: inflate builds the view tree from that layout
 * and hands its root to bind, which finds two TextViews and a WheelView by id and stores them with
 * the root in one immutable object. Callers can also call bind directly on a view inflated
 * elsewhere. The constructor is private, so instances come only from these static methods, and
 * every instance holds non-null children.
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
import com.wx.wheelview.widget.WheelView;

public final class DialogPickBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayoutCompat
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView mustCancelAny;

  @NonNull
  public final TextView mustConfirmAny;

  @NonNull
  public final WheelView mustWheelView;

  private DialogPickBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView mustCancelAny,
      @NonNull TextView mustConfirmAny, @NonNull WheelView mustWheelView) {
    this.rootView = rootView;
    this.mustCancelAny = mustCancelAny;
    this.mustConfirmAny = mustConfirmAny;
    this.mustWheelView = mustWheelView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's layout_ attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the view by hand, so root is the layout's own
    // root rather than the parent, while parent still supplies layout params. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.must_cancel_any;
      TextView mustCancelAny = ViewBindings.findChildViewById(rootView, id);
      if (mustCancelAny == null) {
        break missingId;
      }

      id = R.id.must_confirm_any;
      TextView mustConfirmAny = ViewBindings.findChildViewById(rootView, id);
      if (mustConfirmAny == null) {
        break missingId;
      }

      id = R.id.must_wheel_view;
      WheelView mustWheelView = ViewBindings.findChildViewById(rootView, id);
      if (mustWheelView == null) {
        break missingId;
      }

      return new DialogPickBinding((LinearLayoutCompat) rootView, mustCancelAny, mustConfirmAny,
          mustWheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
