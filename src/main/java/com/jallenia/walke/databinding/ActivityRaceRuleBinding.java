package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding of activity_race_rule (the race rule layout: its top bar and back button). */
public abstract class ActivityRaceRuleBinding extends ViewDataBinding {

  public ActivityRaceRuleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
