/*
 * Defines a Thrift struct with a required i32 version (default 1), a required string id, a
 * required enum state, and two optional nested structs, req and stat. It is encoded and decoded
 * with any TProtocol. The companion object decode reads fields in any order into local variables,
 * keeps unrecognised field ids as raw TFieldBlob values, and rejects input missing version, id or
 * state. The trait's write goes the other way: it validates first, writes the known fields, then
 * writes any carried-over unknown blobs. Every setter-like method (setField, unsetField, copy)
 * returns a new Immutable and never changes the receiver.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.mutable
import java.util.Arrays

object ReplicationProcess extends ThriftStructCodec3[ReplicationProcess] {
  /**
   * A single shared empty map, used when decode meets no unknown fields, so that no builder result
   * is allocated in the common case.
   */
  private val NoPassthroughFields = Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("ReplicationProcess")
  val VersionField = new TField("version", TType.I32, 1)
  val VersionFieldManifest = implicitly[Manifest[Int]]
  val IdField = new TField("id", TType.STRING, 2)
  val IdFieldManifest = implicitly[Manifest[String]]
  /**
   * The state field has two headers with the same id 3. This ENUM-typed one is used in fieldInfos
   * and getFieldBlob; the I32-typed one below is the header write puts on the wire.
   */
  val StateField = new TField("state", TType.ENUM, 3)
  val StateFieldI32 = new TField("state", TType.I32, 3)
  val StateFieldManifest = implicitly[Manifest[i2.dedup.streaming.thrift.ReplicationProcessState]]
  val ReqField = new TField("req", TType.STRUCT, 10)
  val ReqFieldManifest = implicitly[Manifest[i2.dedup.streaming.thrift.ReplicationRequest]]
  val StatField = new TField("stat", TType.STRUCT, 11)
  val StatFieldManifest = implicitly[Manifest[i2.dedup.streaming.thrift.ReplicationStats]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: List[ThriftStructFieldInfo] = List(
    new ThriftStructFieldInfo(
      VersionField,
      false,
      VersionFieldManifest,
      None,
      None,
      Map.empty,
      Map.empty
    ),
    new ThriftStructFieldInfo(
      IdField,
      false,
      IdFieldManifest,
      None,
      None,
      Map.empty,
      Map.empty
    ),
    new ThriftStructFieldInfo(
      StateField,
      false,
      StateFieldManifest,
      None,
      None,
      Map.empty,
      Map.empty
    ),
    new ThriftStructFieldInfo(
      ReqField,
      true,
      ReqFieldManifest,
      None,
      None,
      Map.empty,
      Map.empty
    ),
    new ThriftStructFieldInfo(
      StatField,
      true,
      StatFieldManifest,
      None,
      None,
      Map.empty,
      Map.empty
    )
  )

  lazy val structAnnotations: Map[String, String] =
    Map.empty

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: ReplicationProcess) {
    // Only id and state are checked, because version is a primitive Int and req/stat are Options,
    // so none of them can be null here.
    if (_item.id == null) throw new TProtocolException("Required field id cannot be null")
    if (_item.state == null) throw new TProtocolException("Required field state cannot be null")
  }

  /**
   * Delegating to write means encoding always runs validate, so an instance with a null id or
   * state throws before any bytes are written.
   */
  override def encode(_item: ReplicationProcess, _oproto: TProtocol) {
    _item.write(_oproto)
  }

  override def decode(_iprot: TProtocol): ReplicationProcess =
  {
    // The default of 1 only sets the local's starting value; the versionSet flag below still makes
    // field 1 mandatory in the serialized data.
    var version: Int = 1
    var versionSet: Boolean = false
    var id: String = null
    var _got_id = false
    var state: i2.dedup.streaming.thrift.ReplicationProcessState = null
    var _got_state = false
    var req: Option[i2.dedup.streaming.thrift.ReplicationRequest] = None
    var stat: Option[i2.dedup.streaming.thrift.ReplicationStats] = None
    // Left null until the first unknown field appears, so most decodes never allocate a builder.
    var _passthroughFields: mutable.Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null

    var _done = false
    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // A STOP header marks the end of the struct; any other header means a value follows and must
      // be fully consumed before the next readFieldBegin.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        // If a field id repeats in the input, the later value overwrites the earlier one, because
        // each case simply reassigns its local.
        _field.id match {
          case 1 =>
            _field.`type` match {
              case TType.I32 =>
                version = readVersionValue(_iprot)
                versionSet = true
              case _actualType =>
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'version' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 2 =>
            _field.`type` match {
              case TType.STRING =>
                id = readIdValue(_iprot)
                _got_id = true
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'id' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 3 =>
            _field.`type` match {
              // Both I32 and ENUM wire types are accepted for state, since write emits I32 while
              // other encoders may tag it as ENUM; both carry the same 32-bit number.
              case TType.I32 | TType.ENUM =>
                state = readStateValue(_iprot)
                _got_state = true
              case _actualType =>
                val _expectedType = TType.ENUM
                throw new TProtocolException(
                  "Received wrong type for field 'state' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 10 =>
            _field.`type` match {
              case TType.STRUCT =>
                // Receiving a struct for field 10 turns req from None into Some; if the field is
                // absent, it stays None.
                req = Some(readReqValue(_iprot))
              case _actualType =>
                val _expectedType = TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'req' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 11 =>
            _field.`type` match {
              case TType.STRUCT =>
                stat = Some(readStatValue(_iprot))
              case _actualType =>
                val _expectedType = TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'stat' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          // Any unknown id, whatever its type, is captured by TFieldBlob.read, which consumes its
          // value so the stream stays aligned. A repeated unknown id keeps only its last blob in
          // the resulting map.
          case _ =>
            if (_passthroughFields == null)
              _passthroughFields = Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        // readFieldEnd is needed after every non-STOP field, including unknown ones, to keep the
        // protocol's state machine balanced.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // These checks run only after the whole struct is read, so a missing required field is
    // reported even when the rest of the data is well formed.
    if (!versionSet) {
      throw new TProtocolException("Required field 'ReplicationProcess' was not found in serialized data for struct ReplicationProcess")
    }
    if (!_got_id) {
      throw new TProtocolException("Required field 'ReplicationProcess' was not found in serialized data for struct ReplicationProcess")
    }
    if (!_got_state) {
      throw new TProtocolException("Required field 'ReplicationProcess' was not found in serialized data for struct ReplicationProcess")
    }
    // Passthrough blobs go into the Immutable, so a later write re-emits fields that this code
    // does not understand.
    new Immutable(
      version,
      id,
      state,
      req,
      stat,
      if (_passthroughFields == null) NoPassthroughFields else _passthroughFields.result()
    )
  }

  /**
   * apply builds through the auxiliary Immutable constructor, so new instances start with no
   * passthrough fields.
   */
  def apply(
    version: Int = 1,
    id: String,
    state: i2.dedup.streaming.thrift.ReplicationProcessState,
    req: Option[i2.dedup.streaming.thrift.ReplicationRequest] = None,
    stat: Option[i2.dedup.streaming.thrift.ReplicationStats] = None
  ): ReplicationProcess =
    new Immutable(
      version,
      id,
      state,
      req,
      stat
    )

  /**
   * The struct is itself a Product5 of its five fields, so the extractor returns it directly
   * without building a tuple.
   */
  def unapply(_item: ReplicationProcess): Option[Product5[Int, String, i2.dedup.streaming.thrift.ReplicationProcessState, Option[i2.dedup.streaming.thrift.ReplicationRequest], Option[i2.dedup.streaming.thrift.ReplicationStats]]] = Some(_item)

  /**
   * The read*Value and write*Value helpers handle only a bare value. The write*Field helpers wrap
   * that value in a field header. getFieldBlob uses the bare-value form because a TFieldBlob
   * stores its header separately.
   */
  @inline private def readVersionValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  @inline private def writeVersionField(version_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(VersionField)
    writeVersionValue(version_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeVersionValue(version_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(version_item)
  }

  @inline private def readIdValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeIdField(id_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(IdField)
    writeIdValue(id_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeIdValue(id_item: String, _oprot: TProtocol) {
    _oprot.writeString(id_item)
  }

  /**
   * The wire carries only the i32 number; the ReplicationProcessState companion's apply turns that
   * number into the state value.
   */
  @inline private def readStateValue(_iprot: TProtocol): i2.dedup.streaming.thrift.ReplicationProcessState = {
    i2.dedup.streaming.thrift.ReplicationProcessState(_iprot.readI32())
  }

  @inline private def writeStateField(state_item: i2.dedup.streaming.thrift.ReplicationProcessState, _oprot: TProtocol) {
    // The header is the I32-typed variant, so readers see type I32 for field 3, which decode above
    // accepts.
    _oprot.writeFieldBegin(StateFieldI32)
    writeStateValue(state_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeStateValue(state_item: i2.dedup.streaming.thrift.ReplicationProcessState, _oprot: TProtocol) {
    // Writing uses the state's numeric value, the same number readStateValue passes back through
    // ReplicationProcessState.
    _oprot.writeI32(state_item.value)
  }

  @inline private def readReqValue(_iprot: TProtocol): i2.dedup.streaming.thrift.ReplicationRequest = {
    // A nested struct is decoded by its own codec, which reads its own struct begin, fields and
    // STOP from the same protocol.
    i2.dedup.streaming.thrift.ReplicationRequest.decode(_iprot)
  }

  @inline private def writeReqField(req_item: i2.dedup.streaming.thrift.ReplicationRequest, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ReqField)
    writeReqValue(req_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeReqValue(req_item: i2.dedup.streaming.thrift.ReplicationRequest, _oprot: TProtocol) {
    req_item.write(_oprot)
  }

  @inline private def readStatValue(_iprot: TProtocol): i2.dedup.streaming.thrift.ReplicationStats = {
    i2.dedup.streaming.thrift.ReplicationStats.decode(_iprot)
  }

  @inline private def writeStatField(stat_item: i2.dedup.streaming.thrift.ReplicationStats, _oprot: TProtocol) {
    _oprot.writeFieldBegin(StatField)
    writeStatValue(stat_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeStatValue(stat_item: i2.dedup.streaming.thrift.ReplicationStats, _oprot: TProtocol) {
    stat_item.write(_oprot)
  }

  // Human-readable name of a Thrift wire type, used in error messages.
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
      // Unknown type codes map to a fixed string, so building an error message cannot itself fail.
      case _            => "UNKNOWN"
    }
  }

  /**
   * The Immutable codec reuses the outer decode, so both codecs produce identical instances.
   */
  object Immutable extends ThriftStructCodec3[ReplicationProcess] {
    override def encode(_item: ReplicationProcess, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ReplicationProcess = ReplicationProcess.decode(_iprot)
  }

  /**
   * The default read-only implementation of ReplicationProcess.  You typically should not need to
   * directly reference this class; instead, use the ReplicationProcess.apply method to construct
   * new instances.
   */
  class Immutable(
      val version: Int,
      val id: String,
      val state: i2.dedup.streaming.thrift.ReplicationProcessState,
      val req: Option[i2.dedup.streaming.thrift.ReplicationRequest],
      val stat: Option[i2.dedup.streaming.thrift.ReplicationStats],
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends ReplicationProcess {
    /**
     * The auxiliary constructor fills passthrough with an empty map; apply and callers outside
     * decode rely on it.
     */
    def this(
      version: Int = 1,
      id: String,
      state: i2.dedup.streaming.thrift.ReplicationProcessState,
      req: Option[i2.dedup.streaming.thrift.ReplicationRequest] = None,
      stat: Option[i2.dedup.streaming.thrift.ReplicationStats] = None
    ) = this(
      version,
      id,
      state,
      req,
      stat,
      Map.empty
    )
  }

  /**
   * This Proxy trait allows you to extend the ReplicationProcess trait with additional state or
   * behavior and implement the read-only methods from ReplicationProcess using an underlying
   * instance.
   */
  trait Proxy extends ReplicationProcess {
    /**
     * Implementers supply the instance that every accessor below forwards to. Methods inherited
     * from the trait, such as copy and setField, read through these forwards and return a plain
     * Immutable, not a Proxy.
     */
    protected def _underlying_ReplicationProcess: ReplicationProcess
    override def version: Int = _underlying_ReplicationProcess.version
    override def id: String = _underlying_ReplicationProcess.id
    override def state: i2.dedup.streaming.thrift.ReplicationProcessState = _underlying_ReplicationProcess.state
    override def req: Option[i2.dedup.streaming.thrift.ReplicationRequest] = _underlying_ReplicationProcess.req
    override def stat: Option[i2.dedup.streaming.thrift.ReplicationStats] = _underlying_ReplicationProcess.stat
    /**
     * Passthrough fields are forwarded too, so writing a proxy re-emits the underlying instance's
     * unknown fields.
     */
    override def _passthroughFields: Map[Short, TFieldBlob] = _underlying_ReplicationProcess._passthroughFields
  }
}

/**
 * The Product5 view, ordered version, id, state, req, stat, drives the extractor, equality,
 * hashing and toString below.
 */
trait ReplicationProcess
  extends ThriftStruct
  with Product5[Int, String, i2.dedup.streaming.thrift.ReplicationProcessState, Option[i2.dedup.streaming.thrift.ReplicationRequest], Option[i2.dedup.streaming.thrift.ReplicationStats]]
  with java.io.Serializable
{
  import ReplicationProcess._

  def version: Int
  def id: String
  def state: i2.dedup.streaming.thrift.ReplicationProcessState
  def req: Option[i2.dedup.streaming.thrift.ReplicationRequest]
  def stat: Option[i2.dedup.streaming.thrift.ReplicationStats]

  /**
   * Raw blobs of unknown field ids, keyed by field id, kept only to be written back out.
   */
  def _passthroughFields: Map[Short, TFieldBlob]
  /**
   * These Product5 accessors return the fields in declaration order.
   */
  def _1 = version
  def _2 = id
  def _3 = state
  def _4 = req
  def _5 = stat

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthroughFields map, that value is returned.  Otherwise, if the specified
   * field is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Both values are lazy, so no buffer or protocol is created when the id is found among the
    // passthrough fields or is unknown.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough blob takes precedence over a known field with the same id, which can happen
    // after setField stores a blob for an id.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            if (true) {
              writeVersionValue(version, _oprot)
              Some(VersionField)
            } else {
              None
            }
          case 2 =>
            // A null id yields None instead of a blob, as it does for a null state.
            if (id ne null) {
              writeIdValue(id, _oprot)
              Some(IdField)
            } else {
              None
            }
          case 3 =>
            if (state ne null) {
              // The value is written as its i32 number but labelled with the ENUM-typed header.
              // For id 2 set to "abc", the compact encoding is a one-byte varint length 3 followed
              // by three bytes, so the blob holds 4 bytes.
              writeStateValue(state, _oprot)
              Some(StateField)
            } else {
              None
            }
          case 10 =>
            if (req.isDefined) {
              writeReqValue(req.get, _oprot)
              Some(ReqField)
            } else {
              None
            }
          case 11 =>
            if (stat.isDefined) {
              writeStatValue(stat.get, _oprot)
              Some(StatField)
            } else {
              None
            }
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) =>
          // The memory buffer's backing array may be longer than what was written, since it starts
          // at 32 bytes, so only the first length bytes are copied into the blob.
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
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): ReplicationProcess = {
    // Each field starts as the current value, so only the field matching the blob id changes in
    // the result.
    var version: Int = this.version
    var id: String = this.id
    var state: i2.dedup.streaming.thrift.ReplicationProcessState = this.state
    var req: Option[i2.dedup.streaming.thrift.ReplicationRequest] = this.req
    var stat: Option[i2.dedup.streaming.thrift.ReplicationStats] = this.stat
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        // The blob's read gives a protocol positioned over its stored bytes, so the same value
        // readers used by decode apply here.
        version = readVersionValue(_blob.read)
      case 2 =>
        id = readIdValue(_blob.read)
      case 3 =>
        state = readStateValue(_blob.read)
      case 10 =>
        req = Some(readReqValue(_blob.read))
      case 11 =>
        stat = Some(readStatValue(_blob.read))
      case _ =>
        // Unknown ids are added to the passthrough map, replacing any earlier blob with the same
        // id; the receiver's map is left as it was.
        _passthroughFields += (_blob.id -> _blob)
    }
    // The result is always a fresh Immutable, even when the receiver is a Proxy.
    new Immutable(
      version,
      id,
      state,
      req,
      stat,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): ReplicationProcess = {
    // Optional fields become None; required fields go back to their default: 1 for version, null
    // for id and state.
    var version: Int = this.version
    var id: String = this.id
    var state: i2.dedup.streaming.thrift.ReplicationProcessState = this.state
    var req: Option[i2.dedup.streaming.thrift.ReplicationRequest] = this.req
    var stat: Option[i2.dedup.streaming.thrift.ReplicationStats] = this.stat

    _fieldId match {
      case 1 =>
        version = 1
      case 2 =>
        // After unsetting id or state, the result fails validate, so its write throws until a
        // value is set again.
        id = null
      case 3 =>
        state = null
      case 10 =>
        req = None
      case 11 =>
        stat = None
      case _ =>
    }
    // The passthrough entry for the id is dropped for every id, known or not. For id 99 with a
    // stored blob, the fields stay the same and that blob is gone.
    new Immutable(
      version,
      id,
      state,
      req,
      stat,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Reverts the "version" field to its default value.
   */
  def unsetVersion: ReplicationProcess = unsetField(1)

  /**
   * Like unsetState, this leaves an instance that write rejects until the field is set again.
   */
  def unsetId: ReplicationProcess = unsetField(2)

  def unsetState: ReplicationProcess = unsetField(3)

  def unsetReq: ReplicationProcess = unsetField(10)

  def unsetStat: ReplicationProcess = unsetField(11)

  override def write(_oprot: TProtocol) {
    // Validation comes before writeStructBegin, so a failure leaves nothing partly written to the
    // protocol.
    ReplicationProcess.validate(this)
    _oprot.writeStructBegin(Struct)
    // Version is always written, because an Int cannot be absent and decode requires field 1.
    writeVersionField(version, _oprot)
    if (id ne null) writeIdField(id, _oprot)
    if (state ne null) writeStateField(state, _oprot)
    if (req.isDefined) writeReqField(req.get, _oprot)
    if (stat.isDefined) writeStatField(stat.get, _oprot)
    // Unknown blobs follow the known fields in the passthrough map's iteration order; readers
    // match fields by id, so this order does not matter to them.
    _passthroughFields.values.foreach { _.write(_oprot) }
    // The STOP marker is what ends decode's loop on the reading side.
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Every argument defaults to the current value, so copy(id = "x") changes only id and keeps the
   * passthrough blobs.
   */
  def copy(
    version: Int = this.version,
    id: String = this.id,
    state: i2.dedup.streaming.thrift.ReplicationProcessState = this.state,
    req: Option[i2.dedup.streaming.thrift.ReplicationRequest] = this.req,
    stat: Option[i2.dedup.streaming.thrift.ReplicationStats] = this.stat,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): ReplicationProcess =
    new Immutable(
      version,
      id,
      state,
      req,
      stat,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[ReplicationProcess]

  /**
   * Equality compares the five product fields through canEqual and the passthrough maps, so two
   * structs that differ only in unknown fields are not equal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[ReplicationProcess]._passthroughFields

  /**
   * The hash covers only the product fields, which stays consistent with equals because equal
   * values always have equal product fields.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 5

  /**
   * The index is zero-based: 0 gives version and 4 gives stat, while 5 or -1 throws
   * IndexOutOfBoundsException.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.version
    case 1 => this.id
    case 2 => this.state
    case 3 => this.req
    case 4 => this.stat
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  /**
   * toString uses this prefix with the product elements, for example
   * ReplicationProcess(1,abc,...,None,None); passthrough fields are not shown.
   */
  override def productPrefix: String = "ReplicationProcess"
}
