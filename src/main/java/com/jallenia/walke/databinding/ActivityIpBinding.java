/*
 * Holds the views of the number lookup screen: the input field, the picture, the result rows, the
 * button, and the included title bar as its own binding. A subclass passes each view to the
 * constructor, which stores it once. bind() fetches or creates the binding for a root that is
 * already inflated.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;

/**
 * activity_ip: the title bar (include "top"), the picture, the result rows (type, number, place,
 * carrier) and the number field with its button.
 */
public abstract class ActivityIpBinding extends ViewDataBinding {
    @NonNull
    public final EditText etOther;
    @NonNull
    public final ImageView ivMain;
    @Nullable
    public final LayoutTopTitleBinding top;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final ShapeTextView tvClick;
    @NonNull
    public final TextView tvIp;
    @NonNull
    public final TextView tvOther;
    @NonNull
    public final TextView tvType;

    protected ActivityIpBinding(Object _bindingComponent, View _root, EditText etOther, ImageView ivMain,
            LayoutTopTitleBinding top, TextView tvCity, ShapeTextView tvClick, TextView tvIp, TextView tvOther,
            TextView tvType) {
        // 0 means ViewDataBinding tracks no observable local fields for this layout.
        super(_bindingComponent, _root, 0);
        this.etOther = etOther;
        this.ivMain = ivMain;
        this.top = top;
        this.tvCity = tvCity;
        this.tvClick = tvClick;
        this.tvIp = tvIp;
        this.tvOther = tvOther;
        this.tvType = tvType;
    }

    /** Binds the inflated activity_ip. */
    @NonNull
    public static ActivityIpBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
