/*
 * Implements a Bloom filter stored in a direct ByteBuffer. The factory sizes the bit field from
 * the expected key count and the target error rate, writes a header, and hands only the bit-field
 * slice to the filter. Lookups and inserts compute bit indexes from two hashes supplied by an
 * implicit IterativeHashing. BitSetHelper reads and sets single bits in that slice. Insert also
 * counts the keys that changed at least one bit.
 */
package i2.dedup

import java.nio.ByteBuffer

import grizzled.slf4j.Logging

/**
 * Bloom filter held in a direct byte buffer. The buffer starts with a header (magic, version, byte size,
 * hash count and max keys), followed by the bit field.
 */
object BufferedBloomFilter extends Logging {

  private class BufferedBloomFilter(
                                   protected val bloom: ByteBuffer,
                                   protected val bloomSize: Int,
                                   protected val hashCount: Int
                                   ) extends BloomFiltering {

    override def toString(): String = "BufferedBloomFilter(bloomSize=%d,hashCount=%d): size=%d".format(bloomSize, hashCount, size)

    def bytes: ByteBuffer = {
      val b = ByteBuffer.allocate(4 * Integer.BYTES + bloomSize)
      b.putInt(MAGIC).putInt(VERSION).putInt(bloomSize).putInt(hashCount)
      val bits = bloom.duplicate()
      bits.position(0)
      bits.limit(bloomSize)
      b.put(bits)
      b.flip()
      b
    }
  }

  /** The filter that BloomFilter.bytes wrote; its bit field is a view of bytes. */
  def read(bytes: ByteBuffer): BloomFilter = {
    val b = bytes.duplicate()
    if (b.getInt() != MAGIC || b.getInt() != VERSION) throw new BloomFilterException("Not a bloom filter of version " + VERSION)
    val byteSize = b.getInt()
    val hashCount = b.getInt()
    new BufferedBloomFilter(b.slice(), byteSize, hashCount)
  }

  // Square of ln(2), used to size the bit field for a given error rate.
  private val LOG2SQ = Math.log(2) * Math.log(2)

  // Header values written at the start of the buffer.
  private val MAGIC          = 606613554
  private val VERSION        = 1

  /**
   * Worked example: for maxKeys=1000 and errorRate=0.01, the bit size is about 9585.1 and
   * hashCount is ceil(6.644)=7. The byte size is then (9585+7)/8 = 1199.
   */
  def apply[A](maxKeys: Long, errorRate: Double)(implicit h: IterativeHashing[A]) : BloomFilter = {

    // Number of bits to use in bloom filter. Each record will map to specific bits via hash functions.
    val bitSize    = bloomBitSize(maxKeys, errorRate)
    // Number of hash functions for each record.
    val hashCount  = bloomHashCount(maxKeys, bitSize)
    // Rounds the truncated bit count up to whole bytes.
    val byteSize   = (bitSize.toLong + 7L) / 8L

    // The header is 24 bytes: four Ints plus one Long. allocateDirect takes an Int, so the header
    // and the bit field together must fit in the Int range.
    if (byteSize + 6 * Integer.BYTES > java.lang.Integer.MAX_VALUE) {
      throw new BloomFilterException("Bloom filter too large: " + bitSize.toLong)
    }

    debug("Allocating new bloom filter. byteSize=%d hashCount=%d maxKeys=%d errorRate=%f".format(byteSize, hashCount, maxKeys, errorRate))

    val buf = allocateBuffer(byteSize + 6 * Integer.BYTES)
    buf.putInt(MAGIC)
      .putInt(VERSION)
      .putInt(byteSize.toInt)
      .putInt(hashCount)
      .putLong(maxKeys)

    // The header puts leave the buffer position at 24, so the slice starts at the first bit-field
    // byte and the header is never touched by bit indexes.
    new BufferedBloomFilter(buf.slice(), byteSize.toInt, hashCount)
  }

  private def bloomBitSize(maxKeys: Long, errorRate: Double): Double = maxKeys * (-Math.log(errorRate) / LOG2SQ)

  private def bloomHashCount(maxKeys: Long, bitSize: Double): Int = Math.ceil(Math.log(2) * (bitSize / maxKeys)).toInt

  private def allocateBuffer(byteSize: Long): ByteBuffer = {
    require(byteSize <= Integer.MAX_VALUE)
    // TODO: Support buffers > 2G
    val size = byteSize.toInt
    ByteBuffer.allocateDirect(size)
  }
}

trait BloomFiltering extends BloomFilter {

  import i2.dedup.BitSetHelper._

