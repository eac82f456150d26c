/*
 * A chunk's identity: the 20-byte SHA-1 of its bytes. ShaHash(buffer) digests the buffer's remaining
 * bytes without moving its position; ShaHash(bytes) wraps a hash a client already computed.
 */
package i2.dedup

import java.nio.ByteBuffer
import java.security.MessageDigest

trait Hashable {
  def value: Array[Byte]
}

final case class ShaHash(value: Array[Byte]) extends Hashable

object ShaHash {
  val Length = 20

  def apply(data: ByteBuffer): ShaHash = {
    val md = MessageDigest.getInstance("SHA-1")
    md.update(data.duplicate())
    ShaHash(md.digest())
  }
}
