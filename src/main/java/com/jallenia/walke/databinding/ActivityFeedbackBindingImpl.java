package com.jallenia.walke.databinding;

import android.view.View;

/** Binding with no mapped view and no variable. */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {
    public ActivityFeedbackBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
