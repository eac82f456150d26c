/*
 * The pages of a repository, every written page version in a file of its own under pages/, named
 * <sequence>-<page id>.page. A page's offset is its file's sequence number shifted left by 24 bits,
 * and a chunk's offset is its page's offset plus its position in the file, so offsets only grow.
 * GC writes a page again under the same page id: the older version is then overwritten, and GC
 * moves its file to trash/.
 */
package i2.dedup.streaming.repository

import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.file.{Files, NoSuchFileException, Path, StandardCopyOption, StandardOpenOption}
import java.util.concurrent.{ConcurrentHashMap, ConcurrentSkipListMap}
import java.util.concurrent.atomic.AtomicLong
import grizzled.slf4j.Logging
import i2.dedup.repo2._
import scala.collection.JavaConverters._

final class PageStore(basedir: Path) extends Logging {
  import PageStore._

  val pagesDir: Path = Files.createDirectories(basedir.resolve("pages"))
  val trashDir: Path = Files.createDirectories(basedir.resolve("trash"))

  final case class PageFile(seq: Long, pageId: PageId, path: Path) {
    def offset: Long = seq << OffsetBits
  }

  private[this] val files = new ConcurrentSkipListMap[java.lang.Long, PageFile]()
  private[this] val current = new ConcurrentHashMap[java.lang.Long, java.lang.Long]()

  for (path <- Files.list(pagesDir).iterator.asScala; name = path.getFileName.toString if name.endsWith(Suffix)) {
    val Array(seq, pageId) = name.stripSuffix(Suffix).split('-').map(_.toLong)
    add(PageFile(seq, pageId, path))
  }

  private[this] val nextSeq = new AtomicLong(if (files.isEmpty) 1 else files.lastKey + 1)
  private[this] val nextPageId = new AtomicLong(1 + current.keySet.asScala.foldLeft(0L)((a, b) => a max b))

  private[this] def add(f: PageFile) {
    files.put(f.seq, f)
    current.merge(f.pageId, f.seq, new java.util.function.BiFunction[java.lang.Long, java.lang.Long, java.lang.Long] {
      def apply(a: java.lang.Long, b: java.lang.Long) = a.longValue max b.longValue
    })
  }

  def newPageId(): PageId = nextPageId.getAndIncrement()

  /** The largest page id handed out so far. */
  def maxPageId: PageId = nextPageId.get - 1

  /** The offset the next page will get. */
  def maxOffset: Long = nextSeq.get << OffsetBits

  /** Writes a new version of page pageId from the buffers' remaining bytes; answers its offset. */
  def write(pageId: PageId, buffers: Seq[ByteBuffer]): Long = {
    val seq = nextSeq.getAndIncrement()
    require(seq < MaxPages, "The repository has no page offsets left")
    val path = pagesDir.resolve("%d-%d%s".format(seq, pageId, Suffix))
    val ch = FileChannel.open(path, StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE)
    try {
      val bs = buffers.map(_.duplicate()).toArray
      while (bs.exists(_.hasRemaining)) ch.write(bs)
      ch.force(false)
    } finally ch.close()
    add(PageFile(seq, pageId, path))
    seq << OffsetBits
  }

  /** Every page version in the pages folder, oldest first, overwritten ones included. */
  def versions: Seq[PageFile] = files.values.asScala.toList

  /** The current version of every page, oldest first. */
  def pages: Seq[PageFile] = versions.filter(f => !overwritten(f.pageId, f.offset))

  def offsetOf(pageId: PageId): Option[Long] = Option(current.get(pageId)).map(_.longValue << OffsetBits)

  def overwritten(pageId: PageId, offset: Long): Boolean =
    Option(current.get(pageId)).exists(_.longValue != offset >>> OffsetBits)

  def file(offset: Long): PageFile = Option(files.get(offset >>> OffsetBits)).getOrElse {
    throw new NoSuchFileException("page file of offset " + offset)
  }

  /**
   * Reads the chunk at offset into into, after its position, and leaves its payload between into's
   * position and limit.
   */
  def read(into: ByteBuffer, offset: Long): Chunk.Type = {
    val path = file(offset).path
    val ch = try FileChannel.open(path, StandardOpenOption.READ) catch {
      case e: NoSuchFileException => throw new DataFileNotFoundException(path)
    }
    try {
      val start = into.position()
      val pos = offset & ((1L << OffsetBits) - 1)
      def readFully(b: ByteBuffer, at: Long) {
        var p = at
        while (b.hasRemaining) {
          val n = ch.read(b, p)
          if (n < 0) throw new DataFileNotReadableException(path, "chunk at %d ends early".format(offset))
          p += n
        }
      }
      if (into.remaining < Chunk.HeaderBytes) throw new DataFileNotReadableException(path, "no room for chunk at " + offset)
      into.limit(start + Chunk.HeaderBytes)
      readFully(into, pos)
      val length = into.getInt(start + 3)
      if (length < 0 || start + Chunk.HeaderBytes + length > into.capacity)
        throw new DataFileNotReadableException(path, "chunk at %d has length %d".format(offset, length))
      into.limit(start + Chunk.HeaderBytes + length)
      readFully(into, pos + Chunk.HeaderBytes)
      into.position(start)
      try Chunk.read(into) catch {
        case e: IllegalStateException => throw new DataFileNotReadableException(path, e.getMessage)
      }
    } finally ch.close()
  }

  /**
   * The current versions of the pages at offsets from from up to until, fixed now; enumerate reads
   * each page file chunk by chunk, from its start to its end.
   */
  def snapshot(from: Long, until: Long): BackingStoreSnapshot = new BackingStoreSnapshot {
    private[this] val chosen = pages.filter(f => from <= f.offset && f.offset < until)
    def startOffset: Long = from

    def enumerate(f: (Long, Chunk.Type) => Unit) {
      val buffer = DefaultFormatter.pageDirectoryBuffer()
      for (page <- chosen) {
        def damaged(e: Exception) = new CorruptionException(page.offset, e)
        val end = try page.offset + Files.size(page.path) catch { case e: Exception => throw damaged(e) }
        var offset = page.offset
        while (offset < end) {
          buffer.clear()
          val chunk = try read(buffer, offset) catch { case e: Exception => throw damaged(e) }
          f(offset, chunk)
          offset += chunk.bytesOnPage
        }
      }
    }
  }

  /** The directory of the page at offset, read into buffer from its start. */
  def directory(buffer: ByteBuffer, offset: Long): PageDirectory = {
    buffer.clear()
    read(buffer, offset) match {
      case Chunk.Page(body) => DefaultFormatter.pageDirectory(offset, body)
      case c => throw new IllegalChunkTypeException(c.ctype)
    }
  }

  /** Moves a page version's file to the trash. */
  def trash(f: PageFile) {
    files.remove(f.seq)
    current.remove(f.pageId, f.seq)
    Files.move(f.path, trashDir.resolve(f.path.getFileName), StandardCopyOption.REPLACE_EXISTING)
  }
}

object PageStore {
  /** A page file is smaller than 16 MiB. */
  val OffsetBits = 24
  /** The page versions that offsets can tell apart: a chunk reference keeps 12 bits for the slot. */
  val MaxPages: Long = 1L << (63 - 12 - OffsetBits)
  private val Suffix = ".page"
}
