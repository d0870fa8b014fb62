/*
 * Exposes the splash loading layout's progress bar as a field, stored once; the root and component
 * go up to ViewDataBinding with no observed fields.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/** include_splash_layout_loading: its progress bar. */
public abstract class IncludeSplashLayoutLoadingBinding extends ViewDataBinding {
    public final ProgressBar pbLoading;

    protected IncludeSplashLayoutLoadingBinding(Object bindingComponent, View root, ProgressBar pbLoading) {
        super(bindingComponent, root, 0);
        this.pbLoading = pbLoading;
    }
}
