/*
 * Binds a phone login screen. A 7-slot array from mapBindings holds the ConstraintLayout root at
 * slot 0 and, at slots 1 to 6, the back button, title, phone and code inputs, get-code text and
 * login row. The constructor only type-checks these views by casting, then tags the root and marks
 * a rebind. mDirtyFlags, guarded by the instance lock, carries the pending state between
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allen.library.shape.ShapeRelativeLayout;
import com.csxh.health.R;

public class ActivityPhoneLoginBindingImpl extends ActivityPhoneLoginBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.et_code, 4);
        sViewsWithIds.put(R.id.tv_get_code, 5);
        sViewsWithIds.put(R.id.rl_login, 6);
    }

    public ActivityPhoneLoginBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 7 is one more than the highest mapped slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityPhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed for changes, so onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0);
        EditText codeInput = (EditText) bindings[4];
        EditText phoneInput = (EditText) bindings[3];
        ImageView backImage = (ImageView) bindings[1];
        ShapeRelativeLayout loginLayout = (ShapeRelativeLayout) bindings[6];
        TextView getCodeText = (TextView) bindings[5];
        TextView titleText = (TextView) bindings[2];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 1 replaces the all-ones start value; both are non-zero, so the binding
                // reads as pending until executeBindings clears it.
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
