/*
 * Concrete binding for a large screen layout that has no binding variables. The static table pairs
 * resource ids with indices 2 to 53. The constructor forwards the layouts, views, animation views,
 * the recycler and seven nested ViewStormItemBinding instances to the base in one fixed order. A
 * dirty flag carries the only runtime state: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it, all three under the instance lock.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.csxh.health.R;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    /**
     * Keys are resource ids and values are distinct indices; SparseIntArray.get returns 0 for an
     * unknown id, a value never stored here, so 0 means the id is not listed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds 0 when idle and 1 after invalidateAll; no code here combines or shifts bits in it.
     */
    public long mainDirtyFlags;

    static {
        // The seven seize_gold_item ids take indices 2 through 8, and index 1 is left unassigned
        // in this table.
        sViewsWithIds.put(R.id.seize_gold_item1, 2);
        sViewsWithIds.put(R.id.seize_gold_item2, 3);
        sViewsWithIds.put(R.id.seize_gold_item3, 4);
        sViewsWithIds.put(R.id.seize_gold_item4, 5);
        sViewsWithIds.put(R.id.seize_gold_item5, 6);
        sViewsWithIds.put(R.id.seize_gold_item6, 7);
        sViewsWithIds.put(R.id.seize_gold_item7, 8);
        // This key comes from the com.kwad.sdk R class, while every other entry uses the app's
        // com.csxh.health R, so the entry needs that library's resources on the compile path.
        sViewsWithIds.put(com.kwad.sdk.R.id.scrollView, 9);
        sViewsWithIds.put(R.id.layout_ad, 10);
        sViewsWithIds.put(R.id.tv_withdraw, 11);
        sViewsWithIds.put(R.id.fl_top_3, 12);
        sViewsWithIds.put(R.id.tv_top_gold3, 13);
        sViewsWithIds.put(R.id.fl_top_1, 14);
        sViewsWithIds.put(R.id.tv_top_gold1, 15);
        sViewsWithIds.put(R.id.fl_top_2, 16);
        sViewsWithIds.put(R.id.tv_top_gold2, 17);
        sViewsWithIds.put(R.id.iv_phone_lottery, 18);
        sViewsWithIds.put(R.id.iv_phone_lottery_ad, 19);
        sViewsWithIds.put(R.id.iv_top_turntable, 20);
        sViewsWithIds.put(R.id.fl_top_4, 21);
        sViewsWithIds.put(R.id.layout_double, 22);
        sViewsWithIds.put(R.id.lav_double_gold, 23);
        sViewsWithIds.put(R.id.tv_download, 24);
        sViewsWithIds.put(R.id.tv_start_double, 25);
        sViewsWithIds.put(R.id.tv_sport_record, 26);
        sViewsWithIds.put(R.id.cl_step_num, 27);
        sViewsWithIds.put(R.id.lottie_view, 28);
        sViewsWithIds.put(R.id.tv_today_step_num, 29);
        sViewsWithIds.put(R.id.fl_h5, 30);
        sViewsWithIds.put(R.id.lav_people_run, 31);
        sViewsWithIds.put(R.id.tv_getgold, 32);
        sViewsWithIds.put(R.id.layout_item_1, 33);
        sViewsWithIds.put(R.id.layout_gua, 34);
        sViewsWithIds.put(R.id.layout_standard, 35);
        sViewsWithIds.put(R.id.iv_standard, 36);
        sViewsWithIds.put(R.id.layout_exercise, 37);
        sViewsWithIds.put(R.id.layout_item_2, 38);
        sViewsWithIds.put(R.id.layout_lucky_wheel, 39);
        sViewsWithIds.put(R.id.view1, 40);
        sViewsWithIds.put(R.id.view2, 41);
        sViewsWithIds.put(R.id.view3, 42);
        sViewsWithIds.put(R.id.view4, 43);
        sViewsWithIds.put(R.id.iv_lucky_wheel_ad, 44);
        sViewsWithIds.put(R.id.layout_clock_in, 45);
        sViewsWithIds.put(R.id.iv_clock_in, 46);
        sViewsWithIds.put(R.id.layout_detail, 47);
        sViewsWithIds.put(R.id.layout_phone_location, 48);
        sViewsWithIds.put(R.id.ll_ad_content, 49);
        sViewsWithIds.put(R.id.ll_daily, 50);
        sViewsWithIds.put(R.id.rcv_history, 51);
        sViewsWithIds.put(R.id.rl_timer, 52);
        sViewsWithIds.put(R.id.tv_timer, 53);
    }

    /**
     * Forty-five values follow root, in exactly the slots the base constructor expects:
     * twenty-eight layout and view objects, then the seven stormItem bindings, then the shape text
     * view and nine more text views.
     */
    public FragmentMainBindingImpl(Object bindingComponent, View root, FrameLayout frameLayout1,
            FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, FrameLayout frameLayout5,
            ImageView imageView1, FrameLayout frameLayout6, ImageView imageView2, TextView textView1,
            ImageView imageView3, LottieAnimationView lottieView1, RelativeLayout relativeLayout1,
            ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
            ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
            ConstraintLayout constraintLayout5, LinearLayout linearLayout1, LinearLayout linearLayout2,
            ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7,
            ConstraintLayout constraintLayout8, LinearLayout linearLayout3, ShapeLinearLayout shapeLinearLayout,
            LinearLayout linearLayout4, LottieAnimationView lottieView2, RecyclerView recyclerView,
            RelativeLayout relativeLayout2, ViewStormItemBinding stormItem1, ViewStormItemBinding stormItem2,
            ViewStormItemBinding stormItem3, ViewStormItemBinding stormItem4, ViewStormItemBinding stormItem5,
            ViewStormItemBinding stormItem6, ViewStormItemBinding stormItem7, ShapeTextView shapeTextView,
            TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6,
            TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        // Arguments are forwarded untouched and in the same order, so the base class's positional
        // assignment decides which field receives each one.
        super(bindingComponent, root, frameLayout1, frameLayout2, frameLayout3, frameLayout4, frameLayout5,
                imageView1, frameLayout6, imageView2, textView1, imageView3, lottieView1, relativeLayout1,
                constraintLayout1, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5,
                linearLayout1, linearLayout2, constraintLayout6, constraintLayout7, constraintLayout8,
                linearLayout3, shapeLinearLayout, linearLayout4, lottieView2, recyclerView, relativeLayout2,
                stormItem1, stormItem2, stormItem3, stormItem4, stormItem5, stormItem6, stormItem7,
                shapeTextView, textView2, textView3, textView4, textView5, textView6, textView7, textView8,
                textView9, textView10);
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag under the lock keeps this write from interleaving with invalidateAll
        // on another thread.
        synchronized(this) {
                mainDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is set before requestRebind, so the scheduled pass already finds the
                // binding pending.
                mainDirtyFlags = 1 ;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings; false on a fresh instance,
            // because the long field starts at 0.
            if (mainDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change can require a rebind.
        return false;
    }

    /**
     * Returns true for any id and ignores the value; nothing is stored or scheduled.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }
}
