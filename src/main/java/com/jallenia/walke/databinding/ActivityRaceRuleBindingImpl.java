/*
 * Binds the race rule screen. mapBindings fills a three-slot array: slot 0 is the root
 * LinearLayout, slot 1 is rl_top and slot 2 is iv_back. mDirtyFlags follows the same protocol as
 * the race binding: invalidateAll sets it to 0x1, executeBindings clears it and hasPendingBindings
 * tests it, each under a lock on this.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.csxh.health.R;

public class ActivityRaceRuleBindingImpl extends ActivityRaceRuleBinding {

    /**
     * Slot numbers start at 1 because the constructor reads slot 0 as the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
    }

    public ActivityRaceRuleBindingImpl(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }
    /**
     * A field count of 0 means nothing is observed, so onFieldChange stays false.
     */
    private ActivityRaceRuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ImageView ivBack = (ImageView) bindings[2];
        RelativeLayout rlTop = (RelativeLayout) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flag with 0x1 and then schedules a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
