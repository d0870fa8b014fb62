/*
 * Binds a personal profile screen. mapBindings fills a 14-slot array from the LinearLayout root.
 * The private constructor casts each of the 13 id-mapped views to its expected type without
 * handing any to the superclass, which gets zero local fields. After the root tag is cleared and
 * setRootTag runs, invalidateAll marks a rebind; hasPendingBindings and executeBindings then read
 * and clear the same mDirtyFlags under the instance lock.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallenia.walke.view.weight.CircleImageView;
import com.csxh.health.R;

public class ActivityPersonalBindingImpl extends ActivityPersonalBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 13 because slot 0 is the root, so mapBindings below needs 14 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.civ_head, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.rl_code, 5);
        sViewsWithIds.put(R.id.tv_code, 6);
        sViewsWithIds.put(R.id.rl_phone, 7);
        sViewsWithIds.put(R.id.tv_phone_status, 8);
        sViewsWithIds.put(R.id.rl_wechat, 9);
        sViewsWithIds.put(R.id.tv_wechat_status, 10);
        sViewsWithIds.put(R.id.rl_yinsi, 11);
        sViewsWithIds.put(R.id.rl_fuwu, 12);
        sViewsWithIds.put(R.id.tv_login_out, 13);
    }

    public ActivityPersonalBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A cast throws ClassCastException if the layout's view in that slot has another type, so
        // construction fails early when the layout and these types disagree.
        CircleImageView headImage = (CircleImageView) bindings[3];
        ImageView backImage = (ImageView) bindings[2];
        RelativeLayout codeLayout = (RelativeLayout) bindings[5];
        RelativeLayout serviceLayout = (RelativeLayout) bindings[12];
        RelativeLayout phoneLayout = (RelativeLayout) bindings[7];
        RelativeLayout topLayout = (RelativeLayout) bindings[1];
        RelativeLayout wechatLayout = (RelativeLayout) bindings[9];
        RelativeLayout privacyLayout = (RelativeLayout) bindings[11];
        TextView codeText = (TextView) bindings[6];
        TextView logoutText = (TextView) bindings[13];
        TextView nameText = (TextView) bindings[4];
        TextView phoneStatusText = (TextView) bindings[8];
        TextView wechatStatusText = (TextView) bindings[10];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks for executeBindings to run, and that run sets mDirtyFlags back to 0.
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
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field triggers a rebind; with zero local fields passed
        // to the superclass, there are none to observe.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Non-zero while a rebind is pending.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
