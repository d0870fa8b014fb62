/*
 * Abstract data binding base that keeps one final field for each bound view: eight nested
 * ItemLuckBinding instances plus the frame, image, divider, progress and text views. The
 * constructor stores each argument in its field by position and declares zero observed local
 * fields, so observable objects are not tracked through this base. Subclasses supply the rebind
 * methods that ViewDataBinding leaves abstract. bind returns the matching binding for an already
 * inflated root view.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.walke.view.weight.MyTextView;

public abstract class FragmentLuckyBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageViewTop;

    @NonNull
    public final LinearLayout linearLayoutBottom;

    @NonNull
    public final ImageView imageViewRule;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The eight itemLuck fields, numbered 0 to 7, hold nested bindings rather than views.
     */
    @NonNull
    public final ItemLuckBinding itemLuck0;
    @NonNull
    public final ItemLuckBinding itemLuck1;
    @NonNull
    public final ItemLuckBinding itemLuck2;
    @NonNull
    public final ItemLuckBinding itemLuck3;
    @NonNull
    public final ItemLuckBinding itemLuck4;
    @NonNull
    public final ItemLuckBinding itemLuck5;
    @NonNull
    public final ItemLuckBinding itemLuck6;
    @NonNull
    public final ItemLuckBinding itemLuck7;
    @NonNull
    public final TextView textViewSurplus;
    /**
     * Declared as MyTextView, so the view passed in must be that class or a subclass of it.
     */
    @NonNull
    public final MyTextView textLuckPeople;
    @NonNull
    public final TextView textViewDuihuan;
    @NonNull
    public final TextView textViewProgress;

    /**
     * Arguments are stored strictly by position, so callers must pass them in this exact order;
     * the 0 given to the base constructor declares no observed local fields.
     */
    public FragmentLuckyBinding(Object _bindingComponent, View _root,
        FrameLayout _frameLayout, ImageView _imageViewTop, LinearLayout _linearLayoutBottom, ImageView _imageViewRule, View _viewDivider, ProgressBar _progressBar, ItemLuckBinding _itemLuck0, ItemLuckBinding _itemLuck1, ItemLuckBinding _itemLuck2, ItemLuckBinding _itemLuck3, ItemLuckBinding _itemLuck4, ItemLuckBinding _itemLuck5, ItemLuckBinding _itemLuck6, ItemLuckBinding _itemLuck7, TextView _textViewSurplus, MyTextView _textLuckPeople, TextView _textViewDuihuan, TextView _textViewProgress) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = _frameLayout;
        this.imageViewTop = _imageViewTop;
        this.linearLayoutBottom = _linearLayoutBottom;
        this.imageViewRule = _imageViewRule;
        this.viewDivider = _viewDivider;
        this.progressBar = _progressBar;
        this.itemLuck0 = _itemLuck0;
        this.itemLuck1 = _itemLuck1;
        this.itemLuck2 = _itemLuck2;
        this.itemLuck3 = _itemLuck3;
        this.itemLuck4 = _itemLuck4;
        this.itemLuck5 = _itemLuck5;
        this.itemLuck6 = _itemLuck6;
        this.itemLuck7 = _itemLuck7;
        this.textViewSurplus = _textViewSurplus;
        this.textLuckPeople = _textLuckPeople;
        this.textViewDuihuan = _textViewDuihuan;
        this.textViewProgress = _textViewProgress;
    }

    /** Binds fragment_lucky through the data binding mapper. */
    @NonNull
    public static FragmentLuckyBinding bind(@NonNull View view) {
        // The generic result of DataBindingUtil.bind is cast to FragmentLuckyBinding at this
        // return, so a view bound to a different layout's binding fails here with
        // ClassCastException.
        return DataBindingUtil.bind(view);
    }
}
