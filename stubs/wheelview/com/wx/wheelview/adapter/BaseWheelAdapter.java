// Stand-in for WheelView (com.wx.wheelview:wheelview, not served by the registry): the adapter that
// makes the view of one item of a WheelView.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<>();

    /** The WheelView hands its items over here; a null list empties the adapter. */
    public final void setData(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    /** The view of item position; convertView, when not null, is an earlier view to reuse. */
    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
