/*
 * The repository's index: maps the hash of every SAMPLE_RATE-th chunk of each page to its chunk
 * reference, (page offset << 12) | slot. A hit names a page whose directory then answers for its
 * neighbours too. It lives in memory and is rebuilt from the pages when the server starts.
 */
package i2.dedup.streaming.indexing

import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import i2.dedup.Hashable
import i2.dedup.repo2.{PageDirectory, PageId}

final class Strategy(sampleRate: Int) {
  private[this] val refs = new ConcurrentHashMap[ByteBuffer, (Long, PageId)]()

  def index(offset: Long, dir: PageDirectory, readHash: Long => Array[Byte]) {
    if (offset >= 0) dir.sample(sampleRate) { m: PageDirectory.MetaData =>
      refs.put(ByteBuffer.wrap(m.hash), ((offset << 12) | m.index, dir.pageId))
    }
  }

  /** The chunk reference of h and the page that holds it. */
  def lookup(h: Hashable): Option[(Long, PageId)] = Option(refs.get(ByteBuffer.wrap(h.value)))

  def size: Int = refs.size

  def clear() { refs.clear() }
}
