/*
 * Defines the Thrift struct FsckSummary together with its codec. The companion object reads and
 * writes the struct field by field on a TProtocol, and the trait carries the accessors,
 * field-level blob operations, copying and equality. Decoding loops over fields until STOP and
 * dispatches on field id and wire type into local variables. It keeps unknown ids as raw
 * passthrough blobs, then checks that version, startTimestamp and fsckRequest were seen before it
 * builds an Immutable. Writing goes through write, which validates first, emits present fields in
 * id order, replays passthrough blobs and ends with a stop marker. Every modifier (setField,
 * unsetField, copy) returns a new Immutable instead of mutating.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => ImmutableMap}
import scala.collection.mutable.{
  Builder, HashMap => MutableHashMap}
import scala.collection.Map
import scala.runtime.ScalaRunTime

/**
 * The companion is both codec and factory: encode delegates to the instance's write, decode
 * rebuilds an Immutable, and apply and unapply give case-class style construction and matching.
 */
object FsckSummary extends ThriftStructCodec3[FsckSummary] with Serializable {
  /**
   * Shared empty map given to decoded instances that carried no unknown fields, so decode
   * allocates a builder only when the first unknown id appears.
   */
  private val NoPassthroughFields = ImmutableMap.empty[Short, TFieldBlob]

