/*
 * Models a Thrift struct whose one optional field, id 1, maps string keys to binary values, and
 * carries any unrecognised fields along unchanged. The companion's decode reads a protocol stream
 * into an Immutable instance, and the trait's write emits it back, with the same private map
 * helpers doing the value-level work for both. Unknown fields are kept as raw blobs in
 * _passthroughFields so that a read-then-write round trip preserves them. getFieldBlob, setField
 * and unsetField work on single fields through the compact protocol and always return new
 * instances rather than mutating.
 */
package i2.dedup.streaming.thrift

import java.nio.ByteBuffer
import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.{Map, immutable, mutable}
import scala.collection.mutable.Builder

object KvListResult extends ThriftStructCodec3[KvListResult] {
  /**
   * One shared empty map, used by decode whenever the stream held no unknown fields, so no builder
   * is created in that case.
   */
  private val NoPassthroughFields = immutable.Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("KvListResult")
  val ItemsField = new TField("items", TType.MAP, 1)
  val ItemsFieldManifest = implicitly[Manifest[Map[String, ByteBuffer]]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      ItemsField,
      true,
      ItemsFieldManifest,
      Some(implicitly[Manifest[String]]),
      Some(implicitly[Manifest[ByteBuffer]]),
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String]
    )
  )

  lazy val structAnnotations: immutable.Map[String, String] =
    immutable.Map.empty[String, String]

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: KvListResult): Unit = {
  }

  override def encode(_item: KvListResult, _oproto: TProtocol): Unit = { _item.write(_oproto) }

  override def decode(_iprot: TProtocol): KvListResult =
    {
      // Stays None unless field 1 actually appears in the stream, so an absent map and an empty
      // map decode differently.
      var items: Option[Map[String, ByteBuffer]] = None
      // The builder is created lazily at the first unknown field, avoiding an allocation for the
      // common case.
      var _passthroughFields: Builder[(Short, TFieldBlob), immutable.Map[Short, TFieldBlob]] = null
      var _done = false
      _iprot.readStructBegin()
      while (!_done) {
        val _field = _iprot.readFieldBegin()
        if (_field.`type` == TType.STOP) {
          _done = true
        } else {
          // If field 1 appears twice, the later occurrence overwrites the earlier one.
          _field.id match {
            case 1 => { /* items */
              _field.`type` match {
                case TType.MAP => {
                  items = Some(readItemsValue(_iprot))
                }
                // A field 1 sent with any type other than MAP aborts decoding with a
                // TProtocolException instead of being skipped or kept as passthrough.
                case _actualType => {
                  val _expectedType = TType.MAP
                  throw new TProtocolException(
                    "Received wrong type for field 'items' (expected=%s, actual=%s).".format(
                      ttypeToHuman(_expectedType),
                      ttypeToHuman(_actualType)
                    )
                  )
                }
              }
            }
            // Any other field id is captured whole as a TFieldBlob keyed by its id, so a later
            // write re-emits it; a repeated unknown id keeps the last blob.
            case _ => {
              if (_passthroughFields == null) _passthroughFields = immutable.Map.newBuilder[Short, TFieldBlob]
              _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
            }
          }
          // Must be paired with every readFieldBegin that was not STOP, whichever branch ran.
          _iprot.readFieldEnd()
        }
      }
      _iprot.readStructEnd()

      new Immutable(
        items,
        if (_passthroughFields == null)
          NoPassthroughFields
        else
          _passthroughFields.result()
      )
    }

  def apply(items: Option[Map[String, ByteBuffer]] = None): KvListResult =
    new Immutable(
      items
    )

  /**
   * Returns Some of the Option field, so a pattern match on KvListResult always succeeds, even
   * when items is None.
   */
  def unapply(_item: KvListResult): Option[Option[Map[String, ByteBuffer]]] = Some(_item.items)


  /**
   * Reads exactly the announced number of key/value pairs, each a string followed by binary; a
   * duplicate key keeps its last value, so the result can hold fewer entries than announced.
   */
  @inline private def readItemsValue(_iprot: TProtocol): Map[String, ByteBuffer] = {
    val _map = _iprot.readMapBegin()
    // A zero-size map returns the shared empty Map without allocating a HashMap, while still
    // consuming the map end marker.
    if (_map.size == 0) {
      _iprot.readMapEnd()
      Map.empty[String, ByteBuffer]
    } else {
      val _rv = new mutable.HashMap[String, ByteBuffer]
      var _i = 0
      while (_i < _map.size) {
        val _key = _iprot.readString()
        val _value = _iprot.readBinary()
        _rv(_key) = _value
        _i += 1
      }
      _iprot.readMapEnd()
      _rv
    }
  }

  /**
   * Writes the field header for id 1 around the value; getFieldBlob calls writeItemsValue directly
   * because blobs hold only the value bytes.
   */
  @inline private def writeItemsField(items_item: Map[String, ByteBuffer], _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ItemsField)
    writeItemsValue(items_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeItemsValue(items_item: Map[String, ByteBuffer], _oprot: TProtocol): Unit = {
    // Both key and value are declared as STRING because Thrift binary travels on the wire as the
    // STRING type, matching the readString/readBinary pair used when decoding.
    _oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, items_item.size))
    items_item.foreach { case (items_item_key, items_item_value) =>
      _oprot.writeString(items_item_key)
      _oprot.writeBinary(items_item_value)
    }
    _oprot.writeMapEnd()
  }

  /**
   * Maps a wire type byte to a name only for the wrong-type error message; unlisted codes become
   * UNKNOWN.
   */
  private def ttypeToHuman(byte: Byte) = {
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
   * A codec that reuses the companion's decode and the instance's write, so both codecs produce
   * identical bytes.
   */
  object Immutable extends ThriftStructCodec3[KvListResult] {
    override def encode(_item: KvListResult, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): KvListResult = KvListResult.decode(_iprot)
  }

  /**
   * The default read-only implementation of KvListResult.  You typically should not need to
   * directly reference this class; instead, use the KvListResult.apply method to construct
   * new instances.
   */
  class Immutable(
      val items: Option[Map[String, ByteBuffer]],
      override val _passthroughFields: immutable.Map[Short, TFieldBlob])
    extends KvListResult {
    /**
     * Builds an instance with no passthrough fields, which is what apply uses.
     */
    def this(
      items: Option[Map[String, ByteBuffer]] = None
    ) = this(
      items,
      immutable.Map.empty
    )
  }

  /**
   * This Proxy trait allows you to extend the KvListResult trait with
   * additional state or behavior and implement the read-only methods from
   * KvListResult using an underlying instance.
   */
  trait Proxy extends KvListResult {
    /**
     * Implementers supply the wrapped instance; both accessors forward to it, so a proxy writes
     * and compares like the wrapped value.
     */
    protected def _underlying_KvListResult: KvListResult
    override def items: Option[Map[String, ByteBuffer]] = _underlying_KvListResult.items
    override def _passthroughFields: immutable.Map[Short, TFieldBlob] = _underlying_KvListResult._passthroughFields
  }
}

