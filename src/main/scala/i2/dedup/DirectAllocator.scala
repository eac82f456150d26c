package i2.dedup

import java.nio.ByteBuffer

/** Buffers outside the Java heap, for large reads; GCUtil.freeBuffer releases one early. */
object DirectAllocator {
  def allocate(capacity: Int): ByteBuffer = ByteBuffer.allocateDirect(capacity)
}
