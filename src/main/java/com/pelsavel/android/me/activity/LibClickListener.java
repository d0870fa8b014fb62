/*
 * One click listener shared by four screens: kind picks which static handler receives the click,
 * and the held activity is cast to that screen's type when the click arrives.
 */
package com.pelsavel.android.me.activity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ralterix.android.tools.conversion.WeightConversionActivity;
import com.ralterix.android.tools.loan.LoanLibActivity;
import com.ralterix.android.tools.widget.today.TodayGasPriceLibActivity;

public final class LibClickListener implements View.OnClickListener {

    public final int kind;
    public final FragmentActivity activity;

    public LibClickListener(FragmentActivity fragmentActivity, int data) {
        kind = data;
        activity = fragmentActivity;
    }

    @Override
    public final void onClick(View v) {
        // Only 0, 1 and 2 are matched exactly; any other value, negative ones included, goes to
        // the gas-price handler, and an activity of the wrong type throws ClassCastException here.
        switch (kind) {
            case 0 -> LocalInsertAdActivity.onFeedbackClick((LocalInsertAdActivity) activity, v);
            case 1 -> WeightConversionActivity.onWeightConversionClick((WeightConversionActivity) activity, v);
            case 2 -> LoanLibActivity.onLoanClick((LoanLibActivity) activity, v);
            default -> TodayGasPriceLibActivity.onGasPriceClick((TodayGasPriceLibActivity) activity, v);
        }
    }
}
