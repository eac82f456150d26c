/*
 * Defines a Thrift struct holding a required Int version (default 2), two optional
 * RepositorySnapshot limits, an optional Long and an optional list of FsckObjectCheckCommand,
 * together with the companion codec that reads and writes it. Decoding runs through the
 * companion's decode, which gathers fields into local variables, keeps unrecognised field ids as
 * raw blobs and then builds an Immutable. Encoding runs through the trait's write, which calls the
 * companion's private per-field writers and then replays the kept blobs. setField, unsetField and
 * copy each return a new Immutable and leave the receiver unchanged, and Proxy forwards every read
 * to a wrapped instance.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.TFieldBlob
import collection.mutable.{ArrayBuffer => MutableArrayBuffer, Builder}
import collection.{Seq => CSeq}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import java.util.Arrays

object FsckIncrementalInfo extends com.twitter.scrooge.ThriftStructCodec3[FsckIncrementalInfo] {
  /**
   * One shared empty map, used by decode when the input carried no unknown fields, so that no
   * builder is created or finished in that case.
   */
  private val NoPassthroughFields = Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("FsckIncrementalInfo")
  /**
   * These ids are the wire identifiers: version 3, limitDataSince 1, limitObjectsSince 2,
   * limitMetadataSince 10, objectCommands 20. decode, getFieldBlob, setField and unsetField match
   * on the literal numbers, not on these constants, so changing an id here alone would make write
   * emit ids that those methods do not recognise.
   */
  val VersionField = new TField("version", TType.I32, 3)
  val VersionFieldManifest = implicitly[Manifest[Int]]
  val LimitDataSinceField = new TField("limitDataSince", TType.STRUCT, 1)
  val LimitDataSinceFieldManifest = implicitly[Manifest[RepositorySnapshot]]
  val LimitObjectsSinceField = new TField("limitObjectsSince", TType.I64, 2)
  val LimitObjectsSinceFieldManifest = implicitly[Manifest[Long]]
  val LimitMetadataSinceField = new TField("limitMetadataSince", TType.STRUCT, 10)
  val LimitMetadataSinceFieldManifest = implicitly[Manifest[RepositorySnapshot]]
  val ObjectCommandsField = new TField("objectCommands", TType.LIST, 20)
  val ObjectCommandsFieldManifest = implicitly[Manifest[CSeq[FsckObjectCheckCommand]]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: List[com.twitter.scrooge.ThriftStructFieldInfo] = List(
    new com.twitter.scrooge.ThriftStructFieldInfo(
      VersionField,
      false,
      VersionFieldManifest,
      None,
      None,
      Map(
      ),
      Map(
      )
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      LimitDataSinceField,
      true,
      LimitDataSinceFieldManifest,
      None,
      None,
      Map(
      ),
      Map(
      )
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      LimitObjectsSinceField,
      true,
      LimitObjectsSinceFieldManifest,
      None,
      None,
      Map(
      ),
      Map(
      )
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      LimitMetadataSinceField,
      true,
      LimitMetadataSinceFieldManifest,
      None,
      None,
      Map(
      ),
      Map(
      )
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      ObjectCommandsField,
      true,
      ObjectCommandsFieldManifest,
      None,
      Some(implicitly[Manifest[FsckObjectCheckCommand]]),
      Map(
      ),
      Map(
      )
    )
  )

  /**
   * Empty because the struct carries no annotations; it is kept alongside fieldInfos as reflective
   * metadata.
   */
  lazy val structAnnotations: Map[String, String] =
    Map[String, String](
    )

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: FsckIncrementalInfo) {
  }

  /**
   * Encode the Thrift struct into a Protocol
   */
  override def encode(_item: FsckIncrementalInfo, _oproto: TProtocol) {
    // Delegates to the instance's write, so validation and field order are defined in one place,
    // the trait's write.
    _item.write(_oproto)
  }

  /**
   * Decode a FsckIncrementalInfo from the Protocol.
   */
  override def decode(_iprot: TProtocol): FsckIncrementalInfo = {
    // The 2 is only a starting value for the local; if field 3 never arrives, the check after the
    // loop throws before this value is used.
    var version: Int = 2
    var _got_version = false
    var limitDataSince: Option[RepositorySnapshot] = None
    var limitObjectsSince: Option[Long] = None
    var limitMetadataSince: Option[RepositorySnapshot] = None
    var objectCommands: Option[CSeq[FsckObjectCheckCommand]] = None
    // Left null until the first unknown field id appears, so the common case of no unknown fields
    // builds no map.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    // Fields may arrive in any order and the loop runs until the STOP marker. If a known id
    // repeats, the later value overwrites the earlier one.
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          // Field 3 must be I32. Any other wire type throws with both type names, for example
          // "expected=I32, actual=STRING", instead of misreading the bytes.
          case 3 => {
            _field.`type` match {
              case TType.I32 => {
                version = readVersionValue(_iprot)
                _got_version = true
              }
              case _actualType => {
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'version' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // Both snapshot fields, ids 1 and 10, are nested structs read by RepositorySnapshot's
          // own decoder.
          case 1 => {
            _field.`type` match {
              case TType.STRUCT => {
                limitDataSince = Some(readLimitDataSinceValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'limitDataSince' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 2 => {
            _field.`type` match {
              case TType.I64 => {
                limitObjectsSince = Some(readLimitObjectsSinceValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'limitObjectsSince' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 10 => {
            _field.`type` match {
              case TType.STRUCT => {
                limitMetadataSince = Some(readLimitMetadataSinceValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'limitMetadataSince' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // Field 20 must arrive as a LIST header; the element type inside the header is not
          // checked here.
          case 20 => {
            _field.`type` match {
              case TType.LIST => {
                objectCommands = Some(readObjectCommandsValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'objectCommands' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // An unknown id is read whole into a TFieldBlob, which consumes its bytes and keeps the
          // stream aligned for the next field. If the same unknown id appears twice, the map
          // builder keeps the later blob.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        // Runs after every real field but not after STOP, pairing each readFieldBegin that
        // returned a field.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Only field 3 is required. The optional fields simply remain None when they are absent.
    if (!_got_version) throw new TProtocolException("Required field 'FsckIncrementalInfo' was not found in serialized data for struct FsckIncrementalInfo")
    // The passthrough map is passed to the new instance, so unknown fields survive a
    // decode-then-write round trip.
    new Immutable(
      version,
      limitDataSince,
      limitObjectsSince,
      limitMetadataSince,
      objectCommands,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Create a new FsckIncrementalInfo instance with the given field values.
   */
  def apply(
    version: Int = 2,
    limitDataSince: Option[RepositorySnapshot] = None,
    limitObjectsSince: Option[Long] = None,
    limitMetadataSince: Option[RepositorySnapshot] = None,
    objectCommands: Option[CSeq[FsckObjectCheckCommand]] = None
  ): FsckIncrementalInfo = new Immutable(
    version,
    limitDataSince,
    limitObjectsSince,
    limitMetadataSince,
    objectCommands
  )

  /**
   * The instance is returned as its own Product5, so extraction yields exactly the five known
   * fields; passthrough fields are not exposed through it.
   */
  def unapply(_item: FsckIncrementalInfo): Option[Product5[Int, Option[RepositorySnapshot], Option[Long], Option[RepositorySnapshot], Option[CSeq[FsckObjectCheckCommand]]]] = Some(_item)

  private def readVersionValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  /**
   * Each Field writer wraps its Value writer in a field header. getFieldBlob calls only the Value
   * writers, because a TFieldBlob stores the header separately.
   */
  private def writeVersionField(version_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(VersionField)
    writeVersionValue(version_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeVersionValue(version_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(version_item)
  }

  /**
   * Delegates to RepositorySnapshot's codec; the same reader also serves limitMetadataSince.
   */
  private def readLimitDataSinceValue(_iprot: TProtocol): RepositorySnapshot = {
    RepositorySnapshot.decode(_iprot)
  }

  private def writeLimitDataSinceField(limitDataSince_item: RepositorySnapshot, _oprot: TProtocol) {
    _oprot.writeFieldBegin(LimitDataSinceField)
    writeLimitDataSinceValue(limitDataSince_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeLimitDataSinceValue(limitDataSince_item: RepositorySnapshot, _oprot: TProtocol) {
    limitDataSince_item.write(_oprot)
  }

  private def readLimitObjectsSinceValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeLimitObjectsSinceField(limitObjectsSince_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(LimitObjectsSinceField)
    writeLimitObjectsSinceValue(limitObjectsSince_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeLimitObjectsSinceValue(limitObjectsSince_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(limitObjectsSince_item)
  }

  private def readLimitMetadataSinceValue(_iprot: TProtocol): RepositorySnapshot = {
    RepositorySnapshot.decode(_iprot)
  }

  private def writeLimitMetadataSinceField(limitMetadataSince_item: RepositorySnapshot, _oprot: TProtocol) {
    _oprot.writeFieldBegin(LimitMetadataSinceField)
    writeLimitMetadataSinceValue(limitMetadataSince_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeLimitMetadataSinceValue(limitMetadataSince_item: RepositorySnapshot, _oprot: TProtocol) {
    limitMetadataSince_item.write(_oprot)
  }

  /**
   * An empty list still needs readListEnd and returns Nil without allocating. Otherwise the buffer
   * is presized to the declared count; a count of 3, for example, reads three
   * FsckObjectCheckCommand structs in wire order. The result is a mutable ArrayBuffer seen through
   * the CSeq type.
   */
  private def readObjectCommandsValue(_iprot: TProtocol): CSeq[FsckObjectCheckCommand] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      val _rv = new MutableArrayBuffer[FsckObjectCheckCommand](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          FsckObjectCheckCommand.decode(_iprot)
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }

  private def writeObjectCommandsField(objectCommands_item: CSeq[FsckObjectCheckCommand], _oprot: TProtocol) {
    _oprot.writeFieldBegin(ObjectCommandsField)
    writeObjectCommandsValue(objectCommands_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeObjectCommandsValue(objectCommands_item: CSeq[FsckObjectCheckCommand], _oprot: TProtocol) {
    // The header declares STRUCT elements and the sequence's size, so size is computed before any
    // element is written, and each element then writes itself.
    _oprot.writeListBegin(new TList(TType.STRUCT, objectCommands_item.size))
    objectCommands_item.foreach(_.write(_oprot))
    _oprot.writeListEnd()
  }

  // Readable name of a Thrift wire type, used in error messages.
  private def ttypeToHuman(byte: Byte) = {
    // Any byte outside the listed TType constants maps to "UNKNOWN", so building an error message
    // never throws.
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
   * Lets Immutable be used as a codec value; decoding still goes through the companion's decode
   * and encoding through the instance's write.
   */
  object Immutable extends com.twitter.scrooge.ThriftStructCodec3[FsckIncrementalInfo] {
    override def encode(_item: FsckIncrementalInfo, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): FsckIncrementalInfo = FsckIncrementalInfo.decode(_iprot)
  }

  /**
   * The default read-only implementation of FsckIncrementalInfo.  You typically should not need to
   * directly reference this class; instead, use the FsckIncrementalInfo.apply method to construct
   * new instances.
   */
  class Immutable(
      val version: Int,
      val limitDataSince: Option[RepositorySnapshot],
      val limitObjectsSince: Option[Long],
      val limitMetadataSince: Option[RepositorySnapshot],
      val objectCommands: Option[CSeq[FsckObjectCheckCommand]],
      override val _passthroughFields: Map[Short, TFieldBlob])
  extends FsckIncrementalInfo {
    /**
     * Secondary constructor used by apply; it starts with no passthrough fields.
     */
    def this(
      version: Int = 2,
      limitDataSince: Option[RepositorySnapshot] = None,
      limitObjectsSince: Option[Long] = None,
      limitMetadataSince: Option[RepositorySnapshot] = None,
      objectCommands: Option[CSeq[FsckObjectCheckCommand]] = None
    ) = this(
      version,
      limitDataSince,
      limitObjectsSince,
      limitMetadataSince,
      objectCommands,
      Map.empty
    )
  }

  /**
   * This Proxy trait allows you to extend the FsckIncrementalInfo trait with additional state or
   * behavior and implement the read-only methods from FsckIncrementalInfo using an underlying
   * instance.
   */
  trait Proxy extends FsckIncrementalInfo {
    /**
     * Implementers supply the wrapped instance. Every accessor, including _passthroughFields,
     * forwards to it, so a proxy's write, getFieldBlob and equality follow the underlying value.
     */
    protected def _underlying_FsckIncrementalInfo: FsckIncrementalInfo
    override def version: Int = _underlying_FsckIncrementalInfo.version
    override def limitDataSince: Option[RepositorySnapshot] = _underlying_FsckIncrementalInfo.limitDataSince
    override def limitObjectsSince: Option[Long] = _underlying_FsckIncrementalInfo.limitObjectsSince
    override def limitMetadataSince: Option[RepositorySnapshot] = _underlying_FsckIncrementalInfo.limitMetadataSince
    override def objectCommands: Option[CSeq[FsckObjectCheckCommand]] = _underlying_FsckIncrementalInfo.objectCommands
    override def _passthroughFields = _underlying_FsckIncrementalInfo._passthroughFields
  }
}

/**
 * The read-only shape shared by Immutable and Proxy. Serialisation, field blobs, copying and
 * equality are all built from the five abstract accessors plus _passthroughFields.
 */
trait FsckIncrementalInfo
  extends com.twitter.scrooge.ThriftStruct
  with Product5[Int, Option[RepositorySnapshot], Option[Long], Option[RepositorySnapshot], Option[CSeq[FsckObjectCheckCommand]]]
  with java.io.Serializable
{

  import FsckIncrementalInfo._

  def version: Int
  def limitDataSince: Option[RepositorySnapshot]
  def limitObjectsSince: Option[Long]
  def limitMetadataSince: Option[RepositorySnapshot]
  def objectCommands: Option[CSeq[FsckObjectCheckCommand]]

  /**
   * Defaults to empty; Immutable overrides it with the map it was built with.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty

  /**
   * Positions follow declaration order, not field ids: _1 is id 3 and _2 is id 1.
   */
  def _1: Int = version
  def _2: Option[RepositorySnapshot] = limitDataSince
  def _3: Option[Long] = limitObjectsSince
  def _4: Option[RepositorySnapshot] = limitMetadataSince
  def _5: Option[CSeq[FsckObjectCheckCommand]] = objectCommands

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Both are lazy, so no buffer or protocol is created when the id is answered from the
    // passthrough map. The 32 bytes are only an initial capacity that grows as needed.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // The passthrough map is consulted first, so a blob stored under an id is returned as-is,
    // without re-encoding the current field value.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          // version always has a value, so id 3 always produces a blob, even when the value is the
          // default 2.
          case 3 => {
            writeVersionValue(version, _oprot)
            Some(FsckIncrementalInfo.VersionField)
          }
          // Each optional field produces a blob only when it is defined. An unset field, like an
          // unknown id, gives None.
          case 1 =>
            if (limitDataSince.isDefined) {
              writeLimitDataSinceValue(limitDataSince.get, _oprot)
              Some(FsckIncrementalInfo.LimitDataSinceField)
            } else {
              None
            }
          case 2 =>
            if (limitObjectsSince.isDefined) {
              writeLimitObjectsSinceValue(limitObjectsSince.get, _oprot)
              Some(FsckIncrementalInfo.LimitObjectsSinceField)
            } else {
              None
            }
          case 10 =>
            if (limitMetadataSince.isDefined) {
              writeLimitMetadataSinceValue(limitMetadataSince.get, _oprot)
              Some(FsckIncrementalInfo.LimitMetadataSinceField)
            } else {
              None
            }
          case 20 =>
            if (objectCommands.isDefined) {
              writeObjectCommandsValue(objectCommands.get, _oprot)
              Some(FsckIncrementalInfo.ObjectCommandsField)
            } else {
              None
            }
          case _ => None
        }
      // The backing array can be larger than what was written, so only bytes up to length are
      // copied; for example, limitObjectsSince = 0 compact-encodes to one byte inside the 32-byte
      // array.
      _fieldOpt.map(_field =>
        new TFieldBlob(_field, Arrays.copyOfRange(_buff.getArray, 0, _buff.length))
      )
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob()` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id).map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): FsckIncrementalInfo = {
    // Starts from the current values so that only the field named by the blob changes in the
    // result.
    var version: Int = this.version
    var limitDataSince: Option[RepositorySnapshot] = this.limitDataSince
    var limitObjectsSince: Option[Long] = this.limitObjectsSince
    var limitMetadataSince: Option[RepositorySnapshot] = this.limitMetadataSince
    var objectCommands: Option[CSeq[FsckObjectCheckCommand]] = this.objectCommands
    var _passthroughFields = this._passthroughFields
    // The blob's bytes are decoded with the same value readers decode uses. A known id replaces
    // that field entirely; for id 20 the whole list is replaced, not appended to.
    _blob.id match {
      case 3 => {
        version = readVersionValue(_blob.read)
      }
      case 1 => {
        limitDataSince = Some(readLimitDataSinceValue(_blob.read))
      }
      case 2 => {
        limitObjectsSince = Some(readLimitObjectsSinceValue(_blob.read))
      }
      case 10 => {
        limitMetadataSince = Some(readLimitMetadataSinceValue(_blob.read))
      }
      case 20 => {
        objectCommands = Some(readObjectCommandsValue(_blob.read))
      }
      // Rebinds the local to a new immutable map; an existing blob under the same id is replaced.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      version,
      limitDataSince,
      limitObjectsSince,
      limitMetadataSince,
      objectCommands,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): FsckIncrementalInfo = {
    // Starts from the current values so that only the named field is reset in the result.
    var version: Int = this.version
    var limitDataSince: Option[RepositorySnapshot] = this.limitDataSince
    var limitObjectsSince: Option[Long] = this.limitObjectsSince
    var limitMetadataSince: Option[RepositorySnapshot] = this.limitMetadataSince
    var objectCommands: Option[CSeq[FsckObjectCheckCommand]] = this.objectCommands

    _fieldId match {
      case 3 => {
        // version is required, so unsetting it restores the default 2 rather than producing an
        // absent value.
        version = 2
      }
      case 1 => {
        limitDataSince = None
      }
      case 2 => {
        limitObjectsSince = None
      }
      case 10 => {
        limitMetadataSince = None
      }
      case 20 => {
        objectCommands = None
      }
      // Unknown ids leave all five fields unchanged; the only effect is removing the id from the
      // passthrough map below.
      case _ =>
    }
    // The passthrough map drops the id for every id, known or not, so a blob stored under a known
    // id is removed along with the field reset.
    new Immutable(
      version,
      limitDataSince,
      limitObjectsSince,
      limitMetadataSince,
      objectCommands,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Convenience wrappers over unsetField with the fixed ids.
   */
  def unsetVersion: FsckIncrementalInfo = unsetField(3)

  def unsetLimitDataSince: FsckIncrementalInfo = unsetField(1)

  def unsetLimitObjectsSince: FsckIncrementalInfo = unsetField(2)

  def unsetLimitMetadataSince: FsckIncrementalInfo = unsetField(10)

  def unsetObjectCommands: FsckIncrementalInfo = unsetField(20)


  /**
   * version is always written, and the optional fields only when defined, in the order 3, 1, 2,
   * 10, 20. Because decode matches by id, a reader does not depend on this order.
   */
  override def write(_oprot: TProtocol) {
    FsckIncrementalInfo.validate(this)
    _oprot.writeStructBegin(Struct)
    writeVersionField(version, _oprot)
    if (limitDataSince.isDefined) writeLimitDataSinceField(limitDataSince.get, _oprot)
    if (limitObjectsSince.isDefined) writeLimitObjectsSinceField(limitObjectsSince.get, _oprot)
    if (limitMetadataSince.isDefined) writeLimitMetadataSinceField(limitMetadataSince.get, _oprot)
    if (objectCommands.isDefined) writeObjectCommandsField(objectCommands.get, _oprot)
    // Passthrough blobs follow the known fields in map iteration order, each writing its own
    // header. If a blob's id matches a known field, both are written, and decode keeps whichever
    // comes later, which is the blob.
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Every parameter defaults to the current value, so copy(limitObjectsSince = None) changes only
   * that field and carries the passthrough map over.
   */
  def copy(
    version: Int = this.version,
    limitDataSince: Option[RepositorySnapshot] = this.limitDataSince,
    limitObjectsSince: Option[Long] = this.limitObjectsSince,
    limitMetadataSince: Option[RepositorySnapshot] = this.limitMetadataSince,
    objectCommands: Option[CSeq[FsckObjectCheckCommand]] = this.objectCommands,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): FsckIncrementalInfo =
    new Immutable(
      version,
      limitDataSince,
      limitObjectsSince,
      limitMetadataSince,
      objectCommands,
      _passthroughFields
    )

  /**
   * Any FsckIncrementalInfo, whether Immutable or Proxy, can compare equal to another.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[FsckIncrementalInfo]

  /**
   * Compares the five product elements and then the passthrough maps, so two values differing only
   * in unknown fields are unequal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[FsckIncrementalInfo]._passthroughFields

  /**
   * Hashes only the five product elements. Values that differ only in passthrough fields may share
   * a hash, which is still consistent with equals.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  /**
   * Arity 5 excludes the passthrough map; productElement, toString and the product-based hash and
   * equality all rely on this count.
   */
  override def productArity: Int = 5

  /**
   * Indices are zero-based in declaration order, so productElement(0) is version and
   * productElement(5) throws IndexOutOfBoundsException("5").
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.version
    case 1 => this.limitDataSince
    case 2 => this.limitObjectsSince
    case 3 => this.limitMetadataSince
    case 4 => this.objectCommands
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  /**
   * The prefix used by the product-based toString, for example
   * FsckIncrementalInfo(2,None,None,None,None).
   */
  override def productPrefix: String = "FsckIncrementalInfo"
}
