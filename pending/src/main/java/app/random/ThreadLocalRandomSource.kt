/*
 * Supplies random values from the calling thread's ThreadLocalRandom, either as the Random itself
 * or as a long within a half-open range.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : U5.a() {
    public override fun e(): Random {
        return ThreadLocalRandom.current()
    }

    public override fun d(inclusiveMin: Long, exclusiveMax: Long): Long {
        return ThreadLocalRandom.current().nextLong(inclusiveMin, exclusiveMax)
    }
}
