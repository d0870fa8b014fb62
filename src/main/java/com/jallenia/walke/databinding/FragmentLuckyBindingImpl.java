/*
 * Concrete FragmentLuckyBinding with no binding variables. It passes every view up to the base
 * class, lists the layout's view ids with their indices, and tracks a single dirty flag.
 * invalidateAll sets the flag to 1 and requests a rebind. executeBindings, which runs for that
 * rebind, only resets the flag to 0, and hasPendingBindings is true between the two calls.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallenia.walke.view.weight.MyTextView;
import com.csxh.health.R;

public class FragmentLuckyBindingImpl extends FragmentLuckyBinding  {

    /**
     * Indices here start at 2, and no entry uses 1 or 0, so a lookup that returns 0 from
     * SparseIntArray.get means the id is absent.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Written only inside synchronized(this) blocks in this class, and read the same way by
     * hasPendingBindings.
     */
    public long luckyDirtyFlags;

    static {
        sViewsWithIds.put(R.id.rl_item0, 2);
        sViewsWithIds.put(R.id.rl_item1, 3);
        sViewsWithIds.put(R.id.rl_item2, 4);
        sViewsWithIds.put(R.id.rl_item3, 5);
        sViewsWithIds.put(R.id.rl_item4, 6);
        sViewsWithIds.put(R.id.rl_item5, 7);
        sViewsWithIds.put(R.id.rl_item6, 8);
        sViewsWithIds.put(R.id.rl_item7, 9);
        sViewsWithIds.put(R.id.main_state, 10);
        sViewsWithIds.put(R.id.iv_lucky_phone_top, 11);
        sViewsWithIds.put(R.id.iv_rule, 12);
        sViewsWithIds.put(R.id.il_luck_view, 13);
        sViewsWithIds.put(R.id.luck_button, 14);
        sViewsWithIds.put(R.id.tv_surplus_des, 15);
        sViewsWithIds.put(R.id.tv_luck_people, 16);
        sViewsWithIds.put(R.id.ll_bottom, 17);
        sViewsWithIds.put(R.id.tv_progress, 18);
        sViewsWithIds.put(R.id.pb_motion_process, 19);
        sViewsWithIds.put(R.id.tv_duihuan, 20);
        sViewsWithIds.put(R.id.ll_ad_content, 21);
    }

    /**
     * Each argument keeps its name and its slot in the call to the base constructor, which assigns
     * fields by position.
     */
    public FragmentLuckyBindingImpl(Object bindingComponent, View root, FrameLayout frameLayout,
            ImageView imageViewTop, LinearLayout linearLayoutBottom, ImageView imageViewRule, View viewDivider,
            ProgressBar progressBar, ItemLuckBinding itemLuck0, ItemLuckBinding itemLuck1,
            ItemLuckBinding itemLuck2, ItemLuckBinding itemLuck3, ItemLuckBinding itemLuck4,
            ItemLuckBinding itemLuck5, ItemLuckBinding itemLuck6, ItemLuckBinding itemLuck7,
            TextView textViewSurplus, MyTextView textLuckPeople, TextView textViewDuihuan,
            TextView textViewProgress) {
        super(bindingComponent, root, frameLayout, imageViewTop, linearLayoutBottom, imageViewRule, viewDivider,
                progressBar, itemLuck0, itemLuck1, itemLuck2, itemLuck3, itemLuck4, itemLuck5, itemLuck6,
                itemLuck7, textViewSurplus, textLuckPeople, textViewDuihuan, textViewProgress);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                luckyDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                luckyDirtyFlags = 1 ;
        }
        // Called after the lock is released, so scheduling the rebind never happens while this
        // binding's monitor is held.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (luckyDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed field change needs a rebind; the base was built
        // with zero local fields.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }
}
