/*
 * The fsck's log (DataCheck, RecoverabilityCheck and the run), and the throughput figure its
 * summaries print.
 */
package i2.dedup.streaming

import i2.dedup.streaming.fsck.FsckStatusLogging

object FsckProgressMeter extends FsckStatusLogging {
  /** bytes over runtimeMs milliseconds, in MiB a second; "n/a" when no time was measured. */
  def throughput(runtimeMs: Long, bytes: Long): String =
    if (runtimeMs <= 0) "n/a" else "%.1f MiB/s".format(bytes * 1000.0 / runtimeMs / (1024 * 1024))
}
