/*
 * Adds an empty onChangeSelect hook to XPopup's SimpleCallback, for subclasses to override.
 */
package com.zw.petwise.custom.popup;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class FilterCallBack extends SimpleCallback {
    public void onChangeSelect() {

    }
}
