/*
 * Copies every chunk whose hash passes the filter from a page directory into a formatter, reading
 * each chunk's bytes into one buffer that the implementing class supplies.
 */
package i2.dedup.streaming.repository

import java.nio.ByteBuffer

import i2.dedup.repo2.ChunkType.Type
import i2.dedup.repo2.{Formatter, PageDirectory}

trait GcSweeper {
  def chunkReader(buf: ByteBuffer, offset: Long): Type
  val chunkBuffer: ByteBuffer

  def sweep(page: PageDirectory, out: Formatter, filter: (Array[Byte]) => Boolean) {
    page.sample(1) {
      (offset, length, hash) =>
        if (filter(hash)) {
          // The same buffer is reused for every chunk, so it is cleared before each read.
          chunkBuffer.clear()
          val chunkType = chunkReader(chunkBuffer, offset)
          out.append(chunkType, hash, chunkBuffer, chunkBuffer.remaining())
        }
    }
  }
}
