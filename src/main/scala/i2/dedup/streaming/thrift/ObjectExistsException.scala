/*
 * Models a Thrift exception struct with one optional string field, objectId, under field id 1, and
 * moves it to and from a Thrift protocol stream. The companion object holds the field metadata and
 * the decode loop. Instances are immutable, so setField, unsetField and copy all return new
 * instances. Field ids the code does not recognise are kept as raw blobs in _passthroughFields, so
 * they survive a decode-then-write round trip and are written back after the known field.
 */
package i2.dedup.streaming.thrift
import com.twitter.finagle.SourcedException
import com.twitter.scrooge.{TFieldBlob, ThriftException, ThriftStruct}
import java.util.Arrays


object ObjectExistsException extends com.twitter.scrooge.ThriftStructCodec3[ObjectExistsException] with Serializable {
  /**
   * One shared empty map, so decodes that meet no unknown fields never build a map.
   */
  private val NoPassthroughFields: scala.collection.immutable.Map[Short, TFieldBlob] = scala.collection.immutable.Map.empty[Short, TFieldBlob]
  val Struct = new org.apache.thrift.protocol.TStruct("ObjectExistsException")
  /**
   * Id 1 and type STRING here must agree with the literal id 1 matched in decode, getFieldBlob,
   * setField and unsetField.
   */
  val ObjectIdField = new org.apache.thrift.protocol.TField("objectId", org.apache.thrift.protocol.TType.STRING, 1)
  val ObjectIdFieldManifest = implicitly[Manifest[String]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List[com.twitter.scrooge.ThriftStructFieldInfo](
    new com.twitter.scrooge.ThriftStructFieldInfo(
      ObjectIdField,
      false,
      ObjectIdFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map(),
      Map()
    )
  )

  lazy val structAnnotations: Map[String, String] =
    Map()

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: ObjectExistsException) {
  }

