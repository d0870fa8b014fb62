/*
 * Concrete clock-in binding whose constructor passes every view up to ActivityClockInBinding
 * unchanged. Its static sViewsWithIds table is filled once, when the class is first loaded, and
 * pairs each listed R.id of the layout with a slot number.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.csxh.health.R;

/** Binding of activity_clock_in; its views are only looked up, no variable is bound. */
public class ActivityClockInBindingImpl extends ActivityClockInBinding {

    /** View ids by slot, in layout order; slot 0 is the root ScrollView. */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Keys are R.id values and values are slots, so sViewsWithIds.get(R.id.tv_title) gives 2.
        // SparseIntArray.get returns 0 for an id that was never put, which is also the root's
        // slot, so an id that is absent can only be told from the root by using get(id, -1).
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rl_status, 3);
        sViewsWithIds.put(R.id.rl_days, 4);
        sViewsWithIds.put(R.id.tv_today_days, 5);
        sViewsWithIds.put(R.id.ll_point, 6);
        sViewsWithIds.put(R.id.tv_point, 7);
        sViewsWithIds.put(R.id.tv_today_status, 9);
        sViewsWithIds.put(R.id.tv_rule, 10);
        sViewsWithIds.put(R.id.tv_gold, 11);
        sViewsWithIds.put(R.id.layout_button, 12);
        sViewsWithIds.put(R.id.iv_gold, 13);
        sViewsWithIds.put(R.id.tv_button, 14);
        sViewsWithIds.put(R.id.iv_day1, 15);
        sViewsWithIds.put(R.id.iv_day2, 16);
        sViewsWithIds.put(R.id.iv_day3, 17);
    }

    /**
     * Arguments are forwarded by position, so they must keep ActivityClockInBinding's parameter
     * order.
     */
    public ActivityClockInBindingImpl(Object bindingComponent, View root, ImageView ivBack, ImageView ivDay1,
            ImageView ivDay2, ImageView ivDay3, ImageView ivGold, RelativeLayout layoutButton, LinearLayout llPoint,
            RelativeLayout rlDays, RelativeLayout rlStatus, ScrollView scrollRoot, TextView tvButton, TextView tvGold,
            TextView tvPoint, TextView tvRule, TextView tvTitle, TextView tvTodayDays, TextView tvTodayStatus) {
        super(bindingComponent, root, ivBack, ivDay1, ivDay2, ivDay3, ivGold, layoutButton, llPoint, rlDays, rlStatus,
                scrollRoot, tvButton, tvGold, tvPoint, tvRule, tvTitle, tvTodayDays, tvTodayStatus);
    }
}
