/*
 * A full garbage collection. Mark: every chunk directory and chunk that a published object's
 * recovery tree reaches is live, as (page, hash or lead id). Sweep: a page without garbage stays as
 * it is, a page without live chunks goes to the trash, and GcSweeper copies the live chunks of any
 * other page into a new version of the same page, whose old version then goes to the trash. The
 * sweep stops between pages once stopRequested answers true.
 */
package i2.dedup.streaming.repository

import java.nio.ByteBuffer
import java.nio.file.Files
import grizzled.slf4j.Logging
import i2.dedup.repo2._
import i2.dedup.streaming.CachingRecoverEngine
import i2.dedup.streaming.thrift.GCStat
import scala.collection.mutable

final class FullGc(store: PageStore, handle: ReadonlyRepositoryHandle, stopRequested: () => Boolean) extends Logging {
  private[this] val live = mutable.HashMap.empty[PageId, mutable.Set[ByteBuffer]]
  private[this] val engine = new CachingRecoverEngine(handle, 10)

  /** Bytes of the pages looked at, and of the pages written again or pruned. */
  var bytesChecked = 0L
  var bytesProcessed = 0L

  /** Marks the tree whose root is (hash, pageId); a subtree marked before is not walked again. */
  def mark(hash: Array[Byte], pageId: PageId) {
    if (live.getOrElseUpdate(pageId, mutable.Set.empty).add(ByteBuffer.wrap(hash))) {
      val buffer = DefaultFormatter.chunkdirBuffer(2048)
      engine.readChunk(buffer, hash, pageId)
      val dir = DefaultFormatter.chunkDir(buffer)
      for (i <- 0 until dir.count) {
        if (dir.level == 0) live.getOrElseUpdate(dir.entryPageId(i), mutable.Set.empty) += ByteBuffer.wrap(dir.hash(i))
        else mark(dir.hash(i), dir.entryPageId(i))
      }
    }
  }

  def sweep(): GCStat = {
    engine.cleanup()
    var (pruned, collected, ignored, written, freed) = (0L, 0L, 0L, 0L, 0L)
    val pageBuffer = DefaultFormatter.pageDirectoryBuffer()
    val formatterBuffer = DefaultFormatter.formatterBuffer()
    val sweeper = new GcSweeper {
      val chunkBuffer = DefaultFormatter.pageDirectoryBuffer()
      def chunkReader(buf: ByteBuffer, offset: Long) = store.read(buf, offset).ctype
    }
    val pages = store.pages.iterator
    while (pages.hasNext && !stopRequested()) {
      val f = pages.next()
      val size = Files.size(f.path)
      bytesChecked += size
      val dir = store.directory(pageBuffer, f.offset)
      val keep = live.getOrElse(dir.pageId, mutable.Set.empty[ByteBuffer])
      var liveEntries = 0
      dir.sample(1) { m: PageDirectory.MetaData => if (keep(ByteBuffer.wrap(m.hash))) liveEntries += 1 }
      if (liveEntries == dir.count) {
        ignored += 1
      } else {
        if (liveEntries == 0) {
          pruned += 1
        } else {
          formatterBuffer.clear()
          val out = new DefaultFormatter(dir.pageId, formatterBuffer, store.write)
          out.setFlags(dir.flags)
          sweeper.sweep(dir, out, h => keep(ByteBuffer.wrap(h)))
          val (offset, _) = out.writeDown()
          val newSize = Files.size(store.file(offset).path)
          written += newSize
          freed -= newSize
          collected += 1
        }
        store.trash(f)
        freed += size
        bytesProcessed += size
        debug("GC: page %d kept %d of %d chunks".format(dir.pageId, liveEntries, dir.count))
      }
    }
    GCStat(pruned.toInt, collected.toInt, ignored, written, freed, Some(collected), Some(pruned))
  }
}
