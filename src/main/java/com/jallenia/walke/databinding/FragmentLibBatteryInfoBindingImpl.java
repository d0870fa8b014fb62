/*
 * Binding for a layout with four listed views and no variables, whose only state is a dirty flag.
 * invalidateAll raises the flag and asks for a rebind, executeBindings lowers it without writing
 * to any view, and hasPendingBindings reports it.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.csxh.health.R;

public class FragmentLibBatteryInfoBindingImpl extends FragmentLibBatteryInfoBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long batteryDirtyFlags;

    static {
        // The indices 1 to 4 are each used once, and all keys come from the app's R class.
        sViewsWithIds.put(R.id.must_temperature_tv, 1);
        sViewsWithIds.put(R.id.must_health_tv, 2);
        sViewsWithIds.put(R.id.must_voltage_tv, 3);
        sViewsWithIds.put(R.id.must_status_tv, 4);
    }

    /**
     * localFieldCount is passed through unchanged; it sizes the base class's table of observed
     * fields, and onFieldChange below reacts to none of them.
     */
    public FragmentLibBatteryInfoBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                batteryDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                batteryDirtyFlags = 1 ;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (batteryDirtyFlags != 0) {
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
     * Returns true for every id and keeps no reference to the value.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }
}
