package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFreeAdBinding extends ViewDataBinding {
    /**
     * Always 0, assigned once in the static block below.
     */
    public static final int defaultVariant;

    static {
        defaultVariant = 0;
    }

    public DialogFreeAdBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

}
