/*
 * Holds the splash screen's included loading layout as a nested binding, together with the
 * FrameLayout that receives the splash ad.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/** activity_splash: the loading layout it includes and the splash ad's container. */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    public final IncludeSplashLayoutLoadingBinding includeSplashLayoutLoading;
    public final FrameLayout splashAdContainer;

    protected ActivitySplashBinding(Object bindingComponent, View root,
            IncludeSplashLayoutLoadingBinding includeSplashLayoutLoading, FrameLayout splashAdContainer) {
        // 1 reserves one observable local field slot in ViewDataBinding, where several bindings
        // here pass 0.
        super(bindingComponent, root, 1);
        this.includeSplashLayoutLoading = includeSplashLayoutLoading;
        this.splashAdContainer = splashAdContainer;
    }
}
