/*
 * Finds fourteen child views of the activity_password_generation layout by ID and holds them in
 * public final fields, next to the ConstraintLayout root. Callers either inflate the layout
 * through one of the inflate overloads, which both end in bind, or pass an already inflated view
 * straight to bind. bind looks the IDs up one after another and stops at the first one it cannot
 * find, so an instance exists only when every view is present.
 */
package com.ralterix.android.tools.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.ralterix.android.tools.widget.R;

public final class ActivityPasswordGenerationBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout layoutItem;

  @NonNull
  public final ShapeConstraintLayout layoutPsw;

  @NonNull
  public final ShapeConstraintLayout layoutSeek;

  @NonNull
  public final TextView mustBigLetterAny;

  @NonNull
  public final ImageView mustCopyAny;

  @NonNull
  public final ShapeTextView mustCreateAny;

  @NonNull
  public final TextView mustLengthTv;

  @NonNull
  public final TextView mustNumAny;

  @NonNull
  public final TextView mustPswTv;

  @NonNull
  public final SeekBar mustSeekBarSb;

  @NonNull
  public final TextView mustSmallLetterAny;

  @NonNull
  public final TextView mustSpecialCharacterAny;

  @NonNull
  public final View top;

  @NonNull
  public final TextView tvPswLength;

  /**
   * Private, so every instance is built through bind, which has already checked each reference for
   * null; the constructor only stores them.
   */
  private ActivityPasswordGenerationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout layoutItem, @NonNull ShapeConstraintLayout layoutPsw,
      @NonNull ShapeConstraintLayout layoutSeek, @NonNull TextView mustBigLetterAny,
      @NonNull ImageView mustCopyAny, @NonNull ShapeTextView mustCreateAny,
      @NonNull TextView mustLengthTv, @NonNull TextView mustNumAny, @NonNull TextView mustPswTv,
      @NonNull SeekBar mustSeekBarSb, @NonNull TextView mustSmallLetterAny,
      @NonNull TextView mustSpecialCharacterAny, @NonNull View top, @NonNull TextView tvPswLength) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.layoutPsw = layoutPsw;
    this.layoutSeek = layoutSeek;
    this.mustBigLetterAny = mustBigLetterAny;
    this.mustCopyAny = mustCopyAny;
    this.mustCreateAny = mustCreateAny;
    this.mustLengthTv = mustLengthTv;
    this.mustNumAny = mustNumAny;
    this.mustPswTv = mustPswTv;
    this.mustSeekBarSb = mustSeekBarSb;
    this.mustSmallLetterAny = mustSmallLetterAny;
    this.mustSpecialCharacterAny = mustSpecialCharacterAny;
    this.top = top;
    this.tvPswLength = tvPswLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false and the view is added by hand below, so the value handed
    // to bind is the layout root rather than the parent; passing parent still lets the inflater
    // build matching layout params.
    View root = inflater.inflate(R.layout.activity_password_generation, parent, false);
    // A true flag with a null parent fails here with a NullPointerException from parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast in the return needs rootView to be a ConstraintLayout; any other root type ends in a
   * ClassCastException once all lookups succeed.
   */
  @NonNull
  public static ActivityPasswordGenerationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit: a break skips the constructor
    // call and lands on the error path with id still holding the last ID tried.
    missingId: {
      // id is set before each lookup so that after a break it names the missing view; if
      // layout_item is found but layout_psw is not, id ends as R.id.layout_psw and later IDs are
      // never checked.
      id = R.id.layout_item;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none carries the ID.
      ShapeLinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layout_psw;
      ShapeConstraintLayout layoutPsw = ViewBindings.findChildViewById(rootView, id);
      if (layoutPsw == null) {
        break missingId;
      }

      id = R.id.layout_seek;
      ShapeConstraintLayout layoutSeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeek == null) {
        break missingId;
      }

      id = R.id.must_big_letter_any;
      TextView mustBigLetterAny = ViewBindings.findChildViewById(rootView, id);
      if (mustBigLetterAny == null) {
        break missingId;
      }

      id = R.id.must_copy_any;
      ImageView mustCopyAny = ViewBindings.findChildViewById(rootView, id);
      if (mustCopyAny == null) {
        break missingId;
      }

      id = R.id.must_create_any;
      ShapeTextView mustCreateAny = ViewBindings.findChildViewById(rootView, id);
      if (mustCreateAny == null) {
        break missingId;
      }

      id = R.id.must_length_tv;
      TextView mustLengthTv = ViewBindings.findChildViewById(rootView, id);
      if (mustLengthTv == null) {
        break missingId;
      }

      id = R.id.must_num_any;
      TextView mustNumAny = ViewBindings.findChildViewById(rootView, id);
      if (mustNumAny == null) {
        break missingId;
      }

      id = R.id.must_psw_tv;
      TextView mustPswTv = ViewBindings.findChildViewById(rootView, id);
      if (mustPswTv == null) {
        break missingId;
      }

      id = R.id.must_seek_bar_sb;
      SeekBar mustSeekBarSb = ViewBindings.findChildViewById(rootView, id);
      if (mustSeekBarSb == null) {
        break missingId;
      }

      id = R.id.must_small_letter_any;
      TextView mustSmallLetterAny = ViewBindings.findChildViewById(rootView, id);
      if (mustSmallLetterAny == null) {
        break missingId;
      }

      id = R.id.must_special_character_any;
      TextView mustSpecialCharacterAny = ViewBindings.findChildViewById(rootView, id);
      if (mustSpecialCharacterAny == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_psw_length;
      TextView tvPswLength = ViewBindings.findChildViewById(rootView, id);
      if (tvPswLength == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ActivityPasswordGenerationBinding((ConstraintLayout) rootView, layoutItem, layoutPsw,
          layoutSeek, mustBigLetterAny, mustCopyAny, mustCreateAny, mustLengthTv, mustNumAny,
          mustPswTv, mustSeekBarSb, mustSmallLetterAny, mustSpecialCharacterAny, top, tvPswLength);
    }
    // A local String may share the label's name because Java keeps labels in a separate namespace;
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
