/*
 * Holds a Thrift struct with two fields, a short version under wire id 1 and a nested
 * ObjectMetadata stat under id 7, together with its codec. Decoding reads fields until STOP and
 * dispatches on the field id after checking the wire type. Any other id is kept as a raw blob that
 * stays in the immutable instance and is written back after the known fields. Instances never
 * change: setField, unsetField and copy each build a new Immutable from the current values. write
 * checks that stat is non-null before it emits anything, and Proxy forwards all three accessors to
 * a wrapped instance.
 */
package i2.dedup.streaming.thrift

import java.util.Arrays
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer

object DedupImageHeader extends ThriftStructCodec3[DedupImageHeader] with Serializable {
  /**
   * Shared empty map used when decode meets no unknown field, so the common case allocates no
   * builder.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("DedupImageHeader")
  /**
   * The ids 1 and 7 are also matched literally in decode, getFieldBlob, setField and unsetField,
   * so changing one means changing every one of those matches.
   */
  val VersionField = new TField("version", TType.I16, 1)
  val VersionFieldManifest = implicitly[Manifest[Short]]
  val StatField = new TField("stat", TType.STRUCT, 7)
  val StatFieldManifest = implicitly[Manifest[ObjectMetadata]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      VersionField,
      false,
      VersionFieldManifest,
      None,
      None,
      immutable$Map.empty,
      immutable$Map.empty
    ),
    new ThriftStructFieldInfo(
      StatField,
      false,
      StatFieldManifest,
      None,
      None,
      immutable$Map.empty,
      immutable$Map.empty
    )
  )

  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: DedupImageHeader): Unit = {
    // Only stat is checked, because version is a primitive Short and can't be null. write calls
    // this first, so an invalid header writes no bytes at all.
    if (_item.stat == null) throw new TProtocolException("Required field stat cannot be null")
  }

  override def encode(_item: DedupImageHeader, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Field order on the wire doesn't matter here. If an id appears twice, the last value read is
   * kept.
   */
  override def decode(_iprot: TProtocol): DedupImageHeader = {
    var version: Short = 0
    var stat: ObjectMetadata = null
    var _got_version = false
    var _got_stat = false
    // Stays null until the first unknown id turns up.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // STOP ends the loop without a readFieldEnd, which matches how a Thrift struct is framed.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // version
            // A known id with the wrong wire type aborts the whole decode; the field is not
            // skipped.
            _field.`type` match {
              case TType.I16 => {
                version = readVersionValue(_iprot)
                _got_version = true
              }
              case _actualType => {
                val _expectedType = TType.I16
                throw new TProtocolException(
                  "Received wrong type for field 'version' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 7 => { // stat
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
          // Unknown ids are captured with their raw bytes through TFieldBlob.read rather than
          // skipped, so their data survives a decode followed by an encode. If an unknown id
          // repeats, the later blob replaces the earlier one.
          case _ => {
            if (_passthroughFields == null) _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Both fields must appear on the wire, even though version would otherwise default to 0. These
    // checks run only after the whole struct has been consumed.
    if (!_got_version) throw new TProtocolException("Required field 'DedupImageHeader' was not found in serialized data for struct DedupImageHeader")
    if (!_got_stat) throw new TProtocolException("Required field 'DedupImageHeader' was not found in serialized data for struct DedupImageHeader")
    new Immutable(
      version,
      stat,
      if (_passthroughFields == null) NoPassthroughFields else _passthroughFields.result()
    )
  }

  /**
   * Starts with no passthrough fields and does not check stat, so a null stat only fails later, at
   * write.
   */
  def apply(
    version: Short,
    stat: ObjectMetadata
  ): DedupImageHeader =
    new Immutable(
      version,
      stat
    )

  /**
   * Returns the instance itself as a Product2, so a pattern such as DedupImageHeader(v, s)
   * extracts version and stat.
   */
  def unapply(_item: DedupImageHeader): _root_.scala.Option[scala.Product2[Short, ObjectMetadata]] = _root_.scala.Some(_item)

  @inline private def readVersionValue(_iprot: TProtocol): Short = {
    _iprot.readI16()
  }

  @inline private def writeVersionField(version_item: Short, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(VersionField)
    writeVersionValue(version_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeVersionValue(version_item: Short, _oprot: TProtocol): Unit = {
    _oprot.writeI16(version_item)
  }

  @inline private def readStatValue(_iprot: TProtocol): ObjectMetadata = {
    ObjectMetadata.decode(_iprot)
  }

  @inline private def writeStatField(stat_item: ObjectMetadata, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(StatField)
    writeStatValue(stat_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeStatValue(stat_item: ObjectMetadata, _oprot: TProtocol): Unit = {
    stat_item.write(_oprot)
  }

  // Readable name of a thrift wire type, for error messages.
  private def ttypeToHuman(byte: Byte): String = {
    // Codes with no match fall through to UNKNOWN, so building the error message cannot itself
    // fail.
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
   * Delegates both directions to the outer object, so either codec produces identical bytes.
   */
  object Immutable extends ThriftStructCodec3[DedupImageHeader] with Serializable {
    override def encode(_item: DedupImageHeader, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): DedupImageHeader = DedupImageHeader.decode(_iprot)
  }

  /**
   * The only concrete class here; every method in the trait that builds a header returns one of
   * these.
   */
  class Immutable(
    val version: Short,
    val stat: ObjectMetadata,
    override val _passthroughFields: immutable$Map[Short, TFieldBlob])
  extends DedupImageHeader {
    def this(
      version: Short,
      stat: ObjectMetadata
    ) = this(
      version,
      stat,
      immutable$Map.empty[Short, TFieldBlob]
    )
  }

  /**
   * This Proxy trait allows you to extend the DedupImageHeader trait with additional state or
   * behavior and implement the read-only methods from DedupImageHeader using an underlying
   * instance.
   */
  trait Proxy extends DedupImageHeader {
    /**
     * Implementers supply the wrapped instance, and all reads go through it on each call,
     * passthrough blobs included.
     */
    protected def _underlying_DedupImageHeader: DedupImageHeader
    override def version: Short = _underlying_DedupImageHeader.version
    override def stat: ObjectMetadata = _underlying_DedupImageHeader.stat
    override def _passthroughFields = _underlying_DedupImageHeader._passthroughFields
  }
}

trait DedupImageHeader
  extends ThriftStruct
  with scala.Product2[Short, ObjectMetadata]
  with Serializable
{
  import DedupImageHeader._

  def version: Short
  def stat: ObjectMetadata

  /**
   * Empty by default; only an Immutable built by decode, setField or copy carries entries.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  def _1 = version
  def _2 = stat

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present, the value is returned wrapped in a TFieldBlob.
   *
   * If the specified field is absent or is unknown, then None is returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Lazy, so the buffer and protocol are created only when a known field is actually encoded. A
    // passthrough hit never touches them.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // Passthrough blobs are looked up first, and their stored bytes are returned unchanged.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 => {
            if (true) {
              writeVersionValue(version, _oprot)
              Some(DedupImageHeader.VersionField)
            } else {
              None
            }
          }
          case 7 => {
            // A null stat gives None, the same result as an unknown id.
            if (stat ne null) {
              writeStatValue(stat, _oprot)
              Some(DedupImageHeader.StatField)
            } else {
              None
            }
          }
          case _ => None
        }
      _fieldOpt map { _field =>
        // getArray returns the backing array, which can be longer than what was written, so only
        // the first length bytes are copied. For example, version 5 encodes in the compact
        // protocol as a single zigzag varint byte, so _data has length 1 even though the buffer
        // started at 32.
        val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
        TFieldBlob(_field, _data)
      }
    }
  }

  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] = {
    // Ids with no blob are dropped, and duplicate ids collapse into one entry.
    ids.flatMap { id => getFieldBlob(id).map(id -> _) }.toMap
  }

  /**
   * Sets a field using a TFieldBlob. Known fields are decoded and replaced; unknown fields
   * are kept as passthrough fields.
   */
  def setField(_blob: TFieldBlob): DedupImageHeader = {
    var version: Short = this.version
    var stat: ObjectMetadata = this.stat
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 => {
        // _blob.read gives a protocol over the stored value bytes, so stat is decoded with the
        // same ObjectMetadata.decode path that a full decode uses.
        version = readVersionValue(_blob.read)
      }
      case 7 => {
        stat = readStatValue(_blob.read)
      }
      // Rebinds the local variable to an extended map and leaves this instance's map unchanged. A
      // blob with an id that is already present replaces the older one.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      version,
      stat,
      _passthroughFields
    )
  }

  /**
   * Resets the specified known field to its default value (0 for version, null for stat)
   * and drops any passthrough field with that id.
   */
  def unsetField(_fieldId: Short): DedupImageHeader = {
    var version: Short = this.version
    var stat: ObjectMetadata = this.stat

    _fieldId match {
      case 1 => version = 0
      // Once stat is unset, write throws from validate until a new stat is set.
      case 7 => stat = null
      case _ =>
    }
    // The id is removed from the passthrough fields for any value. For an unknown id this drops
    // that blob while version and stat stay as they are.
    new Immutable(
      version,
      stat,
      this._passthroughFields - _fieldId
    )
  }

  def unsetVersion: DedupImageHeader = unsetField(1)

  def unsetStat: DedupImageHeader = unsetField(7)


  override def write(_oprot: TProtocol): Unit = {
    DedupImageHeader.validate(this)
    _oprot.writeStructBegin(Struct)
    writeVersionField(version, _oprot)
    if (stat ne null) writeStatField(stat, _oprot)
    // Passthrough blobs follow the known fields, in the map's iteration order, each with its own
    // field header; then STOP closes the struct.
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  def copy(
    version: Short = this.version,
    stat: ObjectMetadata = this.stat,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): DedupImageHeader =
    new Immutable(
      version,
      stat,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[DedupImageHeader]

  override def equals(other: Any): Boolean =
    // After canEqual, _equals compares version and stat through productElement. The passthrough
    // fields are compared separately, so two headers whose unknown blobs differ are not equal.
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[DedupImageHeader]._passthroughFields

  /**
   * The hash covers only version and stat, which stays consistent with equals because equal
   * headers always share those two values.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 2

  /**
   * Indices are 0-based and mirror _1 and _2; any other index throws.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.version
    case 1 => this.stat
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  override def productPrefix: String = "DedupImageHeader"
}
