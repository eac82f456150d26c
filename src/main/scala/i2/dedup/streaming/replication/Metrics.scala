/*
 * Tracks per-session replication progress: Collector registers counters and meters under a
 * basename holding the session id, sorts each ReplicationMsg into them by message kind and chunk
 * type, and takes network and request traffic through separate callbacks. toLiveStats copies all
 * counts into an immutable LiveStats value. On the level-0 DoneTree it asserts that the object
 * size taken from the first Refs chunk equals fetched raw bytes plus local raw bytes plus skipped
 * bytes. removeMetrics unregisters the same names declared at construction, so the two lists must
 * be kept in step.
 */
package i2.dedup.streaming.replication
import com.codahale.metrics.{Meter, Counter}
import grizzled.slf4j.Logging
import i2.dedup.metric.Instrumentation
import StreamMsg._
import i2.dedup.repo2.ChunkType

object Metrics {
  /**
   * Every count defaults to zero but start has no default, so it must always be passed; toString
   * leaves out objectSize and start.
   */
  final case class LiveStats(newMdChunks: Long = 0,
                            newRawChunks: Long = 0,
                            dupRawChunks: Long = 0,
                            newRawBytes: Long = 0,
                            dupRawBytes: Long = 0,
                            skippedBytes: Long = 0,
                            objectSize: Option[Long] = None,
                            skippedChunks: Long = 0,
                            txBytes: Long = 0,
                            rxMdBytes: Long = 0,
                            rxRawBytes: Long = 0,
                            start: Long) {
    override def toString(): String =
      s"Replication.LiveStats(newMdChunks=$newMdChunks,newRawChunks=$newRawChunks,dupRawChunks=$dupRawChunks," +
        s"newRawBytes=$newRawBytes,dupRawBytes=$dupRawBytes,skippedBytes=$skippedBytes,skippedChunks=$skippedChunks," +
        s"txBytes=$txBytes,rxRawBytes=$rxRawBytes,rxMdBytes=$rxMdBytes)"
  }

  final class Collector(sessionId: String) extends Instrumentation with Logging {
    override protected lazy val metricBasename: String = s"replication.per-object.$sessionId"

    val newMdChunks: Counter = declCounter("fetched", "metadata-chunks")
    val newRawChunks: Counter = declCounter("fetched", "rawdata-chunks")
    val newRawBytes: Counter = declCounter("fetched", "rawdata-bytes")
    val dupRawChunks: Counter = declCounter("local", "rawdata-chunks")
    val dupRawBytes: Counter = declCounter("local", "rawdata-bytes")
    /**
     * Refs chunks already present locally are counted here rather than in a separate skipped
     * group.
     */
    val skippedChunks: Counter = declCounter("local", "metadata-chunks")
    val skippedBytes: Counter = declCounter("local", "rawdata-bytes-skipped")

    private[this] val txBytesMeter: Meter = declMeter("network", "tx-bytes")
    private[this] val rxRawBytesMeter: Meter = declMeter("network", "rawdata-rx-bytes")
    private[this] val rxMdBytesMeter: Meter = declMeter("network", "metadatadata-rx-bytes")
    private[this] val getChunksReqMeter: Meter = declMeter("request", "get-rawdata")
    private[this] val getMetadataReqMeter: Meter = declMeter("request", "get-metadata")
    val startTimestamp: Long = System.currentTimeMillis()

    // set once, from the first metadata (Refs) chunk seen
    private[this] var objectSize: Option[Long] = None

    /**
     * Each counter is read on its own, so the snapshot is not atomic against concurrent update
     * calls; the arguments follow the field order, so rxMdBytes comes before rxRawBytes.
     */
    def toLiveStats(): LiveStats =
      LiveStats(
        newMdChunks.getCount,
        newRawChunks.getCount,
        dupRawChunks.getCount,
        newRawBytes.getCount,
        dupRawBytes.getCount,
        skippedBytes.getCount,
        objectSize,
        skippedChunks.getCount,
        txBytesMeter.getCount,
        rxMdBytesMeter.getCount,
        rxRawBytesMeter.getCount,
        startTimestamp
      )

    @inline
    final def update(d: ReplicationMsg): Unit = {
      if (isTraceEnabled)
        trace(s"update: d=$d")

      d match {
        case d: Dup if d.ctype == ChunkType.Raw =>
          dupRawChunks.inc()
          dupRawBytes.inc(d.bytes)

        // A local Refs chunk counts its bytes as skipped, and if it is the first Refs chunk it
        // also fixes objectSize.
        case d: Dup if d.ctype == ChunkType.Refs =>
          updateObjectSize(d.bytes)
          skippedChunks.inc()
          skippedBytes.inc(d.bytes)

        case d: New if d.ctype == ChunkType.Raw =>
          newRawBytes.inc(d.bytes)
          newRawChunks.inc(1)

        // A new Refs chunk adds to the chunk count only; its bytes are used just to set objectSize
        // and never reach a byte counter.
        case d: New if d.ctype == ChunkType.Refs =>
          updateObjectSize(d.bytes)
          newMdChunks.inc(1)

        // Only the level-0 tree completion triggers the check; DoneTree at other levels and all
        // other messages fall through and are ignored.
        case d: DoneTree if d.level == 0 =>
          debug(s"[$sessionId] DoneTree received: objectSize=$objectSize,newRawBytes.getCount()=${newRawBytes.getCount()},"+
          s"dupRawBytes.getCount()=${dupRawBytes.getCount()},skippedBytes.getCount()=${skippedBytes.getCount()}")
          statsAssert()
        case _ =>
      }
    }

    def removeMetrics(): Unit = {
      removeMetric("fetched", "metadata-chunks")
      removeMetric("fetched", "rawdata-chunks")
      removeMetric("fetched", "rawdata-bytes")
      removeMetric("local", "rawdata-chunks")
      removeMetric("local", "rawdata-bytes")
      removeMetric("local", "metadata-chunks")
      removeMetric("local", "rawdata-bytes-skipped")
      removeMetric("network", "tx-bytes")
      removeMetric("network", "rawdata-rx-bytes")
      removeMetric("network", "metadatadata-rx-bytes")
      removeMetric("request", "get-rawdata")
      removeMetric("request", "get-metadata")
    }

    /**
     * Example: objectSize 100 with 60 new raw, 30 local raw and 10 skipped bytes passes; if no
     * Refs chunk was ever seen, objectSize is None and the assertion fails.
     */
    private[this] def statsAssert(): Unit = {
      assert(objectSize.isDefined && (objectSize.get == newRawBytes.getCount + dupRawBytes.getCount + skippedBytes.getCount))
    }

    /**
     * A negative size fails require with IllegalArgumentException before either meter is marked; a
     * valid call adds the bytes to one meter and one request to the other.
     */
    @inline final def onGetChunksRequest(bytes: Long): Unit = {
      require(bytes >= 0)
      rxRawBytesMeter.mark(bytes)
      getChunksReqMeter.mark()
    }

    @inline final def onGetMetadataRequest(bytes: Long): Unit = {
      require(bytes >= 0)
      rxMdBytesMeter.mark(bytes)
      getMetadataReqMeter.mark()
    }

    @inline final def onTxBytes(bytes: Long): Unit = {
      require(bytes >= 0)
      txBytesMeter.mark(bytes)
    }

    /**
     * The first Refs chunk wins, and sizes carried by later Refs chunks are ignored.
     */
    private[this] def updateObjectSize(bytes: Long): Unit = {
      if (objectSize.isEmpty) {
        objectSize = Some(bytes)
      }
    }
  }

}
