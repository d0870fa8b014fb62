package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * activity_personal: the screen finds its views (head, name, invite code, phone and WeChat rows,
 * privacy, terms, sign-out) itself.
 */
public abstract class ActivityPersonalBinding extends ViewDataBinding {
    protected ActivityPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** Binds the inflated activity_personal. */
    @NonNull
    public static ActivityPersonalBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
