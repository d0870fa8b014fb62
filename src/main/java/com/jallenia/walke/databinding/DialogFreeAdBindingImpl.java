/*
 * Implements DialogFreeAdBinding with an id table for the dialog's views at indices 1 to 11 and a
 * single dirty flag. The constructor only forwards to the superclass. invalidateAll sets the flag
 * to 0x1 and requests a rebind, and executeBindings clears it without touching any view.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.csxh.health.R;

public class DialogFreeAdBindingImpl extends DialogFreeAdBinding {

    /**
     * Index 0 is not listed; the ids run in order from cl_container at 1 to iv_close at 11.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_container, 1);
        sViewsWithIds.put(R.id.tv_price, 2);
        sViewsWithIds.put(R.id.ll_ali_pay, 3);
        sViewsWithIds.put(R.id.iv_ali_pay_radio, 4);
        sViewsWithIds.put(R.id.ll_wechat_pay, 5);
        sViewsWithIds.put(R.id.iv_wechat_pay_radio, 6);
        sViewsWithIds.put(R.id.iv_agree_radio, 7);
        sViewsWithIds.put(R.id.tv_member, 8);
        sViewsWithIds.put(R.id.btn_pay, 9);
        sViewsWithIds.put(R.id.btn_cancel, 10);
        sViewsWithIds.put(R.id.iv_close, 11);
    }

    /**
     * Stays 0 after construction because this constructor does not call invalidateAll, unlike the
     * constructors that go through mapBindings.
     */
    public long mDirtyFlags;

    public DialogFreeAdBindingImpl(Object component, View rootView, int localFieldCount) {
        super(component, rootView, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The flag is set before requestRebind, so a check made while the rebind is pending sees
        // true.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id gets true back, even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field ids are handled, so each change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
