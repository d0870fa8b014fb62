/*
 * Binds the sport record screen from views the caller passes in directly, instead of walking the
 * layout with mapBindings. sViewsWithIds lists ten IDs in slots 1 to 10, but the constructor does
 * not read it. mDirtyFlags has no initializer and the constructor does not call invalidateAll, so
 * it starts at 0 and hasPendingBindings returns false until invalidateAll sets it to 0x1;
 * executeBindings clears it again.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallenia.walke.view.weight.LineChartView;
import com.csxh.health.R;

public class ActivitySportRecordBindingImpl extends ActivitySportRecordBinding {

    /**
     * Slot numbering starts at 1, with slot 0 left for the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_today_step_course, 3);
        sViewsWithIds.put(R.id.ll_time, 4);
        sViewsWithIds.put(R.id.tv_today_hour, 5);
        sViewsWithIds.put(R.id.tv_today_min, 6);
        sViewsWithIds.put(R.id.tv_today_step_power, 7);
        sViewsWithIds.put(R.id.ll_step_data, 8);
        sViewsWithIds.put(R.id.scroll_chart_main, 9);
        sViewsWithIds.put(R.id.ll_ad_content, 10);
    }

    /**
     * All views come from the caller and go straight to the parent class, so the caller decides
     * which views are used and whether any are null.
     */
    public ActivitySportRecordBindingImpl(Object bindingComponent, View root, ImageView ivBack,
            LineChartView scrollChartMain, TextView tvTodayHour, TextView tvTodayMin,
            TextView tvTodayStepCourse, TextView tvTodayStepPower) {
        super(bindingComponent, root, ivBack, scrollChartMain, tvTodayHour, tvTodayMin, tvTodayStepCourse,
                tvTodayStepPower);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags;
}
