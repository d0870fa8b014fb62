/*
 * Abstract binding for the dialog_free_ad layout. Its inflate method builds the layout without a
 * parent and wraps it in DialogFreeAdBindingImpl, with no component and zero local fields.
 */
package com.jallenia.walke.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;

import com.csxh.health.R;

public abstract class DialogFreeAdBinding extends ViewDataBinding {
    public static final int defaultVariant;

    static {
        defaultVariant = 0;
    }

    public DialogFreeAdBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    /** Inflates dialog_free_ad and binds it. */
    @NonNull
    public static DialogFreeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root is returned detached until
        // the caller adds it somewhere.
        return new DialogFreeAdBindingImpl(null, inflater.inflate(R.layout.dialog_free_ad, null, false), 0);
    }

}
