/*
 * A session's access to the repository's pages. Closing a handle releases nothing that it can't get
 * again: it stays usable.
 */
package i2.dedup.streaming.repository

import java.nio.ByteBuffer
import java.util.concurrent.{CompletableFuture, Future => JFuture}
import i2.dedup.repo2._

trait ReadonlyRepositoryHandle {
  /** Room for a page chunk with its directory. */
  def newPageHeaderBuffer: ByteBuffer
  /** The directory of the current version of page pageId; PageNotFoundException if there is none. */
  def readPage(buffer: ByteBuffer, pageId: PageId): Option[PageDirectory]
  /** Reads the chunk at offset into into, after its position, and leaves its payload between into's position and limit. */
  def readChunk(into: ByteBuffer, offset: Long): Chunk.Type
  /** The data bytes of the chunk at offset. */
  def chunkSize(offset: Long): Int
  def close()
}

trait RepositoryHandle extends ReadonlyRepositoryHandle {
  def newFormatterBuffer: ByteBuffer
  def newFormatter(buffer: ByteBuffer): Formatter
  def newChunkDirBuffer(): ByteBuffer
  def readDirectory(buffer: ByteBuffer, offset: Long): JFuture[PageDirectory]
  /** The session uses page pageId. */
  def referencePage(pageId: PageId)
  def pageOverwritten(pageId: PageId, offset: Long): Boolean
}

final class PageNotFoundException(val pageId: PageId) extends NoSuchElementException("No page " + pageId)

final class PageStoreHandle(store: PageStore) extends RepositoryHandle {
  def newPageHeaderBuffer: ByteBuffer = DefaultFormatter.pageDirectoryBuffer()
  def newFormatterBuffer: ByteBuffer = DefaultFormatter.formatterBuffer()
  def newChunkDirBuffer(): ByteBuffer = DefaultFormatter.pageDirectoryBuffer()

  def newFormatter(buffer: ByteBuffer): Formatter = {
    val pageId = store.newPageId()
    referencePage(pageId)
    new DefaultFormatter(pageId, buffer, store.write)
  }

  def readDirectory(buffer: ByteBuffer, offset: Long): JFuture[PageDirectory] =
    CompletableFuture.completedFuture(store.directory(buffer, offset))

  def readPage(buffer: ByteBuffer, pageId: PageId): Option[PageDirectory] = {
    val offset = store.offsetOf(pageId).getOrElse(throw new PageNotFoundException(pageId))
    Some(store.directory(buffer, offset))
  }

  def readChunk(into: ByteBuffer, offset: Long): Chunk.Type = store.read(into, offset)

  def chunkSize(offset: Long): Int = readChunk(DefaultFormatter.pageDirectoryBuffer(), offset).bytesInData

  /** Write sessions and GC exclude each other (StreamingServer): no page a session uses can go. */
  def referencePage(pageId: PageId) {}

  def pageOverwritten(pageId: PageId, offset: Long): Boolean = store.overwritten(pageId, offset)

  def close() {}
}
