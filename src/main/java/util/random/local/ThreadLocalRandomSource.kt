/*
 * Gets its randomness from the calling thread's ThreadLocalRandom.
 */
package util.random.local

import Yb.a_2
import java.util.concurrent.ThreadLocalRandom

/**
 * Random source backed by [ThreadLocalRandom.current].
 */
internal class ThreadLocalRandomSource : a_2() {

    override fun f(): java.util.Random = ThreadLocalRandom.current()

    /**
     * Returns a long from from up to but not including until; nextLong throws unless from is less
     * than until.
     */
    override fun e(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

}
