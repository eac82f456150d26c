package i2.dedup.repo2

/** The kind of a stored chunk, kept in byte 2 of its header. */
object ChunkType extends Enumeration {
  type Type = Value
  val Raw, Compressed, Refs, Page = Value
}
