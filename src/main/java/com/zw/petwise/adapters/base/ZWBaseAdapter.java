/*
 * A list adapter that holds one data list and hands row building to a pluggable creator. The
 * creator's createView and initView run only when no recycled row is given; updateView runs on
 * every getView call. update and both add methods change the list, then call the beforeUpdateView
 * hook, then notify observers. The creator must be set, by a constructor or setViewCreator, before
 * the first getView call.
 */
package com.zw.petwise.adapters.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ZWBaseAdapter<E> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    private List<E> mDataCache;
    private ZWViewCreator<E> mCreator;

    public ZWBaseAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public ZWBaseAdapter(Context context, ZWViewCreator<E> creator) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mCreator = creator;
    }

    public ZWBaseAdapter(Context context, LayoutInflater inflater, ZWViewCreator<E> creator) {
        this.mContext = context;
        this.mInflater = inflater;
        this.mCreator = creator;
    }

    public void setViewCreator(ZWViewCreator<E> creator) {
        this.mCreator = creator;
    }

    /**
     * Runs after each update or add changes the list and before observers are notified.
     */
    protected abstract void beforeUpdateView();

    public void update(List<E> data) {
        this.mDataCache = data;
        beforeUpdateView();
        notifyDataSetChanged();
    }

    /**
     * A null list is first replaced by a new ArrayList, so add works before any update call.
     */
    public void add(List<E> data) {
        if (this.mDataCache == null) {
            this.mDataCache = new ArrayList<>();
        }
        this.mDataCache.addAll(data);
        beforeUpdateView();
        notifyDataSetChanged();
    }

    public void add(E data) {
        if (this.mDataCache == null) {
            this.mDataCache = new ArrayList<>();
        }
        this.mDataCache.add(data);
        beforeUpdateView();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.mDataCache == null ? 0 : this.mDataCache.size();
    }

    @Override
    public E getItem(int position) {
        // Positions past the end fall back to the last item
        if (mDataCache != null && position >= this.mDataCache.size()) {
            position = this.mDataCache.size() - 1;
        }

        if (position < 0) {
            return null;
        }

        return this.mDataCache == null ? null : this.mDataCache.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when items are inserted or removed.
        return position;
    }

    public List<E> getData() {
        return this.mDataCache;
    }

    /**
     * Unlike update, this skips beforeUpdateView and notifyDataSetChanged, so callers must notify
     * themselves.
     */
    public void setData(List<E> data) {
        this.mDataCache = data;
    }

    /**
     * Subclasses may return a larger holder; the creator receives this object in initView and
     * updateView.
     */
    public ViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = getViewHolder();
            view = mCreator.createView(mInflater, position, getItem(position));
            mCreator.initView(view, holder, getItem(position));
            view.setTag(holder);
            holder.view = view;
        } else {
            // Recycled rows carry the holder that was stored as the tag when the row was created.
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Binds the current item to new and recycled rows alike.
        mCreator.updateView(holder, position, getItem(position));
        return view;
    }

    public static class ViewHolder {
        public View view;
    }

    public interface ZWViewCreator<E> {
        View createView(LayoutInflater inflater, int position, E data);

        void initView(View view, ViewHolder holder, E data);

        void updateView(ViewHolder viewHolder, int position, E data);
    }
}
