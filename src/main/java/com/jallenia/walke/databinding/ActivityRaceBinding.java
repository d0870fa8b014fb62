/*
 * Declares an abstract binding for a race screen, whose bind method asks DataBindingUtil for the
 * binding of an inflated view.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityRaceBinding extends ViewDataBinding {

  public ActivityRaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Binds the inflated activity_race. */
  @NonNull
  public static ActivityRaceBinding bind(@NonNull View view) {
    // DataBindingUtil's generic result is cast to ActivityRaceBinding through this method's return
    // type.
    return DataBindingUtil.bind(view);
  }
}
