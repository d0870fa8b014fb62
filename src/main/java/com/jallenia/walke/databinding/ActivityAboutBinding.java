/*
 * Holds the about screen's views as final fields, filled once by the constructor from the views
 * the subclass looked up. The subclass keeps the dirty state and rebind logic. bind returns the
 * binding of a view that was already inflated.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralterix.android.extrainfo.ExtraInfoLayout;

/** activity_about: the logo, the version, the extra-info row, and the policy, protocol and service rows. */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final ExtraInfoLayout extraInfoLayout;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvPolicy;
    @NonNull
    public final TextView tvProtocol;
    @NonNull
    public final TextView tvService;
    @NonNull
    public final TextView tvVersion;

    protected ActivityAboutBinding(Object _bindingComponent, View _root, ExtraInfoLayout extraInfoLayout,
            ImageView ivLogo, TextView tvPolicy, TextView tvProtocol, TextView tvService, TextView tvVersion) {
        // The third argument is the count of observable local fields, which is 0 because the
        // layout declares no variables.
        super(_bindingComponent, _root, 0);
        this.extraInfoLayout = extraInfoLayout;
        this.ivLogo = ivLogo;
        this.tvPolicy = tvPolicy;
        this.tvProtocol = tvProtocol;
        this.tvService = tvService;
        this.tvVersion = tvVersion;
    }

    /** Binds the inflated activity_about. */
    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        // DataBindingUtil.bind finds the binding for the layout the view came from, and the
        // generic call types it as this class.
        return DataBindingUtil.bind(view);
    }
}
