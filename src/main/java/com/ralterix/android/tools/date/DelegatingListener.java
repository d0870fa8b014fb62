package com.ralterix.android.tools.date;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralterix.android.tools.netlib.SpeedTestActivity;
import com.ralterix.android.tools.widget.article.ArticlePageFragment;
import com.ralterix.android.tools.widget.zodiac.ZodiacMatchActivity;

import d9.e;

import h5.d;

import java.util.ArrayList;

import v8.a_2;

/**
 * Forwards each callback to a static handler on the target object, which is cast to the
 * type that callback belongs to.
 */
public final class DelegatingListener implements a_2, e, d {
    public final Object target;

    /**
     * target must be an instance of the class its callback casts to. So one instance serves only
     * one of the three callbacks, and any other callback throws ClassCastException.
     */
    public DelegatingListener(Object target) {
        this.target = target;
    }

    @Override // v8.a_2
    public void a(boolean result, ArrayList firstList, ArrayList secondList) {
        SpeedTestActivity.m((SpeedTestActivity) this.target, result, firstList, secondList);
    }

    /**
     * position is passed through from the adapter without a range check here.
     */
    @Override // h5.d
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ZodiacMatchActivity.n((ZodiacMatchActivity) this.target, adapter, view, position);
    }

    @Override // d9.e
    public void onLoadMore(b9.e refresh) {
        ArticlePageFragment.m((ArticlePageFragment) this.target, refresh);
    }
}
