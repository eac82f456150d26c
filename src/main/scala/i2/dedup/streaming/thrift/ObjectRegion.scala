/*
 * Thrift codec and immutable value type for a region made of a relative offset, an optional 32-bit
 * length and a 64-bit length. The companion's decode reads fields from a TProtocol into an
 * Immutable. The trait's write emits them in id order, followed by any passthrough blobs kept from
 * unknown ids, so unrecognized fields survive a decode-then-write round trip. getFieldBlob,
 * setField, unsetField and copy work on single fields or values and always return a new Immutable
 * rather than changing the receiver. Proxy forwards every accessor to another instance.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.mutable.Builder

import java.util.Arrays

object ObjectRegion extends ThriftStructCodec3[ObjectRegion] {
  /**
   * Shared empty map that decode uses when no unknown field id was seen, so no builder is
   * allocated in the common case.
   */
  private val NoPassthroughFields = Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("ObjectRegion")
  /**
   * Ids 1, 2 and 3 here must stay in step with the id cases in decode, getFieldBlob, setField and
   * unsetField, or values will be read into the wrong field.
   */
  val RelOffsetField = new TField("relOffset", TType.I64, 1)
  val RelOffsetFieldManifest = implicitly[Manifest[Long]]
  val Length32Field = new TField("length32", TType.I32, 2)
  val Length32FieldManifest = implicitly[Manifest[Int]]
  val LengthField = new TField("length", TType.I64, 3)
  val LengthFieldManifest = implicitly[Manifest[Long]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      RelOffsetField,
      false,
      RelOffsetFieldManifest,
      None,
      None,
      Map(),
      Map()
    ),
    new ThriftStructFieldInfo(
      Length32Field,
      true,
      Length32FieldManifest,
      None,
      None,
      Map(),
      Map()
    ),
    new ThriftStructFieldInfo(
      LengthField,
      false,
      LengthFieldManifest,
      None,
      None,
      Map(),
      Map()
    )
  )

  lazy val structAnnotations: Map[String, String] =
    Map[String, String]()

  /**
   * write calls this before any bytes are emitted; with an empty body, required-field presence is
   * checked only by decode.
   */
  def validate(_item: ObjectRegion) {
  }

  override def encode(_item: ObjectRegion, _oproto: TProtocol) { _item.write(_oproto) }

  /**
   * Reads field headers until STOP. A known id must arrive with its declared wire type, or a
   * TProtocolException is thrown. Required fields start at 0 with a flag recording whether they
   * were seen, and length32 starts as None.
   */
  override def decode(_iprot: TProtocol): ObjectRegion = {
    var relOffset: Long = 0L
    var relOffsetSet: Boolean = false
    var length32: Option[Int] = None
    var length: Long = 0L
    var lengthSet: Boolean = false
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // STOP carries no field body, so the loop ends without calling readFieldEnd.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // relOffset
            _field.`type` match {
              case TType.I64 => {
                relOffset = readRelOffsetValue(_iprot)
                relOffsetSet = true
              }
              case actualType => {
                val expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'relOffset' (expected=%s, actual=%s).".format(
                    ttypeToHuman(expectedType),
                    ttypeToHuman(actualType)
                  )
                )
              }
            }
          }
          case 2 => { // length32
            _field.`type` match {
              case TType.I32 => {
                // If the same id appears twice, the later value overwrites the earlier one; fields
                // 1 and 3 behave the same way.
                length32 = Some(readLength32Value(_iprot))
              }
              case actualType => {
                val expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'length32' (expected=%s, actual=%s).".format(
                    ttypeToHuman(expectedType),
                    ttypeToHuman(actualType)
                  )
                )
              }
            }
          }
          case 3 => { // length
            _field.`type` match {
              case TType.I64 => {
                length = readLengthValue(_iprot)
                lengthSet = true
              }
              case actualType => {
                val expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'length' (expected=%s, actual=%s).".format(
                    ttypeToHuman(expectedType),
                    ttypeToHuman(actualType)
                  )
                )
              }
            }
          }
          // Unknown ids of any wire type are kept as raw blobs, e.g. a field 7 is stored under key
          // 7 and rewritten by write; for a repeated unknown id the map keeps the last blob.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // After the struct ends, both required fields must have appeared; a message carrying only
    // length32 fails here.
    if (!relOffsetSet) {
      throw new TProtocolException("Required field 'ObjectRegion' was not found in serialized data for struct ObjectRegion")
    }
    if (!lengthSet) {
      throw new TProtocolException("Required field 'ObjectRegion' was not found in serialized data for struct ObjectRegion")
    }
    new Immutable(
      relOffset,
      length32,
      length,
      if (_passthroughFields == null) NoPassthroughFields else _passthroughFields.result()
    )
  }

  /**
   * Builds with an empty passthrough map. Because length32 has a default but length does not,
   * callers skipping it must name length, e.g. ObjectRegion(relOffset = 10L, length = 4096L).
   */
  def apply(
    relOffset: Long,
    length32: Option[Int] = None,
    length: Long
  ): ObjectRegion =
    new Immutable(
      relOffset,
      length32,
      length
    )

  /**
   * Always succeeds because every ObjectRegion is itself a Product3, so a pattern like case
   * ObjectRegion(off, l32, len) extracts the three accessors.
   */
  def unapply(_item: ObjectRegion): Option[scala.Product3[Long, Option[Int], Long]] = Some(_item)


  private def readRelOffsetValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  /**
   * The write*Field helpers wrap a value in field begin/end markers for write; the write*Value
   * helpers emit the bare value, which getFieldBlob needs because a TFieldBlob stores its header
   * separately.
   */
  private def writeRelOffsetField(relOffset_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(RelOffsetField)
    writeRelOffsetValue(relOffset_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeRelOffsetValue(relOffset_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(relOffset_item)
  }

  private def readLength32Value(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  private def writeLength32Field(length32_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(Length32Field)
    writeLength32Value(length32_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeLength32Value(length32_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(length32_item)
  }

  private def readLengthValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeLengthField(length_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(LengthField)
    writeLengthValue(length_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeLengthValue(length_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(length_item)
  }

  // Maps a Thrift type id to its name for error messages.
  private def ttypeToHuman(byte: Byte): String = {
    byte match {
      case TType.STOP   => "STOP"
      case TType.VOID   => "VOID"
      case TType.BOOL   => "BOOL"
      case TType.BYTE   => "BYTE"
      case TType.DOUBLE => "DOUBLE"
      case TType.I16    => "I16"
      case TType.I32    => "I32"
      case TType.I64    => "I64"
      case TType.STRING => "STRING"
      case TType.STRUCT => "STRUCT"
      case TType.MAP    => "MAP"
      case TType.SET    => "SET"
      case TType.LIST   => "LIST"
      case TType.ENUM   => "ENUM"
      case _            => "UNKNOWN"
    }
  }

  /**
   * Codec object whose encode and decode delegate to the instance write and to
   * ObjectRegion.decode, so both codecs produce identical bytes.
   */
  object Immutable extends ThriftStructCodec3[ObjectRegion] {
    override def encode(_item: ObjectRegion, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ObjectRegion = ObjectRegion.decode(_iprot)
  }

  /**
   * The default read-only implementation of ObjectRegion.  You typically should not need to
   * directly reference this class; instead, use the ObjectRegion.apply method to construct
   * new instances.
   */
  class Immutable(
      val relOffset: Long,
      val length32: Option[Int],
      val length: Long,
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends ObjectRegion {
    /**
     * Convenience constructor with an empty passthrough map; apply uses it.
     */
    def this(
      relOffset: Long,
      length32: Option[Int] = None,
      length: Long
    ) = this(
      relOffset,
      length32,
      length,
      Map.empty
    )
  }

  /**
   * Proxy trait, which will pass through all calls to another ObjectRegion instance.
   */
  trait Proxy extends ObjectRegion {
    /**
     * Implementors supply the target. Accessors read through on every call, while the inherited
     * setField, copy and similar methods build a fresh Immutable from the forwarded values.
     */
    protected def _underlying_ObjectRegion: ObjectRegion
    override def relOffset: Long = _underlying_ObjectRegion.relOffset
    override def length32: Option[Int] = _underlying_ObjectRegion.length32
    override def length: Long = _underlying_ObjectRegion.length
    override def _passthroughFields = _underlying_ObjectRegion._passthroughFields
  }
}

/**
 * Equality covers the three fields plus passthrough blobs; the Product3 view drives equals,
 * hashCode and toString.
 */
trait ObjectRegion
  extends ThriftStruct
  with scala.Product3[Long, Option[Int], Long]
  with java.io.Serializable
{
  import ObjectRegion._

  def relOffset: Long
  def length32: Option[Int]
  def length: Long

  /**
   * Empty by default; Immutable overrides it with the decoded or set map.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty

  def _1 = relOffset
  def _2 = length32
  def _3 = length

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and has a value, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Declared lazy so the buffer and protocol are created only when a known field must be
    // serialized; a passthrough hit returns the stored blob untouched.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 => {
            writeRelOffsetValue(relOffset, _oprot)
            Some(RelOffsetField)
          }
          case 2 => {
            // An unset optional field yields None, the same result as an unknown id.
            if (length32.isDefined) {
              writeLength32Value(length32.get, _oprot)
              Some(Length32Field)
            } else {
              None
            }
          }
          case 3 => {
            writeLengthValue(length, _oprot)
            Some(LengthField)
          }
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) =>
          // Only the written prefix is copied, since getArray can be longer than the content; an
          // I64 in compact encoding takes at most 10 of the 32 reserved bytes.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          Some(TFieldBlob(_field, _data))
        case None =>
          None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is a known field, the blob is decoded and the resulting typed value is set.
   * Otherwise the blob is stored in the passthrough map `_passthroughFields`.
   * The method returns the new object on which the set is performed.
   */
  def setField(_blob: TFieldBlob): ObjectRegion = {
    // Starts from the current values and replaces only the field the blob names, decoding it
    // through the blob's own protocol; a blob for id 2 always yields Some.
    var relOffset: Long = this.relOffset
    var length32: Option[Int] = this.length32
    var length: Long = this.length
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 => {
        relOffset = readRelOffsetValue(_blob.read)
      }
      case 2 => {
        length32 = Some(readLength32Value(_blob.read))
      }
      case 3 => {
        length = readLengthValue(_blob.read)
      }
      case _ => {
        // An unknown id is stored as is, replacing any earlier blob with the same id.
        _passthroughFields += (_blob.id -> _blob)
      }
    }
    new Immutable(
      relOffset,
      length32,
      length,
      _passthroughFields
    )
  }

  /**
   * Unsets a field.  An optional field is cleared; a primitive field is reset to its
   * default value.  The field id is also removed from the passthrough map.
   */
  def unsetField(_fieldId: Short): ObjectRegion = {
    // Required fields go back to 0L rather than becoming absent, so the result still writes and
    // decodes; the id is also dropped from passthrough, even for known ids.
    var relOffset: Long = this.relOffset
    var length32: Option[Int] = this.length32
    var length: Long = this.length
    _fieldId match {
      case 1 => relOffset = 0L
      case 2 => length32 = None
      case 3 => length = 0L
      case _ =>
    }
    new Immutable(
      relOffset,
      length32,
      length,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Equivalent to copy(relOffset = 0L), except that any passthrough entry under id 1 is also
   * removed.
   */
  def unsetRelOffset: ObjectRegion = unsetField(1)

  def unsetLength32: ObjectRegion = unsetField(2)

  def unsetLength: ObjectRegion = unsetField(3)

  /**
   * Emits ids 1, 2 and 3 in that order, skipping length32 when it is None, then the passthrough
   * blobs in map iteration order, then STOP.
   */
  override def write(_oprot: TProtocol) {
    ObjectRegion.validate(this)
    _oprot.writeStructBegin(Struct)
    writeRelOffsetField(relOffset, _oprot)
    if (length32.isDefined) writeLength32Field(length32.get, _oprot)
    writeLengthField(length, _oprot)
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Unlike apply, copy keeps the current passthrough blobs unless a new map is given.
   */
  def copy(
    relOffset: Long = this.relOffset,
    length32: Option[Int] = this.length32,
    length: Long = this.length,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): ObjectRegion =
    new Immutable(
      relOffset,
      length32,
      length,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[ObjectRegion]

  /**
   * ScalaRunTime._equals compares the product elements after checking canEqual; passthrough maps
   * are compared separately. hashCode omits them, which stays consistent because equal objects
   * have equal elements.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[ObjectRegion]._passthroughFields

  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 3

  /**
   * Valid indexes are 0 to 2 in field-id order; any other index, such as 3, throws
   * IndexOutOfBoundsException.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.relOffset
    case 1 => this.length32
    case 2 => this.length
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  override def productPrefix: String = "ObjectRegion"
}
