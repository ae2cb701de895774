/*
 * Wraps one row view and sets text on a child found by id, returning itself so calls can be
 * chained.
 */
package com.zw.petwise.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) convertView.findViewById(viewId)).setText(text);
        return this;
    }
}
