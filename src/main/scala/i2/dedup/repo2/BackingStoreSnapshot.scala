/*
 * The stored chunks of a fixed set of pages, as the page files hold them: what the data check
 * (DataCheck) walks.
 */
package i2.dedup.repo2

trait BackingStoreSnapshot {
  /** The offset from which the snapshot's pages start. */
  def startOffset: Long

  /**
   * Hands f every stored chunk with its offset, in offset order: each page chunk, then the chunks
   * that follow it in its file. A page that can't be read fails with CorruptionException at the
   * page's offset.
   */
  def enumerate(f: (Long, Chunk.Type) => Unit)
}
