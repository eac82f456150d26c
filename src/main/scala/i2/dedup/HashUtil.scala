package i2.dedup

object HashUtil {
  /** A cut hash closes a chunk directory: about one hash in 256 is one. */
  def isCut(hash: Array[Byte]): Boolean = hash(0) == 0
}
