/*
 * Overrides getRandom to return whatever randomHolder holds, cast to Random.
 */
package util.random

import concurrency.ThreadLocalHolder
import java.util.Random

class ThreadLocalRandomProvider : Random2() {
    val randomHolder = ThreadLocalHolder(3)

    override fun getRandom(): Random {
        return randomHolder.get() as Random
    }
}
