/*
 * Holds a main screen binding that is built from views passed in directly rather than mapped from
 * a root, with view_pager and ll_tab given slots 1 and 2 in the static map. The pending-rebind
 * state lives in mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears, each under the instance lock.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.csxh.health.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.ll_tab, 2);
    }

    public ActivityMainBindingImpl(Object bindingComponent, View root, LinearLayout layout, LinearLayout tabLayout, ViewPager2 viewPager) {
        // The constructor never calls invalidateAll and mDirtyFlags starts at 0, so
        // hasPendingBindings returns false until a caller invalidates.
        super(bindingComponent, root, layout, tabLayout, viewPager);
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
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Non-zero while a rebind is pending.
    public long mDirtyFlags;
}
