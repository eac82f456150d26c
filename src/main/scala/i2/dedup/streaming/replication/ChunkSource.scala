/*
 * The chunks a server hands to a replicating server, and the wire layout of its answers. A stored
 * chunk goes as the page holds it: its 27-byte header (magic, type, payload length, SHA-1) and its
 * payload. getChunksFromTree answers, for each entry of a chunk directory whose key (data chunk hash
 * or lead id) the filter does not hold, in directory order, the key (20 bytes) and the stored chunk.
 */
package i2.dedup.streaming.replication

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import i2.dedup.{BinaryIterativeHashing, BufferedBloomFilter}
import i2.dedup.repo2.{Chunk, ChunkDir, DefaultFormatter, IllegalChunkTypeException, PageId}
import i2.dedup.streaming.CachingRecoverEngine
import i2.dedup.streaming.repository.ReadonlyRepositoryHandle

object ChunkSource {
  private def buffer() = DefaultFormatter.pageDirectoryBuffer()

  private def withEngine[A](handle: ReadonlyRepositoryHandle)(f: CachingRecoverEngine => A): A = {
    val engine = new CachingRecoverEngine(handle, 10)
    try f(engine) finally engine.cleanup()
  }

  /** The chunk keyed by hash in page pageId, header first, between into's position and limit. */
  private def stored(engine: CachingRecoverEngine, into: ByteBuffer, hash: Array[Byte], pageId: PageId): ByteBuffer = {
    into.clear()
    engine.readChunk(into, hash, pageId)
    into.position(0)
    into
  }

  def single(handle: ReadonlyRepositoryHandle, hash: Array[Byte], pageId: PageId): ByteBuffer =
    withEngine(handle) { stored(_, buffer(), hash, pageId) }

  /** The entries of the chunk directory keyed by hash in page pageId that filter does not hold. */
  def fromTree(handle: ReadonlyRepositoryHandle, hash: Array[Byte], pageId: PageId, filter: ByteBuffer): ByteBuffer =
    withEngine(handle) { engine =>
      val d = dir(next(stored(engine, buffer(), hash, pageId)))
      val f = BufferedBloomFilter.read(filter)
      val out = new ByteArrayOutputStream()
      val buf = buffer()
      for (i <- 0 until d.count; key = d.hash(i) if !f.maybeContained(key)(BinaryIterativeHashing)) {
        out.write(key)
        val c = stored(engine, buf, key, d.entryPageId(i))
        out.write(c.array, c.arrayOffset, c.remaining)
      }
      ByteBuffer.wrap(out.toByteArray)
    }

  /** The stored chunk at b's position; moves b past it. */
  def next(b: ByteBuffer): Chunk.Type = {
    val c = b.slice()
    c.limit(Chunk.HeaderBytes + c.getInt(3))
    b.position(b.position() + c.remaining)
    Chunk.read(c)
  }

  /** fromTree's answer: the stored chunks by key. */
  def records(answer: ByteBuffer): Map[ByteBuffer, Chunk.Type] = {
    val b = answer.duplicate()
    val m = Map.newBuilder[ByteBuffer, Chunk.Type]
    while (b.hasRemaining) {
      val key = new Array[Byte](20)
      b.get(key)
      m += ByteBuffer.wrap(key) -> next(b)
    }
    m.result()
  }

  def dir(c: Chunk.Type): ChunkDir = c match {
    case Chunk.Refs(payload, _) => DefaultFormatter.chunkDir(payload)
    case _ => throw new IllegalChunkTypeException(c.ctype)
  }

  /** A data chunk's data, inflated when it is stored compressed. */
  def data(c: Chunk.Type): ByteBuffer = c match {
    case Chunk.Raw(payload, _) => payload
    case z: Chunk.Compressed =>
      val out = ByteBuffer.allocate(z.bytesInData)
      Chunk.decompressBody(out, z)
      out.flip()
      out
    case _ => throw new IllegalChunkTypeException(c.ctype)
  }
}
