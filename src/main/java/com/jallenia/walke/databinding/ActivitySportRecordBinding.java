/*
 * Holds the sport record screen's views: the back icon, four TextViews for today's figures (hour,
 * minute, step course, step power) and a LineChartView for the kept days. The constructor stores
 * each view once, and bind() returns the binding for an inflated root.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.walke.view.weight.LineChartView;

/** activity_sport_record: today's distance, time and calories, and the chart of the days kept. */
public abstract class ActivitySportRecordBinding extends ViewDataBinding {
    @NonNull public final ImageView ivBack;
    /**
     * This is the project's LineChartView, not a framework widget, so its data goes through that
     * class's own methods.
     */
    @NonNull public final LineChartView scrollChartMain;
    @NonNull public final TextView tvTodayHour;
    @NonNull public final TextView tvTodayMin;
    @NonNull public final TextView tvTodayStepCourse;
    @NonNull public final TextView tvTodayStepPower;

    /**
     * The four TextView parameters share a type, so swapping them compiles but shows figures in
     * the wrong places.
     */
    protected ActivitySportRecordBinding(Object _bindingComponent, View _root, ImageView ivBack, LineChartView scrollChartMain,
            TextView tvTodayHour, TextView tvTodayMin, TextView tvTodayStepCourse, TextView tvTodayStepPower) {
        super(_bindingComponent, _root, 0);
        this.ivBack = ivBack;
        this.scrollChartMain = scrollChartMain;
        this.tvTodayHour = tvTodayHour;
        this.tvTodayMin = tvTodayMin;
        this.tvTodayStepCourse = tvTodayStepCourse;
        this.tvTodayStepPower = tvTodayStepPower;
    }

    @NonNull
    public static ActivitySportRecordBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
