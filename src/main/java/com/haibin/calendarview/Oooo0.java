/*
 * Draws a grid of dates in seven columns and reacts to taps on them, leaving the painting itself
 * to three abstract hooks. onDraw sets the column width, walks rows and columns over the item list
 * OooOOoo and passes each cell to OooOOo. OooOOo positions the cell and calls the hooks for
 * selected background, marker and text. onClick finds the tapped item, stores its index in OooOoO,
 * may move OooOoo0 by one page and notifies listeners.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public abstract class Oooo0 extends OooO00o {

    public Oooo0(Context context) {
        super(context);
    }

    /**
     * 绘制日历的项
     *
     * @param canvas    画布
     * @param item      日期
     * @param topHeight 行
     * @param column    列
     * @param index     在列表中的索引
     */
    private void OooOOo(Canvas canvas, OooO item, int topHeight, int column, int index) {
        // x is column times cell width plus the left padding that onDraw also subtracts; e.g.
        // width 100, column 3 and padding 10 give 310.
        int x = OooOo0 * column + OooO0o0.OooO0o0();
        int y = topHeight * OooOo00;
        OooOOO(x, y);
        boolean isSelected = index == OooOoO;
        boolean isDrawScheme = item.OooOOoo();
        if (isDrawScheme) {
            // A marker is drawn on unselected cells, or on a selected cell when the background
            // hook returns true; a color value of 0 falls back to OooO0o0.Oooo00O().
            if ((isSelected && OooOo00(canvas, item, x, y, true)) || !isSelected) {
                OooOO0o
                        .setColor(item.OooOO0o() != 0 ? item.OooOO0o() : OooO0o0.Oooo00O());
                OooOOoo(canvas, item, x, y);
            }
        } else if (isSelected) {
            OooOo00(canvas, item, x, y, false);
        }
        // Text is drawn last, so it lies over the background and the marker.
        OooOo0(canvas, item, x, y, isDrawScheme, isSelected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (OooOooo == 0) {
            return;
        }
        int calendarPadding = OooO0o0.OooO0o0();
        // Example: width 720 and paddings of 10 each give (720 − 20) / 7 = 100; integer division
        // drops any remainder.
        OooOo0 = (getWidth() - calendarPadding - OooO0o0.OooO0o()) / 7;
        OooOOOO();
        int idx = 0;
        int totalDaySize = OooOooo * 7;

        for (int r = 0; r < OooOooo; r++) {
            for (int c = 0; c < 7; c++) {
                OooO d = OooOOoo.get(idx);
                if (OooO0o0.OooOoOO() == 1) {
                    // In mode 1 the walk stops once idx passes OooOOoo.size() − Oooo00O, and items
                    // whose OooOo0O() is false are skipped.
                    if (idx > OooOOoo.size() - Oooo00O) {
                        return;
                    }
                    if (d.OooOo0O()) {
                        OooOOo(canvas, d, r, c, idx);
                    }
                } else {
                    // In mode 2 drawing stops after the first rows × 7 items; e.g. with 5 rows it
                    // stops at index 35.
                    if (OooO0o0.OooOoOO() == 2 && idx >= totalDaySize) {
                        return;
                    }
                    OooOOo(canvas, d, r, c, idx);
                }
                idx++;
            }
        }
    }

    /**
     * 点击日期
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        if (!OooOoO0)
            return;
        OooO item = getIndex();
        if (item == null)
            return;
        if (OooO0o0.OooOoOO() == 1 && !item.OooOo0O()) {
            return;
        }
        if (OooO0o0(item)) {
            // 被拦截的点击在这里以 NullPointerException 结束
            throw null;
        }
        if (!OooO0Oo(item)) {
            return;
        }
        OooOoO = OooOOoo.indexOf(item);
        if (!item.OooOo0O()) {
            if (OooOoo0 != null) {
                int next = 0;
                int curItem = OooOoo0.getCurrentItem();
                // For an item whose OooOo0O() is false, the first row (index below 7) sets the
                // current item back one and any other row moves it forward one; e.g. index 30 with
                // current 4 gives 5.
                if (OooOoO < 7) {
                    next = curItem - 1;
                } else {
                    next = curItem + 1;
                }
                OooOoo0.setCurrentItem(next);
            }
        }
        if (OooO0o0.o00oO0o != null) {
            OooO0o0.o00oO0o.OooO0O0(item, true);
        }
        if (OooOOo != null) {
            if (item.OooOo0O()) {
                OooOOo.OooOoO(OooOOoo.indexOf(item));
            } else {
                OooOOo.OooOoOO(OooOO0O.OooOOoo(item, OooO0o0.OoooO0()));
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * 绘制带标记的日期
     *
     * @param c 画布
     * @param d 日期
     * @param x 左边坐标
     * @param y 顶部坐标
     */
    protected abstract void OooOOoo(Canvas c, OooO d, int x, int y);

    /**
     * 绘制选择的日历背景
     *
     * @param c         画布
     * @param item      日期
     * @param x         左边坐标
     * @param y         顶部坐标
     * @param hasScheme 是否有标记
     * @return 选中时是否继续绘制标记
     */
    protected abstract boolean OooOo00(Canvas c, OooO item, int x, int y, boolean hasScheme);

    /**
     * 绘制日历上的文字
     *
     * @param c          画布
     * @param d          date
     * @param x          左边坐标
     * @param y          顶部坐标
     * @param hasScheme  是否有标记
     * @param isSelected 是否被选择
     */
    protected abstract void OooOo0(Canvas c, OooO d, int x, int y, boolean hasScheme, boolean isSelected);

}
