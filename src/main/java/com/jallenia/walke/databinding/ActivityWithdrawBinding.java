/*
 * Holds the withdraw screen's rule text as its only view, stored once by the public constructor;
 * bind() returns the binding for an inflated root.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWithdrawBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvRule;

  public ActivityWithdrawBinding(Object _bindingComponent, View _root, TextView tvRule) {
    // 0 means ViewDataBinding tracks no observable local fields.
    super(_bindingComponent, _root, 0);
    this.tvRule = tvRule;
  }

  /** Binds the inflated activity_withdraw. */
  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
