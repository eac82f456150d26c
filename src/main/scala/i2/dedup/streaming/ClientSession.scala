/*
 * A client's session: the object it writes or reads and the broker through which the server hands
 * the session's requests, one DedupMsg at a time, to the engine or read loop that serves it. Its log
 * lines carry the session id and object id.
 */
package i2.dedup.streaming

import java.nio.ByteBuffer
import com.twitter.concurrent.Broker
import com.twitter.util.Promise
import i2.dedup.repo2.{ChunkDir, PageId}
import org.slf4j.LoggerFactory

sealed trait DedupMsg
/** Records of append's data, see the README. */
final case class Append(data: ByteBuffer, result: Promise[Unit]) extends DedupMsg
/** One answer byte a request: 1 when the repository holds the chunk. */
final case class TestHashes(requests: Seq[Lookup], result: Promise[ByteBuffer]) extends DedupMsg
/** The page and data length of each chunk that the repository holds, None for the others. */
final case class Find(requests: Seq[Lookup], result: Promise[Seq[Option[(PageId, Int)]]]) extends DedupMsg
/** Links chunks that the repository holds, each (hash, page, data length), into the object. */
final case class Link(chunks: Seq[(Array[Byte], PageId, Int)], result: Promise[Unit]) extends DedupMsg
/** Writes what the engine holds in memory and answers its open chunk directories. */
final case class Snapshot(result: Promise[Seq[ChunkDir]]) extends DedupMsg
final case class Recover(howManyBytes: Int, result: Promise[ByteBuffer]) extends DedupMsg
final case class Skip(bytes: Long) extends DedupMsg
case object Rewind extends DedupMsg
/** Ends the session; the loop that serves it stops. */
final case class End(result: Promise[DedupStats]) extends DedupMsg

object ClientSession {
  sealed trait Mode
  case object Dedup extends Mode
  case object DedupWithOverwrite extends Mode
  case object Recovery extends Mode
}

final class ClientSession(val id: Int, val objectId: String, val mode: ClientSession.Mode) {
  val broker = new Broker[DedupMsg]
  val started: Long = System.currentTimeMillis()
  /** Set when the session ends without its object being published. */
  @volatile var userCanceled = false
  /** Where the chunks are that testHashes found, for the append records that name them. */
  private[streaming] val found = scala.collection.mutable.HashMap.empty[ByteBuffer, (PageId, Int)]

  private[this] val log = LoggerFactory.getLogger(classOf[ClientSession])
  private[this] def tag(msg: String) = "[%d %s] %s".format(id, objectId, msg)

  def trace(msg: String) { if (log.isTraceEnabled) log.trace(tag(msg)) }
  def debug(msg: String) { if (log.isDebugEnabled) log.debug(tag(msg)) }
  def debug(msg: String, e: Throwable) { if (log.isDebugEnabled) log.debug(tag(msg), e) }
  def info(msg: String) { log.info(tag(msg)) }
  def warn(msg: String) { log.warn(tag(msg)) }
  def error(msg: String) { log.error(tag(msg)) }
  def error(msg: String, e: Throwable) { log.error(tag(msg), e) }

  override def toString = "ClientSession(%d,%s,%s)".format(id, objectId, mode)
}

/** Log lines of a class that serves a session go to the session's log. */
trait ClientSessionLogging {
  protected val sess: ClientSession

  protected def trace(msg: String) { sess.trace(msg) }
  protected def debug(msg: String) { sess.debug(msg) }
  protected def info(msg: String) { sess.info(msg) }
  protected def warn(msg: String) { sess.warn(msg) }
  protected def error(msg: String) { sess.error(msg) }
  protected def error(msg: String, e: Throwable) { sess.error(msg, e) }
}

/** What an engine wrote and avoided writing. */
final class DedupStats {
  @volatile var totalChunks = 0L
  @volatile var totalBytes = 0L
  @volatile var newChunks = 0L
  @volatile var newBytes = 0L
  @volatile var storedBytes = 0L
  @volatile var metadataChunks = 0L
  @volatile var metadataBytes = 0L
  @volatile var rawPages = 0
  @volatile var metadataPages = 0
  @volatile var errors = 0
  @volatile var writeBufferHits = 0L

  /** The engine counts through this handle. */
  private[streaming] val handle: TheEngine.StatsHandle = new TheEngine.StatsHandle {
    def newChunk(chunk: i2.dedup.repo2.Chunk.Type) {
      totalChunks += 1
      totalBytes += chunk.bytesInData
      newChunks += 1
      newBytes += chunk.bytesInData
      storedBytes += chunk.chunk.remaining
    }
    def newMetadataChunk(chunkSize: Int) {
      metadataChunks += 1
      metadataBytes += chunkSize
    }
    def avoidedChunk(chunkSize: Int) {
      totalChunks += 1
      totalBytes += chunkSize
    }
    def doneRawPage() { rawPages += 1 }
    def doneMetadataPage() { metadataPages += 1 }
    def errorEvent() { errors += 1 }
    def writeBufferHit() { writeBufferHits += 1 }
    /** The bytes that compression saved. */
    def compressionEffect(): Long = newBytes - storedBytes
  }

  override def toString = "DedupStats(totalChunks=%d,totalBytes=%d,newChunks=%d,newBytes=%d,storedBytes=%d)".format(
    totalChunks, totalBytes, newChunks, newBytes, storedBytes)
}
