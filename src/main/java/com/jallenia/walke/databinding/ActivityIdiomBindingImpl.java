package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** activity_idiom: no screen inflates this layout; the binding is there for the mapper, with no view and no variable. */
public class ActivityIdiomBindingImpl extends LookupBinding {
    public ActivityIdiomBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
    }
}
