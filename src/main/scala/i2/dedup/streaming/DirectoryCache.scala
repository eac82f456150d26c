/*
 * The page directories an engine has warmed, so that a hit in the index dedups a page's neighbouring
 * chunks too. It keeps the last MaxDirectories directories and forgets the hashes of the others.
 */
package i2.dedup.streaming

import java.nio.ByteBuffer
import i2.dedup.repo2.{PageDirectory, PageId}
import i2.dedup.streaming.repository.RepositoryHandle
import scala.collection.mutable

final class DirectoryCache(handle: RepositoryHandle) {
  import DirectoryCache._

  private[this] val dirs = mutable.LinkedHashMap.empty[Long, PageDirectory]
  /** hash -> (page, data length, directory offset) */
  private[this] val hashes = mutable.HashMap.empty[ByteBuffer, (PageId, Int, Long)]

  def warm(offset: Long) {
    if (!dirs.contains(offset)) {
      val dir = handle.readDirectory(handle.newChunkDirBuffer(), offset).get()
      dirs(offset) = dir
      dir.sample(1) { m: PageDirectory.MetaData => hashes(ByteBuffer.wrap(m.hash)) = (dir.pageId, m.dataLength, offset) }
      if (dirs.size > MaxDirectories) evict(dirs.head._1)
    }
  }

  private[this] def evict(offset: Long) {
    dirs.remove(offset).foreach { dir =>
      dir.sample(1) { m: PageDirectory.MetaData =>
        val key = ByteBuffer.wrap(m.hash)
        if (hashes.get(key).exists(_._3 == offset)) hashes.remove(key)
      }
    }
  }

  /** The page that holds the chunk and its data length. */
  def lookup(hash: Array[Byte]): Option[(PageId, Int)] =
    hashes.get(ByteBuffer.wrap(hash)).map { case (pageId, length, _) => (pageId, length) }

  def foreachReferencedPage(f: PageId => Unit) {
    dirs.values.foreach(d => f(d.pageId))
  }

  def cleanup() {
    dirs.clear()
    hashes.clear()
  }
}

object DirectoryCache {
  val MaxDirectories = 16
}
