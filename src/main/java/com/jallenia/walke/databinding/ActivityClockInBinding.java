/*
 * Keeps the clock-in screen's views in final fields so a screen can reach them without its own
 * findViewById calls. A subclass hands every view to the constructor, which stores each one once,
 * so the fields stay fixed for the life of the binding. bind() is the entry point for a root that
 * is already inflated: it returns the binding DataBindingUtil finds on that root or creates for
 * it.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

/** activity_clock_in: the days in a row, today's status and coins, and the clock-in button. */
public abstract class ActivityClockInBinding extends LookupBinding {
    @NonNull public final ImageView ivBack;
    /**
     * The day icons run in order, one per slot of the days row; ActivityClockInBindingImpl lists
     * their ids at slots 15, 16 and 17.
     */
    @NonNull public final ImageView ivDay1;
    @NonNull public final ImageView ivDay2;
    @NonNull public final ImageView ivDay3;
    @NonNull public final ImageView ivGold;
    @NonNull public final RelativeLayout layoutButton;
    @NonNull public final LinearLayout llPoint;
    @NonNull public final RelativeLayout rlDays;
    @NonNull public final RelativeLayout rlStatus;
    @NonNull public final ScrollView scrollRoot;
    @NonNull public final TextView tvButton;
    @NonNull public final TextView tvGold;
    @NonNull public final TextView tvPoint;
    @NonNull public final TextView tvRule;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvTodayDays;
    @NonNull public final TextView tvTodayStatus;

    /**
     * Views arrive by position and many share a type, so a call that swaps two TextView arguments
     * still compiles but leaves fields pointing at the wrong views.
     */
    protected ActivityClockInBinding(Object _bindingComponent, View _root, ImageView ivBack, ImageView ivDay1,
            ImageView ivDay2, ImageView ivDay3, ImageView ivGold, RelativeLayout layoutButton, LinearLayout llPoint,
            RelativeLayout rlDays, RelativeLayout rlStatus, ScrollView scrollRoot, TextView tvButton, TextView tvGold,
            TextView tvPoint, TextView tvRule, TextView tvTitle, TextView tvTodayDays, TextView tvTodayStatus) {
        // 0 is passed as LookupBinding's third argument, as fits a binding with no bound variable.
        super(_bindingComponent, _root, 0);
        this.ivBack = ivBack;
        this.ivDay1 = ivDay1;
        this.ivDay2 = ivDay2;
        this.ivDay3 = ivDay3;
        this.ivGold = ivGold;
        this.layoutButton = layoutButton;
        this.llPoint = llPoint;
        this.rlDays = rlDays;
        this.rlStatus = rlStatus;
        this.scrollRoot = scrollRoot;
        this.tvButton = tvButton;
        this.tvGold = tvGold;
        this.tvPoint = tvPoint;
        this.tvRule = tvRule;
        this.tvTitle = tvTitle;
        this.tvTodayDays = tvTodayDays;
        this.tvTodayStatus = tvTodayStatus;
    }

    @NonNull
    public static ActivityClockInBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
