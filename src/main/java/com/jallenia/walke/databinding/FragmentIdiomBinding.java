/*
 * Holds the idiom game's views: the gold icon and count, today's and correct counts, a progress
 * bar with its text, the description, the ad container, the RecyclerView grid and the four answer
 * words. The constructor stores each view once. bind() fetches or creates the binding for a root
 * that is already inflated.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * fragment_idiom: the gold, today's and right counts, the idiom grid and the four answer words.
 */
public abstract class FragmentIdiomBinding extends ViewDataBinding {
    @NonNull public final ImageView ivGold;
    @NonNull public final LinearLayout llAdContent;
    @NonNull public final ProgressBar pbMotionProcess;
    /**
     * RecyclerView shows nothing until the screen sets a LayoutManager and an adapter; this
     * binding sets neither.
     */
    @NonNull public final RecyclerView recyclerview;
    @NonNull public final TextView tvCorrectNum;
    @NonNull public final TextView tvDes;
    @NonNull public final TextView tvGold;
    @NonNull public final TextView tvProgress;
    @NonNull public final TextView tvTodayNum;
    /**
     * The four answers are separate fields, not an array, so code that handles them by index must
     * map 0 to 3 onto tvWord1 to tvWord4 itself.
     */
    @NonNull public final TextView tvWord1;
    @NonNull public final TextView tvWord2;
    @NonNull public final TextView tvWord3;
    @NonNull public final TextView tvWord4;

    protected FragmentIdiomBinding(Object _bindingComponent, View _root, ImageView ivGold, LinearLayout llAdContent,
            ProgressBar pbMotionProcess, RecyclerView recyclerview, TextView tvCorrectNum, TextView tvDes,
            TextView tvGold, TextView tvProgress, TextView tvTodayNum, TextView tvWord1, TextView tvWord2,
            TextView tvWord3, TextView tvWord4) {
        super(_bindingComponent, _root, 0);
        this.ivGold = ivGold;
        this.llAdContent = llAdContent;
        this.pbMotionProcess = pbMotionProcess;
        this.recyclerview = recyclerview;
        this.tvCorrectNum = tvCorrectNum;
        this.tvDes = tvDes;
        this.tvGold = tvGold;
        this.tvProgress = tvProgress;
        this.tvTodayNum = tvTodayNum;
        this.tvWord1 = tvWord1;
        this.tvWord2 = tvWord2;
        this.tvWord3 = tvWord3;
        this.tvWord4 = tvWord4;
    }

    @NonNull
    public static FragmentIdiomBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
