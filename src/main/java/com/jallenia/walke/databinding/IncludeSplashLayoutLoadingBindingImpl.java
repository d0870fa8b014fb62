/*
 * Data-binding class for a loading layout that holds a single progress bar. It keeps a one-entry
 * id-to-index table and passes the bar to its superclass. A dirty flag guarded by the instance
 * lock is set to 1 by invalidateAll, which then requests a rebind, and cleared to 0 by
 * executeBindings. No variables are stored and no view is updated.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.csxh.health.R;

public class IncludeSplashLayoutLoadingBindingImpl extends IncludeSplashLayoutLoadingBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading, 1);
    }

    public long mDirtyFlags;

    public IncludeSplashLayoutLoadingBindingImpl(@Nullable Object bindingComponent, @NonNull View root, @NonNull ProgressBar pbLoading) {
        super(bindingComponent, root, pbLoading);
    }


    /**
     * Returns true for any variable id and discards the value.
     */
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * With no observable fields bound, no change is reported as needing a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
