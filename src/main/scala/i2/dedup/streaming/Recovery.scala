/*
 * Streams a deduplicated object back to a client by walking its chunk tree, page by page, from a
 * read-only repository. ReadSession loads the object header, builds a RecoverContext and then
 * serves Recover, Skip, End and Rewind messages from the session broker, one message per turn of
 * recoverLoop. RecoverContext tracks the read position, including a byte offset inside a partly
 * delivered chunk, and decodes raw or compressed chunks. CachingRecoverEngine keeps an LRU of
 * opened page directories plus a hash-to-offset index over them. SimulateCtx tallies recovered and
 * failed chunks into a simulation result.
 */
package i2.dedup.streaming

import java.nio.{ByteBuffer}
import i2.dedup._
import java.util.NoSuchElementException
import java.nio.file.{NoSuchFileException}
import com.twitter.util._
import grizzled.slf4j.Logging
import i2.dedup.repo2._
import org.slf4j.LoggerFactory
import i2.dedup.streaming.thrift.DedupImageHeader
import i2.dedup.streaming.repository.ReadonlyRepositoryHandle
import i2.dedup.repo2.PageId

private case class PrefetchInfo(offset: Long, buffer: ByteBuffer)

trait ReadSession {

  implicit private[this] lazy val logger = LoggerFactory.getLogger(getClass)

  def readMetadata(oid: String): Future[(DedupImageHeader, Array[Byte])]
  val roHandle: ReadonlyRepositoryHandle
  val sess: ClientSession
  def pool: FuturePool
  /**
   * Keeps at most 10 opened page directories; newContext reuses this one engine, so every new
   * context starts by clearing it.
   */
  private[this] lazy val engine = new CachingRecoverEngine(roHandle, 10)

  /**
   * Completes once the first context is built; the loop it starts keeps running until an End
   * message arrives.
   */
  def startRead: Future[Unit] = {
    readMetadata(sess.objectId).flatMap {
      case (hdr, hash) =>
        Future {
          recoverLoop(newContext(hdr, hash))
        }
    }
  }

  /**
   * Drops all cached pages and index entries before building, so a reload after repository changes
   * never reads stale page offsets.
   */
  private def newContext(hdr: DedupImageHeader, objectHash: Array[Byte]): RecoverContext = {
    // cleanup old engine first
    engine.cleanup()
    roHandle.close()

    val pageId = hdr.stat.treePageId
    // Recovery starts from the tree page named in the header; each chunk directory is decoded in a
    // fresh buffer of 2048 entries through chunkReader.
    val ri = RecoveryInfo(objectHash, pageId, () => DefaultFormatter.chunkdirBuffer(2048), chunkReader)
    sess.debug("Found object %x%x%x%x%x%x in page %d".format(objectHash(0), objectHash(1), objectHash(2), objectHash(3), objectHash(4), objectHash(5), pageId))
    RecoverContext(ri, engine, sess)
  }

  /**
   * Reads a chunk-directory chunk's stored bytes through the engine and decodes them as a chunk
   * directory.
   */
  private def chunkReader(hash: Array[Byte], pageId: PageId, into: ByteBuffer) = {
    engine.existsChunk(hash, pageId)
    engine.readChunk(into, hash, pageId)
    DefaultFormatter.chunkDir(into)
  }

