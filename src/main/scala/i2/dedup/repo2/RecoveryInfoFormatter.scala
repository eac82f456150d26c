/*
 * Builds an object's recovery tree while the object is written. Every chunk of the stream is linked
 * into the level-0 chunk directory; pushUp closes it, writes it through writeDown and links its lead
 * id into the level above. A directory above level 0 closes when it is full or when the lead id
 * linked into it is a cut hash. finish closes every level and answers the root's (lead id, page).
 */
package i2.dedup.repo2

import java.nio.ByteBuffer
import java.security.MessageDigest
import i2.dedup.HashUtil
import scala.collection.mutable.ArrayBuffer

final class RecoveryInfoFormatter(newChunkdirBuffer: () => ByteBuffer,
                                  newFormatter: ByteBuffer => ChunkDirFormatter,
                                  writeDown: (ChunkDirFormatter, LeadId) => (LeadId, PageId)) {

  private[this] final class Level(val buffer: ByteBuffer, n: Int) {
    val cdf = newFormatter(buffer)
    cdf.level = n
    /** The SHA-1 over the hashes linked into this directory: its lead id. */
    val md = MessageDigest.getInstance("SHA-1")
  }

  private[this] val levels = ArrayBuffer.empty[Level]

  private[this] def level(n: Int): Level = {
    while (levels.size <= n) levels += new Level(newChunkdirBuffer(), levels.size)
    levels(n)
  }

  def append(hash: Array[Byte], pageId: PageId, length: Int) {
    link(0, hash, pageId, length)
  }

  private[this] def link(n: Int, hash: Array[Byte], pageId: PageId, length: Long) {
    val l = level(n)
    l.cdf.append(hash, pageId, length)
    l.md.update(hash, 0, 20)
  }

  /** Writes level n and links it into level n+1; answers its lead id and the link. */
  private[this] def close(n: Int): (LeadId, PageId) = {
    val l = levels(n)
    val leadId = l.md.digest()
    val total = l.cdf.totalBytes
    val (id, pageId) = writeDown(l.cdf, leadId)
    levels(n) = new Level(l.buffer, n)
    link(n + 1, id, pageId, total)
    (id, pageId)
  }

  /** Closes the level-0 directory; answers its lead id. */
  def pushUp(): LeadId = {
    var n = 0
    var id = close(0)._1
    val leadId = id
    while (levels(n + 1).cdf.isFull || HashUtil.isCut(id)) {
      n += 1
      id = close(n)._1
    }
    leadId
  }

  def finish(): (Array[Byte], PageId) = {
    level(0)
    var n = 0
    var root: Option[(Array[Byte], PageId)] = None
    while (root.isEmpty) {
      val l = levels(n)
      if (n < levels.size - 1) {
        if (l.cdf.count > 0) close(n)
      } else if (n > 0 && l.cdf.count == 1) {
        // a top directory with a single entry: that entry is the root
        root = Some((l.cdf.current.hash(0), l.cdf.current.entryPageId(0)))
      } else {
        root = Some(writeDown(l.cdf, l.md.digest()))
      }
      n += 1
    }
    levels.clear()
    root.get
  }

  /** The directories not written yet, from level 0 up. */
  def snapshot(): Seq[ChunkDir] = levels.map(_.cdf.current).toList
}
