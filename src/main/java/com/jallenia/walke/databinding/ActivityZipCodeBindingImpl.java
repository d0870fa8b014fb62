/*
 * Implements ActivityZipCodeBinding with a table of ids for the zip code layout and a dirty flag.
 * invalidateAll sets the flag to 0x1 and requests a rebind, and executeBindings clears it. The
 * constructor only forwards its arguments, so construction neither looks up views nor requests a
 * rebind.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.R;

public class ActivityZipCodeBindingImpl extends ActivityZipCodeBinding  {

    /**
     * The ids come from two R classes: index 1 uses the top id from com.kwad.sdk.R, and indices 2
     * to 9 use com.csxh.health.R.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(com.csxh.health.R.id.must_back_any, 2);
        sViewsWithIds.put(com.csxh.health.R.id.tv_start_time, 3);
        sViewsWithIds.put(com.csxh.health.R.id.must_zip_content_et, 4);
        sViewsWithIds.put(com.csxh.health.R.id.must_zip_query_any, 5);
        sViewsWithIds.put(com.csxh.health.R.id.must_zip_result_any, 6);
        sViewsWithIds.put(com.csxh.health.R.id.must_zip_code_tv, 7);
        sViewsWithIds.put(com.csxh.health.R.id.must_zip_address_tv, 8);
        sViewsWithIds.put(com.csxh.health.R.id.must_zip_copy_any, 9);
    }
    /**
     * Defaults to 0, so nothing counts as pending until invalidateAll is called.
     */
    public long mDirtyFlags;

    public ActivityZipCodeBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the flag to exactly 0x1 before requesting the rebind, so hasPendingBindings
                // is already true when the rebind is scheduled.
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
        // Reports any variable id as accepted without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are handled, so each change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the flag, which is the only effect of a rebind here.
            mDirtyFlags = 0;
        }
    }
}
