/*
 * A stored chunk: a 27-byte header (magic, type, payload length, SHA-1 hash) and its payload. Raw and
 * Compressed chunks hold object data, Refs chunks hold chunk directories and a Page chunk holds the
 * directory of the chunks that follow it in its page. A compressed payload starts with the length of
 * the data it inflates to.
 */
package i2.dedup.repo2

import java.nio.ByteBuffer
import java.util.zip.{Deflater, Inflater}

object Chunk {
  val HeaderBytes = 27
  val MaxDataBytes = 64 * 1024
  val compressionHeaderBytes = 4
  /** Holds any stored data chunk with its header: compressed chunks are kept only when smaller. */
  val maxCompressedBufferSize = HeaderBytes + MaxDataBytes

  private val Magic: Short = 0x4432

  sealed trait Type {
    def ctype: ChunkType.Type
    def hash: Array[Byte]
    /** The payload as stored, from its position to its limit. */
    def chunk: ByteBuffer
    def bytesOnPage: Int = HeaderBytes + chunk.remaining
    def bytesInData: Int = chunk.remaining
  }

  final case class Raw(payload: ByteBuffer, hash: Array[Byte]) extends Type {
    def ctype = ChunkType.Raw
    def chunk = payload
  }

  final case class Compressed(chunk: ByteBuffer, hash: Array[Byte]) extends Type {
    def ctype = ChunkType.Compressed
    override def bytesInData: Int = chunk.getInt(chunk.position())
  }

  final case class Refs(chunk: ByteBuffer, hash: Array[Byte]) extends Type {
    def ctype = ChunkType.Refs
  }

  final class Page(val chunk: ByteBuffer, val hash: Array[Byte]) extends Type {
    def ctype = ChunkType.Page
  }

  object Page {
    def unapply(p: Page): Option[ByteBuffer] = Some(p.chunk)
  }

  def ctype(c: Type): ChunkType.Type = c.ctype

  def apply(ctype: ChunkType.Type, payload: ByteBuffer, hash: Array[Byte]): Type = ctype match {
    case ChunkType.Raw => Raw(payload, hash)
    case ChunkType.Compressed => Compressed(payload, hash)
    case ChunkType.Refs => Refs(payload, hash)
    case ChunkType.Page => new Page(payload, hash)
  }

  def compress(raw: Raw): Compressed = {
    val deflater = new Deflater()
    try {
      deflater.setInput(raw.payload.duplicate())
      deflater.finish()
      // deflate may grow incompressible data a little; such a chunk is not kept
      val out = ByteBuffer.allocate(compressionHeaderBytes + raw.payload.remaining + raw.payload.remaining / 16 + 64)
      out.putInt(raw.payload.remaining)
      while (!deflater.finished()) deflater.deflate(out)
      out.flip()
      Compressed(out, raw.hash)
    } finally deflater.end()
  }

  /** Inflates the body of c into into, after into's position. */
  def decompressBody(into: ByteBuffer, c: Compressed) {
    val body = c.chunk.duplicate()
    val length = body.getInt()
    val inflater = new Inflater()
    try {
      inflater.setInput(body)
      val start = into.position()
      while (into.position() - start < length && !inflater.finished()) {
        if (inflater.inflate(into) == 0 && (inflater.needsInput() || inflater.needsDictionary()))
          throw new IllegalStateException("Compressed chunk is truncated")
      }
    } finally inflater.end()
  }

  /** Writes the header of a chunk of the given type and payload length at into's position. */
  def writeHeader(into: ByteBuffer, ctype: ChunkType.Type, length: Int, hash: Array[Byte]) {
    require(hash.length == 20)
    into.putShort(Magic).put(ctype.id.toByte).putInt(length).put(hash)
  }

  /**
   * Reads the chunk that starts at buf's position and ends at its limit. buf is left with the
   * payload between its position and limit, and the chunk's payload is a view of those bytes.
   */
  def read(buf: ByteBuffer): Type = {
    val start = buf.position()
    if (buf.remaining < HeaderBytes || buf.getShort(start) != Magic)
      throw new IllegalStateException("No chunk header at position " + start)
    val ctype = ChunkType(buf.get(start + 2))
    val length = buf.getInt(start + 3)
    val hash = new Array[Byte](20)
    buf.position(start + 7)
    buf.get(hash)
    if (length < 0 || length > buf.remaining) throw new IllegalStateException("Chunk length %d out of bounds".format(length))
    buf.limit(buf.position() + length)
    Chunk(ctype, buf.slice(), hash)
  }
}
