/*
 * Defines a Thrift exception that carries one i32 field, conid, with field id 1. decode reads it
 * from a protocol stream. Any field id it does not know is kept as a raw blob in
 * _passthroughFields, so write re-emits it unchanged. Instances never change: setField, unsetField
 * and copy each build a new object. getFieldBlob returns a stored blob, or serializes conid on
 * demand with the compact protocol.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{
  TFieldBlob, ThriftException, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import com.twitter.finagle.SourcedException
import java.util.Arrays
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder

/**
 * The _passthroughFields map is keyed by field id. It holds only ids other than 1, and it takes
 * part in equals.
 */
class SessionNotFound(
  val conid: Int,
  val _passthroughFields: immutable$Map[Short, TFieldBlob]
)
  extends Exception with ThriftException with SourcedException with ThriftStruct
  with Product1[Int] with Serializable
{
  import SessionNotFound._

  def this(conid: Int) = this(conid, immutable$Map.empty[Short, TFieldBlob])

  def _1 = conid

  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Both values are lazy, so the buffer and protocol are only allocated when field 1 must be
    // serialized. A passthrough hit, or an unknown id, allocates nothing.
    lazy val _buff = new org.apache.thrift.transport.TMemoryBuffer(32)
    lazy val _oprot = new org.apache.thrift.protocol.TCompactProtocol(_buff)
    _passthroughFields.get(_fieldId) orElse {
      // serialize a known field on demand when it isn't among the passthrough fields
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            writeConidValue(conid, _oprot)
            Some(SessionNotFound.ConidField)
          case _ => None
        }
      _fieldOpt.map { field =>
        // The backing array can be longer than what was written, so only the first length bytes
        // are copied. For example, conid 5 writes a single zigzag varint byte into the 32-byte
        // buffer, so the blob holds one byte.
        val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
        new TFieldBlob(field, _data)
      }
    }
  }

  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  def setField(_blob: TFieldBlob): SessionNotFound = {
    var conid: Int = this.conid
    var _passthroughFields = this._passthroughFields
    // Id 1 decodes the blob into conid and leaves the passthrough map as it was. Any other id is
    // added to the map, replacing an earlier blob with the same id.
    _blob.id match {
      case 1 =>
        conid = readConidValue(_blob.read)
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new SessionNotFound(conid, _passthroughFields)
  }

  def unsetField(_fieldId: Short): SessionNotFound = {
    var conid: Int = this.conid

    _fieldId match {
      case 1 =>
        // Unsetting sets conid to 0, the same value decode leaves when field 1 is absent. The id
        // is also removed from the passthrough map.
        conid = 0
      case _ =>
    }
    new SessionNotFound(conid, _passthroughFields - _fieldId)
  }

  def unsetConid: SessionNotFound = unsetField(1)


  /**
   * conid is always written, because it is not optional. Passthrough blobs follow in map iteration
   * order. validate has an empty body, so it never rejects a value.
   */
  override def write(_oprot: TProtocol) {
    SessionNotFound.validate(this)
    _oprot.writeStructBegin(Struct)
    writeConidField(conid, _oprot)
    _passthroughFields.values foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  def copy(
    conid: Int = this.conid,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): SessionNotFound =
    new SessionNotFound(
      conid,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[SessionNotFound]

  /**
   * ScalaRunTime._equals compares only the product elements, and the only element is conid, so
   * passthrough fields are compared separately. hashCode ignores them, which still agrees with
   * equals.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[SessionNotFound]._passthroughFields

  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 1

  override def productElement(n: Int): Any = n match {
    case 0 => this.conid
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  override def productPrefix: String = "SessionNotFound"
}

object SessionNotFound extends ThriftStructCodec3[SessionNotFound] with Serializable {
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("SessionNotFound")
  val ConidField = new TField("conid", TType.I32, 1)
  val ConidFieldManifest = implicitly[Manifest[Int]]

  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      ConidField,
      false,
      ConidFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    )
  )

  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map[String, String]()

  def validate(_item: SessionNotFound) {
  }

  override def encode(_item: SessionNotFound, _oproto: TProtocol) { _item.write(_oproto) }

  override def decode(_iprot: TProtocol): SessionNotFound = {
    var conid: Int = 0
    // The builder stays null until the first unknown field arrives. A stream with no unknown
    // fields then shares the empty NoPassthroughFields map.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            // If field 1 arrives with a wire type other than I32, decoding fails with
            // TProtocolException instead of skipping the value.
            _field.`type` match {
              case TType.I32 =>
                conid = readConidValue(_iprot)
              case _actualType =>
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'conid' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case _ =>
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            // TFieldBlob.read consumes the field's value, which leaves the stream positioned for
            // the readFieldEnd call that follows.
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    new SessionNotFound(
      conid,
      if (_passthroughFields eq null) NoPassthroughFields else _passthroughFields.result()
    )
  }

  def apply(
    conid: Int
  ): SessionNotFound =
    new SessionNotFound(
      conid
    )

  def unapply(_item: SessionNotFound): _root_.scala.Option[Int] = _root_.scala.Some(_item.conid)


  @inline private def readConidValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  @inline private def writeConidField(conid_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ConidField)
    writeConidValue(conid_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeConidValue(conid_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(conid_item)
  }


  /**
   * Turns a type byte into a name for the wrong-type error message. Any byte not listed yields
   * "UNKNOWN".
   */
  private def ttypeToHuman(byte: Byte) = byte match {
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
