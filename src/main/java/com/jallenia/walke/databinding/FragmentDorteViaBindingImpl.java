/*
 * Data-binding class for a fragment layout that declares no binding variables. It fills a static
 * table mapping view ids to indexes and hands the inflated views to its superclass. It tracks
 * pending work in a single dirty-flag word: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without updating any view. Every
 * access to the flag inside this class holds the instance lock.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.jallenia.walke.view.weight.HalfCircleView;
import com.csxh.health.R;

public class FragmentDorteViaBindingImpl extends FragmentDorteViaBinding  {

    /**
     * Maps each layout view id to a fixed index, from 1 for fl_title up to 22 for fl_ad, and is
     * filled once when the class loads.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_title, 1);
        sViewsWithIds.put(R.id.tv_rule, 2);
        sViewsWithIds.put(R.id.tv_block_title, 3);
        sViewsWithIds.put(R.id.tv_change_target, 4);
        sViewsWithIds.put(R.id.tv_block_tip, 5);
        sViewsWithIds.put(R.id.ll_block_set, 6);
        sViewsWithIds.put(R.id.iv_block_set_reduce, 7);
        sViewsWithIds.put(R.id.tv_block_set_target, 8);
        sViewsWithIds.put(R.id.iv_block_set_plus, 9);
        sViewsWithIds.put(R.id.ll_block_set_ok, 10);
        sViewsWithIds.put(R.id.cl_block_progress, 11);
        sViewsWithIds.put(R.id.hcv, 12);
        sViewsWithIds.put(R.id.tv_block_progress_center, 13);
        sViewsWithIds.put(R.id.tv_block_progress_max, 14);
        sViewsWithIds.put(R.id.tv_block_progress_target, 15);
        sViewsWithIds.put(R.id.tv_block_progress, 16);
        sViewsWithIds.put(R.id.ll_block_progress_gap, 17);
        sViewsWithIds.put(R.id.tv_block_progress_gap, 18);
        sViewsWithIds.put(R.id.ll_block_progress_ok, 19);
        sViewsWithIds.put(R.id.iv_block_progress_ok_ad, 20);
        sViewsWithIds.put(R.id.tv_block_progress_ok, 21);
        sViewsWithIds.put(R.id.fl_ad, 22);
    }

    /**
     * A value of 0 means nothing is pending, and invalidateAll sets it to 1.
     */
    public long mDirtyFlags;

    /**
     * Forwards every argument unchanged, in order, to the superclass constructor, so swapping two
     * same-typed views would still compile but attach the wrong view.
     */
    public FragmentDorteViaBindingImpl(@Nullable Object bindingComponent, @NonNull View root, @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout flAd, @NonNull HalfCircleView hcv, @NonNull ImageView ivBlockSetReduce, @NonNull ImageView ivBlockSetPlus, @NonNull ImageView ivBlockProgressOkAd, @NonNull LinearLayout llBlockSet, @NonNull ShapeLinearLayout llBlockSetOk, @NonNull LinearLayout llBlockProgressGap, @NonNull ShapeLinearLayout llBlockProgressOk, @NonNull TextView tvBlockTitle, @NonNull TextView tvChangeTarget, @NonNull TextView tvBlockTip, @NonNull TextView tvBlockSetTarget, @NonNull TextView tvBlockProgressCenter, @NonNull TextView tvBlockProgressMax, @NonNull ShapeTextView tvChangeTargetShape, @NonNull TextView tvBlockProgressTarget, @NonNull TextView tvBlockProgress, @NonNull ShapeTextView tvBlockProgressGap, @NonNull ShapeTextView tvBlockProgressOk) {
        super(bindingComponent, root, rootLayout, flAd, hcv, ivBlockSetReduce, ivBlockSetPlus, ivBlockProgressOkAd, llBlockSet, llBlockSetOk, llBlockProgressGap, llBlockProgressOk, tvBlockTitle, tvChangeTarget, tvBlockTip, tvBlockSetTarget, tvBlockProgressCenter, tvBlockProgressMax, tvChangeTargetShape, tvBlockProgressTarget, tvBlockProgress, tvBlockProgressGap, tvBlockProgressOk);
    }


    /**
     * Accepts any variable id and value, stores nothing, and always returns true.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * There are no expressions to evaluate, so the only work is resetting the flag to 0.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Example: right after invalidateAll the flag is 1 and this returns true; after
     * executeBindings it is 0 and this returns false.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The inherited requestRebind is called only after the lock has been released.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
