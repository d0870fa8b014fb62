/*
 * Abstract data binding for the earn-gold fragment that holds final references to three
 * LinearLayouts, two RecyclerViews, a NestedScrollView, seven sign item bindings and three
 * TextViews. The constructor copies each argument into a field by parameter position. It passes 0
 * local fields to ViewDataBinding, so this binding observes no data. bind hands the view to
 * DataBindingUtil and returns the result as this type.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentEarnGoldBinding extends ViewDataBinding {

    /**
     * Set from the constructor's second LinearLayout argument; the first goes to
     * signSummaryLayout.
     */
    @NonNull
    public final LinearLayout adContentLayout;

    @NonNull
    public final LinearLayout signSummaryLayout;

    /**
     * Assigned from the first RecyclerView argument, while newTaskList takes the second.
     */
    @NonNull
    public final RecyclerView dailyTaskList;

    @NonNull
    public final RecyclerView newTaskList;

    @NonNull
    public final LinearLayout withdrawLayout;

    @NonNull
    public final NestedScrollView scrollContainer;

    /**
     * signItem1 to signItem7 take the seven ViewSignEarnItemBinding arguments in order.
     */
    @NonNull
    public final ViewSignEarnItemBinding signItem1;

    @NonNull
    public final ViewSignEarnItemBinding signItem2;

    @NonNull
    public final ViewSignEarnItemBinding signItem3;

    @NonNull
    public final ViewSignEarnItemBinding signItem4;

    @NonNull
    public final ViewSignEarnItemBinding signItem5;

    @NonNull
    public final ViewSignEarnItemBinding signItem6;

    @NonNull
    public final ViewSignEarnItemBinding signItem7;

    /**
     * The three TextViews come last in the constructor, in the order totalGoldText, moneyText,
     * totalSignDayText.
     */
    @NonNull
    public final TextView totalGoldText;

    @NonNull
    public final TextView moneyText;

    @NonNull
    public final TextView totalSignDayText;

    public FragmentEarnGoldBinding(
            Object obj, View view,
            LinearLayout linearLayout,
            RecyclerView recyclerView,
            RecyclerView recyclerView2,
            LinearLayout linearLayout2,
            LinearLayout linearLayout3,
            NestedScrollView nestedScrollView,
            ViewSignEarnItemBinding viewSignEarnItemBinding,
            ViewSignEarnItemBinding viewSignEarnItemBinding2,
            ViewSignEarnItemBinding viewSignEarnItemBinding3,
            ViewSignEarnItemBinding viewSignEarnItemBinding4,
            ViewSignEarnItemBinding viewSignEarnItemBinding5,
            ViewSignEarnItemBinding viewSignEarnItemBinding6,
            ViewSignEarnItemBinding viewSignEarnItemBinding7,
            TextView textView,
            TextView textView2,
            TextView textView3) {
        // Zero local fields means no observable field is registered for change callbacks.
        super(obj, view, 0);
        // Assignment follows the parameter list, not the field declarations: linearLayout goes to
        // signSummaryLayout, linearLayout2 to adContentLayout and linearLayout3 to withdrawLayout.
        signSummaryLayout = linearLayout;
        dailyTaskList = recyclerView;
        newTaskList = recyclerView2;
        adContentLayout=linearLayout2;
        withdrawLayout=linearLayout3;
        scrollContainer = nestedScrollView;
        signItem1 = viewSignEarnItemBinding;
        signItem2 = viewSignEarnItemBinding2;
        signItem3 = viewSignEarnItemBinding3;
        signItem4 = viewSignEarnItemBinding4;
        signItem5 = viewSignEarnItemBinding5;
        signItem6 = viewSignEarnItemBinding6;
        signItem7 = viewSignEarnItemBinding7;
        totalGoldText = textView;
        moneyText = textView2;
        totalSignDayText = textView3;
    }

    /** Binds fragment_earn_gold through the data binding mapper. */
    @NonNull
    public static FragmentEarnGoldBinding bind(@NonNull View view) {
        // The generic result is cast to FragmentEarnGoldBinding on return, so a binding of another
        // type throws ClassCastException here.
        return DataBindingUtil.bind(view);
    }
}
