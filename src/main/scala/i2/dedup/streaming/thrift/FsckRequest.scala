/*
 * Defines the Thrift codec and value type for a request with a required 64-bit requestId (wire id
 * 1), an optional 64-bit autopurgeThreshold (id 10) and an optional nested FsckIncrementalInfo (id
 * 11). The companion object holds the field descriptors, decode and private per-field read and
 * write helpers. The trait's write emits the known fields followed by any kept unknown fields, so
 * fields with unrecognised ids survive a decode-then-encode round trip. Every instance is built as
 * Immutable, and setField, unsetField and copy return new instances instead of changing the
 * receiver. getFieldBlob and setField exchange single fields as TCompactProtocol bytes.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import java.util.Arrays
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => immutableMap}
import scala.collection.mutable.Builder

object FsckRequest extends ThriftStructCodec3[FsckRequest] with Serializable {
  /**
   * Shared empty map that decode returns when it saw no unknown fields, so that common case builds
   * nothing.
   */
  private val NoPassthroughFields = immutableMap.empty[Short, TFieldBlob]
  val Struct = new TStruct("FsckRequest")
  /**
   * The ids 1, 10 and 11 declared here are the same numbers matched in decode, getFieldBlob,
   * setField and unsetField, so changing one here means changing every one of those matches to
   * keep reading and writing consistent.
   */
  val RequestIdField = new TField("requestId", TType.I64, 1)
  val RequestIdFieldManifest = implicitly[Manifest[Long]]
  val AutopurgeThresholdField = new TField("autopurgeThreshold", TType.I64, 10)
  val AutopurgeThresholdFieldManifest = implicitly[Manifest[Long]]
  val IncrementalField = new TField("incremental", TType.STRUCT, 11)
  val IncrementalFieldManifest = implicitly[Manifest[FsckIncrementalInfo]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List(
    new ThriftStructFieldInfo(
      RequestIdField,
      false,
      RequestIdFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutableMap[String, String](),
      immutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      AutopurgeThresholdField,
      true,
      AutopurgeThresholdFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutableMap[String, String](),
      immutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      IncrementalField,
      true,
      IncrementalFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutableMap[String, String](),
      immutableMap[String, String]()
    )
  )

  lazy val structAnnotations: immutableMap[String, String] =
    immutableMap[String, String]()

  /**
   * No field of FsckRequest can be null, so there is nothing to check.
   */
  def validate(_item: FsckRequest) {
  }

  /**
   * Delegates to the item's own write, so validation and field order are whatever
   * FsckRequest.write does.
   */
  override def encode(_item: FsckRequest, _oproto: TProtocol) { _item.write(_oproto) }

  override def decode(_iprot: TProtocol): FsckRequest = {
    // Zero is a legal requestId and cannot signal absence, so the separate _got_requestId flag
    // records whether field 1 was actually read.
    var requestId: Long = 0L
    var _got_requestId = false
    var autopurgeThreshold: _root_.scala.Option[Long] = _root_.scala.None
    var incremental: _root_.scala.Option[i2.dedup.streaming.thrift.FsckIncrementalInfo] = _root_.scala.None
    // Stays null until the first unknown field arrives, so no builder is allocated for messages
    // that contain only known ids.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutableMap[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // A STOP type ends the field list. Fields may arrive in any order, and a repeated known id
      // simply overwrites the earlier value, so the last occurrence wins.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            _field.`type` match {
              case TType.I64 =>
                requestId = readRequestIdValue(_iprot)
                _got_requestId = true
              // A known id with the wrong wire type fails the whole decode instead of being
              // skipped or kept as passthrough.
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'requestId' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 10 =>
            _field.`type` match {
              case TType.I64 =>
                autopurgeThreshold = _root_.scala.Some(readAutopurgeThresholdValue(_iprot))
              // Presence is recorded by wrapping the value in Some; when id 10 never appears the
              // field stays None.
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'autopurgeThreshold' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 11 =>
            _field.`type` match {
              case TType.STRUCT =>
                incremental = _root_.scala.Some(readIncrementalValue(_iprot))
              // The nested struct is decoded by FsckIncrementalInfo's codec, and any exception it
              // throws propagates out of this decode.
              case _actualType =>
                val _expectedType = TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'incremental' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          // An unknown id is read as a raw TFieldBlob, which consumes its bytes so the stream
          // stays aligned for the next field. A repeated unknown id replaces the earlier blob in
          // the map.
          case _ =>
            if (_passthroughFields == null)
              _passthroughFields = immutableMap.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        // readFieldEnd runs after every field, known or passthrough, to keep begin and end calls
        // paired for the protocol.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // The check runs only after the entire struct has been consumed. A missing field 1 is an
    // error, while missing optional fields just remain None.
    if (!_got_requestId) throw new TProtocolException("Required field 'FsckRequest' was not found in serialized data for struct FsckRequest")
    // For example, input carrying field 1 = 7 and an unknown field 99 yields requestId 7,
    // autopurgeThreshold None, incremental None and a passthrough map holding only id 99.
    new Immutable(
      requestId,
      autopurgeThreshold,
      incremental,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /** Generates a read-only immutable implementation for FsckRequest */
  object Immutable extends ThriftStructCodec3[FsckRequest] with Serializable {
    /**
     * This codec object forwards both directions to the companion, so it behaves exactly like
     * FsckRequest's own codec.
     */
    override def encode(_item: FsckRequest, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): FsckRequest = FsckRequest.decode(_iprot)
  }

  /** The default read-only implementation of FsckRequest.  You typically should not need to
    * directly reference this class; instead, use the FsckRequest.apply method to construct
    * new instances. */
  class Immutable(
    val requestId: Long,
    val autopurgeThreshold: _root_.scala.Option[Long],
    val incremental: _root_.scala.Option[i2.dedup.streaming.thrift.FsckIncrementalInfo],
    override val _passthroughFields: immutableMap[Short, TFieldBlob])
    extends FsckRequest {
    /**
     * Secondary constructor used by apply, which starts every new value with no passthrough
     * fields.
     */
    def this(
      requestId: Long,
      autopurgeThreshold: _root_.scala.Option[Long] = _root_.scala.None,
      incremental: _root_.scala.Option[i2.dedup.streaming.thrift.FsckIncrementalInfo] = _root_.scala.None
    ) = this(
      requestId,
      autopurgeThreshold,
      incremental,
      Map.empty
    )
  }

  /**
   * This Proxy trait allows you to extend the FsckRequest trait with additional state or
   * behavior and implement the read-only methods from FsckRequest using an underlying
   * instance.
   */
  trait Proxy extends FsckRequest {
    /**
     * Subclasses supply the wrapped instance. Every accessor, including _passthroughFields,
     * forwards to it, so write, equals and toString all reflect the underlying values.
     */
    protected def _underlying_FsckRequest: FsckRequest
    override def requestId: Long = _underlying_FsckRequest.requestId
    override def autopurgeThreshold: _root_.scala.Option[Long] = _underlying_FsckRequest.autopurgeThreshold
    override def incremental: _root_.scala.Option[i2.dedup.streaming.thrift.FsckIncrementalInfo] = _underlying_FsckRequest.incremental
    override def _passthroughFields = _underlying_FsckRequest._passthroughFields
  }

  /**
   * For example, FsckRequest(5) has autopurgeThreshold None and incremental None, and writing it
   * emits only field 1 followed by STOP.
   */
  def apply(
    requestId: Long,
    autopurgeThreshold: _root_.scala.Option[Long] = _root_.scala.None,
    incremental: _root_.scala.Option[i2.dedup.streaming.thrift.FsckIncrementalInfo] = _root_.scala.None
  ): FsckRequest = new Immutable(
    requestId,
    autopurgeThreshold,
    incremental
  )

  /**
   * Returns the item itself as a Product3, so the pattern FsckRequest(id, threshold, inc) binds
   * _1, _2 and _3. It never returns None.
   */
  def unapply(_item: FsckRequest): _root_.scala.Option[Product3[Long, _root_.scala.Option[Long], _root_.scala.Option[i2.dedup.streaming.thrift.FsckIncrementalInfo]]] =
    _root_.scala.Some(_item)


  /**
   * The Value helpers read or write only the payload, while the Field helpers wrap that payload in
   * a field header. getFieldBlob uses only the Value form because TFieldBlob keeps the header
   * separately.
   */
  private def readRequestIdValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeRequestIdField(requestId_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(RequestIdField)
    writeRequestIdValue(requestId_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeRequestIdValue(requestId_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(requestId_item)
  }

  private def readAutopurgeThresholdValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeAutopurgeThresholdField(autopurgeThreshold_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(AutopurgeThresholdField)
    writeAutopurgeThresholdValue(autopurgeThreshold_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeAutopurgeThresholdValue(autopurgeThreshold_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(autopurgeThreshold_item)
  }

  /**
   * The nested struct is delegated to FsckIncrementalInfo's codec in both directions, so its
   * layout is defined there.
   */
  private def readIncrementalValue(_iprot: TProtocol): i2.dedup.streaming.thrift.FsckIncrementalInfo = {
    i2.dedup.streaming.thrift.FsckIncrementalInfo.decode(_iprot)
  }

  private def writeIncrementalField(incremental_item: i2.dedup.streaming.thrift.FsckIncrementalInfo, _oprot: TProtocol) {
    _oprot.writeFieldBegin(IncrementalField)
    writeIncrementalValue(incremental_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeIncrementalValue(incremental_item: i2.dedup.streaming.thrift.FsckIncrementalInfo, _oprot: TProtocol) {
    incremental_item.write(_oprot)
  }

  /** Human-readable name of a Thrift type id, used in error messages. */
  private def ttypeToHuman(byte: Byte): String = {
    // Used only to build decode error messages. Any byte not listed maps to "UNKNOWN" instead of
    // throwing.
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
}

trait FsckRequest
  extends ThriftStruct
  with _root_.scala.Product3[Long, _root_.scala.Option[Long], _root_.scala.Option[i2.dedup.streaming.thrift.FsckIncrementalInfo]]
  with java.io.Serializable
{
  import FsckRequest._

  def requestId: Long
  def autopurgeThreshold: _root_.scala.Option[Long]
  def incremental: _root_.scala.Option[i2.dedup.streaming.thrift.FsckIncrementalInfo]

  /**
   * Defaults to empty, and Immutable overrides it with the map it was constructed with.
   */
  def _passthroughFields: immutableMap[Short, TFieldBlob] = immutableMap.empty
  def _1: Long = requestId
  def _2: _root_.scala.Option[Long] = autopurgeThreshold
  def _3: _root_.scala.Option[i2.dedup.streaming.thrift.FsckIncrementalInfo] = incremental

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and either required or set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Both values are lazy, so a buffer and protocol are created only when the id is not already
    // in the passthrough map. A passthrough blob with the requested id wins over a typed field.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            // Field 1 is required, so it is always serialized, even when its value is 0.
            writeRequestIdValue(requestId, _oprot)
            _root_.scala.Some(FsckRequest.RequestIdField)
          case 10 =>
            if (autopurgeThreshold.isDefined) {
              writeAutopurgeThresholdValue(autopurgeThreshold.get, _oprot)
              _root_.scala.Some(FsckRequest.AutopurgeThresholdField)
            } else {
              _root_.scala.None
            }
          case 11 =>
            if (incremental.isDefined) {
              writeIncrementalValue(incremental.get, _oprot)
              _root_.scala.Some(FsckRequest.IncrementalField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
        }
      _fieldOpt match {
        case _root_.scala.Some(_field) =>
          // The buffer's backing array can be longer than the bytes written, so only the first
          // length bytes are copied. For example, requestId 1 encodes in compact form as the
          // zigzag varint 2, a single byte.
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
  def getFieldBlobs(ids: TraversableOnce[Short]): immutableMap[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is a known field, the blob is decoded and the resulting typed value is
   * set.  If the field is unknown, the blob is placed in the passthrough
   * fields structure, which is persisted on write.
   */
  def setField(_blob: TFieldBlob): FsckRequest = {
    // Starts from the receiver's current values, so only the field named by the blob differs in
    // the result.
    var requestId: Long = this.requestId
    var autopurgeThreshold: _root_.scala.Option[Long] = this.autopurgeThreshold
    var incremental: _root_.scala.Option[i2.dedup.streaming.thrift.FsckIncrementalInfo] = this.incremental
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        // _blob.read supplies a protocol over the blob's bytes. Known ids are decoded into typed
        // values, so a blob for id 10 yields Some(threshold), while unknown ids replace any
        // same-id entry in the passthrough map.
        requestId = readRequestIdValue(_blob.read)
      case 10 =>
        autopurgeThreshold = _root_.scala.Some(readAutopurgeThresholdValue(_blob.read))
      case 11 =>
        incremental = _root_.scala.Some(readIncrementalValue(_blob.read))
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      requestId,
      autopurgeThreshold,
      incremental,
      _passthroughFields
    )
  }

  /**
   * Clears the specified field: optional fields become None, requestId becomes 0,
   * and any passthrough blob with that id is dropped.
   */
  def unsetField(_fieldId: Short): FsckRequest = {
    // requestId cannot be absent, so clearing id 1 sets it to 0, and write will still emit field 1
    // with the value 0.
    var requestId: Long = this.requestId
    var autopurgeThreshold: _root_.scala.Option[Long] = this.autopurgeThreshold
    var incremental: _root_.scala.Option[i2.dedup.streaming.thrift.FsckIncrementalInfo] = this.incremental

    _fieldId match {
      case 1 =>
        requestId = 0L
      case 10 =>
        autopurgeThreshold = _root_.scala.None
      case 11 =>
        incremental = _root_.scala.None
      case _ => // noop
    }
    // The passthrough entry is removed for any id, known or not, so this also drops unknown
    // fields.
    new Immutable(
      requestId,
      autopurgeThreshold,
      incremental,
      this._passthroughFields - _fieldId
    )
  }

  /**
   * Resets requestId to 0.
   */
  def unsetRequestId: FsckRequest = unsetField(1)

  def unsetAutopurgeThreshold: FsckRequest = unsetField(10)

  def unsetIncremental: FsckRequest = unsetField(11)


  /**
   * Write order is validate, then fields 1, 10 and 11 in that order, then passthrough blobs in map
   * iteration order, then STOP. None options are omitted entirely.
   */
  override def write(_oprot: TProtocol) {
    FsckRequest.validate(this)
    _oprot.writeStructBegin(Struct)
    writeRequestIdField(requestId, _oprot)
    if (autopurgeThreshold.isDefined) writeAutopurgeThresholdField(autopurgeThreshold.get, _oprot)
    if (incremental.isDefined) writeIncrementalField(incremental.get, _oprot)
    // Each blob writes its own stored header and bytes verbatim, without re-encoding them.
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * With no arguments this produces an equal instance; any named argument replaces just that
   * field, including the passthrough map.
   */
  def copy(
    requestId: Long = this.requestId,
    autopurgeThreshold: _root_.scala.Option[Long] = this.autopurgeThreshold,
    incremental: _root_.scala.Option[i2.dedup.streaming.thrift.FsckIncrementalInfo] = this.incremental,
    _passthroughFields: immutableMap[Short, TFieldBlob] = this._passthroughFields
  ): FsckRequest =
    new Immutable(
      requestId,
      autopurgeThreshold,
      incremental,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[FsckRequest]

  /**
   * Equality compares the three product elements and then the passthrough maps. hashCode ignores
   * passthrough fields, so equal values always hash alike, while values that differ only in
   * passthrough share a hash but are unequal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[FsckRequest]._passthroughFields

  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 3

  /**
   * Indexes are zero-based and feed ScalaRunTime's equals, hashCode and toString. For example,
   * FsckRequest(5).toString gives FsckRequest(5,None,None).
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.requestId
    case 1 => this.autopurgeThreshold
    case 2 => this.incremental
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  override def productPrefix: String = "FsckRequest"
}
