/*
 * Wraps ViewPager so that swiping between pages can be switched off. While it is off, the pager
 * neither takes touches away from its pages nor handles them itself.
 */
package com.fenbevik.lorrafen.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SwipeLockableViewPager(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {
    // Touch paging is ignored while this is false
    internal var swipePagingEnabled = false

    /**
     * swipePagingEnabled starts false, so swiping stays locked until it is set to true; returning
     * false here leaves the touch stream with the child pages.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (swipePagingEnabled) super.onInterceptTouchEvent(ev) else false
    }

    /**
     * Returning false reports the touch as unhandled, so no drag starts on the pager.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (swipePagingEnabled) super.onTouchEvent(ev) else false
    }
}
