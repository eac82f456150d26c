/*
 * A SoftIntr that never interrupts and never records a scheduled stop.
 */
package i2.dedup.streaming.job

object NullSoftIntr extends SoftIntr {
  override def apply(): Boolean = false
  override def scheduleStop: Boolean = false
  override def isStopScheduled: Boolean = false
}
