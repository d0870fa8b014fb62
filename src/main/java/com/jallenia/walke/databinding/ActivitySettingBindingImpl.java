/*
 * Binds the settings screen. The public constructor asks mapBindings for a 16-slot array, 15 slots
 * from the IDs in sViewsWithIds plus slot 0 for the root LinearLayout. The private constructor
 * casts each slot to its view class, clears the root's tag and stores this binding on the root. No
 * data is bound, so the only state is mDirtyFlags: invalidateAll sets it to 0x1, executeBindings
 * resets it to 0 and hasPendingBindings reports whether it is non-zero, all while synchronized on
 * this.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.csxh.health.R;
import com.ralterix.android.extrainfo.ExtraInfoLayout;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    /**
     * Slots run from 1 to 15 in the order listed, so any added ID needs the next free slot and the
     * array size passed to mapBindings raised to match.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.rl_personal, 3);
        sViewsWithIds.put(R.id.rl_about, 4);
        sViewsWithIds.put(R.id.rl_clear_cache, 5);
        sViewsWithIds.put(R.id.tv_phone_status, 6);
        sViewsWithIds.put(R.id.rl_check_update, 7);
        sViewsWithIds.put(R.id.iv_red, 8);
        sViewsWithIds.put(R.id.rl_yinsi, 9);
        sViewsWithIds.put(R.id.rl_fuwu, 10);
        sViewsWithIds.put(R.id.switch_sound_button, 11);
        sViewsWithIds.put(R.id.tv_login_out, 12);
        sViewsWithIds.put(R.id.tv_zhuxiao, 13);
        sViewsWithIds.put(R.id.extraInfoLayout, 14);
        sViewsWithIds.put(R.id.tv_channel, 15);
    }

    public ActivitySettingBindingImpl(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The size 16 must exceed the largest slot in sViewsWithIds, which is 15, or mapBindings
        // has nowhere to store that view.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, null, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Each cast checks the view's class at its slot. A view of another class throws
        // ClassCastException, while a missing view gives null without error.
        ExtraInfoLayout extraInfoLayout = (ExtraInfoLayout) bindings[14];
        ImageView ivBack = (ImageView) bindings[2];
        ImageView ivRed = (ImageView) bindings[8];
        RelativeLayout rlAbout = (RelativeLayout) bindings[4];
        RelativeLayout rlCheckUpdate = (RelativeLayout) bindings[7];
        RelativeLayout rlClearCache = (RelativeLayout) bindings[5];
        RelativeLayout rlFuwu = (RelativeLayout) bindings[10];
        ShapeRelativeLayout rlPersonal = (ShapeRelativeLayout) bindings[3];
        RelativeLayout rlTop = (RelativeLayout) bindings[1];
        RelativeLayout rlYinsi = (RelativeLayout) bindings[9];
        // Slot 11 must be a framework Switch, not another toggle class.
        Switch switchSoundButton = (Switch) bindings[11];
        TextView tvChannel = (TextView) bindings[15];
        // Slots 12 and 13 are cast to ShapeTextView, so the layout must use that class for
        // tv_login_out and tv_zhuxiao.
        ShapeTextView tvLoginOut = (ShapeTextView) bindings[12];
        TextView tvPhoneStatus = (TextView) bindings[6];
        ShapeTextView tvZhuxiao = (ShapeTextView) bindings[13];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
