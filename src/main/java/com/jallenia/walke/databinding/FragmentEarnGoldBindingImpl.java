/*
 * Implements FragmentEarnGoldBinding by passing every caller-supplied view and the seven sign item
 * bindings to the superclass constructor in the same order. sViewsWithIds maps the fragment's ids
 * to indices 2 through 18, mixing com.csxh.health.R ids with the scrollView id from
 * com.kwad.sdk.R. A single dirty flag drives the binding cycle: invalidateAll sets it to 0x1 and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without writing
 * to any view.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.csxh.health.R;

public class FragmentEarnGoldBindingImpl extends FragmentEarnGoldBinding {

    /**
     * Indices 2 to 8 hold the seven sign item includes, and the other views follow at 9 to 18.
     * Indices 0 and 1 are not in the table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sign_item1, 2);
        sViewsWithIds.put(R.id.sign_item2, 3);
        sViewsWithIds.put(R.id.sign_item3, 4);
        sViewsWithIds.put(R.id.sign_item4, 5);
        sViewsWithIds.put(R.id.sign_item5, 6);
        sViewsWithIds.put(R.id.sign_item6, 7);
        sViewsWithIds.put(R.id.sign_item7, 8);
        // This entry alone takes its id from com.kwad.sdk.R; the rest use com.csxh.health.R.
        sViewsWithIds.put(com.kwad.sdk.R.id.scrollView, 9);
        sViewsWithIds.put(R.id.bg_head, 10);
        sViewsWithIds.put(R.id.iv_withdraw, 11);
        sViewsWithIds.put(R.id.tv_total_gold, 12);
        sViewsWithIds.put(R.id.tv_money, 13);
        sViewsWithIds.put(R.id.ll_sign, 14);
        sViewsWithIds.put(R.id.tv_total_sign_day, 15);
        sViewsWithIds.put(R.id.ll_ad_content, 16);
        sViewsWithIds.put(R.id.list_task_day, 17);
        sViewsWithIds.put(R.id.list_task_new, 18);
    }

    /**
     * 0 by default, so the binding is not pending until invalidateAll is called.
     */
    public long mDirtyFlags;

    public FragmentEarnGoldBindingImpl(Object component, View rootView,
                                       LinearLayout linearLayout, RecyclerView recyclerView,
                                       RecyclerView recyclerView2, LinearLayout linearLayout2,
                                       LinearLayout linearLayout3, NestedScrollView nestedScrollView,
                                       ViewSignEarnItemBinding viewSignEarnItemBinding,
                                       ViewSignEarnItemBinding viewSignEarnItemBinding2,
                                       ViewSignEarnItemBinding viewSignEarnItemBinding3,
                                       ViewSignEarnItemBinding viewSignEarnItemBinding4,
                                       ViewSignEarnItemBinding viewSignEarnItemBinding5,
                                       ViewSignEarnItemBinding viewSignEarnItemBinding6,
                                       ViewSignEarnItemBinding viewSignEarnItemBinding7,
                                       TextView textView,
                                       TextView textView2,
                                       TextView textView3
    ) {
        // Arguments pass through in unchanged order, so the superclass's assignments decide which
        // LinearLayout becomes adContentLayout or withdrawLayout.
        super(component, rootView, linearLayout, recyclerView, recyclerView2, linearLayout2, linearLayout3, nestedScrollView,
                viewSignEarnItemBinding, viewSignEarnItemBinding2, viewSignEarnItemBinding3,
                viewSignEarnItemBinding4, viewSignEarnItemBinding5, viewSignEarnItemBinding6,
                viewSignEarnItemBinding7, textView, textView2, textView3);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flag with 0x1 before the rebind request, so a pending rebind is
            // visible to hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending; only executeBindings brings it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases, each field change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag completes the rebind; the task lists and text views are not
            // updated here.
            mDirtyFlags = 0;
        }
    }
}
