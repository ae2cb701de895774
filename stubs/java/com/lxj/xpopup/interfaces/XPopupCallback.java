// Stand-in for XPopup (not served by any registry here): only the members this app calls.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onDismiss();
}
