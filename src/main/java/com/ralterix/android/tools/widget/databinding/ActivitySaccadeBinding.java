/*
 * Finds nine child views of the activity_saccade layout, two of them SmoothCheckBox widgets from
 * the same package, and exposes them as public final fields over a LinearLayout root. inflate
 * builds the hierarchy and calls bind; bind can also take a hierarchy that is already inflated.
 * bind resolves each ID in a fixed order and throws as soon as one lookup returns null, so callers
 * get either a full set of views or an exception.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.ralterix.android.tools.widget.R;
import com.ralterix.android.tools.widget.SmoothCheckBox;

public final class ActivitySaccadeBinding implements ViewBinding {
  /**
   * Not one of the nine looked-up views; it is the view passed to bind and is returned from
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mustBackAny;

  @NonNull
  public final ShapeLinearLayout mustEyeLeftAny;

  @NonNull
  public final SmoothCheckBox mustEyeLeftScb;

  @NonNull
  public final ShapeLinearLayout mustEyeRightAny;

  @NonNull
  public final SmoothCheckBox mustEyeRightScb;

  @NonNull
  public final ImageView mustQueryAdIv;

  @NonNull
  public final ShapeLinearLayout mustQueryAny;

  @NonNull
  public final ShapeLinearLayout mustTimePickAny;

  @NonNull
  public final TextView mustTimePickTv;

  /**
   * Takes the nine views in the order bind looked them up, after the root.
   */
  private ActivitySaccadeBinding(@NonNull LinearLayout rootView, @NonNull ImageView mustBackAny,
      @NonNull ShapeLinearLayout mustEyeLeftAny, @NonNull SmoothCheckBox mustEyeLeftScb,
      @NonNull ShapeLinearLayout mustEyeRightAny, @NonNull SmoothCheckBox mustEyeRightScb,
      @NonNull ImageView mustQueryAdIv, @NonNull ShapeLinearLayout mustQueryAny,
      @NonNull ShapeLinearLayout mustTimePickAny, @NonNull TextView mustTimePickTv) {
    this.rootView = rootView;
    this.mustBackAny = mustBackAny;
    this.mustEyeLeftAny = mustEyeLeftAny;
    this.mustEyeLeftScb = mustEyeLeftScb;
    this.mustEyeRightAny = mustEyeRightAny;
    this.mustEyeRightScb = mustEyeRightScb;
    this.mustQueryAdIv = mustQueryAdIv;
    this.mustQueryAny = mustQueryAny;
    this.mustTimePickAny = mustTimePickAny;
    this.mustTimePickTv = mustTimePickTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaccadeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaccadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the layout root itself; attaching, when asked
    // for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_saccade, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree has these nine IDs, but the final cast requires the root to be
   * a LinearLayout.
   */
  @NonNull
  public static ActivitySaccadeBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step below exits this block with id naming the lookup that failed.
    missingId: {
      id = R.id.must_back_any;
      ImageView mustBackAny = ViewBindings.findChildViewById(rootView, id);
      if (mustBackAny == null) {
        break missingId;
      }

      id = R.id.must_eye_left_any;
      ShapeLinearLayout mustEyeLeftAny = ViewBindings.findChildViewById(rootView, id);
      if (mustEyeLeftAny == null) {
        break missingId;
      }

      // Needs a SmoothCheckBox under this ID; a view of another class with the same ID causes a
      // ClassCastException at this assignment.
      id = R.id.must_eye_left_scb;
      SmoothCheckBox mustEyeLeftScb = ViewBindings.findChildViewById(rootView, id);
      if (mustEyeLeftScb == null) {
        break missingId;
      }

      id = R.id.must_eye_right_any;
      ShapeLinearLayout mustEyeRightAny = ViewBindings.findChildViewById(rootView, id);
      if (mustEyeRightAny == null) {
        break missingId;
      }

      id = R.id.must_eye_right_scb;
      SmoothCheckBox mustEyeRightScb = ViewBindings.findChildViewById(rootView, id);
      if (mustEyeRightScb == null) {
        break missingId;
      }

      id = R.id.must_query_ad_iv;
      ImageView mustQueryAdIv = ViewBindings.findChildViewById(rootView, id);
      if (mustQueryAdIv == null) {
        break missingId;
      }

      id = R.id.must_query_any;
      ShapeLinearLayout mustQueryAny = ViewBindings.findChildViewById(rootView, id);
      if (mustQueryAny == null) {
        break missingId;
      }

      id = R.id.must_time_pick_any;
      ShapeLinearLayout mustTimePickAny = ViewBindings.findChildViewById(rootView, id);
      if (mustTimePickAny == null) {
        break missingId;
      }

      id = R.id.must_time_pick_tv;
      TextView mustTimePickTv = ViewBindings.findChildViewById(rootView, id);
      if (mustTimePickTv == null) {
        break missingId;
      }

      // Only reached when none of the nine lookups returned null.
      return new ActivitySaccadeBinding((LinearLayout) rootView, mustBackAny, mustEyeLeftAny,
          mustEyeLeftScb, mustEyeRightAny, mustEyeRightScb, mustQueryAdIv, mustQueryAny,
          mustTimePickAny, mustTimePickTv);
    }
    // The resource name is built only on failure, so a successful bind never resolves names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
