/*
 * Binds the withdraw activity layout by having mapBindings gather 22 view slots. The private
 * constructor passes slot 17 to the superclass and binds each included item layout found in slots
 * 3 to 8 through ViewWithdrawItemBinding.bind. It also clears the tags on the root
 * ConstraintLayout and on the LinearLayouts in slots 1 and 2. The constructor ends with setRootTag
 * and invalidateAll, which sets dirty bit 0x1 and requests a rebind. executeBindings clears that
 * bit and hasPendingBindings reports it, both under synchronized(this).
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.csxh.health.R;

public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding  {

    /**
     * Lists the id-tagged views at indices 3 through 21. Indices 0 to 2 are not listed; they are
     * the ConstraintLayout and the two LinearLayouts whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item1, 3);
        sViewsWithIds.put(R.id.item2, 4);
        sViewsWithIds.put(R.id.item3, 5);
        sViewsWithIds.put(R.id.item4, 6);
        sViewsWithIds.put(R.id.item5, 7);
        sViewsWithIds.put(R.id.item6, 8);
        sViewsWithIds.put(R.id.iv_bg, 9);
        sViewsWithIds.put(R.id.rl_top, 10);
        sViewsWithIds.put(R.id.iv_back, 11);
        sViewsWithIds.put(R.id.tv_wait_withdraw_money_text, 12);
        sViewsWithIds.put(R.id.tv_withdraw_gold, 13);
        sViewsWithIds.put(R.id.tv_withdraw_money, 14);
        sViewsWithIds.put(R.id.rl_withdraw_mode, 15);
        sViewsWithIds.put(R.id.tv_wechat_small_change, 16);
        sViewsWithIds.put(R.id.tv_rule, 17);
        sViewsWithIds.put(R.id.tv_need_gold, 18);
        sViewsWithIds.put(R.id.ll_ad_content, 19);
        sViewsWithIds.put(R.id.tv_withdraw_button, 20);
        sViewsWithIds.put(R.id.tv_countdown_button, 21);
    }
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets the flag to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityWithdrawBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 22 is one more than the highest index, 21 for tv_countdown_button, so the array has a
        // slot for every mapped view.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private ActivityWithdrawBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 17 is the view mapped from R.id.tv_rule. It is the only view handed to the
        // superclass, and the cast throws if it is not a TextView.
        super(bindingComponent, root, (TextView) bindings[17]);
        // Included withdraw item layouts sit at indices 3 to 8
        for (int index = 3; index <= 8; index++) {
            // A slot stays null when no view was found for it, so a missing item layout is skipped
            // instead of bound.
            Object item = bindings[index];
            if (item != null) {
                // Binds each item's own child views through the item layout's binding class.
                ViewWithdrawItemBinding.bind((View) item);
            }
        }
        ImageView backIcon = (ImageView) bindings[11];
        ImageView backgroundImage = (ImageView) bindings[9];
        LinearLayout adContent = (LinearLayout) bindings[19];
        RelativeLayout topBar = (RelativeLayout) bindings[10];
        ShapeRelativeLayout withdrawMode = (ShapeRelativeLayout) bindings[15];
        TextView countdownButton = (TextView) bindings[21];
        TextView needGoldText = (TextView) bindings[18];
        TextView waitWithdrawMoneyText = (TextView) bindings[12];
        TextView wechatSmallChangeText = (TextView) bindings[16];
        ShapeTextView withdrawButton = (ShapeTextView) bindings[20];
        TextView withdrawGoldText = (TextView) bindings[13];
        TextView withdrawMoneyText = (TextView) bindings[14];
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);

        // Links the root to this binding before invalidateAll requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the flag with 0x1 whatever it held before, including the initial -1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, such as the -1 set at construction, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases in the switch, every observed field change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this rebind does; no view is written.
            mDirtyFlags = 0;
        }
    }
}