  /**
   * Each branch except End calls recoverLoop again with the context to use next, so messages are
   * handled strictly one at a time; End alone lets the loop finish.
   */
  private def recoverLoop(ctx: RecoverContext): Future[Any] = {
    sess.broker.recv {
      case Recover(howManyBytes, result) =>
        if (logger.isTraceEnabled) sess.trace("Recover: howManyBytes = " + howManyBytes)
        val currentOffset = ctx.offset
        // When the repository changed underneath, the object is reloaded and the same request is
        // served from the saved offset with a fresh context.
        recoverData(result, howManyBytes, ctx).rescue {
          case RecoverableException.DataRecovery(e) =>
            reportError(e)
            sess.warn("Repistory modified while recovery took place. Re-Loading current session.")
            ctx.cleanup()
            readMetadata(sess.objectId).flatMap {
              case (hdr, hash) =>
                val newCtx = newContext(hdr, hash).skip(currentOffset)
                recoverData(result, howManyBytes, newCtx)
            }.onFailure {
              e =>
                sess.error("Failed to re-load object object: " + e)
                sess.debug("What: ", e)
            }
        }.onFailure {
          e =>
            sess.error("Recover() failed", e)
            result.setException(e)
            recoverLoop(ctx)
        }.onSuccess {
          ctx =>
            recoverLoop(ctx)
        }
      case skip@Skip(skipBytes) =>
        sess.debug("Skip: " + skip)
        assert(skipBytes >= 0)
        pool {
          ctx.skip(skipBytes)
        }.onSuccess {
          ctx =>
            recoverLoop(ctx)
        }.onFailure {
          e =>
            sess.error("Skip failed: ", e)
            recoverLoop(ctx)
        }
      // Cleans up and answers with empty stats without calling recoverLoop, so no further messages
      // are read.
      case End(result) =>
        sess.info("Recover Engine is finishing")
        pool {
          ctx.cleanup()
          new DedupStats()
        }
          .onFailure {
            ex => sess.error("Failed to end recovery process", ex)
          }
          .proxyTo(result)
      // The rewind runs on the broker thread, not the pool; if it throws, the error is logged and
      // the loop ends.
      case Rewind =>
        sess.info("Rewinding")
        try {
          recoverLoop(ctx.rewind)
        } catch {
          case e: Throwable =>
            sess.error("Failed to process rewind request: ", e)
        }
      case x =>
        sess.error("Unknown message: " + x)
        recoverLoop(ctx)
    }.sync()
  }

  private def reportError(e: Throwable) {
    e match {
      case e: thrift.ChunkNotFoundException =>
        sess.error("Failed to find chunk %02x%02x%02x%02x%02x%02x / %d".format(e.checksum.get(0), e.checksum.get(1), e.checksum.get(2), e.checksum.get(3), e.checksum.get(4), e.checksum.get(5), e.pageId))
      case e: repository.PageNotFoundException =>
        sess.error("Failed to find page " + e.pageId)
      case e: thrift.PageFileNotFoundException =>
        sess.error("Failed to find pagefile")
      case e: DataFileNotFoundException =>
        sess.error(s"Failed to find data file ${e.getFile}")
      case e: DataFileNotReadableException =>
        sess.error(s"Failed to read from data file ${e.getFile}: ${e.getReason}")
      case _ =>
        sess.error(s"Fatal error occured: $e")
    }
  }

  /**
   * Allocates exactly howManyBytes and fills it as far as the object allows. The buffer is flipped
   * before the promise is set, so the caller sees only the recovered bytes. A short buffer means
   * end of data.
   */
  private def recoverData(result: Promise[ByteBuffer], howManyBytes: Int, ctx: RecoverContext): Future[RecoverContext] = pool {
    val (buf, ctx2) = ctx.recover(ByteBuffer.allocate(howManyBytes))
    buf.flip()
    result.setValue(buf)
    if (ctx2.eof && !buf.hasRemaining) {
      sess.info("Recovery run for object `%s' has completed.".format(sess.objectId))
    }
    ctx2
  }
}

/**
 * A read cursor over one object. ri moves in place during recover, and skipBytes counts bytes of
 * the current chunk already delivered or skipped. Because skipBytes is a body field, copy() resets
 * it to 0.
 */
