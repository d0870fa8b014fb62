/*
 * Binding without variables for a layout whose id table holds fifteen views, indexed 2 to 16. Its
 * only state is a dirty flag. invalidateAll raises the flag before requesting a rebind,
 * executeBindings clears it without writing to any view, and hasPendingBindings reads it, each
 * under the instance lock.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.csxh.health.R;

public class FragmentLuckyCapsuleBindingImpl extends FragmentLuckyCapsuleBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long capsuleDirtyFlags;

    static {
        sViewsWithIds.put(R.id.must_item1_layout, 2);
        sViewsWithIds.put(R.id.must_item2_layout, 3);
        sViewsWithIds.put(R.id.must_item3_layout, 4);
        sViewsWithIds.put(R.id.must_item4_layout, 5);
        sViewsWithIds.put(R.id.must_item5_layout, 6);
        sViewsWithIds.put(R.id.must_item6_layout, 7);
        sViewsWithIds.put(R.id.must_item7_layout, 8);
        sViewsWithIds.put(R.id.must_item8_layout, 9);
        sViewsWithIds.put(R.id.must_lottie_animation_view, 10);
        sViewsWithIds.put(R.id.must_start_any, 11);
        sViewsWithIds.put(R.id.must_start_ad_any, 12);
        sViewsWithIds.put(R.id.must_start_tv, 13);
        sViewsWithIds.put(R.id.must_multiple_tv, 14);
        sViewsWithIds.put(R.id.must_ad_fl, 15);
        sViewsWithIds.put(R.id.must_back_any, 16);
    }

    /**
     * Only the binding component, root and local field count are forwarded; this class keeps no
     * view references of its own.
     */
    public FragmentLuckyCapsuleBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                capsuleDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                capsuleDirtyFlags = 1 ;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, though this class writes only 0 or 1.
            if (capsuleDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports success for every variable id while storing nothing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }
}
