/*
 * Implements ActivityWxBinding without mapping any views: the constructor passes its arguments
 * straight to the superclass. The overrides only manage one dirty flag, which invalidateAll sets
 * to 0x1 and executeBindings clears.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class ActivityWxBindingImpl extends ActivityWxBinding  {

    /**
     * Starts at 0. The constructor does not call invalidateAll, so hasPendingBindings returns
     * false until something does.
     */
    public long mDirtyFlags;

    public ActivityWxBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
