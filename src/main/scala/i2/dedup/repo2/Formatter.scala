/*
 * Fills a page: chunks are appended to the page's data region, and writeDown puts the page directory
 * in front of them and writes the page. The formatter buffer holds the page chunk's header, room for
 * the largest directory and the data region; writeDown leaves the directory payload at bytes
 * 27..27+length of it.
 */
package i2.dedup.repo2

import java.nio.ByteBuffer
import java.security.MessageDigest
import scala.collection.mutable.ArrayBuffer

trait Formatter {
  def pageId: PageId
  def setFlags(flags: Int)
  def canAppend(bytesOnPage: Int): Boolean
  def append(chunk: Chunk.Type)
  def append(ctype: ChunkType.Type, hash: Array[Byte], payload: ByteBuffer, length: Int)
  /** Appends a chunk directory, its payload from chunk's position, under its lead id. */
  def appendMeta(leadId: LeadId, hash: Array[Byte], chunk: ByteBuffer)
  /** Writes the page; answers its offset, or -1 for a page without chunks, and its directory's length. */
  def writeDown(): (Long, Int)
}

/**
 * write stores a page's bytes, given in order, and answers the offset the page got.
 */
final class DefaultFormatter(val pageId: PageId, buffer: ByteBuffer, write: (PageId, Seq[ByteBuffer]) => Long) extends Formatter {
  import DefaultFormatter._

  require(buffer.capacity >= FormatterBufferBytes)

  private[this] var flags = 0
  /** key, position in the data region, stored length, data length */
  private[this] val entries = ArrayBuffer.empty[(Array[Byte], Int, Int, Int)]
  private[this] var used = 0

  def setFlags(flags: Int) { this.flags = flags }

  def canAppend(bytesOnPage: Int): Boolean =
    entries.size < MaxEntries && used + bytesOnPage <= PageDataBytes

  def append(chunk: Chunk.Type) {
    add(chunk.hash, chunk.ctype, chunk.hash, chunk.chunk, chunk.chunk.remaining, chunk.bytesInData)
  }

  def append(ctype: ChunkType.Type, hash: Array[Byte], payload: ByteBuffer, length: Int) {
    val p = payload.duplicate()
    p.limit(p.position() + length)
    add(hash, ctype, hash, p, length, Chunk(ctype, p.slice(), hash).bytesInData)
  }

  def appendMeta(leadId: LeadId, hash: Array[Byte], chunk: ByteBuffer) {
    add(leadId, ChunkType.Refs, hash, chunk, chunk.remaining, chunk.remaining)
  }

  private[this] def add(key: Array[Byte], ctype: ChunkType.Type, hash: Array[Byte], payload: ByteBuffer, length: Int, dataLength: Int) {
    require(canAppend(Chunk.HeaderBytes + length), "Page %d is full".format(pageId))
    val b = buffer.duplicate()
    b.position(DataStart + used)
    Chunk.writeHeader(b, ctype, length, hash)
    val p = payload.duplicate()
    p.limit(p.position() + length)
    b.put(p)
    entries += ((key.clone(), used, length, dataLength))
    used += Chunk.HeaderBytes + length
  }

  def writeDown(): (Long, Int) = {
    val dirLength = PageDirectory.HeaderBytes + entries.size * PageDirectory.EntryBytes
    val dir = buffer.duplicate()
    dir.position(Chunk.HeaderBytes)
    dir.putLong(pageId).putInt(flags).putInt(entries.size)
    for ((key, position, length, dataLength) <- entries)
      dir.put(key, 0, 20).putInt(Chunk.HeaderBytes + dirLength + position).putInt(length).putInt(dataLength)
    dir.flip()
    dir.position(Chunk.HeaderBytes)
    val md = MessageDigest.getInstance("SHA-1")
    md.update(dir.duplicate())
    val head = buffer.duplicate()
    head.clear()
    Chunk.writeHeader(head, ChunkType.Page, dirLength, md.digest())
    if (entries.isEmpty) {
      (-1L, dirLength)
    } else {
      val page = buffer.duplicate()
      page.clear()
      page.limit(Chunk.HeaderBytes + dirLength)
      val data = buffer.duplicate()
      data.clear()
      data.position(DataStart)
      data.limit(DataStart + used)
      (write(pageId, Seq(page, data)), dirLength)
    }
  }
}

object DefaultFormatter {
  /** The slot index of a chunk reference has 12 bits. */
  val MaxEntries = 4096
  val PageDataBytes = 1024 * 1024
  val PageDirectoryBytes = Chunk.HeaderBytes + PageDirectory.HeaderBytes + MaxEntries * PageDirectory.EntryBytes
  private val DataStart = PageDirectoryBytes
  val FormatterBufferBytes = DataStart + PageDataBytes

  def formatterBuffer(): ByteBuffer = ByteBuffer.allocate(FormatterBufferBytes)

  /** Room for a page chunk with the largest directory. */
  def pageDirectoryBuffer(): ByteBuffer = ByteBuffer.allocate(PageDirectoryBytes)

  /** Room for a chunk directory of capacity entries, chunk header included. */
  def chunkdirBuffer(capacity: Int): ByteBuffer =
    ByteBuffer.allocate(Chunk.HeaderBytes + ChunkDir.HeaderBytes + capacity * ChunkDir.EntryBytes)

  def chunkDirFormatter(position: Int, buffer: ByteBuffer) = new ChunkDirFormatter(buffer, position)

  /** The directory of the page at offset, its payload between body's position and limit. */
  def pageDirectory(offset: Long, body: ByteBuffer) = new PageDirectory(offset, body)

  def chunkDir(payload: ByteBuffer) = new ChunkDir(payload)
}
