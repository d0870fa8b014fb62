/*
 * Holds the views of the step target screen. The setter block is llBlockSet, with the reduce and
 * plus icons, the target text and its confirm layout. The progress block is clBlockProgress,
 * around the HalfCircleView, with its target, maximum, centre and gap texts and the reward row.
 * The rule, change-target and ad views sit alongside. A subclass passes all 21 views to the
 * constructor in the declared order, and each is stored once. bind() fetches or creates the
 * binding for an inflated root.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.jallenia.walke.view.weight.HalfCircleView;

/**
 * fragment_step_clockin: the target block with its setter (reduce, target, plus, confirm), the
 * progress half circle with the gap or the reward button, and the feed ad.
 */
public abstract class FragmentDorteViaBinding extends ViewDataBinding {
    @NonNull public final ConstraintLayout clBlockProgress;
    @NonNull public final FrameLayout flAd;
    /**
     * HalfCircleView is the project's own view, so its progress is set through that class's
     * methods; this binding only holds the reference.
     */
    @NonNull public final HalfCircleView hcv;
    @NonNull public final ImageView ivBlockProgressOkAd;
    @NonNull public final ImageView ivBlockSetPlus;
    @NonNull public final ImageView ivBlockSetReduce;
    @NonNull public final LinearLayout llBlockProgressGap;
    /**
     * llBlockProgressOk is typed ShapeLinearLayout, so that library's API is available through the
     * field without a cast, while llBlockProgressGap and llBlockSet are plain LinearLayouts.
     */
    @NonNull public final ShapeLinearLayout llBlockProgressOk;
    @NonNull public final LinearLayout llBlockSet;
    @NonNull public final ShapeLinearLayout llBlockSetOk;
    @NonNull public final TextView tvBlockProgress;
    @NonNull public final TextView tvBlockProgressCenter;
    @NonNull public final TextView tvBlockProgressGap;
    @NonNull public final TextView tvBlockProgressMax;
    @NonNull public final TextView tvBlockProgressOk;
    @NonNull public final TextView tvBlockProgressTarget;
    @NonNull public final ShapeTextView tvBlockSetTarget;
    @NonNull public final TextView tvBlockTip;
    @NonNull public final TextView tvBlockTitle;
    @NonNull public final ShapeTextView tvChangeTarget;
    @NonNull public final ShapeTextView tvRule;

    /**
     * There are eight TextView, three ShapeTextView and three ImageView parameters, so a call that
     * swaps two of one type still compiles but wires fields to the wrong views.
     */
    protected FragmentDorteViaBinding(Object _bindingComponent, View _root, ConstraintLayout clBlockProgress,
            FrameLayout flAd, HalfCircleView hcv, ImageView ivBlockProgressOkAd, ImageView ivBlockSetPlus,
            ImageView ivBlockSetReduce, LinearLayout llBlockProgressGap, ShapeLinearLayout llBlockProgressOk,
            LinearLayout llBlockSet, ShapeLinearLayout llBlockSetOk, TextView tvBlockProgress,
            TextView tvBlockProgressCenter, TextView tvBlockProgressGap, TextView tvBlockProgressMax,
            TextView tvBlockProgressOk, TextView tvBlockProgressTarget, ShapeTextView tvBlockSetTarget,
            TextView tvBlockTip, TextView tvBlockTitle, ShapeTextView tvChangeTarget, ShapeTextView tvRule) {
        super(_bindingComponent, _root, 0);
        this.clBlockProgress = clBlockProgress;
        this.flAd = flAd;
        this.hcv = hcv;
        this.ivBlockProgressOkAd = ivBlockProgressOkAd;
        this.ivBlockSetPlus = ivBlockSetPlus;
        this.ivBlockSetReduce = ivBlockSetReduce;
        this.llBlockProgressGap = llBlockProgressGap;
        this.llBlockProgressOk = llBlockProgressOk;
        this.llBlockSet = llBlockSet;
        this.llBlockSetOk = llBlockSetOk;
        this.tvBlockProgress = tvBlockProgress;
        this.tvBlockProgressCenter = tvBlockProgressCenter;
        this.tvBlockProgressGap = tvBlockProgressGap;
        this.tvBlockProgressMax = tvBlockProgressMax;
        this.tvBlockProgressOk = tvBlockProgressOk;
        this.tvBlockProgressTarget = tvBlockProgressTarget;
        this.tvBlockSetTarget = tvBlockSetTarget;
        this.tvBlockTip = tvBlockTip;
        this.tvBlockTitle = tvBlockTitle;
        this.tvChangeTarget = tvChangeTarget;
        this.tvRule = tvRule;
    }

    @NonNull
    public static FragmentDorteViaBinding bind(@NonNull View view) {
        // Returns the binding already attached to view, or has DataBindingUtil create one, typed
        // by this method's return.
        return DataBindingUtil.bind(view);
    }
}
