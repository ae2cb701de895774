/*
 * A SmartTabLayout subclass with only the XML-inflation constructor, so it behaves exactly like
 * the library widget.
 */
package com.zw.petwise.custom.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Tab strip of the search screen.
 */
public class MySmartTabLayout extends SmartTabLayout {

    public MySmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
