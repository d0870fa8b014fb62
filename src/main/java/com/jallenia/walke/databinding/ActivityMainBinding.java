package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * activity_main: the pages (view_pager) above the tab bar (ll_tab), in root_layout.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llTab;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ViewPager2 viewPager;

    protected ActivityMainBinding(Object _bindingComponent, View _root, LinearLayout llTab,
            LinearLayout rootLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, 0);
        this.llTab = llTab;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }

    /** Binds the inflated layout; its views are found by id. */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