  protected def bloom     : ByteBuffer
  protected val bloomSize : Int
  protected val hashCount : Int

  /**
   * Counts only the inserts that set a new bit. Keys that collide on already-set bits, and
   * repeated keys, are not counted.
   */
  private var size_ : Long = 0

  require(hashCount > 0)
  require(bloomSize <= bloom.limit())

  def size: Long = size_

  /**
   * Returns false if a was definitely not inserted, true if it may have been.
   */
  override def maybeContained[A](a: A)(implicit h: IterativeHashing[A]) : Boolean = {
    val h1 = h.hash1(a)
    val h2 = h.hash2(a, h1)

    (0 until hashCount) forall { i =>
      // Double hashing: step i moves h2 further from h1. The remainder is wrapped into 0 until
      // bloomSize*8, and abs removes a negative sign. insert must use this same formula, or
      // lookups will miss inserted keys.
      val index = ((h1 + i * h2) % (bloomSize * 8)).abs.toInt
      isSet(bloom, index)
    }
  }

  /**
   * Insert arbitrary value into bloom filter. Returns true if all its bits were already set, false otherwise.
   */
  override def insert[A](a: A)(implicit h: IterativeHashing[A]) : Boolean = {
    var exists = true
    val h1 = h.hash1(a)
    val h2 = h.hash2(a, h1)

    (0 until hashCount).foreach { i =>
      val index  = ((h1 + i * h2) % (bloomSize * 8)).abs.toInt
      val wasSet = set(bloom, index)
      exists = exists && wasSet
    }
    // If every probed bit was already set, the key is treated as a possible duplicate and size
    // stays the same.
    if (!exists) size_ += 1
    exists
  }
}

private object BitSetHelper {

  /**
   * Sets bit at specified index in the bloom, and returns whether it was already set.
   */
  def set(bloom: ByteBuffer, index: Int): Boolean = {
    // Uses absolute get and put, so the buffer position never moves. For example, index 13 is mask
    // 0x20 in byte 1.
    val b = bloom.get(index / 8)
    val newVal: Byte =  (b | bit(index)).toByte
    if ((b & bit(index)) == 0) { // if bit is 0
      bloom.put(index / 8, newVal) // then update
      false
    } else {
      true
    }
  }

  def isSet(bloom: ByteBuffer, index: Int): Boolean = {
    val b = bloom.get(index / 8)
    (b & bit(index)) != 0
  }

  /**
   * Indexes 0 to 7 map to the low through high bits of a byte. For index 7 the mask is 0x80, which
   * toByte makes negative, but it still tests correctly with &.
   */
  private def bit(index: Int): Byte = (1 << (index % 8)).toByte
}

trait IterativeHashing[A] {
  def hash1(a : A) : Long
  def hash2(a : A, seed : Long) : Long

  def hashTypeId: Int // Identifies the hashing scheme.
}

object BinaryIterativeHashing extends IterativeHashing[Array[Byte]] {
  implicit val byteArrayHasher = this

  override def hash1(sha: Array[Byte]): Long = hash(sha, 0)
  /**
   * Seeds the second hash with the first hash's value, so the two hashes of a key usually differ.
   */
  override def hash2(sha: Array[Byte], seed: Long): Long = hash(sha, (seed & 0xFFFFFFFF).toInt ^ (seed >>> 31).toInt)
  override def hashTypeId = 1

  // Negative hashes are flipped to non-negative by bitwise complement.
  private def hash(sha: Array[Byte], seed: Int): Int = {
    val r = MurmurHash2.hash(sha, seed)
    // Complementing a negative value keeps it in the Int range: -1 becomes 0, and Int.MinValue
    // becomes Int.MaxValue.
    if (r < 0) ~r else r
  }

}

/** A set that may answer yes for a key never inserted, but never no for one that was. */
trait BloomFilter {
  def maybeContained[A](a: A)(implicit h: IterativeHashing[A]): Boolean
  def insert[A](a: A)(implicit h: IterativeHashing[A]): Boolean
  def size: Long
  /**
   * The filter as BufferedBloomFilter.read takes it back: magic, version, byte size and hash count
   * (4 bytes each) and the bit field; the max keys of the buffer's header stay behind.
   */
  def bytes: ByteBuffer
}

final class BloomFilterException(msg: String) extends RuntimeException(msg)

object MurmurHash2 {
  /** The 32-bit MurmurHash2 of all of data. */
  def hash(data: Array[Byte], seed: Int): Int = org.apache.commons.codec.digest.MurmurHash2.hash32(data, data.length, seed)
}
