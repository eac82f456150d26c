/*
 * Defines a Thrift struct holding a uuid, a label, a nested RepositoryStat and an optional
 * maxPages count, together with its codec. The companion object decodes from any TProtocol into
 * the Immutable class and writes through per-field helpers. The trait supplies write, copy,
 * equality and field-level blob access. Field ids 1, 2, 10 and 11 tie decode, write, getFieldBlob,
 * setField and unsetField together, and any other id read from the wire is kept as a passthrough
 * blob so that write emits it back unchanged. Instances never change in place; every setter
 * returns a new Immutable.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import java.util.Arrays
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.collection.Map


object RepositoryInfo extends ThriftStructCodec3[RepositoryInfo] {
  /**
   * Shared empty map used when decode meets no unknown fields, so no map is built per message.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("RepositoryInfo")
  /**
   * These ids and wire types must match the case labels in decode, getFieldBlob, setField and
   * unsetField; changing one means changing all of them.
   */
  val UuidField = new TField("uuid", TType.STRING, 1)
  val UuidFieldManifest = implicitly[Manifest[String]]
  val LabelField = new TField("label", TType.STRING, 2)
  val LabelFieldManifest = implicitly[Manifest[String]]
  /**
   * stat uses id 10 and is encoded as a nested struct; ids 3 to 9 match no case here, so such
   * fields arriving on the wire land in passthrough.
   */
  val StatField = new TField("stat", TType.STRUCT, 10)
  val StatFieldManifest = implicitly[Manifest[RepositoryStat]]
  val MaxPagesField = new TField("maxPages", TType.I64, 11)
  val MaxPagesFieldManifest = implicitly[Manifest[Long]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      UuidField,
      false,
      UuidFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      LabelField,
      false,
      LabelFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      StatField,
      false,
      StatFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      MaxPagesField,
      true,
      MaxPagesFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    )
  )

  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map[String, String]()

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: RepositoryInfo) {
    // Only the three reference fields are checked; maxPages is an Option and may be None. Write
    // calls this before writeStructBegin, so a failure throws before anything reaches the
    // protocol.
    if (_item.uuid == null) throw new TProtocolException("Required field uuid cannot be null")
    if (_item.label == null) throw new TProtocolException("Required field label cannot be null")
    if (_item.stat == null) throw new TProtocolException("Required field stat cannot be null")
  }

  /**
   * Encoding is just write, so validation happens there.
   */
  override def encode(_item: RepositoryInfo, _oproto: TProtocol) {
    _item.write(_oproto)
  }

  /**
   * Reads fields in whatever order they arrive until STOP; a repeated id overwrites the earlier
   * value. The _got flags track required fields apart from their values, and the checks run only
   * after readStructEnd, so a missing uuid, label or stat fails the whole decode instead of
   * yielding a null field.
   */
  override def decode(_iprot: TProtocol): RepositoryInfo = {
    var uuid: String = null
    var _got_uuid = false
    var label: String = null
    var _got_label = false
    var stat: RepositoryStat = null
    var _got_stat = false
    var maxPages: _root_.scala.Option[Long] = _root_.scala.None
    // Left null until the first unknown id, so messages without extra fields allocate no builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // The STOP marker ends the loop, and readFieldEnd is not called for it.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // uuid
            _field.`type` match {
              case TType.STRING => {
                uuid = readUuidValue(_iprot)
                _got_uuid = true
              }
              // A wrong wire type throws with readable names; for example, uuid sent as I32
              // reports "expected=STRING, actual=I32". The value is not skipped, so decoding stops
              // at the first mismatch.
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'uuid' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { // label
            _field.`type` match {
              case TType.STRING => {
                label = readLabelValue(_iprot)
                _got_label = true
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'label' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 10 => { // stat
            _field.`type` match {
              case TType.STRUCT => {
                stat = readStatValue(_iprot)
                _got_stat = true
              }
              case _actualType => {
                val _expectedType = TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'stat' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 11 => { // maxPages
            _field.`type` match {
              case TType.I64 => {
                // A present maxPages becomes Some; if the field is absent it stays None, and no
                // flag is needed because it is optional.
                maxPages = _root_.scala.Some(readMaxPagesValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'maxPages' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // TFieldBlob.read consumes the value according to its wire type and keeps its bytes, so
          // fields this struct does not know survive a decode-then-write round trip.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()
    if (!_got_uuid) throw new TProtocolException("Required field 'RepositoryInfo' was not found in serialized data for struct RepositoryInfo")
    if (!_got_label) throw new TProtocolException("Required field 'RepositoryInfo' was not found in serialized data for struct RepositoryInfo")
    if (!_got_stat) throw new TProtocolException("Required field 'RepositoryInfo' was not found in serialized data for struct RepositoryInfo")
    // Uses the builder result only if some unknown field was seen; otherwise it uses the shared
    // empty map.
    new Immutable(
      uuid,
      label,
      stat,
      maxPages,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Builds an instance with no passthrough data and no validation, so null fields are accepted
   * here and fail only on write.
   */
  def apply(
    uuid: String,
    label: String,
    stat: RepositoryStat,
    maxPages: _root_.scala.Option[Long] = _root_.scala.None
  ): RepositoryInfo = new Immutable(
    uuid,
    label,
    stat,
    maxPages
  )

  /**
   * Returns the item itself, because the trait is a Product4; patterns bind uuid, label, stat and
   * maxPages in that order.
   */
  def unapply(_item: RepositoryInfo): _root_.scala.Option[scala.Product4[String, String, RepositoryStat, _root_.scala.Option[Long]]] = _root_.scala.Some(_item)

  @inline private def readUuidValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  /**
   * The field writers wrap a value writer in a field header, and getFieldBlob calls the value
   * writers alone because a blob holds only the value bytes.
   */
  @inline private def writeUuidField(uuid_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(UuidField)
    writeUuidValue(uuid_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeUuidValue(uuid_item: String, _oprot: TProtocol) {
    _oprot.writeString(uuid_item)
  }

  @inline private def readLabelValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeLabelField(label_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(LabelField)
    writeLabelValue(label_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeLabelValue(label_item: String, _oprot: TProtocol) {
    _oprot.writeString(label_item)
  }

  /**
   * Delegates to the RepositoryStat codec, which consumes the whole nested struct, including its
   * own STOP.
   */
  @inline private def readStatValue(_iprot: TProtocol): RepositoryStat = {
    RepositoryStat.decode(_iprot)
  }

  @inline private def writeStatField(stat_item: RepositoryStat, _oprot: TProtocol) {
    _oprot.writeFieldBegin(StatField)
    writeStatValue(stat_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeStatValue(stat_item: RepositoryStat, _oprot: TProtocol) {
    stat_item.write(_oprot)
  }

  @inline private def readMaxPagesValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  @inline private def writeMaxPagesField(maxPages_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(MaxPagesField)
    writeMaxPagesValue(maxPages_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeMaxPagesValue(maxPages_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(maxPages_item)
  }


  /**
   * Readable name of a thrift type code, for error messages.
   */
  private def ttypeToHuman(byte: Byte): String = {
    // Codes outside the listed constants map to UNKNOWN, so building an error message never throws
    // by itself.
    byte match {
      case TType.STOP => "STOP"
      case TType.VOID => "VOID"
      case TType.BOOL => "BOOL"
      case TType.BYTE => "BYTE"
      case TType.DOUBLE => "DOUBLE"
      case TType.I16 => "I16"
      case TType.I32 => "I32"
      case TType.I64 => "I64"
      case TType.STRING => "STRING"
      case TType.STRUCT => "STRUCT"
      case TType.MAP => "MAP"
      case TType.SET => "SET"
      case TType.LIST => "LIST"
      case TType.ENUM => "ENUM"
      case _ => "UNKNOWN"
    }
  }

  /**
   * Codec entry point that forwards to the outer decode, so decoding through either object gives
   * the same result.
   */
  object Immutable extends ThriftStructCodec3[RepositoryInfo] {
    override def encode(_item: RepositoryInfo, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): RepositoryInfo = RepositoryInfo.decode(_iprot)
  }

  /**
   * The concrete storage behind apply, decode, copy and the setters; passthrough data is passed in
   * whole.
   */
  class Immutable(
    val uuid: String,
    val label: String,
    val stat: RepositoryStat,
    val maxPages: _root_.scala.Option[Long],
    override val _passthroughFields: immutable$Map[Short, TFieldBlob]
  ) extends RepositoryInfo {
    /**
     * Secondary constructor for callers without unknown fields; it supplies an empty passthrough
     * map.
     */
    def this(
      uuid: String,
      label: String,
      stat: RepositoryStat,
      maxPages: _root_.scala.Option[Long] = _root_.scala.None
    ) = this(
      uuid,
      label,
      stat,
      maxPages,
      Map.empty
    )
  }

  /**
   * This Proxy trait allows you to extend the RepositoryInfo trait with additional state or
   * behavior and implement the read-only methods from RepositoryInfo using an underlying
   * instance.
   */
  trait Proxy extends RepositoryInfo {
    /**
     * Subclasses supply the wrapped instance. Every accessor, including passthrough, forwards to
     * it, so write, copy and equals on a proxy see the wrapped values.
     */
    protected def _underlying_RepositoryInfo: RepositoryInfo
    override def uuid: String = _underlying_RepositoryInfo.uuid
    override def label: String = _underlying_RepositoryInfo.label
    override def stat: RepositoryStat = _underlying_RepositoryInfo.stat
    override def maxPages: _root_.scala.Option[Long] = _underlying_RepositoryInfo.maxPages
    override def _passthroughFields: immutable$Map[Short, TFieldBlob] = _underlying_RepositoryInfo._passthroughFields
  }
}

/**
 * Product positions 1 to 4 are uuid, label, stat and maxPages; ScalaRunTime equality, hashing and
 * toString walk them in that order.
 */
trait RepositoryInfo
  extends ThriftStruct
  with scala.Product4[String, String, RepositoryStat, _root_.scala.Option[Long]]
  with java.io.Serializable
{
  import RepositoryInfo._

  def uuid: String
  def label: String
  def stat: RepositoryStat
  def maxPages: _root_.scala.Option[Long]

  /**
   * The default is empty; Immutable overrides it with the map it was built with.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  def _1: String = uuid
  def _2: String = label
  def _3: RepositoryStat = stat
  def _4: _root_.scala.Option[Long] = maxPages

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Lazy, so the buffer and protocol are created only when a known, set field is actually
    // serialized; a passthrough hit or an unset field allocates nothing. 32 is the initial
    // capacity.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough entry for the id wins before any known field is considered.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            // A null reference or a None maxPages yields None, the same as an unknown id, so
            // callers cannot tell unset from unknown.
            if (uuid ne null) {
              writeUuidValue(uuid, _oprot)
              _root_.scala.Some(RepositoryInfo.UuidField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (label ne null) {
              writeLabelValue(label, _oprot)
              _root_.scala.Some(RepositoryInfo.LabelField)
            } else {
              _root_.scala.None
            }
          case 10 =>
            if (stat ne null) {
              writeStatValue(stat, _oprot)
              _root_.scala.Some(RepositoryInfo.StatField)
            } else {
              _root_.scala.None
            }
          case 11 =>
            if (maxPages.isDefined) {
              writeMaxPagesValue(maxPages.get, _oprot)
              _root_.scala.Some(RepositoryInfo.MaxPagesField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
        }
      _fieldOpt match {
        case _root_.scala.Some(_field) =>
          // The backing array can be longer than what was written, so only the first length bytes
          // form the blob. For example, the compact protocol writes a 36-character ASCII uuid as a
          // one-byte varint length plus 36 bytes, giving 37 bytes.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          _root_.scala.Some(TFieldBlob(_field, _data))
        case _root_.scala.None =>
          _root_.scala.None
      }
    }
  }

  /**
   * Collects the TFieldBlobs of the given ids that have a value, keyed by id.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] = {
    // Ids with no value are dropped, and a repeated id collapses into a single key.
    ids.flatMap { id => getFieldBlob(id).map { id -> _ } }.toMap
  }

  /**
   * Sets a field using a TFieldBlob.  Data of unknown fields is kept in the
   * passthrough map.
   */
  def setField(_blob: TFieldBlob): RepositoryInfo = {
    // Starts from the current values and replaces only the one the blob names, leaving this
    // instance untouched.
    var uuid: String = this.uuid
    var label: String = this.label
    var stat: RepositoryStat = this.stat
    var maxPages: _root_.scala.Option[Long] = this.maxPages
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        // The blob's read gives a protocol over its stored bytes, decoded with the same readers
        // that decode uses.
        uuid = readUuidValue(_blob.read)
      case 2 =>
        label = readLabelValue(_blob.read)
      case 10 =>
        stat = readStatValue(_blob.read)
      case 11 =>
        maxPages = _root_.scala.Some(readMaxPagesValue(_blob.read))
      // An unknown id is added to passthrough, or replaces an entry with the same id, so a later
      // write emits it.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      uuid,
      label,
      stat,
      maxPages,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None; other known fields are set
   * to null.  The field id is also removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): RepositoryInfo = {
    var uuid: String = this.uuid
    var label: String = this.label
    var stat: RepositoryStat = this.stat
    var maxPages: _root_.scala.Option[Long] = this.maxPages

    // An unknown id changes no field; only the passthrough removal below applies to it.
    _fieldId match {
      case 1 =>
        // Nulling a required field makes the result fail validate on write until a value is set
        // again.
        uuid = null
      case 2 =>
        label = null
      case 10 =>
        stat = null
      case 11 =>
        maxPages = _root_.scala.None
      case _ =>
    }
    // The id is removed from passthrough whether or not it matched a known field.
    new Immutable(
      uuid,
      label,
      stat,
      maxPages,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Fixed-id shortcuts for unsetField.
   */
  def unsetUuid: RepositoryInfo = unsetField(1)

  def unsetLabel: RepositoryInfo = unsetField(2)

  def unsetStat: RepositoryInfo = unsetField(10)

  def unsetMaxPages: RepositoryInfo = unsetField(11)


  /**
   * Writes ids 1, 2, 10 and 11 in that order, then the passthrough blobs in map iteration order,
   * then STOP. Validation comes first, so an instance with a required field unset throws instead
   * of writing.
   */
  override def write(_oprot: TProtocol) {
    RepositoryInfo.validate(this)
    _oprot.writeStructBegin(Struct)
    if (uuid ne null) writeUuidField(uuid, _oprot)
    if (label ne null) writeLabelField(label, _oprot)
    if (stat ne null) writeStatField(stat, _oprot)
    if (maxPages.isDefined) writeMaxPagesField(maxPages.get, _oprot)
    // Each blob writes its own field header and raw bytes.
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Passthrough data is kept by default and nothing is validated; nulls surface only on write.
   */
  def copy(
    uuid: String = this.uuid,
    label: String = this.label,
    stat: RepositoryStat = this.stat,
    maxPages: _root_.scala.Option[Long] = this.maxPages,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): RepositoryInfo =
    new Immutable(
      uuid,
      label,
      stat,
      maxPages,
      _passthroughFields
    )

  /**
   * Accepts any RepositoryInfo, so an Immutable and a Proxy with the same values compare equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[RepositoryInfo]

  /**
   * Compares the four product elements, then the passthrough maps, so two instances that differ
   * only in unknown fields are not equal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[RepositoryInfo]._passthroughFields

  /**
   * Hashes only the product elements; this stays consistent with equals, because equal instances
   * always share those elements.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 4

  /**
   * Zero-based: n = 3 gives maxPages, and n = 4 throws with the message "4".
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.uuid
    case 1 => this.label
    case 2 => this.stat
    case 3 => this.maxPages
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  /**
   * Used by toString, for example RepositoryInfo(<uuid>, <label>, <stat>, None).
   */
  override def productPrefix: String = "RepositoryInfo"
}
