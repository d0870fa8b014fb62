/*
 * Binds the unit-conversion activity layout by having ViewDataBinding.mapBindings collect five
 * view slots, using sViewsWithIds for the id-tagged ones. The private constructor reads the slots
 * by index and, when slot 1 holds the included layout, checks that it contains all nine time
 * fields. It then tags the root and calls invalidateAll, which sets dirty bit 0x1 and requests a
 * rebind. executeBindings only clears that flag, and hasPendingBindings reports whether it is
 * still set; these methods touch the flag inside synchronized(this).
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeFrameLayout;
import com.csxh.health.R;

public class ActivityUnitConvertFlashearnBindingImpl extends ActivityUnitConvertFlashearnBinding  {

    /**
     * Maps layout ids to slots in the bindings array. Slots 0 and 1 are not listed; the
     * constructor reads them as the root RelativeLayout and the include.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.must_top_any, 2);
        sViewsWithIds.put(R.id.must_back_any, 3);
        sViewsWithIds.put(R.id.must_title_tv, 4);
    }
    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityUnitConvertFlashearnBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count 5 sizes the bindings array, so it must be larger than the highest index in
        // sViewsWithIds, which is 4 for must_title_tv.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityUnitConvertFlashearnBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Passes 0 as the local field count, which fits the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            );
        ImageView backButton = (ImageView) bindings[3];
        TextView titleText = (TextView) bindings[4];
        ShapeFrameLayout topBar = (ShapeFrameLayout) bindings[2];
        // Slot 1 holds the included layout's root. When it is null, the required-id check below is
        // skipped.
        Object include = bindings[1];
        if (include != null) {
            View includeRoot = (View) include;
            // The cast throws ClassCastException if the include root is not a LinearLayout.
            LinearLayout includeLayout = (LinearLayout) includeRoot;
            // The included time-input layout has to contain every one of these fields
            int[] requiredIds = {
                    R.id.must_time_h_et,
                    R.id.must_time_hm_et,
                    R.id.must_time_m_et,
                    R.id.must_time_n_et,
                    R.id.must_time_pm_et,
                    R.id.must_time_s_et,
                    R.id.must_time_t_et,
                    R.id.must_time_wm_et,
                    R.id.must_time_z_et
            };
            // Ids are checked in array order, and the first missing one throws. For example, if
            // only must_time_s_et is absent, the message ends with that id's full resource name
            // from getResourceName.
            for (int id : requiredIds) {
                if ((EditText) ViewBindings.findChildViewById(includeRoot, id) == null) {
                    String resourceName = includeRoot.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        }
        ((RelativeLayout) bindings[0]).setTag(null);

        // Tags the root with this binding before invalidateAll, so the root is already linked when
        // the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier value, including the initial -1, becomes
                // exactly 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the -1 set at construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind here; no view property is written.
            mDirtyFlags = 0;
        }
    }
}