private[streaming] final case class RecoverContext(private var ri: RecoveryInfo, private val engine: CachingRecoverEngine, protected val sess: ClientSession, eof: Boolean = false) extends ClientSessionLogging {

  def skip(bytes: Long): RecoverContext = {
    require(0 <= bytes)
    assert(0 <= skipBytes)
    debug("Seek request: current position: %d skip: %d".format(ri.readOffset, bytes))
    // The target counts from the true stream position, which is the chunk start plus the pending
    // in-chunk skip. It is then clamped to [0, size].
    val requestedOffset = ri.readOffset + skipBytes + bytes
    val newPosition = ri.size min 0L.max(requestedOffset)
    // seek may land at or before the target, for example at the start of the chunk holding it. The
    // gap becomes the new skipBytes: seek landing at 1024 for a target of 1500 leaves 476.
    val ri2 = ri.seek(newPosition)
    assert(ri2.readOffset <= newPosition)
    val toSkip = newPosition - ri2.readOffset
    val result = copy(ri = ri2, eof = newPosition == ri2.size)
    // Set after copy, because copy() would otherwise reset it to 0.
    result.skipBytes = toSkip
    debug(s"Seek finished. newPosition=$newPosition,skipBytes=${result.skipBytes},readOffset=${ri2.readOffset}")
    result
  }
  def cleanup() {
    engine.cleanup()
  }
  def offset(): Long = ri.readOffset + skipBytes
  def rewind: RecoverContext = copy(ri = ri.seek(0), eof = false)
  private var skipBytes: Long = 0

  /**
   * Fills into chunk by chunk through ri.read. The callback returns true only when a chunk has
   * been fully delivered. Once readOffset reaches size, it returns a copy marked eof.
   */
  final def recover(into: ByteBuffer): (ByteBuffer, RecoverContext) = {

    assert(skipBytes >= 0)

    val ri2 = ri.read {
      (hash, pageId, length) =>

        // fast path: skipBytes is zero
        if (skipBytes <= 0 && (into.remaining() <= 0 || into.remaining() >= length)) {
          if (into.remaining() >= length) {
            readChunk(into, hash, pageId)
            true
          } else {
            false
          }
        }
        else {
          // Handles a pending skip, or a chunk larger than the room left in into. The chunk is
          // decoded into a 64 KiB scratch buffer, which assumes a decoded chunk fits in 64 KiB.
          assert(skipBytes < length)
          val tempBuffer = ByteBuffer.allocate(Chunk.MaxDataBytes)
          readChunk(tempBuffer, hash, pageId)
          tempBuffer.flip()
          assert(tempBuffer.remaining() == length)
          assert(tempBuffer.position() == 0)

          // For example, an 8192-byte chunk into 3000 free bytes copies 3000, sets skipBytes to
          // 3000 and returns false. The next call copies the remaining 5192, resets skipBytes and
          // returns true.
          val advancableBytes = length - skipBytes
          val bytesCopied = into.remaining().toLong min advancableBytes
          // readjust position to skip already recovered data
          tempBuffer.position(skipBytes.toInt)
          tempBuffer.limit(skipBytes.toInt + bytesCopied.toInt)

          into.put(tempBuffer)

          if (bytesCopied < advancableBytes) {
            skipBytes += bytesCopied
          } else {
            skipBytes = 0
          }
          bytesCopied == advancableBytes

        }
    }

    this.ri = ri2

    // Returns this when not at the end, so the skipBytes held for a partly delivered chunk
    // survives into the next request.
    if (ri.size == ri.readOffset) (into, copy(ri = ri2, eof = true)) else (into, this)
  }

  /**
   * Reads the stored chunk into a scratch buffer sized for the largest compressed chunk. Raw
   * payloads are copied into into as they are; compressed bodies are decompressed into it.
   */
  private[this] def readChunk(into: ByteBuffer, hash: Array[Byte], pageId: PageId) {

    val decompressBuffer = ByteBuffer.allocate(Chunk.maxCompressedBufferSize)
    decompressBuffer.clear()

    engine.readChunk(decompressBuffer, hash, pageId) match {
      case c: Chunk.Raw =>
        into.put(c.payload)
      case c: Chunk.Compressed =>
        Chunk.decompressBody(into, c)
      case x =>
        throw new IllegalChunkTypeException(Chunk.ctype(x))
    }
  }
}

/**
 * Resolves (page, hash) to a data offset. A page directory is opened and indexed only when first
 * needed, and stays cached in an LRU of pageCacheSize entries. Eviction removes that page's index
 * entries and frees its buffer, so chunks only holds hashes of cached pages.
 */
class CachingRecoverEngine(val handle: ReadonlyRepositoryHandle, pageCacheSize: Int) extends Logging {

  private[this] type Container = (PageDirectory, ByteBuffer)

  /**
   * Hashes are wrapped in ArrayBuffer because arrays compare by reference and would never match as
   * map keys.
   */
  private[this] val chunks: collection.mutable.HashMap[(PageId, collection.mutable.ArrayBuffer[Byte]), Long] = collection.mutable.HashMap.empty
  /**
   * -1 means no page primed; primeIndex skips all work while the same page is asked for again.
   */
  private[this] var lastPrimedPage: PageId = -1L

  /**
   * Opens the page directory, caches it and records each entry's hash and offset. On failure the
   * buffer is freed, and a missing file or absent page is reported as PageFileNotFoundException.
   */
  private[this] def indexPage(pageId: PageId, cached: Boolean): Container = {
    if (isTraceEnabled) trace("indexPage: pageId = " + pageId)

    val buffer = newPageDirBuffer()
    try {
      val c = openPage(buffer, pageId)
      lastPrimedPage = pageId
      pageLRUCache.add(pageId, c)
      assert(pageLRUCache.lookup(pageId) == Some(c))
      c._1.sample(1) {
        metaData: PageDirectory.MetaData =>
          val key = (pageId, wrap(metaData.hash))
          chunks += (key -> metaData.offset)
          if (isTraceEnabled) trace("adding to index: %x%x%x%x / %d".format(metaData.hash(0), metaData.hash(1), metaData.hash(2), metaData.hash(3), pageId))
      }
      c
    } catch {
      case e@(_: NoSuchFileException | _: NoSuchElementException) =>
        error("Page not found: " + pageId, e)
        GCUtil.freeBuffer(buffer)
        throw thrift.PageFileNotFoundException(pageId.toInt)
      case e: Exception =>
        GCUtil.freeBuffer(buffer)
        throw e
    }
  }