  override def encode(_item: ObjectExistsException, _oproto: org.apache.thrift.protocol.TProtocol) { _item.write(_oproto) }

  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): ObjectExistsException =
    {
      var objectId: String = null
      // Stays null until the first unknown field appears, so the common case builds no map at all.
      var _passthroughFields: scala.collection.mutable.Builder[(Short, TFieldBlob), scala.collection.immutable.Map[Short, TFieldBlob]] = null
      var _done = false

      _iprot.readStructBegin()
      // Loops until the STOP marker. Fields may arrive in any order, and if id 1 appears twice the
      // later value wins.
      while (!_done) {
        val _field = _iprot.readFieldBegin()
        if (_field.`type` == org.apache.thrift.protocol.TType.STOP) {
          _done = true
        } else {
          _field.id match {
            case 1 => { /* ObjectIdField */
              _field.`type` match {
                case org.apache.thrift.protocol.TType.STRING => {
                  objectId = readObjectIdValue(_iprot)
                }
                // A field with id 1 but a non-string type aborts the whole decode instead of being
                // skipped. The message names both types through ttypeToHuman.
                case _actualType => {
                  val _expectedType = org.apache.thrift.protocol.TType.STRING
                  throw new org.apache.thrift.protocol.TProtocolException(
                    "Received wrong type for field 'objectId' (expected=%s, actual=%s).".format(
                      ttypeToHuman(_expectedType),
                      ttypeToHuman(_actualType)
                    )
                  )
                }
              }
            }
            // Unknown ids are read whole as blobs keyed by id. A repeated unknown id keeps only
            // its last blob, since the builder produces a Map.
            case _ => {
              if (_passthroughFields == null)
                _passthroughFields = scala.collection.immutable.Map.newBuilder[Short, TFieldBlob]
              _passthroughFields += (_field.id -> com.twitter.scrooge.TFieldBlob.read(_field, _iprot))
            }
          }
          _iprot.readFieldEnd()
        }
      }
      _iprot.readStructEnd()

      // If id 1 never arrived, objectId stays null, and write later treats null as an absent
      // field.
      new ObjectExistsException(
        objectId = objectId,
        _passthroughFields =
          if (_passthroughFields == null)
            NoPassthroughFields
          else
            _passthroughFields.result)
    }

  def apply(
    objectId: String
  ): ObjectExistsException = new ObjectExistsException(
    objectId
  )

  /**
   * Always returns Some, even when objectId is null.
   */
  def unapply(_item: ObjectExistsException): _root_.scala.Option[String] = {
    _root_.scala.Some((_item.objectId))
  }

  private def readObjectIdValue(_iprot: org.apache.thrift.protocol.TProtocol): String = {
    _iprot.readString()
  }

  private def writeObjectIdField(objectId_item: String, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeFieldBegin(ObjectIdField)
    writeObjectIdValue(objectId_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeObjectIdValue(objectId_item: String, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeString(objectId_item)
  }

  /**
   * Turns a type code into a name used only in error text. Codes not listed give "UNKNOWN".
   */
  private def ttypeToHuman(byte: Byte) = {
    byte match {
      case 0x01 => "VOID"
      case 0x02 => "BOOL"
      case 0x03 => "BYTE"
      case 0x04 => "DOUBLE"
      case 0x06 => "I16"
      case 0x08 => "I32"
      case 0x0a => "I64"
      case 0x0b => "STRING"
      case 0x0c => "STRUCT"
      case 0x0d => "MAP"
      case 0x0e => "SET"
      case 0x0f => "LIST"
      case 0x00 => "STOP"
      case 0x10 => "ENUM"
      case _    => "UNKNOWN"
    }
  }
}

/**
 * Prefer the companion object's 'apply' for construction.
 */
class ObjectExistsException(
    val objectId: String,
    val _passthroughFields: scala.collection.immutable.Map[Short, TFieldBlob])
  extends Exception  with ThriftException with SourcedException with ThriftStruct
  with Product1[String]
  with Serializable
{
  import ObjectExistsException._

  /**
   * Used by the companion's apply. The new instance starts with no passthrough fields.
   */
  def this(
    objectId: String
  ) = this(
    objectId,
    scala.collection.Map.empty
  )

  def _1 = objectId

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and non-null, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Lazy, so the buffer and protocol are created only when field 1 actually needs to be
    // serialised.
    lazy val _buff = new org.apache.thrift.transport.TMemoryBuffer(32)
    lazy val _oprot = new org.apache.thrift.protocol.TCompactProtocol(_buff)
    // A passthrough entry under the requested id takes precedence over the known field. For id 1
    // with a null objectId, the result is None.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[org.apache.thrift.protocol.TField] =
        _fieldId match {
          case 1 =>
            if (objectId ne null) {
              writeObjectIdValue(objectId, _oprot)
              _root_.scala.Some(ObjectExistsException.ObjectIdField)
            } else {
              _root_.scala.None
            }
          case _ =>
            _root_.scala.None
        }
      _fieldOpt match {
        case _root_.scala.Some(_field) =>
          // Copies only the bytes written, because the buffer's backing array can be longer than
          // its content.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          _root_.scala.Some(TFieldBlob(_field, _data))
        case _root_.scala.None =>
          _root_.scala.None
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
   * is a known field, the blob is decoded and the field is set to the decoded value.
   * If the field is unknown, the blob is stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): ObjectExistsException = {
    // Starts from the current values, so the result differs from this instance only in the field
    // the blob carries.
    var objectId: String = this.objectId
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        objectId = readObjectIdValue(_blob.read)
      case _ =>
        // Adds an unknown id, or replaces a stored blob that has the same id.
        _passthroughFields += (_blob.id -> _blob)
    }
    new ObjectExistsException(objectId, _passthroughFields)
  }

  /**
   * If the specified field is known, it is reset to null.  The field id is also
   * removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): ObjectExistsException = {
    var objectId: String = this.objectId

    _fieldId match {
      case 1 =>
        objectId = null
      case _ =>
    }
    // The id is removed from the passthrough map for every id, so unsetting an unknown id drops
    // its stored blob.
    new ObjectExistsException(objectId, _passthroughFields - _fieldId)
  }

  def unsetObjectId: ObjectExistsException = unsetField(1)


  /**
   * Writes field 1 only when it is non-null, then each passthrough blob, then the STOP marker.
   * Decode's loop ends only when it reads that STOP marker.
   */
  override def write(_oprot: org.apache.thrift.protocol.TProtocol) {
    ObjectExistsException.validate(this)
    _oprot.writeStructBegin(Struct)
    if (objectId ne null) writeObjectIdField(objectId, _oprot)
    _passthroughFields.values foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  def copy(
    objectId: String = this.objectId,
    _passthroughFields: scala.collection.immutable.Map[Short, TFieldBlob] = this._passthroughFields
  ): ObjectExistsException =
    new ObjectExistsException(
      objectId,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[ObjectExistsException]

  /**
   * Compares objectId through the product view and then the passthrough maps. Two instances with
   * the same objectId but different unknown fields are therefore unequal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[ObjectExistsException]._passthroughFields

  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)

  /**
   * The message is the objectId text. A null objectId yields the string "null" through
   * String.valueOf.
   */
  override def getMessage(): String = {
    String.valueOf(objectId)
  }

  override def productArity: Int = 1

  /**
   * Only index 0 is valid, which matches productArity 1. The ScalaRunTime equality, hash and
   * toString helpers read fields through this method.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.objectId
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  override def productPrefix: String = "ObjectExistsException"
}
