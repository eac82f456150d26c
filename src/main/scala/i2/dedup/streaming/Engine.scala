/*
 * A deduplicating write engine. Each incoming chunk is looked up by hash in three places: a cache
 * of the page being filled, a directory cache, then the indexing strategy. Chunks not found are
 * compressed when that helps and packed into the current data page, which is written and indexed
 * once full. Every chunk, new or duplicate, is linked into recovery info, whose chunk directories
 * are closed at content-defined cut points and written as metadata pages through
 * writeRecoveryInfo. A running SHA-1 over linked hashes is checked against the lead id the
 * recovery formatter returns. cleanup must come last, since it closes the repository handle.
 */
package i2.dedup.streaming

import com.twitter.util.Future
import grizzled.slf4j.Logging
import i2.dedup._
import i2.dedup.metric.Helper
import i2.dedup.repo2._
import i2.dedup.streaming.indexing.Strategy
import i2.dedup.streaming.repository.RepositoryHandle
import java.nio.ByteBuffer
import scala.collection.mutable

private object TheEngine {
  private val RI_CAPACITY = 2048 // number of chunks
  /**
   * Together with RI_CAPACITY this bounds a chunk directory: it closes at a cut hash only after
   * 512 chunks, and is always forced closed at 2048.
   */
  private val MIN_CHUNKS = 512 // minimal number of chunks per ChunkDir

  private def newChunkdirBuffer() = {
    DefaultFormatter.chunkdirBuffer(RI_CAPACITY)
  }

  private def newFormatter(buffer: ByteBuffer) = {
    buffer.clear()
    DefaultFormatter.chunkDirFormatter(0, buffer)
  }

  val SAMPLE_RATE = 10

  trait StatsHandle {
    def newChunk(chunk: Chunk.Type)
    def newMetadataChunk(chunkSize: Int)
    def avoidedChunk(chunkSize: Int)
    def doneRawPage()
    def doneMetadataPage()
    def errorEvent()
    def writeBufferHit()
    def compressionEffect(): Long
  }
}

/**
 * The core of the client.
 *
 */
