/*
 * Exposes fragment_tab_wallpaper's root FrameLayout as a field; LookupBinding supplies the rebind
 * methods, so the constructor stores only that field.
 */
package com.jallenia.walke.databinding;

import android.widget.FrameLayout;
import android.view.View;

/** fragment_tab_wallpaper's binding: its root FrameLayout, rootLayout. */
public class FragmentTabWallpaperBindingImpl extends LookupBinding {
    public final FrameLayout rootLayout;

    public FragmentTabWallpaperBindingImpl(Object bindingComponent, View root, FrameLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
