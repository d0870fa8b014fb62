/*
 * Implements DialogRewardVideoTipBinding for a layout whose one mapped id, must_tip_tv, sits at
 * index 1. The constructor passes the component, root and a TextView to the superclass.
 * invalidateAll sets dirty bit 0x1 and requests a rebind, and executeBindings clears it.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.csxh.health.R;

public class DialogRewardVideoTipBindingImpl extends DialogRewardVideoTipBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.must_tip_tv, 1);
    }

    /**
     * Initially 0, so no binding is pending until invalidateAll runs.
     */
    public long mDirtyFlags;

    /**
     * The TextView comes from the caller; this constructor does not look it up through
     * sViewsWithIds.
     */
    public DialogRewardVideoTipBindingImpl(Object component, View rootView,
                                           TextView textView) {
        super(component, rootView, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Answers true for any variable id and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag ends the rebind without writing to the tip view.
            mDirtyFlags = 0;
        }
    }
}
