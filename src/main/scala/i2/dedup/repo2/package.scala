package i2.dedup

package object repo2 {
  /** Names a page across GC rewrites; recovery trees refer to chunks by (hash, page id). */
  type PageId = Long
  /** The SHA-1 over the hashes a chunk directory lists; a directory's key in its metadata page. */
  type LeadId = Array[Byte]
}
