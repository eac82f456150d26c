/*
 * Defines an immutable Thrift-serializable exception with one required string field, message (id
 * 1), plus a map of unrecognized fields kept by id so they survive a read-then-write round trip.
 * The companion object holds the struct and field descriptors and does decoding: it reads fields
 * until STOP, stores field 1 as the message and copies any other id into the passthrough map as a
 * raw blob. Encoding goes through the instance's write, which validates first, then emits the
 * message and every passthrough blob. setField, unsetField and copy never modify an instance; each
 * returns a new exception.
 */
package i2.dedup.streaming.thrift

import com.twitter.finagle.SourcedException
import com.twitter.scrooge.{ThriftStruct, _}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.mutable.Builder

/**
 * Exception details for FAILED data corruption checks.
 */
object DataCorruptionException extends ThriftStructCodec3[DataCorruptionException] with Serializable {
  /**
   * One shared empty map, so decodes that meet no unknown fields allocate nothing.
   */
  private val NoPassthroughFields = Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("DataCorruptionException")
  val MessageField = new TField("message", TType.STRING, 1)
  val MessageFieldManifest = implicitly[Manifest[String]]

  /**
   * Lazy, with one entry describing message as not optional and with no annotations.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      MessageField,
      false,
      MessageFieldManifest,
      None,
      None,
      Map(),
      Map()
    )
  )

  lazy val structAnnotations: Map[String, String] =
    Map[String, String]()

  /**
   * The only check is a non-null message; write calls this before emitting anything, so a
   * message-less instance fails before any bytes reach the protocol.
   */
  def validate(_item: DataCorruptionException) {
    if (_item.message == null) throw new TProtocolException("Required field message cannot be null")
  }

  override def encode(_item: DataCorruptionException, _oproto: TProtocol) { _item.write(_oproto) }

  override def decode(_iprot: TProtocol) = {
    var message: String = null
    var _got_message = false
    // Stays null until the first unknown field appears, in which case the shared empty map is used
    // instead.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            _field.`type` match {
              case TType.STRING =>
                message = readMessageValue(_iprot)
                _got_message = true
              // Field 1 arriving with any wire type other than STRING is a hard error rather than
              // being skipped; ttypeToHuman supplies the type names for the message.
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'message' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          // Any other id, for example 2, is read whole into a TFieldBlob so write can emit it
          // unchanged; if an id repeats, the later blob replaces the earlier one.
          case _ =>
            if (_passthroughFields == null)
              _passthroughFields = Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // A struct that ends without field 1 is rejected even if every other field read cleanly.
    if (!_got_message) throw new TProtocolException("Required field 'DataCorruptionException' was not found in serialized data for struct DataCorruptionException")
    new DataCorruptionException(
      message,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Builds an instance with no passthrough fields.
   */
  def apply(
    message: String
  ): DataCorruptionException =
    new DataCorruptionException(
      message
    )

  def unapply(_item: DataCorruptionException): Option[String] = Some(_item.message)


  private def readMessageValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  private def writeMessageField(message_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(MessageField)
    writeMessageValue(message_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeMessageValue(message_item: String, _oprot: TProtocol) {
    _oprot.writeString(message_item)
  }


  /**
   * Turns a wire type byte into a name used only in the wrong-type error; unlisted values give
   * UNKNOWN.
   */
  private def ttypeToHuman(byte: Byte) = {
    byte match {
      case 0x00 => "STOP"
      case 0x01 => "VOID"
      case 0x02 => "BOOL"
      case 0x03 => "BYTE"
      case 0x04 => "DOUBLE"
      case 0x06 => "I16"
      case 0x08 => "I32"
      case 0x0A => "I64"
      case 0x0B => "STRING"
      case 0x0C => "STRUCT"
      case 0x0D => "MAP"
      case 0x0E => "SET"
      case 0x0F => "LIST"
      case 0x10 => "ENUM"
      case _    => "UNKNOWN"
    }
  }
}

/**
 * Exception details for FAILED data corruption checks.
 *
 * @param message Human-readable error message.
 */
class DataCorruptionException(
  val message: String,
  val _passthroughFields: Map[Short, TFieldBlob])
  extends Exception
  with ThriftException
  with SourcedException
  with ThriftStruct
  with Product1[String]
  with java.io.Serializable
{
  def this(message: String) = this(message, Map.empty)

  def _1 = message

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Lazy, so the buffer and protocol are only created when field 1 is actually serialized;
    // passthrough hits skip them.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough entry with the same id takes precedence over the typed field.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            if (message ne null) {
              DataCorruptionException.writeMessageValue(message, _oprot)
              Some(DataCorruptionException.MessageField)
            } else {
              None
            }
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) =>
          // The backing array can be larger than what was written, so it is trimmed to exactly
          // _buff.length bytes.
          val _data = java.util.Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          Some(new TFieldBlob(_field, _data))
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
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the resulting typed value is set.  If the field is
   * unknown, the blob is stored in the passthrough fields map, keyed by the field id.
   */
  def setField(_blob: TFieldBlob): DataCorruptionException = {
    // A blob for id 1 is decoded as a string with no type check; any other id is added to, or
    // replaces an entry in, the passthrough map.
    var message: String = this.message
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        message = DataCorruptionException.readMessageValue(_blob.read)
      case _ =>
        _passthroughFields += (_blob.id -> _blob)
    }
    new DataCorruptionException(
      message,
      _passthroughFields
    )
  }

  /**
   * If the field is known, it is reverted to its default value; if the field is unknown,
   * it is removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): DataCorruptionException = {
    var message: String = this.message

    // Clearing field 1 leaves message null, so write on the result throws until a message is set
    // again.
    _fieldId match {
      case 1 =>
        message = null
      case _ =>
    }
    new DataCorruptionException(
      message,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Reverts the message field to null.
   */
  def unsetMessage: DataCorruptionException = unsetField(1)


  override def write(_oprot: TProtocol) {
    DataCorruptionException.validate(this)
    _oprot.writeStructBegin(DataCorruptionException.Struct)
    if (message ne null) {
      DataCorruptionException.writeMessageField(message, _oprot)
    }
    // Passthrough blobs follow the message in the map's iteration order, before the STOP marker.
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  def copy(
    message: String = this.message,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): DataCorruptionException =
    new DataCorruptionException(
      message,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[DataCorruptionException]

  /**
   * Two exceptions with the same message but different passthrough fields are unequal; hashCode
   * uses only the message, which stays consistent with this.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[DataCorruptionException]._passthroughFields

  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)

  /**
   * A null message yields the text "null" instead of throwing.
   */
  override def getMessage(): String = String.valueOf(message)

  override def productArity: Int = 1

  /**
   * Only index 0 exists, matching productArity of 1.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.message
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  override def productPrefix: String = "DataCorruptionException"

}
