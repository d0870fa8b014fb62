/*
 * Abstract binding for activity_wx that keeps no view fields; its subclass chooses the local field
 * count, which is passed unchanged to ViewDataBinding.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * activity_wx: no view the screen uses.
 */
public abstract class ActivityWxBinding extends ViewDataBinding {
    protected ActivityWxBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** Binds the inflated layout. */
    @NonNull
    public static ActivityWxBinding bind(@NonNull View view) {
        // Returns the binding already attached to view, or has DataBindingUtil create one, typed
        // by this method's return.
        return DataBindingUtil.bind(view);
    }
}
