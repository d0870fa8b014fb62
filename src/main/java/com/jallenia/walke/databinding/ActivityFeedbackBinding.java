package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

/**
 * activity_feedback: the screen finds its views (iv_back, et, rl_submit) itself.
 */
public abstract class ActivityFeedbackBinding extends LookupBinding {
    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** Binds the inflated layout. */
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
