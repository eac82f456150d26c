/*
 * Declares the engine's metrics under the base name "engine": latency timers for hash reads, page
 * writes and metadata writes, and a snapshot counter.
 */
package i2.dedup.streaming

import i2.dedup.metric.Instrumentation

object EngineMetric extends Instrumentation {
  protected val metricBasename = "engine"

  val readHashLatency = declTimer("latency", "read-hash")
  val pageWriteLatency = declTimer("latency", "page-write")
  val mdWriteLatency = declTimer("latency", "metadata-write")
  val snapshots = declCounter("events", "snapshots")
}
