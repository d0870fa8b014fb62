/*
 * Implements FragmentBmi004Binding by forwarding five caller-supplied views to the superclass and
 * tracking one dirty flag. sViewsWithIds pairs six ids, from state_top to tv_bmi_data, with
 * indices 1 to 6. invalidateAll sets the flag and requests a rebind, and executeBindings resets it
 * without changing any view.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.csxh.health.R;

public class FragmentBmi004BindingImpl extends FragmentBmi004Binding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.state_top, 1);
        sViewsWithIds.put(R.id.but_back, 2);
        sViewsWithIds.put(R.id.et_height, 3);
        sViewsWithIds.put(R.id.et_weight, 4);
        sViewsWithIds.put(R.id.but_start_bmi, 5);
        sViewsWithIds.put(R.id.tv_bmi_data, 6);
    }

    /**
     * Defaults to 0 and stays there until invalidateAll runs.
     */
    public long mDirtyFlags;

    /**
     * Views arrive in the superclass's parameter order: a TextView, two EditTexts, a plain View,
     * then a second TextView. Swapping the two EditTexts would still compile, so their order has
     * to match the superclass.
     */
    public FragmentBmi004BindingImpl(Object component, View rootView,
                                     TextView textView, EditText editText, EditText editText2, View view,
                                     TextView textView2) {
        super(component, rootView, textView, editText, editText2, view, textView2);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        // Any variable id is reported as accepted; the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resets the flag; the height, weight and result views are left as they are.
            mDirtyFlags = 0;
        }
    }
}
