// Stand-in for WheelView (com.wx.wheelview:wheelview, not served by the registry): a vertical wheel
// of items, five rows high; the row in the middle is the selected one, and the wheel settles on a
// row when a scroll ends. Items are shown through a BaseWheelAdapter and restyled by selection.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends ListView {

    public enum Skin { Common, Holo, None }

    /** Skin under the library's shrunk name, as the project's code reaches it. */
    public static final class h {
        public static final Skin Common = Skin.Common;
        public static final Skin Holo = Skin.Holo;
        public static final Skin None = Skin.None;

        private h() {
        }
    }

    /**
     * Colours and text sizes (sp) of the rows. The project's code sets them either as properties or
     * through the fields a to e of the shrunk name WheelView.i, so the values live in those fields.
     */
    public static class WheelViewStyle {
        /** Colour of the lines around the selected row (Holo skin) or of its band (Common skin). */
        public int a = 0xFFE0E0E0;
        /** Text colour of the other rows. */
        public int b = 0xFF999999;
        /** Text colour of the selected row. */
        public int c = 0xFF333333;
        /** Text size of the other rows, in sp. */
        public int d = 16;
        /** Text size of the selected row, in sp. */
        public int e = 18;

        public int getHoloBorderColor() { return a; }
        public void setHoloBorderColor(int color) { a = color; }
        public int getTextColor() { return b; }
        public void setTextColor(int color) { b = color; }
        public int getSelectedTextColor() { return c; }
        public void setSelectedTextColor(int color) { c = color; }
        public int getTextSize() { return d; }
        public void setTextSize(int sp) { d = sp; }
        public int getSelectedTextSize() { return e; }
        public void setSelectedTextSize(int sp) { e = sp; }
    }

    /** WheelViewStyle under the library's shrunk name, as the project's code creates it. */
    public static class i extends WheelViewStyle {
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private static final int VISIBLE_ROWS = 5;
    private static final int HALF = VISIBLE_ROWS / 2;
    /** A looping wheel repeats its items this many times and starts in the middle. */
    private static final int LOOP_ROUNDS = 1000;

    private final List<T> data = new ArrayList<>();
    private final int itemHeight;
    private final Paint skinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RowAdapter rows = new RowAdapter();
    private BaseWheelAdapter<T> wheelAdapter;
    private boolean loop;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private int currentPosition;
    private OnWheelItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        skinPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setCacheColorHint(Color.TRANSPARENT);
        super.setAdapter(rows);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                restyleVisibleRows();
            }
        });
    }

    public BaseWheelAdapter<T> getWheelAdapter() {
        return wheelAdapter;
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        if (adapter != null) {
            adapter.setData(data);
        }
        rows.notifyDataSetChanged();
    }

    public void setWheelData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        if (wheelAdapter == null) {
            wheelAdapter = new ArrayWheelAdapter<>(getContext());
        }
        wheelAdapter.setData(data);
        rows.notifyDataSetChanged();
        int position = Math.max(0, Math.min(currentPosition, data.size() - 1));
        currentPosition = -1;
        setSelection(position);
    }

    /** The index of the selected item. */
    public int getSelection() {
        return currentPosition;
    }

    /** Turns the wheel to item position (an index into the data) and reports it as selected. */
    @Override
    public void setSelection(int position) {
        if (data.isEmpty()) {
            currentPosition = 0;
            return;
        }
        position = Math.max(0, Math.min(position, data.size() - 1));
        int centreRow = loop ? (LOOP_ROUNDS / 2) * data.size() + position : position + HALF;
        setSelectionFromTop(centreRow - HALF, 0);
        select(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        if (this.loop == loop) {
            return;
        }
        this.loop = loop;
        rows.notifyDataSetChanged();
        int position = currentPosition;
        currentPosition = -1;
        setSelection(position);
    }

    public Skin getSkin() {
        return skin;
    }

    public void setSkin(Skin skin) {
        this.skin = skin != null ? skin : Skin.None;
        invalidate();
    }

    public WheelViewStyle getStyle() {
        return style;
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style != null ? style : new WheelViewStyle();
        restyleVisibleRows();
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * VISIBLE_ROWS, MeasureSpec.EXACTLY));
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // A looping wheel may show one item on several rows: only the middle one is selected.
        restyleVisibleRows();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float top = (getHeight() - itemHeight) / 2f;
        float bottom = top + itemHeight;
        if (skin == Skin.Common) {
            skinPaint.setStyle(Paint.Style.FILL);
            skinPaint.setColor(style.a);
            canvas.drawRect(0, top, getWidth(), bottom, skinPaint);
        }
        super.dispatchDraw(canvas);
        if (skin == Skin.Holo) {
            skinPaint.setStyle(Paint.Style.STROKE);
            skinPaint.setColor(style.a);
            canvas.drawLine(0, top, getWidth(), top, skinPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, skinPaint);
        }
    }

    /** The data index shown on row, or -1 for the blank rows before and after a non-looping list. */
    private int dataIndex(int row) {
        if (data.isEmpty()) {
            return -1;
        }
        if (loop) {
            return row % data.size();
        }
        int index = row - HALF;
        return index >= 0 && index < data.size() ? index : -1;
    }

    private void select(int position) {
        if (position == currentPosition) {
            return;
        }
        currentPosition = position;
        restyleVisibleRows();
        if (listener != null && position >= 0 && position < data.size()) {
            listener.onItemSelected(position, data.get(position));
        }
    }

    /** The child whose middle is nearest the middle of the wheel, or -1 with no children. */
    private int middleChild() {
        int middle = getHeight() / 2;
        int best = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = index;
            }
        }
        return best;
    }

    /** Scrolls the nearest row into the middle, then selects it. */
    private void settle() {
        int child = middleChild();
        if (child < 0) {
            return;
        }
        View view = getChildAt(child);
        int offset = (view.getTop() + view.getBottom()) / 2 - getHeight() / 2;
        if (Math.abs(offset) > 1) {
            smoothScrollBy(offset, 100);
            return;
        }
        int index = dataIndex(getFirstVisiblePosition() + child);
        if (index >= 0) {
            select(index);
        }
    }

    private void restyleVisibleRows() {
        int middle = middleChild();
        for (int index = 0; index < getChildCount(); index++) {
            styleRow(getChildAt(index), index == middle);
        }
    }

    private void styleRow(View row, boolean selected) {
        TextView text = findText(row);
        if (text != null) {
            text.setTextColor(selected ? style.c : style.b);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? style.e : style.d);
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                TextView found = findText(group.getChildAt(index));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows of the list: the items (repeated when looping) and, without loop, blank rows around them. */
    private final class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (data.isEmpty()) {
                return 0;
            }
            return loop ? data.size() * LOOP_ROUNDS : data.size() + 2 * HALF;
        }

        @Override
        public Object getItem(int row) {
            int index = dataIndex(row);
            return index >= 0 ? data.get(index) : null;
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int row) {
            return dataIndex(row) >= 0 ? 1 : 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int row) {
            return false;
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            int index = dataIndex(row);
            View view;
            if (index < 0) {
                view = convertView != null ? convertView : new View(getContext());
            } else {
                view = wheelAdapter.getView(index, convertView, parent);
                styleRow(view, index == currentPosition);
            }
            view.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            return view;
        }
    }
}
