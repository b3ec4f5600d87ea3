/*
 * The detail screen's pager: a ViewPager plus one public field, d.
 */
package com.ixlerel.dev728180.app950250;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PhotoViewPager extends ViewPager {

    public Object d;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