  private[this] def newPageDirBuffer() = {
    bufferAllocs += 1
    handle.newPageHeaderBuffer
  }

  /**
   * Keeps chunks and lastPrimedPage in step with the cache whenever the LRU drops a page.
   */
  private object EvictionListener extends GeneralizedJLRU.EvictionListener {
    def onEviction(key: AnyRef, value: AnyRef): Boolean = {
      val c = value.asInstanceOf[Container]
      evictPage(c)
      true
    }
  }

  /**
   * Encapsulate usage of least recently used cache for opened pagedirs
   */
  private class LRUCache {

    private val lruCache = new GeneralizedJLRU(pageCacheSize)
    lruCache.setEvictionListener(EvictionListener)

    def lookup(pageId: PageId): Option[Container] = {
      val c = lruCache.get(pageId).asInstanceOf[Container]
      if (c == null) None else Some(c)
    }

    def exists(pageId: PageId): Boolean = {
      lruCache.containsKey(pageId)
    }

    def add(pageId: PageId, c: Container) {
      lruCache.put(pageId, c)
      // Allows one entry over capacity, since the cache may hold the new entry before evicting.
      assert(lruCache.size() <= pageCacheSize + 1)
    }

    /**
     * frees associated resources
     */
    def remove(pageId: PageId) {
      val o = lruCache.remove(pageId).asInstanceOf[Container]
      if (o != null) evictPage(o)
    }

    /**
     * Runs the eviction logic on every cached page, so index entries and buffers are released. A
     * page that fails to close does not stop the others.
     */
    def cleanup() {
      debug("Allocation stats: bufferAllocs=%d avoidedAllocs=%d".format(bufferAllocs, avoidedAllocs))
      val i = lruCache.mapIterator()
      while (i.hasNext) {
        try {
          i.next()
          if (isTraceEnabled) trace("cleaning up page " + i.getKey)
          EvictionListener.onEviction(i.getKey, i.getValue)
        } catch {
          case e: Throwable => error("Failed to close cached page " + i.getKey, e)
        }
      }
      lruCache.clear()
    }
  }

  private[this] val pageLRUCache = new LRUCache
  private[this] var bufferAllocs = 0L
  private[this] var avoidedAllocs = 0L

  /**
   * On a missing file, drops the page and retries once; the retry re-reads and re-indexes its
   * directory. A second failure propagates.
   */
  def readChunk(into: ByteBuffer, hash: Array[Byte], pageId: PageId): Chunk.Type = {
    try {
      readChunk_(into, hash, pageId)
    } catch {
      case e: NoSuchFileException => {
        info("Failed to read chunk (FileNotFound). Re-Trying.")
        pageLRUCache.remove(pageId)
        readChunk_(into, hash, pageId)
      }
      case e: thrift.ChunkNotFoundException => {
        error(("Failed to read chunk. hash=%02x%02x%02x%02x%02x pageId=%d").format(hash(0), hash(1), hash(2), hash(3), hash(4), pageId))
        throw e
      }
    }
  }

  private[this] def readChunk_(into: ByteBuffer, hash: Array[Byte], pageId: PageId): Chunk.Type = {
    primeIndex(pageId)
    val offset = chunks.get(pageId, wrap(hash))
    if (!offset.isDefined) {
      // Drops the page so the next access re-reads its directory, in case the page changed since
      // it was indexed.
      pageLRUCache.remove(pageId)
      error("Failed to find chunk %s in page %d".format(HexEncoder(hash), pageId))
      throw new thrift.ChunkNotFoundException(ByteBuffer.wrap(hash), pageId.toInt)
    }
    handle.readChunk(into, offset.get)
  }

  def readHash(pageId: PageId, index: Int): Option[Array[Byte]] = {
    primeIndex(pageId)
    pageLRUCache.lookup(pageId).map(_._1.getHash(index))
  }

