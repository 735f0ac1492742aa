/*
 * Checks how CoroutineLauncher.launch reads its bit mask: bit value 1 makes it ignore the passed
 * context, and bit value 2 makes it ignore the passed start ordinal.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class CoroutineLauncherTest {

    @Test
    fun contextIsUsedUnlessMaskBitOneIsSet() = runBlocking {
        var seen: String? = "unset"
        CoroutineLauncher.launch(this, CoroutineName("io"), 0, { seen = coroutineContext[CoroutineName]?.name }, 2).join()
        assertEquals("io", seen)
        CoroutineLauncher.launch(this, CoroutineName("io"), 0, { seen = coroutineContext[CoroutineName]?.name }, 3).join()
        // Mask 3 drops CoroutineName("io"), and the context of runBlocking has no name, so the
        // block sees null.
        assertNull(seen)
    }

    @Test
    fun startOrdinalIsUsedUnlessMaskBitTwoIsSet() = runBlocking {
        var ran = false
        val lazy = CoroutineLauncher.launch(this, null, CoroutineStart.LAZY.ordinal, { ran = true }, 1)
        // Mask 1 keeps the LAZY start, so the job stays inactive until join starts it.
        assertFalse(lazy.isActive)
        lazy.join()
        assertEquals(true, ran)
        val defaulted = CoroutineLauncher.launch(this, null, CoroutineStart.LAZY.ordinal, { }, 3)
        assertEquals(true, defaulted.isActive || defaulted.isCompleted)
        defaulted.join()
    }
}
