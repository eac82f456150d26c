/*
 * The directory of a page: its page id, flags and, in order, the hash, offset, stored length and
 * data length of every chunk that follows the directory in the page. The payload is laid out as
 * pageId (8 bytes), flags (4), count (4), then 32 bytes an entry: hash (20), offset relative to the
 * page (4), stored payload length (4) and data length (4).
 */
package i2.dedup.repo2

import java.nio.ByteBuffer

object PageDirectoryFlags {
  /** The page holds chunk directories (Refs chunks) keyed by their lead ids. */
  val METADATA = 1
}

final class PageDirectory(val offset: Long, body: ByteBuffer) {
  import PageDirectory._

  private[this] val dir = body.slice()

  val pageId: PageId = dir.getLong(0)
  val flags: Int = dir.getInt(8)
  val count: Int = dir.getInt(12)

  private[this] def at(index: Int) = HeaderBytes + index * EntryBytes

  def getHash(index: Int): Array[Byte] = {
    require(0 <= index && index < count, "No entry %d in page %d".format(index, pageId))
    val h = new Array[Byte](20)
    val d = dir.duplicate()
    d.position(at(index))
    d.get(h)
    h
  }

  def metaData(index: Int): MetaData = {
    val p = at(index)
    MetaData(getHash(index), offset + dir.getInt(p + 20), dir.getInt(p + 24), dir.getInt(p + 28), index)
  }

  /** Visits every rate-th entry in directory order, starting with the first. */
  def sample(rate: Int) = new Sampler(this, rate)

  override def toString = "PageDirectory(pageId=%d,offset=%d,flags=%d,count=%d)".format(pageId, offset, flags, count)
}

object PageDirectory {
  val HeaderBytes = 16
  val EntryBytes = 32

  /** offset is the chunk's absolute offset, length its stored payload length. */
  final case class MetaData(hash: Array[Byte], offset: Long, length: Int, dataLength: Int, index: Int)

  final class Sampler(dir: PageDirectory, rate: Int) {
    def apply(f: MetaData => Unit) {
      for (i <- 0 until dir.count by rate) f(dir.metaData(i))
    }

    def apply(f: (Long, Int, Array[Byte]) => Unit) {
      apply { m: MetaData => f(m.offset, m.length, m.hash) }
    }
  }
}
