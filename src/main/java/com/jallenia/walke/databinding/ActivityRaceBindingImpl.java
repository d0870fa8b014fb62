/*
 * Binds the race screen layout. The public constructor gathers the layout's views into a
 * three-slot array through mapBindings and sViewsWithIds. The private constructor then checks that
 * the view in slot 1 holds every required child, clears the root's tag, stores this binding on the
 * root and marks it dirty. Per instance, mDirtyFlags is the only state, and it is read and written
 * while synchronized on this: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings tests it. No variables or observable fields are bound, so setVariable and
 * onFieldChange return fixed answers.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.kwad.sdk.R;

public class ActivityRaceBindingImpl extends ActivityRaceBinding {

    /**
     * Maps each view ID to its slot in the array that mapBindings fills. The constructor reads
     * slot 0 as the root layout, so these two IDs take slots 1 and 2, which fits the array size of
     * 3 passed below.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(com.csxh.health.R.id.iv_back, 2);
    }

    /**
     * mapBindings walks the view tree from view and returns an array of length 3 indexed by the
     * slots in sViewsWithIds. This constructor passes no included layouts, then hands the array to
     * the private constructor.
     */
    public ActivityRaceBindingImpl(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }
    /**
     * Passing 0 as the local field count to super means no observable fields are registered, which
     * matches onFieldChange always returning false.
     */
    private ActivityRaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Casting null succeeds in Java, so a layout without iv_back does not fail here. A view of
        // another type under that ID throws ClassCastException.
        ImageView ivBack = (ImageView) bindings[2];
        // Slot 1 is null when no view with that ID was found, and then none of the child checks
        // run.
        if (bindings[1] != null) {
            requireIncludedViews((View) bindings[1]);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        // Runs after the root's layout tag was cleared, so the root's tag now points at this
        // binding instead.
        setRootTag(root);
        // Sets the dirty flag to 0x1 and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    // The included layout must contain every required child view, otherwise binding fails.
    private static void requireIncludedViews(View rootView) {
        // id is updated before each lookup, so when a lookup fails it still holds that view's ID
        // for the error message after the break.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw, and reaching its end
        // returns normally. Lookups run in a fixed order, so only the first missing ID is
        // reported: if both iv_rule and ll are absent, the message names iv_rule.
        missingId: {
            id = com.csxh.health.R.id.iv_free_enroll;
            // findChildViewById searches the descendants of rootView. The result is cast by
            // assignment, so a view of the wrong class under this ID throws ClassCastException
            // instead of breaking to the missing-view error.
            ImageView ivFreeEnroll = ViewBindings.findChildViewById(rootView, id);
            if (ivFreeEnroll == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.iv_race_rule;
            ImageView ivRaceRule = ViewBindings.findChildViewById(rootView, id);
            if (ivRaceRule == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.iv_rule;
            ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
            if (ivRule == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.iv_triangle1;
            // The three iv_triangle IDs are read as ShapeTextView, so the layout must use that
            // class for each of them.
            ShapeTextView ivTriangle1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTriangle1 == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.iv_triangle2;
            ShapeTextView ivTriangle2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTriangle2 == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.iv_triangle3;
            ShapeTextView ivTriangle3 = ViewBindings.findChildViewById(rootView, id);
            if (ivTriangle3 == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.lav_run;
            LottieAnimationView lavRun = ViewBindings.findChildViewById(rootView, id);
            if (lavRun == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.ll_ad_content;
            LinearLayout llAdContent = ViewBindings.findChildViewById(rootView, id);
            if (llAdContent == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.ll_gold;
            LinearLayout llGold = ViewBindings.findChildViewById(rootView, id);
            if (llGold == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.rl_free_enroll;
            ShapeRelativeLayout rlFreeEnroll = ViewBindings.findChildViewById(rootView, id);
            if (rlFreeEnroll == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.rl_today;
            ShapeRelativeLayout rlToday = ViewBindings.findChildViewById(rootView, id);
            if (rlToday == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.rl_yesterday;
            ShapeRelativeLayout rlYesterday = ViewBindings.findChildViewById(rootView, id);
            if (rlYesterday == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_1000;
            TextView tv1000 = ViewBindings.findChildViewById(rootView, id);
            if (tv1000 == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_3000;
            TextView tv3000 = ViewBindings.findChildViewById(rootView, id);
            if (tv3000 == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_8000;
            TextView tv8000 = ViewBindings.findChildViewById(rootView, id);
            if (tv8000 == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_before_join_num;
            TextView tvBeforeJoinNum = ViewBindings.findChildViewById(rootView, id);
            if (tvBeforeJoinNum == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_before_not_join;
            TextView tvBeforeNotJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvBeforeNotJoin == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_before_total_income;
            TextView tvBeforeTotalIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvBeforeTotalIncome == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_current_not_join;
            TextView tvCurrentNotJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentNotJoin == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_free_enroll_gold;
            TextView tvFreeEnrollGold = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeEnrollGold == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_get_reward;
            TextView tvGetReward = ViewBindings.findChildViewById(rootView, id);
            if (tvGetReward == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_hour;
            TextView tvHour = ViewBindings.findChildViewById(rootView, id);
            if (tvHour == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_mill;
            TextView tvMill = ViewBindings.findChildViewById(rootView, id);
            if (tvMill == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_min;
            TextView tvMin = ViewBindings.findChildViewById(rootView, id);
            if (tvMin == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_ongoing_income;
            TextView tvOngoingIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvOngoingIncome == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_ongoing_total_red_wall;
            TextView tvOngoingTotalRedWall = ViewBindings.findChildViewById(rootView, id);
            if (tvOngoingTotalRedWall == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_race_after_day;
            TextView tvRaceAfterDay = ViewBindings.findChildViewById(rootView, id);
            if (tvRaceAfterDay == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_race_after_day_des;
            TextView tvRaceAfterDayDes = ViewBindings.findChildViewById(rootView, id);
            if (tvRaceAfterDayDes == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_race_before_day;
            TextView tvRaceBeforeDay = ViewBindings.findChildViewById(rootView, id);
            if (tvRaceBeforeDay == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_race_current_day;
            TextView tvRaceCurrentDay = ViewBindings.findChildViewById(rootView, id);
            if (tvRaceCurrentDay == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_race_going_complete_num;
            TextView tvRaceGoingCompleteNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRaceGoingCompleteNum == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_race_going_join_num;
            TextView tvRaceGoingJoinNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRaceGoingJoinNum == null) {
                break missingId;
            }
            id = com.csxh.health.R.id.tv_race_step;
            TextView tvRaceStep = ViewBindings.findChildViewById(rootView, id);
            if (tvRaceStep == null) {
                break missingId;
            }
            // Runs only once all children were found. rootView itself must be a ScrollView, or
            // this cast throws ClassCastException.
            ScrollView scrollView = (ScrollView) rootView;
            // Returning here is the only path that skips the NullPointerException below.
            return;
        }
        // getResources().getResourceName turns the numeric ID into its full package:type/name form
        // for the message. It throws Resources.NotFoundException if the ID is unknown.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Overwrites, rather than ORs into, any earlier flag value with 0x1. requestRebind then
     * schedules executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
