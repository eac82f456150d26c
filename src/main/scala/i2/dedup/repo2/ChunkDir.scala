/*
 * A chunk directory: one node of an object's recovery tree, stored as the payload of a Refs chunk.
 * A level-0 directory lists the object's data chunks in order; a directory of level n lists
 * directories of level n-1. The payload is laid out as level (4 bytes), the id of the page that
 * holds it (8), its lead id (20), count (4) and the bytes of object data below it (8), then 36 bytes
 * an entry: hash or lead id (20), page id (8) and the data bytes below the entry (8).
 */
package i2.dedup.repo2

import java.nio.ByteBuffer
import java.security.MessageDigest

final class ChunkDir(payload: ByteBuffer) {
  import ChunkDir._

  private[this] val dir = payload.slice()

  def level: Int = dir.getInt(0)
  def pageId: PageId = dir.getLong(4)
  def leadId: LeadId = bytes(12)
  def count: Int = dir.getInt(32)
  def totalBytes: Long = dir.getLong(36)

  private[this] def at(index: Int) = HeaderBytes + index * EntryBytes
  private[this] def bytes(p: Int) = {
    val h = new Array[Byte](20)
    val d = dir.duplicate()
    d.position(p)
    d.get(h)
    h
  }

  def hash(index: Int): Array[Byte] = bytes(at(index))
  def entryPageId(index: Int): PageId = dir.getLong(at(index) + 20)
  def length(index: Int): Long = dir.getLong(at(index) + 28)

  override def toString = "ChunkDir(level=%d,count=%d,totalBytes=%d)".format(level, count, totalBytes)
}

object ChunkDir {
  val HeaderBytes = 44
  val EntryBytes = 36
}

/**
 * Builds a chunk directory in buffer, after room for the chunk header at position. finish writes
 * the header and answers the chunk's hash and the chunk, header included.
 */
final class ChunkDirFormatter(buffer: ByteBuffer, position: Int) {
  import ChunkDir._

  private[this] val start = position + Chunk.HeaderBytes
  val capacity: Int = (buffer.capacity - start - HeaderBytes) / EntryBytes
  var level = 0
  private[this] var entries = 0
  private[this] var total = 0L

  def count: Int = entries
  def totalBytes: Long = total
  def isFull: Boolean = entries == capacity
  def byteSize: Int = Chunk.HeaderBytes + HeaderBytes + entries * EntryBytes

  def append(hash: Array[Byte], pageId: PageId, length: Long) {
    require(!isFull, "Chunk directory is full")
    val p = start + HeaderBytes + entries * EntryBytes
    val b = buffer.duplicate()
    b.position(p)
    b.put(hash, 0, 20).putLong(pageId).putLong(length)
    entries += 1
    total += length
  }

  private[this] def writeDirHeader(pageId: PageId, leadId: LeadId) {
    val b = buffer.duplicate()
    b.position(start)
    b.putInt(level).putLong(pageId).put(leadId, 0, 20).putInt(entries).putLong(total)
  }

  private[this] def payload = {
    val b = buffer.duplicate()
    b.position(start)
    b.limit(start + HeaderBytes + entries * EntryBytes)
    b.slice()
  }

  /** The directory as built so far, before it has a lead id and a page. */
  def current: ChunkDir = {
    writeDirHeader(-1L, new Array[Byte](20))
    new ChunkDir(payload)
  }

  def finish(pageId: PageId, leadId: LeadId): (Array[Byte], ByteBuffer) = {
    writeDirHeader(pageId, leadId)
    val p = payload
    val md = MessageDigest.getInstance("SHA-1")
    md.update(p.duplicate())
    val hash = md.digest()
    val chunk = buffer.duplicate()
    chunk.position(position)
    Chunk.writeHeader(chunk, ChunkType.Refs, p.remaining, hash)
    chunk.position(position)
    chunk.limit(start + p.remaining)
    (hash, chunk.slice())
  }
}
