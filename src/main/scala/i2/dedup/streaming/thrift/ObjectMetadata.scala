/*
 * Defines the ObjectMetadata Thrift struct and its codec, which turn a record of chunk and byte
 * counts, a tree hash and page id, and optional replication, history and key/value data into
 * Thrift protocol calls and back. The companion object holds the field descriptors, a
 * field-by-field decoder, and private read/write helpers, one pair per field. The trait's write,
 * getFieldBlob and setField all use those same helpers. Immutable is the concrete value class, and
 * every change (setField, unsetField, copy) builds a new Immutable rather than mutating one. Field
 * ids the decoder does not know are kept as raw TFieldBlob passthrough entries, so re-encoding a
 * decoded value writes them back out.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import java.nio.ByteBuffer
import java.util.Arrays
import scala.collection.mutable.{ArrayBuffer, Builder, HashMap}
import scala.collection.{Map, immutable}

/**
 * Companion codec: ThriftStructCodec3 lets callers encode and decode ObjectMetadata through any
 * TProtocol, and the private helpers below are shared with the trait through its import of this
 * object.
 */
object ObjectMetadata extends ThriftStructCodec3[ObjectMetadata] with Serializable {
  /**
   * One shared empty map, used by decode when no unknown field ids were seen, so that case
   * allocates no builder or map.
   */
  private val NoPassthroughFields = immutable.Map.empty[Short, TFieldBlob]
  /**
   * Struct header passed to writeStructBegin; the protocol may ignore the name, but the value must
   * be present.
   */
  val Struct = new TStruct("ObjectMetadata")
  /**
   * Each TField pairs a name, a wire type and a field id. The ids (1, 3 to 10, 20, 21, 40, 41, 50,
   * 60) are what appear on the wire. decode, getFieldBlob, setField and unsetField each match on
   * these same literals, so renumbering one means changing all four.
   */
  val VersionField = new TField("version", TType.I16, 1)
  /**
   * Runtime type tokens consumed by fieldInfos, letting reflective callers learn each field's
   * Scala type without touching instances.
   */
  val VersionFieldManifest = implicitly[Manifest[Short]]
  val TotalChunksField = new TField("totalChunks", TType.I64, 3)
  val TotalChunksFieldManifest = implicitly[Manifest[Long]]
  val NewChunksField = new TField("newChunks", TType.I64, 4)
  val NewChunksFieldManifest = implicitly[Manifest[Long]]
  val TotalBytesField = new TField("totalBytes", TType.I64, 5)
  val TotalBytesFieldManifest = implicitly[Manifest[Long]]
  val NewBytesField = new TField("newBytes", TType.I64, 6)
  val NewBytesFieldManifest = implicitly[Manifest[Long]]
  val RuntimeField = new TField("runtime", TType.I32, 7)
  val RuntimeFieldManifest = implicitly[Manifest[Int]]
  val CtimeField = new TField("ctime", TType.I32, 8)
  val CtimeFieldManifest = implicitly[Manifest[Int]]
  val UserCanceledField = new TField("userCanceled", TType.BOOL, 9)
  val UserCanceledFieldManifest = implicitly[Manifest[Boolean]]
  val SoftwareVersionField = new TField("softwareVersion", TType.STRING, 10)
  val SoftwareVersionFieldManifest = implicitly[Manifest[String]]
  /**
   * treeHash travels as Thrift STRING, the wire type Thrift also uses for binary, but its Scala
   * type is ByteBuffer, read and written with readBinary/writeBinary.
   */
  val TreeHashField = new TField("treeHash", TType.STRING, 20)
  val TreeHashFieldManifest = implicitly[Manifest[ByteBuffer]]
  val TreePageIdField = new TField("treePageId", TType.I64, 21)
  val TreePageIdFieldManifest = implicitly[Manifest[Long]]
  val ReplicationRequestField = new TField("replicationRequest", TType.STRUCT, 40)
  val ReplicationRequestFieldManifest = implicitly[Manifest[ReplicationRequest]]
  val ReplicationStatsField = new TField("replicationStats", TType.STRUCT, 41)
  val ReplicationStatsFieldManifest = implicitly[Manifest[ReplicationStats]]
  /**
   * The list's element type is not carried by this TField; writeHistoryValue declares STRUCT
   * elements when it opens the list.
   */
  val HistoryField = new TField("history", TType.LIST, 50)
  val HistoryFieldManifest = implicitly[Manifest[Seq[ProvenanceRecord]]]
  /**
   * Map field whose Scala keys are String and values are ByteBuffer; both are sent with the STRING
   * wire type, as writeKvsValue shows.
   */
  val KvsField = new TField("kvs", TType.MAP, 60)
  val KvsFieldManifest = implicitly[Manifest[scala.collection.Map[String, ByteBuffer]]]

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
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      TotalChunksField,
      false,
      TotalChunksFieldManifest,
      None,
      None,
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      NewChunksField,
      false,
      NewChunksFieldManifest,
      None,
      None,
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      TotalBytesField,
      false,
      TotalBytesFieldManifest,
      None,
      None,
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      NewBytesField,
      false,
      NewBytesFieldManifest,
      None,
      None,
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      RuntimeField,
      false,
      RuntimeFieldManifest,
      None,
      None,
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      CtimeField,
      false,
      CtimeFieldManifest,
      None,
      None,
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      UserCanceledField,
      true,
      UserCanceledFieldManifest,
      None,
      None,
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      SoftwareVersionField,
      true,
      SoftwareVersionFieldManifest,
      None,
      None,
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      TreeHashField,
      false,
      TreeHashFieldManifest,
      None,
      None,
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      TreePageIdField,
      false,
      TreePageIdFieldManifest,
      None,
      None,
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      ReplicationRequestField,
      true,
      ReplicationRequestFieldManifest,
      None,
      None,
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      ReplicationStatsField,
      true,
      ReplicationStatsFieldManifest,
      None,
      None,
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      HistoryField,
      true,
      HistoryFieldManifest,
      None,
      Some(implicitly[Manifest[ProvenanceRecord]]),
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      KvsField,
      true,
      KvsFieldManifest,
      Some(implicitly[Manifest[String]]),
      Some(implicitly[Manifest[ByteBuffer]]),
      immutable.Map[String, String](),
      immutable.Map[String, String]()
    )
  )

  /**
   * No struct-level annotations are defined, so this is always empty.
   */
  lazy val structAnnotations: immutable.Map[String, String] =
    immutable.Map[String, String]()

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: ObjectMetadata) {
    // treeHash is the only required field of a reference type; the other required fields are
    // primitives and cannot be null, so this is the only check there is to make.
    if (_item.treeHash == null) throw new TProtocolException("Required field treeHash cannot be null")
  }

  /**
   * Encoding is the struct's own write, so validation runs on every encode.
   */
  override def encode(_item: ObjectMetadata, _oproto: TProtocol) { _item.write(_oproto) }

  /**
   * Reads fields in whatever order the stream presents them until a STOP marker, then checks that
   * every required field arrived. Known ids with the wrong wire type throw at once rather than
   * being skipped. Unknown ids are kept as blobs, not dropped.
   */
  override def decode(_iprot: TProtocol): ObjectMetadata = {
    // Each required field gets a default plus a _got_ flag, because a zero default cannot be told
    // apart from a received zero; optional fields start as None and need no flag.
    var version: Short = 0
    var _got_version = false
    var totalChunks: Long = 0L
    var _got_totalChunks = false
    var newChunks: Long = 0L
    var _got_newChunks = false
    var totalBytes: Long = 0L
    var _got_totalBytes = false
    var newBytes: Long = 0L
    var _got_newBytes = false
    var runtime: Int = 0
    var _got_runtime = false
    var ctime: Int = 0
    var _got_ctime = false
    var userCanceled: Option[Boolean] = None
    var softwareVersion: Option[String] = None
    var treeHash: ByteBuffer = null
    var _got_treeHash = false
    var treePageId: Long = 0L
    var _got_treePageId = false
    var replicationRequest: Option[ReplicationRequest] = None
    var replicationStats: Option[ReplicationStats] = None
    var history: Option[Seq[ProvenanceRecord]] = None
    var kvs: Option[scala.collection.Map[String, ByteBuffer]] = None
    // Left null until the first unknown field id appears, so typical messages never allocate a
    // builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable.Map[Short, TFieldBlob]] = null
    var _done = false
    // readStructBegin must come before the first readFieldBegin, and readStructEnd (below) only
    // after the STOP marker has been consumed.
    _iprot.readStructBegin()
    while (!_done) {
      // Each iteration reads one field header; its type is TType.STOP once the struct is
      // exhausted.
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        // If an id repeats in the stream, the later value overwrites the earlier one, because each
        // case simply assigns.
        _field.id match {
          // The wire type is checked against the declared one: a version sent as I32 instead of
          // I16 throws a TProtocolException naming both types, rather than misreading bytes.
          case 1 => {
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
          // Fields 3 to 6 are all I64 counts and follow the same pattern: read the value, then
          // mark the field as seen.
          case 3 => {
            _field.`type` match {
              case TType.I64 => {
                totalChunks = readTotalChunksValue(_iprot)
                _got_totalChunks = true
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'totalChunks' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 4 => {
            _field.`type` match {
              case TType.I64 => {
                newChunks = readNewChunksValue(_iprot)
                _got_newChunks = true
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'newChunks' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 5 => {
            _field.`type` match {
              case TType.I64 => {
                totalBytes = readTotalBytesValue(_iprot)
                _got_totalBytes = true
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'totalBytes' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 6 => {
            _field.`type` match {
              case TType.I64 => {
                newBytes = readNewBytesValue(_iprot)
                _got_newBytes = true
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'newBytes' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // runtime and ctime are 32-bit values; an I64 on the wire for either is rejected as a
          // type mismatch.
          case 7 => {
            _field.`type` match {
              case TType.I32 => {
                runtime = readRuntimeValue(_iprot)
                _got_runtime = true
              }
              case _actualType => {
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'runtime' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 8 => {
            _field.`type` match {
              case TType.I32 => {
                ctime = readCtimeValue(_iprot)
                _got_ctime = true
              }
              case _actualType => {
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'ctime' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // Optional fields are wrapped in Some when present. Being absent is not an error, so no
          // _got_ flag exists for them.
          case 9 => {
            _field.`type` match {
              case TType.BOOL => {
                userCanceled = Some(readUserCanceledValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.BOOL
                throw new TProtocolException(
                  "Received wrong type for field 'userCanceled' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // softwareVersion is read as a String with readString, unlike treeHash, which shares the
          // STRING wire type but is read as binary.
          case 10 => {
            _field.`type` match {
              case TType.STRING => {
                softwareVersion = Some(readSoftwareVersionValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'softwareVersion' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // The required binary hash is read into a ByteBuffer and counts toward the presence
          // check at the end.
          case 20 => {
            _field.`type` match {
              case TType.STRING => {
                treeHash = readTreeHashValue(_iprot)
                _got_treeHash = true
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'treeHash' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 21 => {
            _field.`type` match {
              case TType.I64 => {
                treePageId = readTreePageIdValue(_iprot)
                _got_treePageId = true
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'treePageId' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // Nested structs are decoded recursively by their own codec, which consumes the struct
          // through its STOP marker and readStructEnd.
          case 40 => {
            _field.`type` match {
              case TType.STRUCT => {
                replicationRequest = Some(readReplicationRequestValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'replicationRequest' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 41 => {
            _field.`type` match {
              case TType.STRUCT => {
                replicationStats = Some(readReplicationStatsValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'replicationStats' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // A list body is delegated to readHistoryValue, which reads exactly the declared element
          // count.
          case 50 => {
            _field.`type` match {
              case TType.LIST => {
                history = Some(readHistoryValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'history' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // A map body is delegated to readKvsValue; duplicate keys there collapse to the last
          // value.
          case 60 => {
            _field.`type` match {
              case TType.MAP => {
                kvs = Some(readKvsValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.MAP
                throw new TProtocolException(
                  "Received wrong type for field 'kvs' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // An unknown id is read whole into a TFieldBlob tagged with its id and type, so write
          // can emit it again unchanged.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = immutable.Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        // Every field, known or passthrough, must be closed with readFieldEnd before the next
        // header is read.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // The required-field checks run in field-id order after the whole struct is read, so the first
    // missing field throws. For example, a stream carrying only fields 1 and 20 passes version and
    // fails at totalChunks.
    if (!_got_version) throw new TProtocolException("Required field 'ObjectMetadata' was not found in serialized data for struct ObjectMetadata")
    if (!_got_totalChunks) throw new TProtocolException("Required field 'ObjectMetadata' was not found in serialized data for struct ObjectMetadata")
    if (!_got_newChunks) throw new TProtocolException("Required field 'ObjectMetadata' was not found in serialized data for struct ObjectMetadata")
    if (!_got_totalBytes) throw new TProtocolException("Required field 'ObjectMetadata' was not found in serialized data for struct ObjectMetadata")
    if (!_got_newBytes) throw new TProtocolException("Required field 'ObjectMetadata' was not found in serialized data for struct ObjectMetadata")
    if (!_got_runtime) throw new TProtocolException("Required field 'ObjectMetadata' was not found in serialized data for struct ObjectMetadata")
    if (!_got_ctime) throw new TProtocolException("Required field 'ObjectMetadata' was not found in serialized data for struct ObjectMetadata")
    if (!_got_treeHash) throw new TProtocolException("Required field 'ObjectMetadata' was not found in serialized data for struct ObjectMetadata")
    if (!_got_treePageId) throw new TProtocolException("Required field 'ObjectMetadata' was not found in serialized data for struct ObjectMetadata")
    // All decoded values plus the passthrough map go into the 16-argument primary constructor;
    // with no unknown fields, the shared empty map is used.
    new Immutable(
      version,
      totalChunks,
      newChunks,
      totalBytes,
      newBytes,
      runtime,
      ctime,
      userCanceled,
      softwareVersion,
      treeHash,
      treePageId,
      replicationRequest,
      replicationStats,
      history,
      kvs,
      if (_passthroughFields == null) NoPassthroughFields else _passthroughFields.result()
    )
  }

  /**
   * Optional fields default to None, but treeHash and treePageId sit after defaulted parameters,
   * so positional calls must supply every argument up to them. treeHash is not checked here; a
   * null value is rejected only when write calls validate.
   */
  def apply(
    version: Short,
    totalChunks: Long,
    newChunks: Long,
    totalBytes: Long,
    newBytes: Long,
    runtime: Int,
    ctime: Int,
    userCanceled: Option[Boolean] = None,
    softwareVersion: Option[String] = None,
    treeHash: ByteBuffer,
    treePageId: Long,
    replicationRequest: Option[ReplicationRequest] = None,
    replicationStats: Option[ReplicationStats] = None,
    history: Option[Seq[ProvenanceRecord]] = None,
    kvs: Option[scala.collection.Map[String, ByteBuffer]] = None
  ): ObjectMetadata =
    // Uses the 15-argument secondary constructor, which supplies an empty passthrough map.
    new Immutable(
      version,
      totalChunks,
      newChunks,
      totalBytes,
      newBytes,
      runtime,
      ctime,
      userCanceled,
      softwareVersion,
      treeHash,
      treePageId,
      replicationRequest,
      replicationStats,
      history,
      kvs
    )

  /**
   * Extraction returns the instance itself as its Product15, so a pattern yields the 15 fields in
   * declaration order; passthrough fields are not part of it.
   */
  def unapply(_item: ObjectMetadata): Option[scala.Product15[Short, Long, Long, Long, Long, Int, Int, Option[Boolean], Option[String], ByteBuffer, Long, Option[ReplicationRequest], Option[ReplicationStats], Option[Seq[ProvenanceRecord]], Option[scala.collection.Map[String, ByteBuffer]]]] =
    Some(_item)


  /**
   * Each field has three helpers: read*Value and write*Value handle only the payload, and
   * write*Field wraps the payload in a field header. getFieldBlob calls the Value writers
   * directly, so its blobs carry no header.
   */
  private def readVersionValue(_iprot: TProtocol): Short = {
    _iprot.readI16()
  }

  /**
   * writeFieldBegin and writeFieldEnd must bracket exactly one value write; write calls these
   * Field helpers in id order.
   */
  private def writeVersionField(version_item: Short, _oprot: TProtocol) {
    _oprot.writeFieldBegin(VersionField)
    writeVersionValue(version_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeVersionValue(version_item: Short, _oprot: TProtocol) {
    _oprot.writeI16(version_item)
  }

  private def readTotalChunksValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeTotalChunksField(totalChunks_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(TotalChunksField)
    writeTotalChunksValue(totalChunks_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeTotalChunksValue(totalChunks_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(totalChunks_item)
  }

  private def readNewChunksValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeNewChunksField(newChunks_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(NewChunksField)
    writeNewChunksValue(newChunks_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeNewChunksValue(newChunks_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(newChunks_item)
  }

  private def readTotalBytesValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeTotalBytesField(totalBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(TotalBytesField)
    writeTotalBytesValue(totalBytes_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeTotalBytesValue(totalBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(totalBytes_item)
  }

  private def readNewBytesValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeNewBytesField(newBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(NewBytesField)
    writeNewBytesValue(newBytes_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeNewBytesValue(newBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(newBytes_item)
  }

  private def readRuntimeValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  private def writeRuntimeField(runtime_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(RuntimeField)
    writeRuntimeValue(runtime_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeRuntimeValue(runtime_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(runtime_item)
  }

  private def readCtimeValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  private def writeCtimeField(ctime_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(CtimeField)
    writeCtimeValue(ctime_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeCtimeValue(ctime_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(ctime_item)
  }

  private def readUserCanceledValue(_iprot: TProtocol): Boolean = {
    _iprot.readBool()
  }

  private def writeUserCanceledField(userCanceled_item: Boolean, _oprot: TProtocol) {
    _oprot.writeFieldBegin(UserCanceledField)
    writeUserCanceledValue(userCanceled_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeUserCanceledValue(userCanceled_item: Boolean, _oprot: TProtocol) {
    _oprot.writeBool(userCanceled_item)
  }

  private def readSoftwareVersionValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  private def writeSoftwareVersionField(softwareVersion_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(SoftwareVersionField)
    writeSoftwareVersionValue(softwareVersion_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeSoftwareVersionValue(softwareVersion_item: String, _oprot: TProtocol) {
    _oprot.writeString(softwareVersion_item)
  }

  /**
   * readBinary yields the payload as a ByteBuffer, the type stored in treeHash.
   */
  private def readTreeHashValue(_iprot: TProtocol): ByteBuffer = {
    _iprot.readBinary()
  }

  private def writeTreeHashField(treeHash_item: ByteBuffer, _oprot: TProtocol) {
    _oprot.writeFieldBegin(TreeHashField)
    writeTreeHashValue(treeHash_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeTreeHashValue(treeHash_item: ByteBuffer, _oprot: TProtocol) {
    _oprot.writeBinary(treeHash_item)
  }

  private def readTreePageIdValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeTreePageIdField(treePageId_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(TreePageIdField)
    writeTreePageIdValue(treePageId_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeTreePageIdValue(treePageId_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(treePageId_item)
  }

  /**
   * The nested value is decoded with ReplicationRequest's own codec and written with its own
   * write, so that type's required-field rules apply inside this struct too.
   */
  private def readReplicationRequestValue(_iprot: TProtocol): ReplicationRequest = {
    ReplicationRequest.decode(_iprot)
  }

  private def writeReplicationRequestField(replicationRequest_item: ReplicationRequest, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ReplicationRequestField)
    writeReplicationRequestValue(replicationRequest_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeReplicationRequestValue(replicationRequest_item: ReplicationRequest, _oprot: TProtocol) {
    replicationRequest_item.write(_oprot)
  }

  private def readReplicationStatsValue(_iprot: TProtocol): ReplicationStats = {
    ReplicationStats.decode(_iprot)
  }

  private def writeReplicationStatsField(replicationStats_item: ReplicationStats, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ReplicationStatsField)
    writeReplicationStatsValue(replicationStats_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeReplicationStatsValue(replicationStats_item: ReplicationStats, _oprot: TProtocol) {
    replicationStats_item.write(_oprot)
  }

  /**
   * An empty list returns Nil without allocating. Otherwise the ArrayBuffer is presized to the
   * declared count and filled with exactly that many decoded records. A header declaring 3
   * elements reads three ProvenanceRecords and then readListEnd.
   */
  private def readHistoryValue(_iprot: TProtocol): Seq[ProvenanceRecord] = {
    val _list = _iprot.readListBegin()
    // readListEnd is still called on the empty path, because the protocol needs the end marker
    // consumed even when there were no elements.
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      val _rv = new ArrayBuffer[ProvenanceRecord](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          ProvenanceRecord.decode(_iprot)
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }

  private def writeHistoryField(history_item: Seq[ProvenanceRecord], _oprot: TProtocol) {
    _oprot.writeFieldBegin(HistoryField)
    writeHistoryValue(history_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeHistoryValue(history_item: Seq[ProvenanceRecord], _oprot: TProtocol) {
    // The list header declares STRUCT elements and the count up front, taken from
    // history_item.size, so that count must match the number of elements foreach then writes.
    _oprot.writeListBegin(new TList(TType.STRUCT, history_item.size))
    history_item.foreach { history_item_element =>
      history_item_element.write(_oprot)
    }
    _oprot.writeListEnd()
  }

  /**
   * An empty map returns an immutable empty Map. Otherwise a mutable HashMap is filled by reading
   * exactly the declared number of key/value pairs, key first. A repeated key overwrites, so a
   * header of 3 entries with two "a" keys produces a map of 2.
   */
  private def readKvsValue(_iprot: TProtocol): scala.collection.Map[String, ByteBuffer] = {
    val _map = _iprot.readMapBegin()
    if (_map.size == 0) {
      _iprot.readMapEnd()
      Map[String, ByteBuffer]()
    } else {
      val _rv = new HashMap[String, ByteBuffer]
      var _i = 0
      while (_i < _map.size) {
        val _key =
          {
            _iprot.readString()
          }
        val _value =
          {
            _iprot.readBinary()
          }
        _rv(_key) = _value
        _i += 1
      }
      _iprot.readMapEnd()
      _rv
    }
  }

  private def writeKvsField(kvs_item: scala.collection.Map[String, ByteBuffer], _oprot: TProtocol) {
    _oprot.writeFieldBegin(KvsField)
    writeKvsValue(kvs_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeKvsValue(kvs_item: scala.collection.Map[String, ByteBuffer], _oprot: TProtocol) {
    // The header declares STRING for both key and value, matching readKvsValue's readString and
    // readBinary pair. Entry order follows the map's own iteration order.
    _oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, kvs_item.size))
    kvs_item.foreach { case (kvs_item_key, kvs_item_value) =>
      _oprot.writeString(kvs_item_key)
      _oprot.writeBinary(kvs_item_value)
    }
    _oprot.writeMapEnd()
  }

  /**
   * Turns a wire type code into a name for the wrong-type error messages only; any code not listed
   * reports "UNKNOWN".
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
   * Codec for the immutable representation; delegates to the companion codec.
   */
  object Immutable extends ThriftStructCodec3[ObjectMetadata] with Serializable {
    /**
     * Encoding and decoding here go through the struct's write and the companion decode, so both
     * codecs produce and accept identical bytes.
     */
    override def encode(_item: ObjectMetadata, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ObjectMetadata = ObjectMetadata.decode(_iprot)
  }

  /**
   * Concrete value holding every field as a val. It overrides the trait's always-empty passthrough
   * with the map it was given, which is how decode and setField keep unknown fields alive.
   */
  class Immutable(
    val version: Short,
    val totalChunks: Long,
    val newChunks: Long,
    val totalBytes: Long,
    val newBytes: Long,
    val runtime: Int,
    val ctime: Int,
    val userCanceled: Option[Boolean],
    val softwareVersion: Option[String],
    val treeHash: ByteBuffer,
    val treePageId: Long,
    val replicationRequest: Option[ReplicationRequest],
    val replicationStats: Option[ReplicationStats],
    val history: Option[Seq[ProvenanceRecord]],
    val kvs: Option[scala.collection.Map[String, ByteBuffer]],
    override val _passthroughFields: immutable.Map[Short, TFieldBlob]
  )
    extends ObjectMetadata {
    /**
     * Convenience constructor with the same defaults as apply, always starting with no passthrough
     * fields.
     */
    def this(
      version: Short,
      totalChunks: Long,
      newChunks: Long,
      totalBytes: Long,
      newBytes: Long,
      runtime: Int,
      ctime: Int,
      userCanceled: Option[Boolean] = None,
      softwareVersion: Option[String] = None,
      treeHash: ByteBuffer,
      treePageId: Long,
      replicationRequest: Option[ReplicationRequest] = None,
      replicationStats: Option[ReplicationStats] = None,
      history: Option[Seq[ProvenanceRecord]] = None,
      kvs: Option[scala.collection.Map[String, ByteBuffer]] = None
    ) = this(version, totalChunks, newChunks, totalBytes, newBytes, runtime, ctime, userCanceled, softwareVersion, treeHash, treePageId, replicationRequest, replicationStats, history, kvs, immutable.Map.empty)
  }

  /**
   * Forwards all field accessors to an underlying ObjectMetadata.
   */
  trait Proxy extends ObjectMetadata {
    /**
     * An implementor supplies the wrapped instance. Each accessor, including _passthroughFields,
     * then reads through to it, so write, getFieldBlob, equals and copy on the proxy see the
     * wrapped values. The trait's methods still return new Immutable instances rather than
     * proxies.
     */
    protected def _underlying_ObjectMetadata: ObjectMetadata
    override def version: Short = _underlying_ObjectMetadata.version
    override def totalChunks: Long = _underlying_ObjectMetadata.totalChunks
    override def newChunks: Long = _underlying_ObjectMetadata.newChunks
    override def totalBytes: Long = _underlying_ObjectMetadata.totalBytes
    override def newBytes: Long = _underlying_ObjectMetadata.newBytes
    override def runtime: Int = _underlying_ObjectMetadata.runtime
    override def ctime: Int = _underlying_ObjectMetadata.ctime
    override def userCanceled: Option[Boolean] = _underlying_ObjectMetadata.userCanceled
    override def softwareVersion: Option[String] = _underlying_ObjectMetadata.softwareVersion
    override def treeHash: ByteBuffer = _underlying_ObjectMetadata.treeHash
    override def treePageId: Long = _underlying_ObjectMetadata.treePageId
    override def replicationRequest: Option[ReplicationRequest] = _underlying_ObjectMetadata.replicationRequest
    override def replicationStats: Option[ReplicationStats] = _underlying_ObjectMetadata.replicationStats
    override def history: Option[Seq[ProvenanceRecord]] = _underlying_ObjectMetadata.history
    override def kvs: Option[scala.collection.Map[String, ByteBuffer]] = _underlying_ObjectMetadata.kvs
    override def _passthroughFields: immutable.Map[Short, TFieldBlob] = _underlying_ObjectMetadata._passthroughFields
  }
}

/**
 * Declares the 15 field accessors and implements everything else on top of them: protocol writing,
 * per-field blob access, setField, unsetField, copy, equality and the Product15 view. The
 * Product15 element order is the declaration order used by apply and unapply.
 */
trait ObjectMetadata
  extends ThriftStruct
  with scala.Product15[Short, Long, Long, Long, Long, Int, Int, Option[Boolean], Option[String], ByteBuffer, Long, Option[ReplicationRequest], Option[ReplicationStats], Option[Seq[ProvenanceRecord]], Option[scala.collection.Map[String, ByteBuffer]]]
  with java.io.Serializable
{
  import ObjectMetadata._

  def version: Short
  def totalChunks: Long
  def newChunks: Long
  def totalBytes: Long
  def newBytes: Long
  def runtime: Int
  def ctime: Int
  def userCanceled: Option[Boolean]
  def softwareVersion: Option[String]
  def treeHash: ByteBuffer
  def treePageId: Long
  def replicationRequest: Option[ReplicationRequest]
  def replicationStats: Option[ReplicationStats]
  def history: Option[Seq[ProvenanceRecord]]
  def kvs: Option[scala.collection.Map[String, ByteBuffer]]

  /**
   * Defaults to empty; only Immutable, and Proxy through its wrapped value, supply real
   * passthrough entries.
   */
  def _passthroughFields: immutable.Map[Short, TFieldBlob] = immutable.Map.empty

  /**
   * Tuple-style accessors required by Product15, in the same order as apply's parameters and
   * productElement.
   */
  def _1 = version
  def _2 = totalChunks
  def _3 = newChunks
  def _4 = totalBytes
  def _5 = newBytes
  def _6 = runtime
  def _7 = ctime
  def _8 = userCanceled
  def _9 = softwareVersion
  def _10 = treeHash
  def _11 = treePageId
  def _12 = replicationRequest
  def _13 = replicationStats
  def _14 = history
  def _15 = kvs

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Both are lazy, so no buffer is allocated when the id is found in passthrough or matches no
    // field. The 32-byte buffer is only a starting capacity.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A stored passthrough blob for this id takes precedence over any known field with the same
    // id.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          // Required primitive fields always produce a blob, even when zero, since presence cannot
          // be told from the value.
          case 1 => {
            writeVersionValue(version, _oprot)
            Some(VersionField)
          }
          case 3 => {
            writeTotalChunksValue(totalChunks, _oprot)
            Some(TotalChunksField)
          }
          case 4 => {
            writeNewChunksValue(newChunks, _oprot)
            Some(NewChunksField)
          }
          case 5 => {
            writeTotalBytesValue(totalBytes, _oprot)
            Some(TotalBytesField)
          }
          case 6 => {
            writeNewBytesValue(newBytes, _oprot)
            Some(NewBytesField)
          }
          case 7 => {
            writeRuntimeValue(runtime, _oprot)
            Some(RuntimeField)
          }
          case 8 => {
            writeCtimeValue(ctime, _oprot)
            Some(CtimeField)
          }
          // Optional fields produce a blob only when defined; None yields None instead of encoding
          // a default.
          case 9 => {
            if (userCanceled.isDefined) {
              writeUserCanceledValue(userCanceled.get, _oprot)
              Some(UserCanceledField)
            } else {
              None
            }
          }
          case 10 => {
            if (softwareVersion.isDefined) {
              writeSoftwareVersionValue(softwareVersion.get, _oprot)
              Some(SoftwareVersionField)
            } else {
              None
            }
          }
          // A null treeHash, for example after unsetTreeHash, yields None here rather than
          // throwing as write would.
          case 20 => {
            if (treeHash ne null) {
              writeTreeHashValue(treeHash, _oprot)
              Some(TreeHashField)
            } else {
              None
            }
          }
          case 21 => {
            writeTreePageIdValue(treePageId, _oprot)
            Some(TreePageIdField)
          }
          case 40 => {
            if (replicationRequest.isDefined) {
              writeReplicationRequestValue(replicationRequest.get, _oprot)
              Some(ReplicationRequestField)
            } else {
              None
            }
          }
          case 41 => {
            if (replicationStats.isDefined) {
              writeReplicationStatsValue(replicationStats.get, _oprot)
              Some(ReplicationStatsField)
            } else {
              None
            }
          }
          case 50 => {
            if (history.isDefined) {
              writeHistoryValue(history.get, _oprot)
              Some(HistoryField)
            } else {
              None
            }
          }
          case 60 => {
            if (kvs.isDefined) {
              writeKvsValue(kvs.get, _oprot)
              Some(KvsField)
            } else {
              None
            }
          }
          // An id that is neither known nor held in passthrough yields None.
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) => {
          // Only the bytes written so far are copied, because the buffer's backing array can be
          // larger than its contents; a version of 7 in compact encoding becomes a blob a few
          // bytes long, not 32.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          Some(TFieldBlob(_field, _data))
        }
        case None => {
          None
        }
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable.Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, the blob is stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): ObjectMetadata = {
    // Copies every current value into locals, replaces just the one named by the blob's id, and
    // builds a new Immutable. The receiver is never changed.
    var version: Short = this.version
    var totalChunks: Long = this.totalChunks
    var newChunks: Long = this.newChunks
    var totalBytes: Long = this.totalBytes
    var newBytes: Long = this.newBytes
    var runtime: Int = this.runtime
    var ctime: Int = this.ctime
    var userCanceled: Option[Boolean] = this.userCanceled
    var softwareVersion: Option[String] = this.softwareVersion
    var treeHash: ByteBuffer = this.treeHash
    var treePageId: Long = this.treePageId
    var replicationRequest: Option[ReplicationRequest] = this.replicationRequest
    var replicationStats: Option[ReplicationStats] = this.replicationStats
    var history: Option[Seq[ProvenanceRecord]] = this.history
    var kvs: Option[scala.collection.Map[String, ByteBuffer]] = this.kvs
    var _passthroughFields = this._passthroughFields
    // _blob.read gives a protocol over the blob's bytes, so the blob must hold a bare value in the
    // encoding it was made with, as getFieldBlob produces.
    _blob.id match {
      case 1 => {
        version = readVersionValue(_blob.read)
      }
      case 3 => {
        totalChunks = readTotalChunksValue(_blob.read)
      }
      case 4 => {
        newChunks = readNewChunksValue(_blob.read)
      }
      case 5 => {
        totalBytes = readTotalBytesValue(_blob.read)
      }
      case 6 => {
        newBytes = readNewBytesValue(_blob.read)
      }
      case 7 => {
        runtime = readRuntimeValue(_blob.read)
      }
      case 8 => {
        ctime = readCtimeValue(_blob.read)
      }
      case 9 => {
        // Setting an optional field always wraps the decoded value in Some; setField has no way to
        // clear one, which unsetField does.
        userCanceled = Some(readUserCanceledValue(_blob.read))
      }
      case 10 => {
        softwareVersion = Some(readSoftwareVersionValue(_blob.read))
      }
      case 20 => {
        treeHash = readTreeHashValue(_blob.read)
      }
      case 21 => {
        treePageId = readTreePageIdValue(_blob.read)
      }
      case 40 => {
        replicationRequest = Some(readReplicationRequestValue(_blob.read))
      }
      case 41 => {
        replicationStats = Some(readReplicationStatsValue(_blob.read))
      }
      case 50 => {
        history = Some(readHistoryValue(_blob.read))
      }
      case 60 => {
        kvs = Some(readKvsValue(_blob.read))
      }
      // An unknown id is added to the passthrough map, replacing any earlier blob with the same
      // id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      version,
      totalChunks,
      newChunks,
      totalBytes,
      newBytes,
      runtime,
      ctime,
      userCanceled,
      softwareVersion,
      treeHash,
      treePageId,
      replicationRequest,
      replicationStats,
      history,
      kvs,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): ObjectMetadata = {
    // Works like setField: copy all values, change one, return a new Immutable. Optional fields
    // become None, required numeric fields become zero, and treeHash becomes null.
    var version: Short = this.version
    var totalChunks: Long = this.totalChunks
    var newChunks: Long = this.newChunks
    var totalBytes: Long = this.totalBytes
    var newBytes: Long = this.newBytes
    var runtime: Int = this.runtime
    var ctime: Int = this.ctime
    var userCanceled: Option[Boolean] = this.userCanceled
    var softwareVersion: Option[String] = this.softwareVersion
    var treeHash: ByteBuffer = this.treeHash
    var treePageId: Long = this.treePageId
    var replicationRequest: Option[ReplicationRequest] = this.replicationRequest
    var replicationStats: Option[ReplicationStats] = this.replicationStats
    var history: Option[Seq[ProvenanceRecord]] = this.history
    var kvs: Option[scala.collection.Map[String, ByteBuffer]] = this.kvs

    _fieldId match {
      case 1 => {
        // A required field unset to 0 is still written by write, as 0, since primitives have no
        // absent state.
        version = 0
      }
      case 3 => {
        totalChunks = 0L
      }
      case 4 => {
        newChunks = 0L
      }
      case 5 => {
        totalBytes = 0L
      }
      case 6 => {
        newBytes = 0L
      }
      case 7 => {
        runtime = 0
      }
      case 8 => {
        ctime = 0
      }
      case 9 => {
        userCanceled = None
      }
      case 10 => {
        softwareVersion = None
      }
      case 20 => {
        // With treeHash null, write throws through validate until a new hash is supplied with
        // setField or copy.
        treeHash = null
      }
      case 21 => {
        treePageId = 0L
      }
      case 40 => {
        replicationRequest = None
      }
      case 41 => {
        replicationStats = None
      }
      case 50 => {
        history = None
      }
      case 60 => {
        kvs = None
      }
      // Unknown ids change no field, but the id is still dropped from passthrough below.
      case _ =>
    }
    // The id is removed from passthrough whatever its value, so unsetField(99) on a value holding
    // a blob for 99 returns an instance without it.
    new Immutable(
      version,
      totalChunks,
      newChunks,
      totalBytes,
      newBytes,
      runtime,
      ctime,
      userCanceled,
      softwareVersion,
      treeHash,
      treePageId,
      replicationRequest,
      replicationStats,
      history,
      kvs,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Each unset helper is unsetField with the field's fixed id from the descriptors above.
   */
  def unsetVersion: ObjectMetadata = unsetField(1)

  def unsetTotalChunks: ObjectMetadata = unsetField(3)

  def unsetNewChunks: ObjectMetadata = unsetField(4)

  def unsetTotalBytes: ObjectMetadata = unsetField(5)

  def unsetNewBytes: ObjectMetadata = unsetField(6)

  def unsetRuntime: ObjectMetadata = unsetField(7)

  def unsetCtime: ObjectMetadata = unsetField(8)

  def unsetUserCanceled: ObjectMetadata = unsetField(9)

  def unsetSoftwareVersion: ObjectMetadata = unsetField(10)

  def unsetTreeHash: ObjectMetadata = unsetField(20)

  def unsetTreePageId: ObjectMetadata = unsetField(21)

  def unsetReplicationRequest: ObjectMetadata = unsetField(40)

  def unsetReplicationStats: ObjectMetadata = unsetField(41)

  def unsetHistory: ObjectMetadata = unsetField(50)

  def unsetKvs: ObjectMetadata = unsetField(60)


  /**
   * Runs validate before anything is emitted, so a missing hash throws without leaving a
   * half-written struct.
   */
  override def write(_oprot: TProtocol) {
    ObjectMetadata.validate(this)
    _oprot.writeStructBegin(Struct)
    // Fields are written in ascending id order: required primitives unconditionally, optional ones
    // only when defined. decode accepts any order, so the order matters only for byte-for-byte
    // output.
    writeVersionField(version, _oprot)
    writeTotalChunksField(totalChunks, _oprot)
    writeNewChunksField(newChunks, _oprot)
    writeTotalBytesField(totalBytes, _oprot)
    writeNewBytesField(newBytes, _oprot)
    writeRuntimeField(runtime, _oprot)
    writeCtimeField(ctime, _oprot)
    if (userCanceled.isDefined) writeUserCanceledField(userCanceled.get, _oprot)
    if (softwareVersion.isDefined) writeSoftwareVersionField(softwareVersion.get, _oprot)
    if (treeHash ne null) writeTreeHashField(treeHash, _oprot)
    writeTreePageIdField(treePageId, _oprot)
    if (replicationRequest.isDefined) writeReplicationRequestField(replicationRequest.get, _oprot)
    if (replicationStats.isDefined) writeReplicationStatsField(replicationStats.get, _oprot)
    if (history.isDefined) writeHistoryField(history.get, _oprot)
    if (kvs.isDefined) writeKvsField(kvs.get, _oprot)
    // Passthrough blobs follow the known fields, each writing its own header and body, in the
    // map's iteration order.
    _passthroughFields.values.foreach { _.write(_oprot) }
    // The STOP marker is what ends the decode loop on the reading side; omitting it would make
    // readers consume whatever follows.
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Every parameter defaults to the current value, including passthrough, so copy(ctime = 5) keeps
   * unknown fields as well. Nothing is validated until write.
   */
  def copy(
    version: Short = this.version,
    totalChunks: Long = this.totalChunks,
    newChunks: Long = this.newChunks,
    totalBytes: Long = this.totalBytes,
    newBytes: Long = this.newBytes,
    runtime: Int = this.runtime,
    ctime: Int = this.ctime,
    userCanceled: Option[Boolean] = this.userCanceled,
    softwareVersion: Option[String] = this.softwareVersion,
    treeHash: ByteBuffer = this.treeHash,
    treePageId: Long = this.treePageId,
    replicationRequest: Option[ReplicationRequest] = this.replicationRequest,
    replicationStats: Option[ReplicationStats] = this.replicationStats,
    history: Option[Seq[ProvenanceRecord]] = this.history,
    kvs: Option[scala.collection.Map[String, ByteBuffer]] = this.kvs,
    _passthroughFields: immutable.Map[Short, TFieldBlob] = this._passthroughFields
  ): ObjectMetadata =
    new Immutable(
      version,
      totalChunks,
      newChunks,
      totalBytes,
      newBytes,
      runtime,
      ctime,
      userCanceled,
      softwareVersion,
      treeHash,
      treePageId,
      replicationRequest,
      replicationStats,
      history,
      kvs,
      _passthroughFields
    )

  /**
   * Any ObjectMetadata, Immutable or Proxy alike, is a candidate for equality.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[ObjectMetadata]

  /**
   * First compares the 15 product elements pairwise in order, then the passthrough maps. Two
   * values differing only in an unknown field are therefore unequal. treeHash compares by
   * ByteBuffer equality, which looks at remaining content, not identity.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[ObjectMetadata]._passthroughFields

  /**
   * Hashes only the product elements. Values that differ only in passthrough share a hash code,
   * which is consistent with equals.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  /**
   * Renders as the productPrefix followed by the 15 element values in parentheses; passthrough
   * fields are not shown.
   */
  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  /**
   * Counts only the declared fields; passthrough entries are not product elements.
   */
  override def productArity: Int = 15

  /**
   * Zero-based, so productElement(0) is version and matches _1. Any index outside 0 to 14 throws
   * IndexOutOfBoundsException with that index as the message.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.version
    case 1 => this.totalChunks
    case 2 => this.newChunks
    case 3 => this.totalBytes
    case 4 => this.newBytes
    case 5 => this.runtime
    case 6 => this.ctime
    case 7 => this.userCanceled
    case 8 => this.softwareVersion
    case 9 => this.treeHash
    case 10 => this.treePageId
    case 11 => this.replicationRequest
    case 12 => this.replicationStats
    case 13 => this.history
    case 14 => this.kvs
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  /**
   * Used as the leading name by toString.
   */
  override def productPrefix: String = "ObjectMetadata"
}
