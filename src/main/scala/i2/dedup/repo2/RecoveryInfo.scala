/*
 * A cursor over an object's recovery tree: the chunk directories from the root down to the level-0
 * directory that lists the chunk at readOffset. Moving the cursor gives a new RecoveryInfo; the
 * directories on its way are read through chunkReader, each into a buffer of bufferFactory.
 */
package i2.dedup.repo2

import java.nio.ByteBuffer

final class RecoveryInfo private (root: ChunkDir,
                                  load: (Array[Byte], PageId) => ChunkDir,
                                  /** (directory, entry index) from the level-0 directory up; empty at the end */
                                  private val path: List[(ChunkDir, Int)],
                                  val readOffset: Long) {
  import RecoveryInfo._

  /** The object's size in bytes. */
  def size: Long = root.totalBytes

  def hasNext: Boolean = path.nonEmpty

  /**
   * Moves from path's head, an entry of a directory or one past its last, down to the next data
   * chunk. A directory that filter rejects is skipped; one that can't be read goes to onFailure, if
   * given, as the region it covers, and is skipped too.
   */
  private[this] def settle(path: List[(ChunkDir, Int)], offset: Long, filter: RRFilter,
                           onFailure: Option[RFailed => Unit]): RecoveryInfo = {
    var p = path
    var o = offset
    var done = false
    while (!done) p match {
      case Nil => done = true
      case (dir, i) :: up if i >= dir.count =>
        p = up match {
          case (parent, j) :: rest => (parent, j + 1) :: rest
          case Nil => Nil
        }
      case (dir, i) :: _ if dir.level == 0 => done = true
      case (dir, i) :: up =>
        val (hash, pageId, length) = (dir.hash(i), dir.entryPageId(i), dir.length(i))
        if (!filter(hash, pageId)) {
          o += length
          p = (dir, i + 1) :: up
        } else try {
          p = (load(hash, pageId), 0) :: p
        } catch {
          case e: Exception if onFailure.isDefined =>
            onFailure.get(RFailed(e, o, length))
            o += length
            p = (dir, i + 1) :: up
        }
    }
    new RecoveryInfo(root, load, p, if (p.isEmpty) size else o)
  }

  private def next: RecoveryInfo = path match {
    case (dir, i) :: up => settle((dir, i + 1) :: up, readOffset + dir.length(i), AllNodes, None)
    case Nil => this
  }

  /**
   * Hands f the chunks from readOffset on, each as (hash, page id, data length), while f answers that
   * it took the chunk whole; answers the cursor at the first chunk that f did not take.
   */
  def read(f: (Array[Byte], PageId, Int) => Boolean): RecoveryInfo = {
    var ri = this
    while (ri.path.nonEmpty && {
      val (dir, i) = ri.path.head
      f(dir.hash(i), dir.entryPageId(i), dir.length(i).toInt)
    }) ri = ri.next
    ri
  }

  /** The cursor at the chunk that holds byte pos, or at the end when pos is not below size. */
  def seek(pos: Long): RecoveryInfo = {
    var p: List[(ChunkDir, Int)] = Nil
    var parents: List[(ChunkDir, Int)] = Nil
    var dir = root
    var o = 0L
    var found = pos < size
    while (found && p.isEmpty) {
      var i = 0
      while (i < dir.count && o + dir.length(i) <= pos) {
        o += dir.length(i)
        i += 1
      }
      if (i == dir.count) found = false
      else if (dir.level == 0) p = (dir, i) :: Nil
      else {
        parents = (dir, i) :: parents
        dir = load(dir.hash(i), dir.entryPageId(i))
      }
    }
    if (found) new RecoveryInfo(root, load, p ::: parents, o) else new RecoveryInfo(root, load, Nil, size)
  }

  /**
   * Reports the chunks of the level-0 directory at the cursor, from readOffset on, as RSuccess, and
   * moves on to the next level-0 directory; a directory on the way there that can't be read is
   * reported as RFailed with the region below it.
   */
  def resilientRead(filter: RRFilter, updater: RRInput => Unit): RecoveryInfo = path match {
    case (dir, i) :: up =>
      var o = readOffset
      for (j <- i until dir.count) {
        updater(RSuccess(dir.hash(j), dir.entryPageId(j), o, dir.length(j)))
        o += dir.length(j)
      }
      settle((dir, dir.count) :: up, o, filter, Some(updater))
    case Nil => this
  }
}

object RecoveryInfo {
  /** Decides whether the chunk directory of (lead id, page) is read and checked. */
  type RRFilter = (Array[Byte], PageId) => Boolean
  val AllNodes: RRFilter = (_, _) => true

  sealed trait RRInput
  final case class RSuccess(hash: Array[Byte], pageId: PageId, offset: Long, length: Long) extends RRInput
  final case class RFailed(e: Throwable, offset: Long, length: Long) extends RRInput

  /** The cursor at the start of the object whose tree's root is (hash, pageId). */
  def apply(hash: Array[Byte], pageId: PageId, bufferFactory: () => ByteBuffer,
            chunkReader: (Array[Byte], PageId, ByteBuffer) => ChunkDir): RecoveryInfo = {
    val load = (h: Array[Byte], p: PageId) => chunkReader(h, p, bufferFactory())
    val root = load(hash, pageId)
    new RecoveryInfo(root, load, Nil, 0).seek(0)
  }
}
