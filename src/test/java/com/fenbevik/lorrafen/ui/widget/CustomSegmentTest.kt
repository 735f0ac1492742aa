/*
 * Builds a CustomSegment under the app theme and checks that clicking one of its text views
 * selects that segment and reports it through the click callback, once per throttle window.
 */
package com.fenbevik.lorrafen.ui.widget

import android.view.ContextThemeWrapper
import android.widget.TextView
import com.fenbevik.lorrafen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomSegmentTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun clickSelectsTheSegmentAndNotifiesItsIndex() {
        val segment = CustomSegment(context, Robolectric.buildAttributeSet().build())
        val notified = ArrayList<Int>()
        // The callback reads getTypeInput when it is called, so the list records which index each
        // accepted click produced.
        segment.setOnClickSegment { notified.add(segment.getTypeInput()) }

        Thread.sleep(450)
        segment.findViewById<TextView>(R.id.textViewLast)!!.performClick()
        // A second click inside the 400 ms throttle is dropped.
        segment.findViewById<TextView>(R.id.textViewFirst)!!.performClick()

        assertEquals(listOf(2), notified)
        assertEquals(2, segment.getTypeInput())
    }
}
