/*
 * What a replication reports to its Metrics.Collector while it walks the source object's recovery
 * tree: each chunk it found in its own repository (Dup) or fetched (New), by chunk type and bytes,
 * and the end of the tree.
 */
package i2.dedup.streaming.replication

import i2.dedup.repo2.ChunkType

object StreamMsg {
  sealed trait ReplicationMsg
  /** bytes: a data chunk's data bytes; for a Refs chunk, the object data under that directory. */
  final case class Dup(ctype: ChunkType.Type, bytes: Long) extends ReplicationMsg
  final case class New(ctype: ChunkType.Type, bytes: Long) extends ReplicationMsg
  /** The tree at that depth is done: level 0 is the root, so the whole object. */
  final case class DoneTree(level: Int) extends ReplicationMsg
}
