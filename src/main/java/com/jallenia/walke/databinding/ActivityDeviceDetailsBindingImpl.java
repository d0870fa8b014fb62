package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.Nullable;

/** Binding with no variable; ActivityDeviceDetailsBinding finds the views. */
public class ActivityDeviceDetailsBindingImpl extends ActivityDeviceDetailsBinding {
    // Non-zero while a rebind is pending.
    public long mDirtyFlags;

    public ActivityDeviceDetailsBindingImpl(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
