/*
 * Defines a throwable Thrift struct whose only known field is an optional 32-bit `backOffForMs`
 * with id 1. The companion object reads it from a `TProtocol`, and the class writes itself back
 * out. Field ids the code does not know are kept as raw `TFieldBlob`s and written again on output,
 * so a decode-then-write round trip keeps them. Instances are never changed in place: `copy`,
 * `setField` and `unsetField` each return a new object.
 */
package i2.dedup.streaming.thrift

object RetryLaterException extends com.twitter.scrooge.ThriftStructCodec3[RetryLaterException] with Serializable {
  /**
   * Shared empty map handed to the constructor when decoding met no unknown fields, so that common
   * case builds no map.
   */
  private val NoPassthroughFields = _root_.scala.collection.immutable.Map.empty[Short, com.twitter.scrooge.TFieldBlob]
  val Struct = new org.apache.thrift.protocol.TStruct("RetryLaterException")
  /**
   * Id 1 and type I32 are the keys that `decode`, `setField`, `unsetField` and `getFieldBlob` all
   * match on.
   */
  val BackOffForMsField = new org.apache.thrift.protocol.TField("backOffForMs", org.apache.thrift.protocol.TType.I32, 1)
  val BackOffForMsFieldManifest = implicitly[Manifest[Int]]

  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List[com.twitter.scrooge.ThriftStructFieldInfo](
    new com.twitter.scrooge.ThriftStructFieldInfo(
      BackOffForMsField,
      true,
      BackOffForMsFieldManifest,
      None,
      None,
      _root_.scala.collection.immutable.Map[String, String](),
      _root_.scala.collection.immutable.Map[String, String]()
    )
  )

  lazy val structAnnotations: Map[String, String] =
    Map[String, String]()

  def validate(_item: RetryLaterException) {
  }

  override def encode(_item: RetryLaterException, _oproto: org.apache.thrift.protocol.TProtocol) { _item.write(_oproto) }

