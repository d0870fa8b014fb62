/*
 * Abstract data binding base that holds one final, non-null field per listed view and takes all of
 * them through a single constructor. The constructor assigns the arguments to fields by position
 * and tells ViewDataBinding there are zero observed local fields. bind gives callers the binding
 * for an inflated root view.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.jallenia.walke.view.weight.CircleImageView;

/**
 * fragment_my: the user's head, name and invite code (or the login row), gold and money, the
 * withdraw, invite, tool, feedback and service rows, and the feed ad container.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView ivHead;
    @NonNull
    public final ImageView ivInvite;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final LinearLayout layoutMail;
    @NonNull
    public final LinearLayout layoutTime;
    @NonNull
    public final LinearLayout llAdContent;
    /**
     * llCoin is a ShapeRelativeLayout and llWithdraw is a ShapeTextView, so callers get those
     * types from these fields, not LinearLayout.
     */
    @NonNull
    public final ShapeRelativeLayout llCoin;
    @NonNull
    public final LinearLayout llLogin;
    @NonNull
    public final LinearLayout llNotLogin;
    @NonNull
    public final ShapeTextView llWithdraw;
    @NonNull
    public final ConstraintLayout rlFankui;
    @NonNull
    public final ConstraintLayout rlKefu;
    @NonNull
    public final TextView tvBeforeJoinNum;
    @NonNull
    public final TextView tvBeforeTotalIncome;
    @NonNull
    public final ShapeTextView tvCopy;
    @NonNull
    public final TextView tvInviteCode;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvUserName;

    /** The views in the alphabetical order of their fields. */
    public FragmentMyBinding(Object _bindingComponent, View _root, CircleImageView ivHead, ImageView ivInvite,
            ImageView ivSetting, LinearLayout layoutMail, LinearLayout layoutTime, LinearLayout llAdContent,
            ShapeRelativeLayout llCoin, LinearLayout llLogin, LinearLayout llNotLogin, ShapeTextView llWithdraw,
            ConstraintLayout rlFankui, ConstraintLayout rlKefu, TextView tvBeforeJoinNum, TextView tvBeforeTotalIncome,
            ShapeTextView tvCopy, TextView tvInviteCode, TextView tvLogin, TextView tvUserName) {
        // The 0 tells the base class to allocate no observed local fields, so no observable object
        // is watched through this binding.
        super(_bindingComponent, _root, 0);
        // Each parameter shares its field's name, so these assignments follow the names, but
        // subclasses still reach each field only through its slot in this order.
        this.ivHead = ivHead;
        this.ivInvite = ivInvite;
        this.ivSetting = ivSetting;
        this.layoutMail = layoutMail;
        this.layoutTime = layoutTime;
        this.llAdContent = llAdContent;
        this.llCoin = llCoin;
        this.llLogin = llLogin;
        this.llNotLogin = llNotLogin;
        this.llWithdraw = llWithdraw;
        this.rlFankui = rlFankui;
        this.rlKefu = rlKefu;
        this.tvBeforeJoinNum = tvBeforeJoinNum;
        this.tvBeforeTotalIncome = tvBeforeTotalIncome;
        this.tvCopy = tvCopy;
        this.tvInviteCode = tvInviteCode;
        this.tvLogin = tvLogin;
        this.tvUserName = tvUserName;
    }

    /** Binds the inflated layout; its views are found by id. */
    @NonNull
    public static FragmentMyBinding bind(@NonNull View view) {
        // DataBindingUtil.bind is generic, and its result is cast to FragmentMyBinding here, so a
        // view bound to another layout's binding raises ClassCastException.
        return DataBindingUtil.bind(view);
    }
}
