/*
 * Concrete binding for a layout that has no binding variables or expressions. A static table maps
 * each view's resource id to an index, the constructor hands the views to the base class, and one
 * dirty flag records whether a rebind is pending. invalidateAll sets the flag and schedules a
 * rebind, executeBindings clears it without touching any view, and hasPendingBindings reports it.
 * All three read or write the flag under the instance lock.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.csxh.health.R;

public class FragmentIdiomBindingImpl extends FragmentIdiomBinding  {

    /**
     * Keys are view resource ids and values run from 1 to 21 with no repeats; SparseIntArray.get
     * returns 0 for a missing key, and 0 is never stored here, so a 0 result means the id is not
     * listed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only 0 (nothing pending) or 1 (rebind requested) is written in this class, and only inside
     * synchronized(this).
     */
    public long idiomDirtyFlags;

    static {
        sViewsWithIds.put(R.id.iv_voice, 1);
        sViewsWithIds.put(R.id.iv_rule, 2);
        sViewsWithIds.put(R.id.iv_center, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.tv_des, 5);
        sViewsWithIds.put(R.id.pb_motion_process, 6);
        sViewsWithIds.put(R.id.iv_gold, 7);
        sViewsWithIds.put(R.id.marginSpacer, 8);
        sViewsWithIds.put(R.id.tv_gold, 9);
        sViewsWithIds.put(R.id.marginBottomSpacer, 10);
        sViewsWithIds.put(R.id.tv_progress, 11);
        sViewsWithIds.put(R.id.tv_today_num_des, 12);
        sViewsWithIds.put(R.id.tv_today_num, 13);
        sViewsWithIds.put(R.id.tv_correct_num_des, 14);
        sViewsWithIds.put(R.id.tv_correct_num, 15);
        sViewsWithIds.put(R.id.recyclerview, 16);
        sViewsWithIds.put(R.id.tv_word_1, 17);
        sViewsWithIds.put(R.id.tv_word_2, 18);
        sViewsWithIds.put(R.id.tv_word_3, 19);
        sViewsWithIds.put(R.id.tv_word_4, 20);
        sViewsWithIds.put(R.id.ll_ad_content, 21);
    }

    /**
     * Views reach the base constructor in the same order they arrive here; reordering them shifts
     * which base field each view fills.
     */
    public FragmentIdiomBindingImpl(Object bindingComponent, View root, ImageView imageView, LinearLayout linearLayout,
            ProgressBar progressBar, RecyclerView recyclerView, TextView textView1, TextView textView2,
            TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7,
            TextView textView8, TextView textView9) {
        super(bindingComponent, root, imageView, linearLayout, progressBar, recyclerView, textView1, textView2,
                textView3, textView4, textView5, textView6, textView7, textView8, textView9);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                idiomDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                idiomDirtyFlags = 1 ;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (idiomDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }
}
