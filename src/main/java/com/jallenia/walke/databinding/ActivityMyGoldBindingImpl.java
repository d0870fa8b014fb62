/*
 * Binds a gold sign-in screen. mapBindings fills a 17-slot array from the root, and the private
 * constructor passes the views, six nested sign-item bindings and three text views to the
 * superclass. Slots 0, 1 and 2 have no id entry: they hold the root and the two row layouts whose
 * tags are cleared after the superclass call. The shared mDirtyFlags then carries a pending rebind
 * from invalidateAll to executeBindings.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.csxh.health.R;

public class ActivityMyGoldBindingImpl extends ActivityMyGoldBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices start at 3 because slots 0 to 2 are not looked up by id; the highest index, 16,
        // sets the array size of 17 passed to mapBindings below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sign_item1, 3);
        sViewsWithIds.put(R.id.sign_item2, 4);
        sViewsWithIds.put(R.id.sign_item3, 5);
        sViewsWithIds.put(R.id.sign_item4, 6);
        sViewsWithIds.put(R.id.sign_item5, 7);
        sViewsWithIds.put(R.id.sign_item6, 8);
        sViewsWithIds.put(R.id.iv_top, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.ll_sign_status, 11);
        sViewsWithIds.put(R.id.tv_total_sign_day, 12);
        sViewsWithIds.put(R.id.ll_7, 13);
        sViewsWithIds.put(R.id.tv_last_day_status, 14);
        sViewsWithIds.put(R.id.tv_last_day, 15);
        sViewsWithIds.put(R.id.fl_ad, 16);
    }

    public ActivityMyGoldBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ActivityMyGoldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each sign-item slot is wrapped with ViewSignItemBinding.bind only when a view is
        // present; an absent include passes null, so any of the six sign-item fields in the
        // superclass may be null.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[10]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , bindings[3] != null ? com.jallenia.walke.databinding.ViewSignItemBinding.bind((android.view.View) bindings[3]) : null
            , bindings[4] != null ? com.jallenia.walke.databinding.ViewSignItemBinding.bind((android.view.View) bindings[4]) : null
            , bindings[5] != null ? com.jallenia.walke.databinding.ViewSignItemBinding.bind((android.view.View) bindings[5]) : null
            , bindings[6] != null ? com.jallenia.walke.databinding.ViewSignItemBinding.bind((android.view.View) bindings[6]) : null
            , bindings[7] != null ? com.jallenia.walke.databinding.ViewSignItemBinding.bind((android.view.View) bindings[7]) : null
            , bindings[8] != null ? com.jallenia.walke.databinding.ViewSignItemBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        // These casts throw ClassCastException if the layout gives either view another type, even
        // though the results stay local.
        ImageFilterView topImage = (ImageFilterView) bindings[9];
        LinearLayout signStatusLayout = (LinearLayout) bindings[11];
        // The row layouts are read from superclass fields that the call above fills, so these
        // lines must come after super.
        this.firstRowLayout.setTag(null);
        this.secondRowLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag attaches this binding to the root before invalidateAll requests the first
        // rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending; executeBindings sets it back to 0 and does
                // nothing else.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