/**
 * Prefer the companion object's [[i2.dedup.streaming.thrift.KvListResult.apply]]
 * for construction if you don't need to specify passthrough fields.
 */
trait KvListResult
  extends ThriftStruct
  with Product1[Option[Map[String, ByteBuffer]]]
  with java.io.Serializable
{
  import KvListResult._

  def items: Option[Map[String, ByteBuffer]]

  def _passthroughFields: immutable.Map[Short, TFieldBlob] = immutable.Map.empty

  def _1 = items

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Lazy, so no buffer is allocated when the blob comes from the passthrough map or the field is
    // unset.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A stored passthrough blob takes precedence over serialising a known field with the same id.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            if (items.isDefined) {
              writeItemsValue(items.get, _oprot)
              Some(KvListResult.ItemsField)
            } else {
              None
            }
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) =>
          // The buffer's backing array can be longer than the bytes written, so only the first
          // length bytes are copied; for an empty map this is just the compact map header.
          val _data = java.util.Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          Some(TFieldBlob(_field, _data))
        case None =>
          None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable.Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is a known field, the blob is decoded and the field is set to the decoded value.
   * If the field is unknown and passthrough fields are enabled, then the blob will be stored
   * in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): KvListResult = {
    var items: Option[Map[String, ByteBuffer]] = this.items
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        items = Some(readItemsValue(_blob.read))
      // Unknown ids are added to or replace entries in a fresh copy of the passthrough map; the
      // current instance is not changed.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      items,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): KvListResult = {
    var items: Option[Map[String, ByteBuffer]] = this.items

    // For id 1 the map becomes None; every id, including 1, is also removed from the passthrough
    // map, which is a no-op when absent.
    _fieldId match {
      case 1 =>
        items = None
      case _ =>
    }
    new Immutable(
      items,
      _passthroughFields - _fieldId
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetItems: KvListResult = unsetField(1)


  override def write(_oprot: TProtocol): Unit = {
    KvListResult.validate(this)
    _oprot.writeStructBegin(Struct)
    // An absent map writes nothing for field 1, while Some of an empty map writes a zero-size map,
    // preserving the distinction decode makes.
    if (items.isDefined) writeItemsField(items.get, _oprot)
    // Passthrough blobs follow the known field in the map's iteration order, then the STOP marker
    // ends the struct.
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  def copy(
    items: Option[Map[String, ByteBuffer]] = this.items,
    _passthroughFields: immutable.Map[Short, TFieldBlob] = this._passthroughFields
  ): KvListResult =
    new Immutable(
      items,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[KvListResult]

  /**
   * The product comparison covers only items, so the passthrough maps are compared separately;
   * hashCode omits them, which still keeps equal values hashing equally.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[KvListResult]._passthroughFields

  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 1

  /**
   * Index 0 is the only valid element, matching productArity of 1; any other index throws.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.items
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  override def productPrefix: String = "KvListResult"
}
