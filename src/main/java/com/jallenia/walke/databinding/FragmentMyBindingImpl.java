/*
 * Concrete FragmentMyBinding with no binding variables. A static table pairs the layout's view ids
 * with indices 1 to 28, the constructor passes eighteen views up by position, and one dirty flag
 * records whether a rebind is pending. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it without updating any view, and hasPendingBindings reads it.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.jallenia.walke.view.weight.CircleImageView;
import com.csxh.health.R;

public class FragmentMyBindingImpl extends FragmentMyBinding  {

    /**
     * The table lists more ids than the base class has fields; for example, ll_info, iv_my_gold
     * and v_line have indices but no field in FragmentMyBinding.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long myDirtyFlags;

    static {
        sViewsWithIds.put(R.id.iv_setting, 1);
        sViewsWithIds.put(R.id.ll_info, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.ll_not_login, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
        sViewsWithIds.put(R.id.ll_login, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(R.id.tv_invite_code, 8);
        sViewsWithIds.put(R.id.tv_copy, 9);
        sViewsWithIds.put(R.id.ll_coin, 10);
        sViewsWithIds.put(R.id.iv_my_gold, 11);
        sViewsWithIds.put(R.id.ll_left, 12);
        sViewsWithIds.put(R.id.tv_dangqjinbi, 13);
        sViewsWithIds.put(R.id.tv_before_total_income, 14);
        sViewsWithIds.put(R.id.v_line, 15);
        sViewsWithIds.put(R.id.tv_jine, 16);
        sViewsWithIds.put(R.id.tv_before_join_num, 17);
        sViewsWithIds.put(R.id.iv_my_money, 18);
        sViewsWithIds.put(R.id.ll_withdraw, 19);
        sViewsWithIds.put(R.id.iv_invite, 20);
        sViewsWithIds.put(R.id.layout_tool, 21);
        sViewsWithIds.put(R.id.layout_mail, 22);
        sViewsWithIds.put(R.id.layout_time, 23);
        sViewsWithIds.put(R.id.ll_ad_content, 24);
        sViewsWithIds.put(R.id.rlFankui, 25);
        sViewsWithIds.put(R.id.icon_feedback, 26);
        sViewsWithIds.put(R.id.rl_kefu, 27);
        sViewsWithIds.put(R.id.ic_kefu, 28);
    }

    /**
     * These parameter names differ from the base fields they fill, and the base class assigns by
     * position. For example, avatarImage becomes ivHead, settingIcon becomes ivInvite, headIcon
     * becomes ivSetting, and the last one, joinNumText, becomes tvUserName. Rename or reorder
     * arguments by slot, not by name.
     */
    public FragmentMyBindingImpl(Object bindingComponent, View root, CircleImageView avatarImage,
            ImageView settingIcon, ImageView headIcon, LinearLayout loginLayout, LinearLayout infoLayout,
            LinearLayout coinLayout, ShapeRelativeLayout feedbackLayout, LinearLayout withdrawLayout,
            LinearLayout inviteLayout, ShapeTextView copyButton, ConstraintLayout notLoginLayout,
            ConstraintLayout loggedInLayout, TextView userNameText, TextView inviteCodeText,
            ShapeTextView loginButton, TextView goldText, TextView moneyText, TextView joinNumText) {
        super(bindingComponent, root, avatarImage, settingIcon, headIcon, loginLayout, infoLayout, coinLayout,
                feedbackLayout, withdrawLayout, inviteLayout, copyButton, notLoginLayout, loggedInLayout,
                userNameText, inviteCodeText, loginButton, goldText, moneyText, joinNumText);
    }

    @Override
    public final void executeBindings() {
        // Only the flag is reset; the views are left exactly as they are.
        synchronized(this) {
                myDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                myDirtyFlags = 1 ;
        }
        // Runs outside the synchronized block, after the flag already reads 1.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (myDirtyFlags != 0) {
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
     * Any variableId is reported as handled; the value is neither kept nor applied.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }
}
