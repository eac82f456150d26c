/*
 * Counts stop requests, and any nonzero count makes apply report an interruption and set the flag
 * read by interruptHit.
 */
package i2.dedup.streaming.job

final class SimpleInterruptor() extends SoftIntr {
  @volatile private[this] var counter: Int = 0
  @volatile private[this] var interruptHappened: Boolean = false

  // Returns true if a stop had already been scheduled before this call
  override def scheduleStop: Boolean = synchronized {
    counter += 1
    counter > 1
  }

  override def isStopScheduled: Boolean = counter != 0

  def interruptHit: Boolean = interruptHappened

  override def apply(): Boolean = {
    val interrupted = counter != 0
    if (interrupted) {
      // Nothing resets this flag, so interruptHit stays true after the first apply call that saw a
      // stop.
      interruptHappened = true
    }
    interrupted
  }
}
