package com.jallenia.walke.databinding;

import android.widget.FrameLayout;
import android.view.View;

/** fragment_tab_wallpaper's binding: its root FrameLayout, rootLayout. */
public class FragmentTabWallpaperBindingImpl extends ViewsOnlyBinding {
    public final FrameLayout rootLayout;
    public long mDirtyFlags;

    public FragmentTabWallpaperBindingImpl(Object bindingComponent, View root, FrameLayout rootLayout) {
        super(bindingComponent, root);
        this.rootLayout = rootLayout;
    }
}
