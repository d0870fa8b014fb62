/*
 * Finds fourteen child views of the activity_restriction_rules layout and keeps them in public
 * final fields, with a LinearLayout as root. Both inflate overloads create the view hierarchy and
 * pass it to bind, the single place where instances are created. bind fails with a
 * NullPointerException that names the first required ID it cannot find, so a returned object never
 * holds a null view.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeFrameLayout;
import com.ralterix.android.tools.widget.R;

public final class ActivityRestrictionRulesBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, which is why bind casts the incoming view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeFrameLayout flDay;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCar;

  @NonNull
  public final LinearLayout llDate1;

  @NonNull
  public final LinearLayout llDate2;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDate1;

  @NonNull
  public final AppCompatTextView tvDate1Status;

  @NonNull
  public final AppCompatTextView tvDate2;

  @NonNull
  public final AppCompatTextView tvDate2Status;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTodayDate;

  @NonNull
  public final View vStatusBar;

  /**
   * Only bind calls this, after every argument has been checked, so no null test is repeated here.
   */
  private ActivityRestrictionRulesBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeFrameLayout flDay, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCar, @NonNull LinearLayout llDate1, @NonNull LinearLayout llDate2,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvDate1,
      @NonNull AppCompatTextView tvDate1Status, @NonNull AppCompatTextView tvDate2,
      @NonNull AppCompatTextView tvDate2Status, @NonNull AppCompatTextView tvDay,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTodayDate,
      @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.flDay = flDay;
    this.ivBack = ivBack;
    this.ivCar = ivCar;
    this.llDate1 = llDate1;
    this.llDate2 = llDate2;
    this.tvContent = tvContent;
    this.tvDate1 = tvDate1;
    this.tvDate1Status = tvDate1Status;
    this.tvDate2 = tvDate2;
    this.tvDate2Status = tvDate2Status;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
    this.tvTodayDate = tvTodayDate;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestrictionRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestrictionRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned View the layout root, which bind
    // needs; attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.activity_restriction_rules, parent, false);
    if (attachToParent) {
      // Runs after inflation but before bind, so the views are already in the parent when the
      // lookups happen; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing ID and ClassCastException if rootView is not a
   * LinearLayout; on success the returned object refers to the same views, no copies.
   */
  @NonNull
  public static ActivityRestrictionRulesBinding bind(@NonNull View rootView) {
    int id;
    // Every missing view breaks out of this block to the same message-building code below it.
    missingId: {
      // The lookup order fixes which ID is reported when several are missing: only the first
      // absent one in this sequence, starting with fl_day, appears in the message.
      id = R.id.fl_day;
      // The result type is inferred from the variable, so a view with this ID but of a different
      // class fails with ClassCastException instead of returning null.
      ShapeFrameLayout flDay = ViewBindings.findChildViewById(rootView, id);
      if (flDay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_car;
      AppCompatImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ll_date_1;
      LinearLayout llDate1 = ViewBindings.findChildViewById(rootView, id);
      if (llDate1 == null) {
        break missingId;
      }

      id = R.id.ll_date_2;
      LinearLayout llDate2 = ViewBindings.findChildViewById(rootView, id);
      if (llDate2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date_1;
      AppCompatTextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date_1_status;
      AppCompatTextView tvDate1Status = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1Status == null) {
        break missingId;
      }

      id = R.id.tv_date_2;
      AppCompatTextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_date_2_status;
      AppCompatTextView tvDate2Status = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2Status == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_date;
      AppCompatTextView tvTodayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDate == null) {
        break missingId;
      }

      id = R.id.v_status_bar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // All fourteen lookups succeeded at this point, so the constructor gets non-null arguments
      // only.
      return new ActivityRestrictionRulesBinding((LinearLayout) rootView, flDay, ivBack, ivCar,
          llDate1, llDate2, tvContent, tvDate1, tvDate1Status, tvDate2, tvDate2Status, tvDay, tvTitle,
          tvTodayDate, vStatusBar);
    }
    // id still holds the ID whose lookup returned null; getResourceName throws
    // Resources.NotFoundException instead if that ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
