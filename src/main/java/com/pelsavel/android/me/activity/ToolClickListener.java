/*
 * One click listener shared by four screens: kind selects the static handler and the stored
 * activity is cast to that handler's screen type on each click.
 */
package com.pelsavel.android.me.activity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ralterix.android.tools.calendar.FestivalAndSolarTermActivity;
import com.ralterix.android.tools.webutil.WebViewLibActivity;
import com.ralterix.android.tools.widget.wallpaper.ImageViewPreviewActivity;

public final class ToolClickListener implements View.OnClickListener {

    public final int kind;
    public final FragmentActivity activity;

    public ToolClickListener(FragmentActivity fragmentActivity, int data) {
        kind = data;
        activity = fragmentActivity;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0 to 2 map one to one; every other value falls to the wallpaper handler, and a
        // mismatched activity fails with ClassCastException only when clicked.
        switch (kind) {
            case 0 -> LocalRewardActivity.onCloseClick((LocalRewardActivity) activity, v);
            case 1 -> FestivalAndSolarTermActivity.onFestivalClick((FestivalAndSolarTermActivity) activity, v);
            case 2 -> WebViewLibActivity.onWebViewClick((WebViewLibActivity) activity, v);
            default -> ImageViewPreviewActivity.onSetWallpaperClick((ImageViewPreviewActivity) activity, v);
        }
    }
}