  /**
   * Struct header written by write. Each descriptor below pairs a name with its wire type and id,
   * and those ids are the keys matched in decode, getFieldBlob, setField and unsetField. Changing
   * an id here without changing those matches would break round trips.
   */
  val Struct = new TStruct("FsckSummary")
  val VersionField = new TField("version", TType.I32, 1)
  val VersionFieldManifest = implicitly[Manifest[Int]]
  val StartTimestampField = new TField("startTimestamp", TType.I64, 2)
  val StartTimestampFieldManifest = implicitly[Manifest[Long]]
  val EndTimestampField = new TField("endTimestamp", TType.I64, 3)
  val EndTimestampFieldManifest = implicitly[Manifest[Long]]
  val FsckRequestField = new TField("fsckRequest", TType.STRUCT, 4)
  val FsckRequestFieldManifest = implicitly[Manifest[FsckRequest]]
  val StatusMsgField = new TField("statusMsg", TType.STRING, 5)
  val StatusMsgFieldManifest = implicitly[Manifest[String]]
  val StatusField = new TField("status", TType.ENUM, 6)
  /**
   * Same id 6 as StatusField but tagged I32. writeStatusField emits this one, and decode accepts
   * either I32 or ENUM for id 6, so data written with either tag reads back.
   */
  val StatusFieldI32 = new TField("status", TType.I32, 6)
  val StatusFieldManifest = implicitly[Manifest[FsckRunStatus]]
  val DcSummaryField = new TField("dcSummary", TType.STRUCT, 10)
  val DcSummaryFieldManifest = implicitly[Manifest[DataCheckSummary]]
  val RcSummaryField = new TField("rcSummary", TType.STRUCT, 20)
  val RcSummaryFieldManifest = implicitly[Manifest[SimulateRecoverResult]]
  val RcResultsField = new TField("rcResults", TType.MAP, 21)
  /**
   * Manifest for the whole map; fieldInfos also records String and SimulateRecoverResult manifests
   * for its keys and values.
   */
  val RcResultsFieldManifest = implicitly[Manifest[scala.collection.Map[String, SimulateRecoverResult]]]
  val RepoStateField = new TField("repoState", TType.STRUCT, 22)
  val RepoStateFieldManifest = implicitly[Manifest[RepositorySnapshot]]
  val RestartInfoField = new TField("restartInfo", TType.STRUCT, 30)
  val RestartInfoFieldManifest = implicitly[Manifest[FsckIncrementalInfo]]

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
      ImmutableMap(),
      ImmutableMap()
    ),
    new ThriftStructFieldInfo(
      StartTimestampField,
      false,
      StartTimestampFieldManifest,
      None,
      None,
      ImmutableMap(),
      ImmutableMap()
    ),
    new ThriftStructFieldInfo(
      EndTimestampField,
      true,
      EndTimestampFieldManifest,
      None,
      None,
      ImmutableMap(),
      ImmutableMap()
    ),
    new ThriftStructFieldInfo(
      FsckRequestField,
      false,
      FsckRequestFieldManifest,
      None,
      None,
      ImmutableMap(),
      ImmutableMap()
    ),
    new ThriftStructFieldInfo(
      StatusMsgField,
      true,
      StatusMsgFieldManifest,
      None,
      None,
      ImmutableMap(),
      ImmutableMap()
    ),
    new ThriftStructFieldInfo(
      StatusField,
      true,
      StatusFieldManifest,
      None,
      None,
      ImmutableMap(),
      ImmutableMap()
    ),
    new ThriftStructFieldInfo(
      DcSummaryField,
      true,
      DcSummaryFieldManifest,
      None,
      None,
      ImmutableMap(),
      ImmutableMap()
    ),
    new ThriftStructFieldInfo(
      RcSummaryField,
      true,
      RcSummaryFieldManifest,
      None,
      None,
      ImmutableMap(),
      ImmutableMap()
    ),
    new ThriftStructFieldInfo(
      RcResultsField,
      true,
      RcResultsFieldManifest,
      Some(implicitly[Manifest[String]]),
      Some(implicitly[Manifest[SimulateRecoverResult]]),
      ImmutableMap(),
      ImmutableMap()
    ),
    new ThriftStructFieldInfo(
      RepoStateField,
      true,
      RepoStateFieldManifest,
      None,
      None,
      ImmutableMap(),
      ImmutableMap()
    ),
    new ThriftStructFieldInfo(
      RestartInfoField,
      true,
      RestartInfoFieldManifest,
      None,
      None,
      ImmutableMap(),
      ImmutableMap()
    )
  )

  /**
   * No struct-level annotations are attached.
   */
  lazy val structAnnotations: ImmutableMap[String, String] =
    ImmutableMap[String, String]()

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: FsckSummary): Unit = {
    // Only fsckRequest is checked because version and startTimestamp are primitives and cannot be
    // null. write calls this first, so an instance holding a null fsckRequest throws before any
    // bytes are emitted.
    if (_item.fsckRequest eq null) throw new TProtocolException("Required field fsckRequest cannot be null")
  }

  /**
   * Delegates to the instance's write, so encoding also runs validate.
   */
  override def encode(_item: FsckSummary, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Each field gets a local seeded with its default. Required ones also get an IsSet flag, because
   * their defaults (1, 0L, null) cannot tell an absent field from one sent with that value.
   */
  override def decode(_iprot: TProtocol): FsckSummary = {
    var version: Int = 1
    var versionIsSet: Boolean = false
    var startTimestamp: Long = 0L
    var startTimestampIsSet: Boolean = false
    // Optional fields start as None and become Some only when their id is read.
    var endTimestamp: Option[Long] = None
    var fsckRequest: FsckRequest = null
    var fsckRequestIsSet: Boolean = false
    var statusMsg: Option[String] = None
    var status: Option[FsckRunStatus] = None
    var dcSummary: Option[DataCheckSummary] = None
    var rcSummary: Option[SimulateRecoverResult] = None
    var rcResults: Option[scala.collection.Map[String, SimulateRecoverResult]] = None
    var repoState: Option[RepositorySnapshot] = None
    var restartInfo: Option[FsckIncrementalInfo] = None
    // Stays null until the first unknown field id, keeping the common case free of allocation.
    var _passthroughFields: Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // STOP marks the end of the struct's fields, and no readFieldEnd is called for it.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        // A repeated id overwrites the earlier value, so the last occurrence wins. A known id with
        // the wrong wire type aborts the whole decode with a TProtocolException that names both
        // types via ttypeToHuman.
        _field.id match {
          case 1 => {
            _field.`type` match {
              case TType.I32 => {
                version = readVersionValue(_iprot)
                versionIsSet = true
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'version' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.I32),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 2 => {
            _field.`type` match {
              case TType.I64 => {
                startTimestamp = readStartTimestampValue(_iprot)
                startTimestampIsSet = true
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'startTimestamp' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.I64),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 3 => {
            _field.`type` match {
              case TType.I64 => {
                endTimestamp = Some(readEndTimestampValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'endTimestamp' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.I64),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 4 => {
            _field.`type` match {
              case TType.STRUCT => {
                fsckRequest = readFsckRequestValue(_iprot)
                fsckRequestIsSet = true
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'fsckRequest' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.STRUCT),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 5 => {
            _field.`type` match {
              case TType.STRING => {
                statusMsg = Some(readStatusMsgValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'statusMsg' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.STRING),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 6 => {
            _field.`type` match {
              // Both I32 and ENUM are accepted for status, matching the two descriptors for id 6;
              // the error text reports ENUM as the expected type.
              case TType.I32 | TType.ENUM => {
                status = Some(readStatusValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'status' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.ENUM),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 10 => {
            _field.`type` match {
              case TType.STRUCT => {
                dcSummary = Some(readDcSummaryValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'dcSummary' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.STRUCT),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 20 => {
            _field.`type` match {
              case TType.STRUCT => {
                rcSummary = Some(readRcSummaryValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'rcSummary' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.STRUCT),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 21 => {
            _field.`type` match {
              case TType.MAP => {
                rcResults = Some(readRcResultsValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'rcResults' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.MAP),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 22 => {
            _field.`type` match {
              case TType.STRUCT => {
                repoState = Some(readRepoStateValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'repoState' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.STRUCT),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 30 => {
            _field.`type` match {
              case TType.STRUCT => {
                restartInfo = Some(readRestartInfoValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'restartInfo' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.STRUCT),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // Any id not listed above is read whole as a TFieldBlob and kept, so it survives a
          // decode-then-write round trip. If the same unknown id appears twice, the later blob
          // replaces the earlier one in the built map.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = ImmutableMap.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        // readFieldEnd follows every non-STOP field, passthrough ones included, to keep the
        // protocol's nesting balanced.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // These checks run only after the whole struct is consumed, so a missing required field is
    // reported once the stream has been read to its end. Example: input holding only fields 1 and
    // 4 passes the version check and fails at the startTimestamp check.
    if (!versionIsSet)
      throw new TProtocolException("Required field 'FsckSummary' was not found in serialized data for struct FsckSummary")
    if (!startTimestampIsSet)
      throw new TProtocolException("Required field 'FsckSummary' was not found in serialized data for struct FsckSummary")
    if (!fsckRequestIsSet)
      throw new TProtocolException("Required field 'FsckSummary' was not found in serialized data for struct FsckSummary")
    // Passthroughs are the built map when any unknown field was seen, otherwise the shared empty
    // map.
    new Immutable(
      version,
      startTimestamp,
      endTimestamp,
      fsckRequest,
      statusMsg,
      status,
      dcSummary,
      rcSummary,
      rcResults,
      repoState,
      restartInfo,
      if (_passthroughFields == null) NoPassthroughFields else _passthroughFields.result()
    )
  }

  /**
   * fsckRequest has no default, so callers must supply it. Every other argument defaults to the
   * value decode uses when that field is absent, and passthrough fields start empty.
   */
  def apply(
    version: Int = 1,
    startTimestamp: Long = 0L,
    endTimestamp: Option[Long] = None,
    fsckRequest: FsckRequest,
    statusMsg: Option[String] = None,
    status: Option[FsckRunStatus] = None,
    dcSummary: Option[DataCheckSummary] = None,
    rcSummary: Option[SimulateRecoverResult] = None,
    rcResults: Option[scala.collection.Map[String, SimulateRecoverResult]] = None,
    repoState: Option[RepositorySnapshot] = None,
    restartInfo: Option[FsckIncrementalInfo] = None
  ): FsckSummary =
    new Immutable(
      version,
      startTimestamp,
      endTimestamp,
      fsckRequest,
      statusMsg,
      status,
      dcSummary,
      rcSummary,
      rcResults,
      repoState,
      restartInfo
    )

  /**
   * Returns the item itself because FsckSummary already is a Product11, which lets pattern matches
   * bind all eleven fields by position.
   */
  def unapply(_item: FsckSummary): Option[Product11[Int, Long, Option[Long], FsckRequest, Option[String], Option[FsckRunStatus], Option[DataCheckSummary], Option[SimulateRecoverResult], Option[scala.collection.Map[String, SimulateRecoverResult]], Option[RepositorySnapshot], Option[FsckIncrementalInfo]]] = Some(_item)

  /**
   * The read and write*Value helpers handle only a field's payload, while the write*Field helpers
   * wrap a payload in a field header and end. getFieldBlob and setField reuse the value helpers to
   * work on bare payloads.
   */
  private def readVersionValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  private def writeVersionField(version_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(VersionField)
    writeVersionValue(version_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeVersionValue(version_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeI32(version_item)
  }

  private def readStartTimestampValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeStartTimestampField(startTimestamp_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(StartTimestampField)
    writeStartTimestampValue(startTimestamp_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeStartTimestampValue(startTimestamp_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeI64(startTimestamp_item)
  }

  private def readEndTimestampValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeEndTimestampField(endTimestamp_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(EndTimestampField)
    writeEndTimestampValue(endTimestamp_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeEndTimestampValue(endTimestamp_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeI64(endTimestamp_item)
  }

  /**
   * Nested struct decoding is delegated to FsckRequest.decode; fields 10, 20, 22 and 30 follow the
   * same pattern with their own codecs.
   */
  private def readFsckRequestValue(_iprot: TProtocol): FsckRequest = {
    FsckRequest.decode(_iprot)
  }

  private def writeFsckRequestField(fsckRequest_item: FsckRequest, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(FsckRequestField)
    writeFsckRequestValue(fsckRequest_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeFsckRequestValue(fsckRequest_item: FsckRequest, _oprot: TProtocol): Unit = {
    fsckRequest_item.write(_oprot)
  }

  private def readStatusMsgValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  private def writeStatusMsgField(statusMsg_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(StatusMsgField)
    writeStatusMsgValue(statusMsg_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeStatusMsgValue(statusMsg_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeString(statusMsg_item)
  }

  /**
   * The enum is rebuilt from its integer through FsckRunStatus.apply, and writeStatusValue sends
   * the same integer back through value.
   */
  private def readStatusValue(_iprot: TProtocol): FsckRunStatus = {
    FsckRunStatus(_iprot.readI32())
  }

  /**
   * Writes with the I32-tagged descriptor, not the ENUM one.
   */
  private def writeStatusField(status_item: FsckRunStatus, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(StatusFieldI32)
    writeStatusValue(status_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeStatusValue(status_item: FsckRunStatus, _oprot: TProtocol): Unit = {
    _oprot.writeI32(status_item.value)
  }

  private def readDcSummaryValue(_iprot: TProtocol): DataCheckSummary = {
    DataCheckSummary.decode(_iprot)
  }

  private def writeDcSummaryField(dcSummary_item: DataCheckSummary, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(DcSummaryField)
    writeDcSummaryValue(dcSummary_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeDcSummaryValue(dcSummary_item: DataCheckSummary, _oprot: TProtocol): Unit = {
    dcSummary_item.write(_oprot)
  }

  private def readRcSummaryValue(_iprot: TProtocol): SimulateRecoverResult = {
    SimulateRecoverResult.decode(_iprot)
  }

  private def writeRcSummaryField(rcSummary_item: SimulateRecoverResult, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(RcSummaryField)
    writeRcSummaryValue(rcSummary_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeRcSummaryValue(rcSummary_item: SimulateRecoverResult, _oprot: TProtocol): Unit = {
    rcSummary_item.write(_oprot)
  }

  /**
   * An empty map returns an immutable empty Map. Otherwise entries go into a mutable HashMap that
   * is returned as it is, so callers see scala.collection.Map and should rely on neither concrete
   * type. Each entry is a string key followed by a full struct, and a repeated key keeps its last
   * value: three entries with two equal keys give a map of size 2.
   */
  private def readRcResultsValue(_iprot: TProtocol): scala.collection.Map[String, SimulateRecoverResult] = {
    val _map = _iprot.readMapBegin()
    if (_map.size == 0) {
      _iprot.readMapEnd()
      Map.empty[String, SimulateRecoverResult]
    } else {
      val _rv = new MutableHashMap[String, SimulateRecoverResult]
      var _i = 0
      while (_i < _map.size) {
        val _key = _iprot.readString()
        val _value = SimulateRecoverResult.decode(_iprot)
        _rv(_key) = _value
        _i += 1
      }
      _iprot.readMapEnd()
      _rv
    }
  }

  private def writeRcResultsField(rcResults_item: scala.collection.Map[String, SimulateRecoverResult], _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(RcResultsField)
    writeRcResultsValue(rcResults_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * The header carries key type STRING, value type STRUCT and the entry count. That count must
   * equal the number of pairs the loop emits, because readers use it as their loop bound.
   */
  private def writeRcResultsValue(rcResults_item: scala.collection.Map[String, SimulateRecoverResult], _oprot: TProtocol): Unit = {
    _oprot.writeMapBegin(new TMap(TType.STRING, TType.STRUCT, rcResults_item.size))
    rcResults_item.foreach { case (rcResults_item_key, rcResults_item_value) =>
      _oprot.writeString(rcResults_item_key)
      rcResults_item_value.write(_oprot)
    }
    _oprot.writeMapEnd()
  }

  private def readRepoStateValue(_iprot: TProtocol): RepositorySnapshot = {
    RepositorySnapshot.decode(_iprot)
  }

  private def writeRepoStateField(repoState_item: RepositorySnapshot, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(RepoStateField)
    writeRepoStateValue(repoState_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeRepoStateValue(repoState_item: RepositorySnapshot, _oprot: TProtocol): Unit = {
    repoState_item.write(_oprot)
  }

  private def readRestartInfoValue(_iprot: TProtocol): FsckIncrementalInfo = {
    FsckIncrementalInfo.decode(_iprot)
  }

  private def writeRestartInfoField(restartInfo_item: FsckIncrementalInfo, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(RestartInfoField)
    writeRestartInfoValue(restartInfo_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeRestartInfoValue(restartInfo_item: FsckIncrementalInfo, _oprot: TProtocol): Unit = {
    restartInfo_item.write(_oprot)
  }

  /**
   * Human-readable name of a Thrift wire type, used in error messages.
   */
  private def ttypeToHuman(byte: Byte): String = {
    // Unlisted codes fall through to UNKNOWN, so an error message can still be built for any byte.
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
   * Codec object for the Immutable type. Both methods forward to the instance's write and to the
   * outer decode, so it behaves exactly like FsckSummary as a codec.
   */
  object Immutable extends ThriftStructCodec3[FsckSummary] with Serializable {
    override def encode(_item: FsckSummary, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): FsckSummary = FsckSummary.decode(_iprot)
  }

  /**
   * The default read-only implementation of FsckSummary.  You typically should not need to
   * directly reference this class; instead, use the FsckSummary.apply method to construct
   * new instances.
   */
  class Immutable(
      val version: Int,
      val startTimestamp: Long,
      val endTimestamp: Option[Long],
      val fsckRequest: FsckRequest,
      val statusMsg: Option[String],
      val status: Option[FsckRunStatus],
      val dcSummary: Option[DataCheckSummary],
      val rcSummary: Option[SimulateRecoverResult],
      val rcResults: Option[scala.collection.Map[String, SimulateRecoverResult]],
      val repoState: Option[RepositorySnapshot],
      val restartInfo: Option[FsckIncrementalInfo],
      override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
    extends FsckSummary {
    /**
     * Auxiliary constructor that mirrors apply's defaults and starts with no passthrough fields.
     * The primary constructor is the one decode, setField, unsetField and copy use to carry
     * passthroughs along.
     */
    def this(
      version: Int = 1,
      startTimestamp: Long = 0L,
      endTimestamp: Option[Long] = None,
      fsckRequest: FsckRequest,
      statusMsg: Option[String] = None,
      status: Option[FsckRunStatus] = None,
      dcSummary: Option[DataCheckSummary] = None,
      rcSummary: Option[SimulateRecoverResult] = None,
      rcResults: Option[scala.collection.Map[String, SimulateRecoverResult]] = None,
      repoState: Option[RepositorySnapshot] = None,
      restartInfo: Option[FsckIncrementalInfo] = None
    ) = this(
      version,
      startTimestamp,
      endTimestamp,
      fsckRequest,
      statusMsg,
      status,
      dcSummary,
      rcSummary,
      rcResults,
      repoState,
      restartInfo,
      Map.empty
    )
  }

  /**
   * Forwards every accessor, including the passthrough map, to _underlying_FsckSummary.
   * Implementers supply that member and override only what they want to change. The trait's write,
   * copy and equality read these accessors, so overrides also change serialization.
   */
  trait Proxy extends FsckSummary {
    protected def _underlying_FsckSummary: FsckSummary
    override def version: Int = _underlying_FsckSummary.version
    override def startTimestamp: Long = _underlying_FsckSummary.startTimestamp
    override def endTimestamp: Option[Long] = _underlying_FsckSummary.endTimestamp
    override def fsckRequest: FsckRequest = _underlying_FsckSummary.fsckRequest
    override def statusMsg: Option[String] = _underlying_FsckSummary.statusMsg
    override def status: Option[FsckRunStatus] = _underlying_FsckSummary.status
    override def dcSummary: Option[DataCheckSummary] = _underlying_FsckSummary.dcSummary
    override def rcSummary: Option[SimulateRecoverResult] = _underlying_FsckSummary.rcSummary
    override def rcResults: Option[scala.collection.Map[String, SimulateRecoverResult]] = _underlying_FsckSummary.rcResults
    override def repoState: Option[RepositorySnapshot] = _underlying_FsckSummary.repoState
    override def restartInfo: Option[FsckIncrementalInfo] = _underlying_FsckSummary.restartInfo
    override def _passthroughFields: ImmutableMap[Short, TFieldBlob] = _underlying_FsckSummary._passthroughFields
  }
}

/**
 * Common type for all representations. It holds no state and derives product access, blob
 * handling, copying, writing and equality from the eleven abstract accessors plus
 * _passthroughFields.
 */
trait FsckSummary
  extends ThriftStruct
  with Product11[Int, Long, Option[Long], FsckRequest, Option[String], Option[FsckRunStatus], Option[DataCheckSummary], Option[SimulateRecoverResult], Option[scala.collection.Map[String, SimulateRecoverResult]], Option[RepositorySnapshot], Option[FsckIncrementalInfo]]
  with java.io.Serializable
{
  import FsckSummary._

  /**
   * Schema-required fields (version, startTimestamp, fsckRequest) are plain types. The rest are
   * Options, where None means the field is not present on the wire.
   */
  def version: Int
  def startTimestamp: Long
  def endTimestamp: Option[Long]
  def fsckRequest: FsckRequest
  def statusMsg: Option[String]
  def status: Option[FsckRunStatus]
  def dcSummary: Option[DataCheckSummary]
  def rcSummary: Option[SimulateRecoverResult]
  def rcResults: Option[scala.collection.Map[String, SimulateRecoverResult]]
  def repoState: Option[RepositorySnapshot]
  def restartInfo: Option[FsckIncrementalInfo]

  /**
   * Defaults to empty; Immutable and Proxy override it.
   */
  def _passthroughFields: ImmutableMap[Short, TFieldBlob] = ImmutableMap.empty

  /**
   * _1 to _11 follow declaration order and back the Product11 view that unapply exposes;
   * productElement below is the zero-based equivalent.
   */
  def _1: Int = version
  def _2: Long = startTimestamp
  def _3: Option[Long] = endTimestamp
  def _4: FsckRequest = fsckRequest
  def _5: Option[String] = statusMsg
  def _6: Option[FsckRunStatus] = status
  def _7: Option[DataCheckSummary] = dcSummary
  def _8: Option[SimulateRecoverResult] = rcSummary
  def _9: Option[scala.collection.Map[String, SimulateRecoverResult]] = rcResults
  def _10: Option[RepositorySnapshot] = repoState
  def _11: Option[FsckIncrementalInfo] = restartInfo

  /**
   * Returns one field's encoded payload without its header, preferring a passthrough blob with the
   * same id. The buffer and protocol are lazy, and orElse takes its fallback by name, so nothing
   * is allocated when the passthrough map already holds the id.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // 32 bytes is only the starting capacity; the buffer grows as larger values are written.
    lazy val _buff = new TMemoryBuffer(32)
    // Payloads are always encoded with the compact protocol here, whatever protocol the struct was
    // originally read from.
    lazy val _oprot = new TCompactProtocol(_buff)
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 => {
            writeVersionValue(version, _oprot)
            Some(FsckSummary.VersionField)
          }
          case 2 => {
            writeStartTimestampValue(startTimestamp, _oprot)
            Some(FsckSummary.StartTimestampField)
          }
          // Optional fields give None when empty, so getFieldBlob(3) on an instance without
          // endTimestamp returns None, not an empty blob.
          case 3 => {
            if (endTimestamp.isDefined) {
              writeEndTimestampValue(endTimestamp.get, _oprot)
              Some(FsckSummary.EndTimestampField)
            } else {
              None
            }
          }
          case 4 => {
            if (fsckRequest ne null) {
              writeFsckRequestValue(fsckRequest, _oprot)
              Some(FsckSummary.FsckRequestField)
            } else {
              None
            }
          }
          case 5 => {
            if (statusMsg.isDefined) {
              writeStatusMsgValue(statusMsg.get, _oprot)
              Some(FsckSummary.StatusMsgField)
            } else {
              None
            }
          }
          // The blob is labelled with the ENUM-tagged descriptor, while the payload is the same
          // I32 value that write sends.
          case 6 => {
            if (status.isDefined) {
              writeStatusValue(status.get, _oprot)
              Some(FsckSummary.StatusField)
            } else {
              None
            }
          }
          case 10 => {
            if (dcSummary.isDefined) {
              writeDcSummaryValue(dcSummary.get, _oprot)
              Some(FsckSummary.DcSummaryField)
            } else {
              None
            }
          }
          case 20 => {
            if (rcSummary.isDefined) {
              writeRcSummaryValue(rcSummary.get, _oprot)
              Some(FsckSummary.RcSummaryField)
            } else {
              None
            }
          }
          case 21 => {
            if (rcResults.isDefined) {
              writeRcResultsValue(rcResults.get, _oprot)
              Some(FsckSummary.RcResultsField)
            } else {
              None
            }
          }
          case 22 => {
            if (repoState.isDefined) {
              writeRepoStateValue(repoState.get, _oprot)
              Some(FsckSummary.RepoStateField)
            } else {
              None
            }
          }
          case 30 => {
            if (restartInfo.isDefined) {
              writeRestartInfoValue(restartInfo.get, _oprot)
              Some(FsckSummary.RestartInfoField)
            } else {
              None
            }
          }
          // Unknown ids that are not in the passthrough map give None.
          case _ => None
        }
      _fieldOpt.map { _field =>
        // Copies exactly the written bytes, because the backing array can be longer than
        // _buff.length. A small I64 payload inside the 32-byte array yields a blob of only those
        // few bytes.
        val _data = java.util.Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
        new TFieldBlob(_field, _data)
      }
    }
  }

  /**
   * Ids without a blob are dropped, and a repeated id collapses to one entry.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): ImmutableMap[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id).map(id -> _) }).toMap

  /**
   * Decodes the blob's payload into the matching known field and rebuilds the instance. It pairs
   * with getFieldBlob, whose blobs hold just the payload, and _blob.read supplies a protocol over
   * those bytes. An unknown id is stored as passthrough and replaces any blob already held under
   * that id.
   */
  def setField(_blob: TFieldBlob): FsckSummary = {
    var version: Int = this.version
    var startTimestamp: Long = this.startTimestamp
    var endTimestamp: Option[Long] = this.endTimestamp
    var fsckRequest: FsckRequest = this.fsckRequest
    var statusMsg: Option[String] = this.statusMsg
    var status: Option[FsckRunStatus] = this.status
    var dcSummary: Option[DataCheckSummary] = this.dcSummary
    var rcSummary: Option[SimulateRecoverResult] = this.rcSummary
    var rcResults: Option[scala.collection.Map[String, SimulateRecoverResult]] = this.rcResults
    var repoState: Option[RepositorySnapshot] = this.repoState
    var restartInfo: Option[FsckIncrementalInfo] = this.restartInfo
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 => {
        // Known ids replace the current value, and optional ones become Some even if they were
        // None before.
        version = readVersionValue(_blob.read)
      }
      case 2 => {
        startTimestamp = readStartTimestampValue(_blob.read)
      }
      case 3 => {
        endTimestamp = Some(readEndTimestampValue(_blob.read))
      }
      case 4 => {
        fsckRequest = readFsckRequestValue(_blob.read)
      }
      case 5 => {
        statusMsg = Some(readStatusMsgValue(_blob.read))
      }
      case 6 => {
        status = Some(readStatusValue(_blob.read))
      }
      case 10 => {
        dcSummary = Some(readDcSummaryValue(_blob.read))
      }
      case 20 => {
        rcSummary = Some(readRcSummaryValue(_blob.read))
      }
      case 21 => {
        rcResults = Some(readRcResultsValue(_blob.read))
      }
      case 22 => {
        repoState = Some(readRepoStateValue(_blob.read))
      }
      case 30 => {
        restartInfo = Some(readRestartInfoValue(_blob.read))
      }
      case _ => {
        // The + operation on ImmutableMap yields a new map, so this instance's passthroughs stay
        // untouched.
        _passthroughFields += (_blob.id -> _blob)
      }
    }
    new Immutable(
      version,
      startTimestamp,
      endTimestamp,
      fsckRequest,
      statusMsg,
      status,
      dcSummary,
      rcSummary,
      rcResults,
      repoState,
      restartInfo,
      _passthroughFields
    )
  }

  /**
   * Resets the given field to its default and drops any passthrough blob with that id.
   */
  def unsetField(_fieldId: Short): FsckSummary = {
    var version: Int = this.version
    var startTimestamp: Long = this.startTimestamp
    var endTimestamp: Option[Long] = this.endTimestamp
    var fsckRequest: FsckRequest = this.fsckRequest
    var statusMsg: Option[String] = this.statusMsg
    var status: Option[FsckRunStatus] = this.status
    var dcSummary: Option[DataCheckSummary] = this.dcSummary
    var rcSummary: Option[SimulateRecoverResult] = this.rcSummary
    var rcResults: Option[scala.collection.Map[String, SimulateRecoverResult]] = this.rcResults
    var repoState: Option[RepositorySnapshot] = this.repoState
    var restartInfo: Option[FsckIncrementalInfo] = this.restartInfo

    // Unknown ids change no field but still drop a passthrough entry with that id below. Example:
    // with startTimestamp 500, unsetField(2) gives a copy with startTimestamp 0 and everything
    // else unchanged.
    _fieldId match {
      case 1 => {
        version = 1
      }
      case 2 => {
        startTimestamp = 0L
      }
      case 3 => {
        endTimestamp = None
      }
      case 4 => {
        // Leaves fsckRequest null, so write and encode throw in validate until a new request is
        // set via copy or setField.
        fsckRequest = null
      }
      case 5 => {
        statusMsg = None
      }
      case 6 => {
        status = None
      }
      case 10 => {
        dcSummary = None
      }
      case 20 => {
        rcSummary = None
      }
      case 21 => {
        rcResults = None
      }
      case 22 => {
        repoState = None
      }
      case 30 => {
        restartInfo = None
      }
      case _ =>
    }
    // Removing an absent key leaves the passthrough map unchanged, so any id can be passed.
    new Immutable(
      version,
      startTimestamp,
      endTimestamp,
      fsckRequest,
      statusMsg,
      status,
      dcSummary,
      rcSummary,
      rcResults,
      repoState,
      restartInfo,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Shortcuts that each reset one field by its id, exactly as unsetField does.
   */
  def unsetVersion: FsckSummary = unsetField(1)

  def unsetStartTimestamp: FsckSummary = unsetField(2)

  def unsetEndTimestamp: FsckSummary = unsetField(3)

  def unsetFsckRequest: FsckSummary = unsetField(4)

  def unsetStatusMsg: FsckSummary = unsetField(5)

  def unsetStatus: FsckSummary = unsetField(6)

  def unsetDcSummary: FsckSummary = unsetField(10)

  def unsetRcSummary: FsckSummary = unsetField(20)

  def unsetRcResults: FsckSummary = unsetField(21)

  def unsetRepoState: FsckSummary = unsetField(22)

  def unsetRestartInfo: FsckSummary = unsetField(30)

  /**
   * Order: validate, struct header, the two primitive fields, then each other field only when
   * present, in ascending id, then every passthrough blob in the map's iteration order, then the
   * stop marker. Passthrough blobs keep their original ids when read back.
   */
  override def write(_oprot: TProtocol): Unit = {
    FsckSummary.validate(this)
    _oprot.writeStructBegin(Struct)
    writeVersionField(version, _oprot)
    writeStartTimestampField(startTimestamp, _oprot)
    if (endTimestamp.isDefined) writeEndTimestampField(endTimestamp.get, _oprot)
    // After validate has passed, fsckRequest is non-null here; the check mirrors the one in
    // getFieldBlob.
    if (fsckRequest ne null) writeFsckRequestField(fsckRequest, _oprot)
    if (statusMsg.isDefined) writeStatusMsgField(statusMsg.get, _oprot)
    if (status.isDefined) writeStatusField(status.get, _oprot)
    if (dcSummary.isDefined) writeDcSummaryField(dcSummary.get, _oprot)
    if (rcSummary.isDefined) writeRcSummaryField(rcSummary.get, _oprot)
    if (rcResults.isDefined) writeRcResultsField(rcResults.get, _oprot)
    if (repoState.isDefined) writeRepoStateField(repoState.get, _oprot)
    if (restartInfo.isDefined) writeRestartInfoField(restartInfo.get, _oprot)
    // Each blob writes its own field header and payload, so unknown fields reappear on the wire as
    // received.
    _passthroughFields.values.foreach(_.write(_oprot))
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Every parameter defaults to the current value, passthroughs included, so copy(status =
   * Some(x)) changes only status and keeps unknown fields.
   */
  def copy(
    version: Int = this.version,
    startTimestamp: Long = this.startTimestamp,
    endTimestamp: Option[Long] = this.endTimestamp,
    fsckRequest: FsckRequest = this.fsckRequest,
    statusMsg: Option[String] = this.statusMsg,
    status: Option[FsckRunStatus] = this.status,
    dcSummary: Option[DataCheckSummary] = this.dcSummary,
    rcSummary: Option[SimulateRecoverResult] = this.rcSummary,
    rcResults: Option[scala.collection.Map[String, SimulateRecoverResult]] = this.rcResults,
    repoState: Option[RepositorySnapshot] = this.repoState,
    restartInfo: Option[FsckIncrementalInfo] = this.restartInfo,
    _passthroughFields: ImmutableMap[Short, TFieldBlob] = this._passthroughFields
  ): FsckSummary =
    new Immutable(
      version,
      startTimestamp,
      endTimestamp,
      fsckRequest,
      statusMsg,
      status,
      dcSummary,
      rcSummary,
      rcResults,
      repoState,
      restartInfo,
      _passthroughFields
    )

  /**
   * Any FsckSummary implementation can equal any other, so an Immutable and a Proxy with the same
   * values compare equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[FsckSummary]

  /**
   * Compares the eleven product elements through ScalaRunTime._equals, then the passthrough maps.
   * Two instances that differ only in an unknown field are unequal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[FsckSummary]._passthroughFields

  /**
   * The hash covers only the product elements. Equal instances share those, so leaving
   * passthroughs out keeps hashCode consistent with equals.
   */
  override def hashCode(): Int = ScalaRunTime._hashCode(this)

  /**
   * Prints productPrefix with the eleven elements; passthroughs are not shown.
   */
  override def toString(): String = ScalaRunTime._toString(this)

  /**
   * Must match the cases in productElement and the Product11 arity, because ScalaRunTime equality,
   * hashing and toString iterate this many elements.
   */
  override def productArity: Int = 11

  /**
   * Zero-based, so productElement(0) is version, matching _1. Any index outside 0 to 10 throws
   * IndexOutOfBoundsException with the index as its message.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.version
    case 1 => this.startTimestamp
    case 2 => this.endTimestamp
    case 3 => this.fsckRequest
    case 4 => this.statusMsg
    case 5 => this.status
    case 6 => this.dcSummary
    case 7 => this.rcSummary
    case 8 => this.rcResults
    case 9 => this.repoState
    case 10 => this.restartInfo
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  /**
   * Name that toString prints before the element list.
   */
  override def productPrefix: String = "FsckSummary"
}
