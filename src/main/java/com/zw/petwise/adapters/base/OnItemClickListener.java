/*
 * Callback contract that passes a clicked or long-pressed item, its view, parent and position.
 */
package com.zw.petwise.adapters.base;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup viewGroup, View view, T object, int position);

    boolean onItemLongClick(ViewGroup viewGroup, View view, T o, int position);
}
