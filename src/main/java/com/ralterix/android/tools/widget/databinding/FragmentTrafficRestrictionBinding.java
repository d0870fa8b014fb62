/*
 * Inflates or binds the fragment_traffic_restriction layout and exposes fifteen child views, image
 * views, text views and layouts, under a LinearLayout root. Both inflate overloads create the tree
 * detached, optionally attach it to a parent, and pass the root to bind. bind looks the children
 * up one by one in a fixed order, each by its id and field type; the first missing id stops the
 * search and is reported by name in a NullPointerException, and only when all fifteen are found is
 * the binding built. The public fields therefore always refer to views that existed at bind time.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeCardView;
import com.allen.library.shape.ShapeConstraintLayout;
import com.ralterix.android.tools.widget.R;

public final class FragmentTrafficRestrictionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ShapeCardView indicateView;

  @NonNull
  public final ImageView ivSelectCity;

  @NonNull
  public final ConstraintLayout mustAddCityAny;

  @NonNull
  public final TextView mustData1Tv;

  @NonNull
  public final TextView mustData1TvNum1;

  @NonNull
  public final TextView mustData2Tv;

  @NonNull
  public final TextView mustData2TvNum1;

  @NonNull
  public final AppCompatTextView mustPositioningTv;

  @NonNull
  public final AppCompatTextView mustSetCityTv;

  @NonNull
  public final AppCompatTextView mustTitleTv;

  @NonNull
  public final ShapeConstraintLayout mustTrafficDetailAny;

  /**
   * Private and called only from bind with fifteen non-null views, so the argument order here must
   * match the call there exactly; swapping two views of the same type would still compile but bind
   * the wrong views.
   */
  private FragmentTrafficRestrictionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView11, @NonNull ImageView imageView12,
      @NonNull ImageView imageView15, @NonNull ImageView imageView17,
      @NonNull ShapeCardView indicateView, @NonNull ImageView ivSelectCity,
      @NonNull ConstraintLayout mustAddCityAny, @NonNull TextView mustData1Tv,
      @NonNull TextView mustData1TvNum1, @NonNull TextView mustData2Tv,
      @NonNull TextView mustData2TvNum1, @NonNull AppCompatTextView mustPositioningTv,
      @NonNull AppCompatTextView mustSetCityTv, @NonNull AppCompatTextView mustTitleTv,
      @NonNull ShapeConstraintLayout mustTrafficDetailAny) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView15 = imageView15;
    this.imageView17 = imageView17;
    this.indicateView = indicateView;
    this.ivSelectCity = ivSelectCity;
    this.mustAddCityAny = mustAddCityAny;
    this.mustData1Tv = mustData1Tv;
    this.mustData1TvNum1 = mustData1TvNum1;
    this.mustData2Tv = mustData2Tv;
    this.mustData2TvNum1 = mustData2TvNum1;
    this.mustPositioningTv = mustPositioningTv;
    this.mustSetCityTv = mustSetCityTv;
    this.mustTitleTv = mustTitleTv;
    this.mustTrafficDetailAny = mustTrafficDetailAny;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficRestrictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficRestrictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's LinearLayout root
    // instead of parent, so bind always receives the view it casts.
    View root = inflater.inflate(R.layout.fragment_traffic_restriction, parent, false);
    // Attachment happens only after inflation; a true flag with a null parent throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficRestrictionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first and breaks on null, so after the block id holds the first
    // missing view, e.g. if imageView11 through indicateView are found but iv_select_city is not,
    // the message names iv_select_city and the later ids are never checked.
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.indicateView;
      // findChildViewById is generic, so the view found for this id is cast to ShapeCardView on
      // assignment; a view of another class under this id throws ClassCastException here rather
      // than the missing-view NullPointerException.
      ShapeCardView indicateView = ViewBindings.findChildViewById(rootView, id);
      if (indicateView == null) {
        break missingId;
      }

      id = R.id.iv_select_city;
      ImageView ivSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCity == null) {
        break missingId;
      }

      id = R.id.must_add_city_any;
      ConstraintLayout mustAddCityAny = ViewBindings.findChildViewById(rootView, id);
      if (mustAddCityAny == null) {
        break missingId;
      }

      id = R.id.must_data1_tv;
      TextView mustData1Tv = ViewBindings.findChildViewById(rootView, id);
      if (mustData1Tv == null) {
        break missingId;
      }

      id = R.id.must_data1_tv_num1;
      TextView mustData1TvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (mustData1TvNum1 == null) {
        break missingId;
      }

      id = R.id.must_data2_tv;
      TextView mustData2Tv = ViewBindings.findChildViewById(rootView, id);
      if (mustData2Tv == null) {
        break missingId;
      }

      id = R.id.must_data2_tv_num1;
      TextView mustData2TvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (mustData2TvNum1 == null) {
        break missingId;
      }

      id = R.id.must_positioning_tv;
      AppCompatTextView mustPositioningTv = ViewBindings.findChildViewById(rootView, id);
      if (mustPositioningTv == null) {
        break missingId;
      }

      id = R.id.must_set_city_tv;
      AppCompatTextView mustSetCityTv = ViewBindings.findChildViewById(rootView, id);
      if (mustSetCityTv == null) {
        break missingId;
      }

      id = R.id.must_title_tv;
      AppCompatTextView mustTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mustTitleTv == null) {
        break missingId;
      }

      id = R.id.must_traffic_detail_any;
      ShapeConstraintLayout mustTrafficDetailAny = ViewBindings.findChildViewById(rootView, id);
      if (mustTrafficDetailAny == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentTrafficRestrictionBinding((LinearLayout) rootView, imageView11,
          imageView12, imageView15, imageView17, indicateView, ivSelectCity, mustAddCityAny,
          mustData1Tv, mustData1TvNum1, mustData2Tv, mustData2TvNum1, mustPositioningTv,
          mustSetCityTv, mustTitleTv, mustTrafficDetailAny);
    }
    // getResourceName returns the full package:type/entry name of the id, so the message
    // identifies the missing view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
