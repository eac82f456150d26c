/*
 * A soft interrupt: a stop that is asked for once and that the running work looks at when it can
 * stop cleanly.
 */
package i2.dedup.streaming.job

trait SoftIntr {
  /** True when the work should stop now. */
  def apply(): Boolean

  /** Asks for a stop; true when one had been asked for before. */
  def scheduleStop: Boolean

  def isStopScheduled: Boolean
}
