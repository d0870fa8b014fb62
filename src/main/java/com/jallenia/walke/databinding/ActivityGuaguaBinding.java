package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

/**
 * activity_guagua: the scratch-card screen finds its views (iv_back, tv_rule, tv_num, tv_start) itself.
 */
public abstract class ActivityGuaguaBinding extends LookupBinding {
    protected ActivityGuaguaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** Binds the inflated layout. */
    @NonNull
    public static ActivityGuaguaBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
