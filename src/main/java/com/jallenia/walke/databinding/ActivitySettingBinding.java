package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * activity_setting: the screen finds its rows (personal, about, clear cache, check update, privacy,
 * terms, sound, sign-out, cancel account, extra info, channel) itself.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** Binds the inflated activity_setting. */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
