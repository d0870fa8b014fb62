/*
 * Binds a red-envelope screen whose views are checked here but not stored. The superclass receives
 * no views and zero local fields. The private constructor casts the mapped slots, binds five
 * included item layouts and clears the tags of the root and two inner layouts. Twelve slots are
 * mapped: 0 is the NestedScrollView root, 1 and 2 are linear layouts without id entries, and 3 to
 * 11 come from the id map.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.csxh.health.R;

public class ActivityOpenRedEnvelopesBindingImpl extends com.jallenia.walke.databinding.ActivityOpenRedEnvelopesBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 7 are the five included item layouts, and 8 to 11 are the other views; the
        // highest index, 11, sets the count of 12 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.must_item1_layout, 3);
        sViewsWithIds.put(R.id.must_item2_layout, 4);
        sViewsWithIds.put(R.id.must_item3_layout, 5);
        sViewsWithIds.put(R.id.must_item4_layout, 6);
        sViewsWithIds.put(R.id.must_item5_layout, 7);
        sViewsWithIds.put(R.id.must_back_any, 8);
        sViewsWithIds.put(R.id.must_point_tv, 9);
        sViewsWithIds.put(R.id.must_money_tv, 10);
        sViewsWithIds.put(R.id.must_ad_fl, 11);
    }

    public ActivityOpenRedEnvelopesBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityOpenRedEnvelopesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable local fields, which agrees with
        // onFieldChange returning false for every change.
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the layout changes that view's type, so these
        // lines check the layout even though the results stay local.
        FrameLayout adLayout = (FrameLayout) bindings[11];
        ImageView backImage = (ImageView) bindings[8];
        // Included item layouts are bound but not kept.
        if (bindings[3] != null) {
            // A null slot is skipped rather than passed to bind, so a layout without one of the
            // includes still constructs.
            com.jallenia.walke.databinding.ItemOpenRedEnvelopesBinding.bind((android.view.View) bindings[3]);
        }
        if (bindings[4] != null) {
            com.jallenia.walke.databinding.ItemOpenRedEnvelopesBinding.bind((android.view.View) bindings[4]);
        }
        if (bindings[5] != null) {
            com.jallenia.walke.databinding.ItemOpenRedEnvelopesBinding.bind((android.view.View) bindings[5]);
        }
        if (bindings[6] != null) {
            com.jallenia.walke.databinding.ItemOpenRedEnvelopesBinding.bind((android.view.View) bindings[6]);
        }
        if (bindings[7] != null) {
            com.jallenia.walke.databinding.ItemOpenRedEnvelopesBinding.bind((android.view.View) bindings[7]);
        }
        TextView moneyText = (TextView) bindings[10];
        TextView pointText = (TextView) bindings[9];
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        ((android.widget.LinearLayout) bindings[2]).setTag(null);
        // The tags on slots 0 to 2 are cleared first; then setRootTag links this binding to the
        // root, and invalidateAll marks the first rebind.
        setRootTag(root);
        invalidateAll();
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
            // Clearing to 0 is the whole rebind: no view values are set, so hasPendingBindings
            // turns false once the requested rebind has run.
            mDirtyFlags = 0;
        }
    }
    // Non-zero while a rebind is pending.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
