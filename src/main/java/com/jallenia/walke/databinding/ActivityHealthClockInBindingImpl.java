/*
 * Builds the health clock-in binding for an inflated root, with no views and no variable,
 * reordering the arguments to component, view and 0 for the superclass.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding with no mapped view and no variable. */
public class ActivityHealthClockInBindingImpl extends ActivityHealthClockInBinding {
    public ActivityHealthClockInBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
    }
}