  /**
   * Reads fields until STOP. Id 1 with type I32 becomes `Some(value)`, and a later duplicate
   * overwrites an earlier one. Id 1 with any other type throws `TProtocolException`. An absent
   * field leaves `None`.
   */
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): RetryLaterException = {
    var backOffForMs: _root_.scala.Option[Int] = None
    // Stays null until the first unknown field, so a message holding only known fields allocates
    // no builder.
    var _passthroughFields: scala.collection.mutable.Builder[(Short, com.twitter.scrooge.TFieldBlob), Map[Short, com.twitter.scrooge.TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { /* backOffForMs */
            _field.`type` match {
              case org.apache.thrift.protocol.TType.I32 => {
                backOffForMs = _root_.scala.Some(readBackOffForMsValue(_iprot))
              }
              case _actualType => {
                val _expectedType = org.apache.thrift.protocol.TType.I32
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'backOffForMs' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // For example, an unknown id 5 of type STRING is read whole into a blob keyed 5 and
          // re-emitted unchanged by `write`.
          case _ =>
            if (_passthroughFields == null)
              _passthroughFields = Map.newBuilder[Short, com.twitter.scrooge.TFieldBlob]
            _passthroughFields += (_field.id -> com.twitter.scrooge.TFieldBlob.read(_field, _iprot))
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    new _root_.i2.dedup.streaming.thrift.RetryLaterException(
      backOffForMs,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Goes through the secondary constructor, so the passthrough map starts empty.
   */
  def apply(
    backOffForMs: _root_.scala.Option[Int] = None
  ): RetryLaterException =
    new RetryLaterException(
      backOffForMs
    )

  /**
   * Always returns `Some`, so the pattern always matches; the extracted value itself may still be
   * `None`.
   */
  def unapply(_item: RetryLaterException): _root_.scala.Option[_root_.scala.Option[Int]] = _root_.scala.Some(_item.backOffForMs)


  private def readBackOffForMsValue(_iprot: org.apache.thrift.protocol.TProtocol): Int = {
    _iprot.readI32()
  }

  private def writeBackOffForMsField(backOffForMs_item: Int, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeFieldBegin(BackOffForMsField)
    writeBackOffForMsValue(backOffForMs_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeBackOffForMsValue(backOffForMs_item: Int, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeI32(backOffForMs_item)
  }


  /**
   * Only used to build the wrong-type error message; byte values outside the listed types print as
   * "UNKNOWN".
   */
  private def ttypeToHuman(byte: Byte) = {
    byte match {
      case org.apache.thrift.protocol.TType.STOP => "STOP"
      case org.apache.thrift.protocol.TType.VOID => "VOID"
      case org.apache.thrift.protocol.TType.BOOL => "BOOL"
      case org.apache.thrift.protocol.TType.BYTE => "BYTE"
      case org.apache.thrift.protocol.TType.DOUBLE => "DOUBLE"
      case org.apache.thrift.protocol.TType.I16 => "I16"
      case org.apache.thrift.protocol.TType.I32 => "I32"
      case org.apache.thrift.protocol.TType.I64 => "I64"
      case org.apache.thrift.protocol.TType.STRING => "STRING"
      case org.apache.thrift.protocol.TType.STRUCT => "STRUCT"
      case org.apache.thrift.protocol.TType.MAP => "MAP"
      case org.apache.thrift.protocol.TType.SET => "SET"
      case org.apache.thrift.protocol.TType.LIST => "LIST"
      case org.apache.thrift.protocol.TType.ENUM => "ENUM"
      case _ => "UNKNOWN"
    }
  }
}

/**
 * Extends `Exception` so it can be thrown, and `Product1` so the runtime helpers used below can
 * see `backOffForMs`.
 */
class RetryLaterException(
  val backOffForMs: _root_.scala.Option[Int],
  val _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob]
) extends Exception with com.twitter.scrooge.ThriftException with com.twitter.finagle.SourcedException
  with com.twitter.scrooge.ThriftStruct with Product1[_root_.scala.Option[Int]]
  with java.io.Serializable
{
  def this(
    backOffForMs: _root_.scala.Option[Int] = None
  ) = this(
    backOffForMs,
    Map.empty
  )

  def _1 = backOffForMs

  /**
   * A passthrough entry for the id wins. Otherwise id 1, when set, is encoded with
   * `TCompactProtocol` as the bare I32 value with no field header. An unset field or any other id
   * gives `None`. The lazy buffer and protocol are created only if id 1 is written.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[com.twitter.scrooge.TFieldBlob] = {
    lazy val _buff = new org.apache.thrift.transport.TMemoryBuffer(32)
    lazy val _oprot = new org.apache.thrift.protocol.TCompactProtocol(_buff)
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[org.apache.thrift.protocol.TField] =
        _fieldId match {
          case 1 => {
            if (backOffForMs.isDefined) {
              _root_.i2.dedup.streaming.thrift.RetryLaterException.writeBackOffForMsValue(backOffForMs.get, _oprot)
              _root_.scala.Some(_root_.i2.dedup.streaming.thrift.RetryLaterException.BackOffForMsField)
            } else {
              _root_.scala.None
            }
          }
          case _ => _root_.scala.None
        }
      _fieldOpt match {
        case _root_.scala.Some(_field) =>
          // only the bytes actually written belong to the field
          val _data = java.util.Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          _root_.scala.Some(new com.twitter.scrooge.TFieldBlob(_field, _data))
        case _root_.scala.None =>
          _root_.scala.None
      }
    }
  }

  /**
   * Ids with no blob are dropped, and a repeated id keeps a single map entry.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, com.twitter.scrooge.TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * For id 1 the blob's payload is read back as an I32 into `backOffForMs`. Any other id is added
   * to the passthrough map, replacing an existing blob with the same id. `this` is left unchanged.
   */
  def setField(_blob: com.twitter.scrooge.TFieldBlob): RetryLaterException = {
    var backOffForMs = this.backOffForMs
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 => {
        backOffForMs = _root_.scala.Some(_root_.i2.dedup.streaming.thrift.RetryLaterException.readBackOffForMsValue(_blob.read))
      }
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new _root_.i2.dedup.streaming.thrift.RetryLaterException(
      backOffForMs,
      _passthroughFields
    )
  }

  /**
   * Id 1 clears `backOffForMs`. Every id is also removed from the passthrough map, so unsetting an
   * id that is not held only returns an equal copy.
   */
  def unsetField(_fieldId: Short): RetryLaterException = {
    var backOffForMs = this.backOffForMs

    _fieldId match {
      case 1 => backOffForMs = _root_.scala.None
      case _ =>
    }
    new _root_.i2.dedup.streaming.thrift.RetryLaterException(
      backOffForMs,
      _passthroughFields - _fieldId
    )
  }

  def unsetBackOffForMs: RetryLaterException = unsetField(1)


  /**
   * Writes the struct header, then field 1 only when it is defined, then every passthrough blob in
   * the map's iteration order. STOP comes last, as the `decode` loop needs it to end.
   */
  override def write(_oprot: org.apache.thrift.protocol.TProtocol) {
    _root_.i2.dedup.streaming.thrift.RetryLaterException.validate(this)
    _oprot.writeStructBegin(_root_.i2.dedup.streaming.thrift.RetryLaterException.Struct)
    if (backOffForMs.isDefined) _root_.i2.dedup.streaming.thrift.RetryLaterException.writeBackOffForMsField(backOffForMs.get, _oprot)
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  def copy(
    backOffForMs: _root_.scala.Option[Int] = this.backOffForMs,
    _passthroughFields: Map[Short, com.twitter.scrooge.TFieldBlob] = this._passthroughFields
  ): RetryLaterException =
    new _root_.i2.dedup.streaming.thrift.RetryLaterException(
      backOffForMs,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[RetryLaterException]

  /**
   * After `canEqual`, `_equals` compares the single product element, and the passthrough maps are
   * compared on top of that. `hashCode` ignores passthrough, which still keeps equal objects at
   * equal hashes.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[RetryLaterException]._passthroughFields

  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 1

  /**
   * Only index 0 exists, to match `productArity` of 1; any other index throws.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => backOffForMs
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  override def productPrefix: String = "RetryLaterException"
}