  private[this] def wrap(hash: Array[Byte]): collection.mutable.ArrayBuffer[Byte] = {
    new collection.mutable.ArrayBuffer[Byte](ShaHash.Length) ++= hash
  }

  @throws(classOf[repository.PageNotFoundException])
  @throws(classOf[thrift.ChunkNotFoundException])
  def chunkSize(pageId: PageId, hash: Array[Byte]): Int = {
    primeIndex(pageId)
    val ref = chunks.get(pageId, wrap(hash))
    if (!ref.isDefined) {
      throw new thrift.ChunkNotFoundException(ByteBuffer.wrap(hash), pageId.toInt)
    }
    handle.chunkSize(ref.get)
  }

  def existsChunk(hash: Array[Byte], pageId: PageId): Boolean = {
    primeIndex(pageId)
    val ref = (pageId, wrap(hash))
    chunks.get(ref).isDefined
  }

  def isPageCached(pageId: PageId) = pageLRUCache.exists(pageId)

  def cleanup() {
    chunks.clear()
    pageLRUCache.cleanup()
    handle.close()
    lastPrimedPage = -1L
  }

  private[this] def evictPage(c: Container) {
    val (pageDir, buffer) = c
    val pageId = pageDir.pageId
    if (isTraceEnabled) trace("Evicting page " + pageId)
    // remove index entry
    pageDir.sample(1) {
      meta =>
        chunks -= ((pageId, wrap(meta.hash)))
    }

    // Without this, primeIndex would skip re-indexing an evicted page and every lookup on it would
    // miss.
    if (lastPrimedPage == pageId) lastPrimedPage = -1L

    GCUtil.freeBuffer(buffer)
  }

  /**
   * Looking the page up in the LRU also counts as a use; only a cache miss opens and indexes it.
   */
  private[this] def primeIndex(pageId: PageId, cached: Boolean = true) {
    if (lastPrimedPage != pageId) {
      pageLRUCache.lookup(pageId).getOrElse(indexPage(pageId, cached))
      lastPrimedPage = pageId
    }
  }

  private[this] def openPage(buffer: ByteBuffer, pageId: PageId): Container = {
    val pageDirOpt = handle.readPage(buffer, pageId)
    assert(pageDirOpt.isDefined)
    val pageDir = pageDirOpt.get
    assert(pageDir.pageId == pageId)
    (pageDir, buffer)
  }
}

final private class ReadActor(protected val sess: ClientSession) extends ClientSessionLogging {
}

/**
 * Counts recovered and unrecovered chunks and bytes during a simulated recovery. Runs of
 * consecutive failures merge into one failed region.
 */
final class SimulateCtx {

  private[this] var okChunks = 0L
  private[this] var errorChunks = 0L

  private[this] var okBytes = 0L
  private[this] var errorBytes = 0L

  private[this] val startTime = System.currentTimeMillis()

  private[this] var failedRegions = List.empty[thrift.ObjectRegion]

  /**
   * Clamps to the 32-bit fields, so for example 3000000000 becomes 2147483647.
   */
  private[this] def i32(l: Long): Some[Int] = Some(l.min(Int.MaxValue).toInt)

  final def result(): thrift.SimulateRecoverResult = {
    thrift.SimulateRecoverResult(bytesRecovered = okBytes, chunksRecovered = okChunks, bytesNotRecovered32 = i32(errorBytes), chunksNotRecovered32 = i32(errorChunks), bytesNotRecovered64 = errorBytes, chunksNotRecovered64 = errorChunks, failedRegions = failedRegions.reverse.toSeq, serverRuntime = System.currentTimeMillis() - startTime)
  }

  final def okChunk(length: Int) {
    okChunks += 1
    okBytes += length
    contErrors = 0
  }

  private[this] var contErrors: Int = 0

  /**
   * The second and later errors in a row lengthen the head region instead of adding one. For
   * example, errors at offset 0 (100 bytes) then offset 100 (50 bytes) give a single region of
   * 150. Offsets are not compared; only the order of calls counts. Regions are kept newest first
   * and reversed in result().
   */
  final def errorChunk(offset: Long, length: Long) {
    errorChunks += 1
    errorBytes += length
    contErrors += 1
    if (contErrors >= 2) {
      val h = failedRegions.head
      val len = h.length + length
      failedRegions = h.copy(length = len, length32 = i32(len)) :: failedRegions.tail
    } else {
      failedRegions = thrift.ObjectRegion(offset, i32(length), length) :: failedRegions
    }
  }
}
