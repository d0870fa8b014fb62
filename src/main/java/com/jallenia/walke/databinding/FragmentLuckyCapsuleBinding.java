package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * fragment_lucky_capsule: the fragment finds its views by id, so the binding holds none.
 */
public abstract class FragmentLuckyCapsuleBinding extends ViewDataBinding {

    protected FragmentLuckyCapsuleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentLuckyCapsuleBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