final class TheEngine(private val shandle: RepositoryHandle,
                      private val statsHandle: TheEngine.StatsHandle,
                      private val is: Strategy,
                      private val sess: Option[ClientSession] = None)
    extends Logging {
  import TheEngine._

  private[this] val dirCache = new DirectoryCache(shandle)
  /**
   * Maps a copied hash to its bytesInData for chunks in the not-yet-written page only. Byte arrays
   * compare by identity, so wrap copies them into ArrayBuffers, which compare by content. Cleared
   * on every flushFormatter.
   */
  private[this] val writeBufferCache = new mutable.HashMap[mutable.ArrayBuffer[Byte], Int]()

  private[this] val formatterBuffer = shandle.newFormatterBuffer
  private[this] var formatter = shandle.newFormatter(formatterBuffer)

  private[this] val lookasideBuffer = shandle.newChunkDirBuffer()
  private[this] val mdBuffer = shandle.newFormatterBuffer
  private[this] var mdFormatter = newMdFormatter
  /**
   * Recovery info calls back into writeDown whenever it finishes a chunk directory, so metadata
   * appends can happen during any pushUp, finish or snapshot.
   */
  private[this] val rif = new RecoveryInfoFormatter(newChunkdirBuffer _, newFormatter _, writeDown)
  private[this] val cdirMD = java.security.MessageDigest.getInstance("SHA-1")
  implicit private[this] val __logger = logger.logger

  private[this] def newMdFormatter = {
    mdBuffer.clear()
    val f = shandle.newFormatter(mdBuffer)
    f.setFlags(PageDirectoryFlags.METADATA)
    f
  }

  /**
   * Chunks linked since the last pushUp, always between 0 and RI_CAPACITY; reset to 0 when a
   * directory closes.
   */
  private[this] var chunksInFlight = 0

  /** Reads a hash back from the Repository. */
  private def readHash(reference: Long) = Helper.time(EngineMetric.readHashLatency) {
    // A reference packs a directory offset above a 12-bit slot index, e.g. 0x5003 gives offset 5
    // and index 3.
    val offset = reference >>> 12
    val index = reference & 0xFFF

    debug(s"readHash() offset==%d index=%d".format(offset, index))

    lookasideBuffer.clear()

    // Blocks until the directory read completes; lookasideBuffer is reused by every call.
    val dir = shandle.readDirectory(lookasideBuffer, offset).get()

    dir.getHash(index.toInt)
  }

  private[this] def wrap(h: Array[Byte]) =
    new mutable.ArrayBuffer[Byte]() ++= h

  private[this] def cacheLookup(h: Hashable): Option[(PageId, Int)] = {
    val result = writeBufferCache.get(wrap(h.value))

    if (result.isDefined) {
      statsHandle.writeBufferHit
      // A write-buffer hit can only belong to the page still being filled, so its id is the
      // current formatter's.
      Some((formatter.pageId, result.get))
    } else {
      dirCache.lookup(h.value)
    }
  }

  def lookup(h: Hashable): Option[(PageId, Int)] = {
    val cacheHit = cacheLookup(h)

    if (cacheHit.isDefined) {
      cacheHit
    } else {
      // On a strategy hit only the directory offset is used: that directory is loaded into the
      // cache and the cache is asked again, which can still yield None.
      val chunkRef = is.lookup(h) match {
        case Some((chunkRef, _)) => chunkRef
        case None                => return None
      }
      val offset = chunkRef >>> 12
      dirCache.warm(offset)
      // retry after warming the directory cache
      dirCache.lookup(h.value)
    }
  }

  def append(h: Hashable, chunk: ByteBuffer) = Future {
    val pageId = lookup(h) match {
      case Some((existing, _)) => {
        statsHandle.avoidedChunk(chunk.remaining)
        existing
      }
      case None => doAppend(Chunk.Raw(chunk, h.value))
    }

    // Duplicates are linked too, so the recovery info lists every chunk of the stream in order.
    _linkToChunk(h.value, pageId, chunk.remaining)

    pageId
  }

  def linkToChunk(hash: Array[Byte], pageId: PageId, length: Int) {
    statsHandle.avoidedChunk(length)
    _linkToChunk(hash, pageId, length)
  }

  private[this] def _linkToChunk(hash: Array[Byte], pageId: PageId, length: Int) {
    if (isTraceEnabled)
      trace("chunk %x%x%x%x%x%x / page %d / length %d".format(hash(0), hash(1), hash(2), hash(3),
                                                            hash(4), hash(5), pageId, length))

    rif.append(hash, pageId, length)

    cdirMD.update(hash)
    chunksInFlight += 1

    // Example: at 300 in flight a cut hash is ignored; at 600 it closes the directory; at 2048 it
    // closes regardless of the hash.
    if ((HashUtil.isCut(hash) && chunksInFlight >= MIN_CHUNKS) || chunksInFlight == RI_CAPACITY) {
      val leadId = cdirMD.digest()

      val actualLeadId = rif.pushUp()
      // digest() also resets cdirMD; the assert checks that the engine and the recovery formatter
      // agree on the lead id.
      assert(java.util.Arrays.equals(leadId, actualLeadId))
      cdirMD.reset()
      chunksInFlight = 0
    }
  }

  def cleanup(): Future[(Array[Byte], PageId)] = Future {
    // Discards the hash state of chunks not yet pushed up.
    cdirMD.digest()
    val res = rif.finish()
    // Order matters: rif.finish may append metadata through writeDown, so the data page is written
    // before flushMD writes the metadata page.
    indexFormatter
    flushMD
    dirCache.cleanup
    freeBuffers()
    debug("Finished.")
    shandle.close()
    res
  }

  private[this] def freeBuffers() {
    GCUtil.freeBuffer(formatterBuffer)
    GCUtil.freeBuffer(mdBuffer)
  }

  /**
   * Only page chunks are indexed; pages the repository reports as overwritten at this offset are
   * skipped.
   */
  def rebuildIndex(offset: Long, chunk: Chunk.Type) {
    val dir = chunk match {
      case Chunk.Page(body) => DefaultFormatter.pageDirectory(offset, body)
      case _                => return
    }

    debug("Re-Building Index from page %d offset %d".format(dir.pageId, offset))

    if (!shandle.pageOverwritten(dir.pageId, offset)) {
      is.index(offset, dir, readHash)
    } else {
      debug("Not indexing overwritten page %d / offset %d".format(dir.pageId, offset))
    }
  }

  def snapshot(): Future[Seq[ChunkDir]] = Future {
    EngineMetric.snapshots.inc()
    debug("Creating snapshot of running engine")

    shandle.referencePage(formatter.pageId)
    shandle.referencePage(mdFormatter.pageId)
    // Both pages are referenced before flushing; flushFormatter starts a fresh data formatter,
    // while the metadata formatter is replaced explicitly below.
    flushFormatter
    flushMD
    dirCache.foreachReferencedPage(shandle.referencePage)
    mdFormatter = newMdFormatter
    rif.snapshot()
  }

  def compressionEffect(): Long = statsHandle.compressionEffect()

  private[this] def doAppend(rawChunk: Chunk.Raw): PageId = {
    // compressOpt yields None when compression is not used, and the raw chunk is kept.
    val chunk = Compression.compressOpt(rawChunk).getOrElse(rawChunk)

    statsHandle.newChunk(chunk)

    if (!formatter.canAppend(chunk.bytesOnPage)) {
      flushFormatter()
      // A fresh empty page must fit any single chunk; otherwise the assert fails.
      assert(formatter.canAppend(chunk.bytesOnPage))
    }

    formatter.append(chunk)
    writeBufferCache += wrap(chunk.hash) -> chunk.bytesInData

    formatter.pageId
  }

  private[this] def indexFormatter() {
    debug("Adding Page to index: " + formatter.pageId)

    // Locks the companion object, so page writes are serialized across every engine instance, not
    // just this one.
    val (offset, length) = TheEngine.synchronized {
      Helper.time(EngineMetric.pageWriteLatency) {
        formatter.writeDown()
      }
    }

    shandle.referencePage(formatter.pageId)

    // the page payload starts at byte 27 of the buffer
    val buf = formatterBuffer
        .asReadOnlyBuffer
        .position(Chunk.HeaderBytes)
        .limit(Chunk.HeaderBytes + length)
    // Parses the just-written payload from a read-only view so its directory can be indexed
    // without disturbing formatterBuffer.
    val dir = DefaultFormatter.pageDirectory(offset, buf)
    is.index(offset, dir, readHash)
    statsHandle.doneRawPage
  }

  private[this] def writeDown(cdf: ChunkDirFormatter, leadId: LeadId): (Array[Byte], PageId) =
    writeRecoveryInfo(cdf, leadId)

  private[this] def writeRecoveryInfo(cdf: ChunkDirFormatter, leadId: LeadId): (LeadId, PageId) = {
    if (!mdFormatter.canAppend(cdf.byteSize)) {
      flushMD
      mdFormatter = newMdFormatter
      assert(mdFormatter.canAppend(cdf.byteSize))
    }

    val pageId = mdFormatter.pageId
    val (hash, chunk) = cdf.finish(pageId, leadId)
    // Skips the 27-byte header so only the payload is counted and appended as metadata.
    chunk.position(chunk.position() + Chunk.HeaderBytes)

    statsHandle.newMetadataChunk(chunk.remaining)

    mdFormatter.appendMeta(leadId, hash, chunk)

    (leadId, pageId)
  }

  private[this] def flushMD() {
    val (offset, length) = Helper.time(EngineMetric.mdWriteLatency) {
      mdFormatter.writeDown()
    }

    debug("Wrote metadata. PageId=" + mdFormatter.pageId + " -> " + offset)

    // the page payload starts at byte 27 of the buffer
    val buf = mdBuffer
        .asReadOnlyBuffer
        .position(Chunk.HeaderBytes)
        .limit(Chunk.HeaderBytes + length)
    val dir = DefaultFormatter.pageDirectory(offset, buf)

    is.index(offset, dir, readHash)
    statsHandle.doneMetadataPage
  }

  /**
   * Counts the error, then routes the message to the session if present, otherwise to the class
   * logger.
   */
  private[this] def error(msg: String) {
    statsHandle.errorEvent
    if (sess.isDefined)
      sess.get.error(msg)
    else
      super.error(msg)
  }

  private[this] def error(msg: String, e: Throwable) {
    statsHandle.errorEvent
    if (sess.isDefined)
      sess.get.error(msg, e)
    else
      super.error(msg, e)
  }

  private[this] def debug(msg: String) = if (sess.isDefined)
    sess.get.debug(msg)
  else
    super.debug(msg)

  private[this] def flushFormatter() {
    // Indexing reads formatterBuffer, so it must finish before the buffer is cleared and reused by
    // the new formatter.
    indexFormatter
    writeBufferCache.clear
    formatterBuffer.clear()
    formatter = shandle.newFormatter(formatterBuffer)
  }
}
