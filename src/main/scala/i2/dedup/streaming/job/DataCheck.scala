/*
 * Walks a backing-store snapshot chunk by chunk and checks each data chunk against the page
 * directory chunk that precedes it. Each page chunk is loaded as an ordered list of expected
 * (hash, offset, length) entries. Each following data chunk consumes one entry and must match it
 * in all three values. Between enumerate callbacks the check keeps the current page's iterator and
 * that page's offset, which is the offset reported on corruption. The DataCheck object reports
 * errors through FsckProgressMeter.
 */
package i2.dedup.streaming.job

import i2.dedup.repo2._
import java.util.Arrays
import i2.dedup.streaming.FsckProgressMeter
import scala.collection.mutable.ArrayBuffer

sealed trait DataCheck {

  /** Remaining (hash, offset, length) entries of the current page directory. */
  private type PageIterator = Iterator[(Array[Byte], Long, Int)]

  /**
   * Stops at the first mismatch: the CorruptionException is passed to error and then rethrown.
   */
  final def apply(snapshot: BackingStoreSnapshot) {
    var totalChunks = 0L
    var totalBytes = 0L
    val started = System.currentTimeMillis()

    // None means no page is active, so data chunks seen then are not checked.
    var lastPage: Option[PageIterator] = None
    var lastPageOffset: Long = snapshot.startOffset

    try {
      snapshot.enumerate { (offset, chunk) =>
        totalChunks += 1
        totalBytes += chunk.chunk.remaining() + Chunk.HeaderBytes

        // checkPage returns the state for the next chunk, and these vars carry it between callback
        // calls.
        val (lpo, lp) = checkPage(offset, chunk, lastPage, lastPageOffset)
        lastPageOffset = lpo
        lastPage = lp
      }
    } catch {
      case e: CorruptionException =>
        error(s"dataCheck: Data Corruption detected at offset ${e.offset}", e.e)
        throw e
    }

  }

  /**
   * Example: a page at offset 100 lists two entries, so the next two data chunks must match them
   * in order. If another page arrives after only one data chunk, corruption is raised at offset
   * 100.
   */
  private[this] def checkPage(offset: Long, chunk: Chunk.Type, lastPage: Option[PageIterator], lastPageOffset: Long): (Long, Option[PageIterator]) = {
    if (chunk.ctype == ChunkType.Page) {
      lastPage match {
        case Some(iter) =>
          if (iter.hasNext) {
            throw new CorruptionException(lastPageOffset, new DataException("Illegal page detected"))
          }
        case _ =>
        // ignore
      }

      (offset, Some(loadPage(offset, chunk)))
    } else {
      lastPage match {
        case Some(iter) if iter.hasNext =>
          val (hash, chunkOffset, length) = iter.next()
          val clength = chunk.chunk.remaining()

          // Hash is checked first, then offset, then length, and only the first mismatch message
          // is thrown.
          compareHash(hash, chunk)
            .orElse(compareOffset(chunkOffset, offset))
            .orElse(compareLength(length, clength))
            .foreach(msg => throw new CorruptionException(lastPageOffset, new DataException(msg)))

          (lastPageOffset, Some(iter))

        // With no page, or with its entries used up, the state resets and later data chunks go
        // unchecked until the next page.
        case _ =>
          (offset, None)
      }
    }
  }

  private[this] def compareHash(expect: Array[Byte], chunk: Chunk.Type): Option[String] = {
    val got =
      // Refs chunks are compared by the lead id of their chunk directory, not by their own hash.
      if (ChunkType.Refs == chunk.ctype)
        DefaultFormatter.chunkDir(chunk.chunk).leadId
      else chunk.hash

    if (!Arrays.equals(expect, got))
      // The message shows only the first five bytes of each hash, in hex.
      Some(f"Illegal checksum in page detected. Expected ${expect(0)}%02x${expect(1)}%02x${expect(2)}%02x${expect(3)}%02x${expect(4)}%02x. Found: ${got(0)}%02x${got(1)}%02x${got(2)}%02x${got(3)}%02x${got(4)}%02x.")
    else None
  }

  private[this] def compareOffset(expect: Long, got: Long): Option[String] = {
    if (expect != got)
      Some(f"Illegal offset in page detected. Expected $expect%d got $got%d")
    else None
  }

  private[this] def compareLength(expect: Long, got: Long): Option[String] = {
    if (expect != got)
      Some(f"Illegal length in page detected. Expected $expect%d got $got%d")
    else None
  }

  private[this] def loadPage(offset: Long, chunk: Chunk.Type): PageIterator = {
    // Entries are kept in directory order, and the iterator is consumed one entry per data chunk.
    val b = new ArrayBuffer[(Array[Byte], Long, Int)](2048)

    DefaultFormatter.pageDirectory(offset, chunk.chunk)
      .sample(1) { (chunkOffset, length, hash) =>
      b.append((hash, chunkOffset, length))
    }

    b.iterator
  }

  protected def error(msg: String, e: Throwable)
}

object DataCheck extends DataCheck {
  final protected def error(msg: String, e: Throwable) =
    FsckProgressMeter.error(msg, e)
}
