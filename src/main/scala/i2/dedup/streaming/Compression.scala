/*
 * Compresses a raw chunk and returns the result only when storing it saves space.
 */
package i2.dedup.streaming

import i2.dedup.repo2.Chunk

object Compression {
  def compressOpt(raw: Chunk.Raw): Option[Chunk.Compressed] = {
    // keep the compressed form only if it is smaller than the raw one, header included
    val compressedChunk = Chunk.compress(raw)
    if (compressedChunk.bytesOnPage + Chunk.compressionHeaderBytes < raw.bytesOnPage) {
      Some(compressedChunk)
    } else {
      None
    }
  }
}
