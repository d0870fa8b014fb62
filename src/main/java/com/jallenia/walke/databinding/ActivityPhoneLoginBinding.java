package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * activity_phone_login: the screen finds its views (iv_back, tv_title, et_phone, et_code,
 * tv_get_code, rl_login) itself.
 */
public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {
    protected ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** Binds the inflated layout. */
    @NonNull
    public static ActivityPhoneLoginBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
