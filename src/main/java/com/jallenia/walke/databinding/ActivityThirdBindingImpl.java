/*
 * Binds a screen with one mapped ID, tv_text in slot 1, with the constructor passing its arguments
 * straight to the parent class. mDirtyFlags starts at 0 because it has no initializer.
 * invalidateAll sets it to 0x1 and requests a rebind, executeBindings clears it and
 * hasPendingBindings tests it, all under a lock on this.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.csxh.health.R;

public class ActivityThirdBindingImpl extends ActivityThirdBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_text, 1);
    }

    /**
     * localFieldCount comes from the caller rather than being fixed, but onFieldChange returns
     * false for every field either way.
     */
    public ActivityThirdBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags;
}
