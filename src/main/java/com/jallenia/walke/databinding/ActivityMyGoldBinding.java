/*
 * Holds the views of the gold sign-in screen: the ad container, the back button, the six day
 * cells, the seventh day's layout, and the texts for the last day and the total. The two row
 * layouts group the cells. Each of the six cells is an included layout, so it is kept as a nested
 * ViewSignItemBinding rather than as a View. The constructor stores everything once, and bind()
 * returns the binding for an inflated root.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;

/**
 * activity_my_gold: the feed ad, back, the sign-in week (six days in two rows, the seventh in
 * ll_7) and the streak.
 */
public abstract class ActivityMyGoldBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flAd;
    @NonNull
    public final ImageFilterView ivBack;
    /**
     * The seventh day is a plain ShapeLinearLayout, not a ViewSignItemBinding, so its children are
     * not exposed here and must be reached through the view itself.
     */
    @NonNull
    public final ShapeLinearLayout ll7;
    @NonNull
    public final LinearLayout firstRowLayout;
    @NonNull
    public final LinearLayout secondRowLayout;
    @Nullable
    public final ViewSignItemBinding signItem1;
    @Nullable
    public final ViewSignItemBinding signItem2;
    @Nullable
    public final ViewSignItemBinding signItem3;
    @Nullable
    public final ViewSignItemBinding signItem4;
    @Nullable
    public final ViewSignItemBinding signItem5;
    @Nullable
    public final ViewSignItemBinding signItem6;
    @NonNull
    public final TextView tvLastDay;
    @NonNull
    public final TextView tvLastDayStatus;
    @NonNull
    public final TextView tvTotalSignDay;

    /**
     * signItem1 to signItem6 follow the two row layouts in order; each field holds whatever
     * binding is passed in its position, since the types give no guard.
     */
    protected ActivityMyGoldBinding(Object _bindingComponent, View _root, FrameLayout flAd, ImageFilterView ivBack,
            ShapeLinearLayout ll7, LinearLayout firstRowLayout, LinearLayout secondRowLayout,
            ViewSignItemBinding signItem1, ViewSignItemBinding signItem2, ViewSignItemBinding signItem3,
            ViewSignItemBinding signItem4, ViewSignItemBinding signItem5, ViewSignItemBinding signItem6,
            TextView tvLastDay, TextView tvLastDayStatus, TextView tvTotalSignDay) {
        super(_bindingComponent, _root, 0);
        this.flAd = flAd;
        this.ivBack = ivBack;
        this.ll7 = ll7;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.signItem1 = signItem1;
        this.signItem2 = signItem2;
        this.signItem3 = signItem3;
        this.signItem4 = signItem4;
        this.signItem5 = signItem5;
        this.signItem6 = signItem6;
        this.tvLastDay = tvLastDay;
        this.tvLastDayStatus = tvLastDayStatus;
        this.tvTotalSignDay = tvTotalSignDay;
    }

    /** Binds the inflated activity_my_gold. */
    @NonNull
    public static ActivityMyGoldBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
