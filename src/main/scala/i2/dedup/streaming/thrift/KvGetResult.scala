/*
 * Reads and writes a Thrift struct whose only known field, id 1, is an optional binary value. Any
 * unrecognized fields are kept, so they survive a decode-then-write round trip. The companion
 * object is the codec: decode walks the protocol field by field into an Immutable, while encode
 * hands off to the instance's write. The trait's setField, unsetField and copy never mutate; each
 * always returns a fresh Immutable.
 */
package i2.dedup.streaming.thrift

import java.nio.ByteBuffer
import java.util.Arrays
import scala.collection.mutable.Builder

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer

object KvGetResult extends ThriftStructCodec3[KvGetResult] with Serializable {
  /**
   * Shared empty map used when a decoded struct carried no unknown fields, so decode allocates no
   * builder in that case.
   */
  private val NoPassthroughFields = Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("KvGetResult")
  val ValueField = new TField("value", TType.STRING, 1)
  val ValueFieldManifest = implicitly[Manifest[ByteBuffer]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      ValueField,
      true,
      ValueFieldManifest,
      None,
      None,
      Map(),
      Map()
    )
  )

  lazy val structAnnotations: Map[String, String] =
    Map[String, String]()

  def validate(_item: KvGetResult) {
  }

  override def encode(_item: KvGetResult, _oproto: TProtocol) { _item.write(_oproto) }

  private def ttypeToHuman(byte: Byte) = {
    // Names of Thrift's TType codes
    byte match {
      case 0 => "STOP"
      case 1 => "VOID"
      case 2 => "BOOL"
      case 3 => "BYTE"
      case 4 => "DOUBLE"
      case 6 => "I16"
      case 8 => "I32"
      case 10 => "I64"
      case 11 => "STRING"
      case 12 => "STRUCT"
      case 13 => "MAP"
      case 14 => "SET"
      case 15 => "LIST"
      case 16 => "ENUM"
      case _ => "UNKNOWN"
    }
  }

  /**
   * Loops until a STOP field. Id 1 must arrive as STRING or a TProtocolException is thrown, while
   * any other id is copied whole into a TFieldBlob. If id 1 repeats, the last occurrence wins; if
   * it is absent, value stays None.
   */
  override def decode(_iprot: TProtocol): KvGetResult = {
    var value: Option[ByteBuffer] = None
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { /* value */
            _field.`type` match {
              case TType.STRING => {
                value = Some(readValueValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'value' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = Map.newBuilder[Short, TFieldBlob]
            // A map builder keeps the last entry for a repeated key, so a duplicated unknown id
            // keeps its final blob.
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    new Immutable(
      value,
      if (_passthroughFields == null) NoPassthroughFields else _passthroughFields.result()
    )
  }

  def apply(
    value: Option[ByteBuffer] = None
  ): KvGetResult =
    new Immutable(
      value
    )

  /**
   * Always matches and yields the optional value itself, so a pattern such as KvGetResult(Some(b))
   * tests presence.
   */
  def unapply(_item: KvGetResult): Option[Option[ByteBuffer]] = Some(_item.value)

  private def readValueValue(_iprot: TProtocol): ByteBuffer = {
    _iprot.readBinary()
  }

  private def writeValueField(value_item: ByteBuffer, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ValueField)
    writeValueValue(value_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeValueValue(value_item: ByteBuffer, _oprot: TProtocol) {
    _oprot.writeBinary(value_item)
  }


  /**
   * Codec form of Immutable. Decoding defers to the companion, so both paths build the same
   * instances.
   */
  object Immutable extends ThriftStructCodec3[KvGetResult] with Serializable {
    override def encode(_item: KvGetResult, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): KvGetResult = KvGetResult.decode(_iprot)
  }

  class Immutable(
    val value: Option[ByteBuffer],
    override val _passthroughFields: Map[Short, TFieldBlob]
  )
  extends KvGetResult {
    def this(
      value: Option[ByteBuffer] = None
    ) = this(
      value,
      Map.empty
    )
  }

  /**
   * Forwards value and passthrough fields to the wrapped instance. Write, equals and the update
   * methods come from the trait and act on those forwarded values.
   */
  trait Proxy extends KvGetResult {
    protected def _underlying_KvGetResult: KvGetResult
    override def value: Option[ByteBuffer] = _underlying_KvGetResult.value
    override def _passthroughFields = _underlying_KvGetResult._passthroughFields
  }
}

trait KvGetResult
  extends ThriftStruct
  with Product1[Option[ByteBuffer]]
  with java.io.Serializable
{
  import KvGetResult._

  def value: Option[ByteBuffer]

  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty

  def _1 = value

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Lazy, so the buffer and protocol are created only when a set known field must be serialized.
    // A passthrough hit or an unknown id allocates neither.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 => {
            if (value.isDefined) {
              // Only the payload is written, with no field header; the TField travels alongside it
              // in the blob.
              writeValueValue(value.get, _oprot)
              Some(KvGetResult.ValueField)
            } else {
              None
            }
          }
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) => {
          // The backing array can be longer than what was written, so only the first length bytes
          // are copied. For example, a 5-byte value written compactly is a 1-byte length prefix
          // plus 5 bytes, giving 6 bytes.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          Some(TFieldBlob(_field, _data))
        }
        case None => {
          None
        }
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Id 1 decodes the blob's bytes as the new value and leaves passthrough untouched. Any other id
   * is stored, replacing an existing blob with the same id.
   */
  def setField(_blob: TFieldBlob): KvGetResult = {
    var value: Option[ByteBuffer] = this.value
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 => {
        value = Some(readValueValue(_blob.read))
      }
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      value,
      _passthroughFields
    )
  }

  /**
   * Clears value for id 1. For every id the matching passthrough entry is dropped too, and an
   * unknown id with no entry yields an equal copy.
   */
  def unsetField(_fieldId: Short): KvGetResult = {
    var value: Option[ByteBuffer] = this.value

    _fieldId match {
      case 1 => value = None
      case _ =>
    }

    new Immutable(
      value,
      _passthroughFields - _fieldId
    )
  }

  def unsetValue: KvGetResult = unsetField(1)


  /**
   * Writes the known field only when it is set, then every passthrough blob in the map's iteration
   * order, then the stop marker that decode waits for.
   */
  override def write(_oprot: TProtocol) {
    KvGetResult.validate(this)
    _oprot.writeStructBegin(Struct)
    if (value.isDefined) writeValueField(value.get, _oprot)
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  def copy(
    value: Option[ByteBuffer] = this.value,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): KvGetResult =
    new Immutable(
      value,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[KvGetResult]

  /**
   * Compares the product elements, here just value, and then the passthrough maps, so results with
   * the same value but different unknown fields are not equal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[KvGetResult]._passthroughFields

  /**
   * Hashes only value, so results differing only in passthrough fields share a hash, which is
   * allowed since equality is the stricter test.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 1

  /**
   * Index 0 is value, the sole element given productArity 1; any other index throws.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.value
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  override def productPrefix: String = "KvGetResult"
}
