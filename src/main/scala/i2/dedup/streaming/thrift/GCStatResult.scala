/*
 * Defines a Thrift struct with eight numbered fields and the codec that moves it to and from a
 * Thrift protocol. The companion object holds the field headers, the per-field read and write
 * helpers and decode. The trait holds the accessors, write, and the editing methods setField,
 * unsetField and copy; every edit returns a new Immutable and leaves the receiver unchanged.
 * decode reads fields in any order until a STOP header, requires ids 2 and 3, and keeps fields
 * with unknown ids as raw blobs so write can emit them again after the known ones. Proxy lets
 * another class expose a wrapped instance's values by delegation.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => ImmutableMap}
import scala.collection.mutable.Builder
import scala.collection.Map


/**
 * Serves as the codec: encode hands off to the instance's write, and decode builds an Immutable
 * from a protocol stream. The ids here (gcstat 1, version 2, and so on up to processState 8) must
 * match those in decode, getFieldBlob, setField and unsetField, or values land in the wrong field.
 */
object GCStatResult extends ThriftStructCodec3[GCStatResult] with Serializable {
  /**
   * Shared empty map given to every decoded instance that carried no unknown fields, so decode
   * only allocates a builder when one shows up.
   */
  private val NoPassthroughFields = ImmutableMap.empty[Short, TFieldBlob]
  /**
   * Name header passed to writeStructBegin; each field header below carries the name, wire type
   * and id written before that field's value.
   */
  val Struct = new TStruct("GCStatResult")
  val VersionField = new TField("version", TType.I32, 2)
  /**
   * The manifests feed fieldInfos, which pairs each header with an optional flag in its second
   * argument, false only for version and startTimestamp.
   */
  val VersionFieldManifest = implicitly[Manifest[Int]]
  val StartTimestampField = new TField("startTimestamp", TType.I64, 3)
  val StartTimestampFieldManifest = implicitly[Manifest[Long]]
  val EndTimestampField = new TField("endTimestamp", TType.I64, 4)
  val EndTimestampFieldManifest = implicitly[Manifest[Long]]
  val StatusMsgField = new TField("statusMsg", TType.STRING, 5)
  val StatusMsgFieldManifest = implicitly[Manifest[String]]
  val TotalBytesCheckedField = new TField("totalBytesChecked", TType.I64, 6)
  val TotalBytesCheckedFieldManifest = implicitly[Manifest[Long]]
  val ProcessedBytesField = new TField("processedBytes", TType.I64, 7)
  val ProcessedBytesFieldManifest = implicitly[Manifest[Long]]
  /**
   * Two headers share id 8: decode accepts either ENUM or I32 as the wire type,
   * writeProcessStateField emits the I32 one, and fieldInfos and getFieldBlob refer to the ENUM
   * one.
   */
  val ProcessStateField = new TField("processState", TType.ENUM, 8)
  val ProcessStateFieldI32 = new TField("processState", TType.I32, 8)
  val ProcessStateFieldManifest = implicitly[Manifest[GcProcessState]]
  /**
   * gcstat takes id 1 though it is declared last, so write emits it after processState rather than
   * first.
   */
  val GcstatField = new TField("gcstat", TType.STRUCT, 1)
  val GcstatFieldManifest = implicitly[Manifest[GCStat]]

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
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      StartTimestampField,
      false,
      StartTimestampFieldManifest,
      None,
      None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      EndTimestampField,
      true,
      EndTimestampFieldManifest,
      None,
      None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      StatusMsgField,
      true,
      StatusMsgFieldManifest,
      None,
      None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      TotalBytesCheckedField,
      true,
      TotalBytesCheckedFieldManifest,
      None,
      None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      ProcessedBytesField,
      true,
      ProcessedBytesFieldManifest,
      None,
      None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      ProcessStateField,
      true,
      ProcessStateFieldManifest,
      None,
      None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      GcstatField,
      true,
      GcstatFieldManifest,
      None,
      None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String]
    )
  )

  lazy val structAnnotations: ImmutableMap[String, String] =
    ImmutableMap.empty[String, String]

  def validate(_item: GCStatResult) {
  }

  /**
   * Second codec object that forwards encode to the instance's write and decode to the companion's
   * decode, so both codecs give the same results.
   */
  object Immutable extends ThriftStructCodec3[GCStatResult] with Serializable {
    override def encode(_item: GCStatResult, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): GCStatResult = GCStatResult.decode(_iprot)
  }

  /**
   * The default read-only implementation of GCStatResult.  You typically should not need to
   * directly reference this class; instead, use the GCStatResult.apply method to construct
   * new instances.
   */
  class Immutable(
    val version: Int,
    val startTimestamp: Long,
    val endTimestamp: Option[Long],
    val statusMsg: Option[String],
    val totalBytesChecked: Option[Long],
    val processedBytes: Option[Long],
    val processState: Option[GcProcessState],
    val gcstat: Option[GCStat],
    override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
  extends GCStatResult {
    /**
     * Convenience constructor with the same defaults as apply; it supplies an empty passthrough
     * map, so instances built this way carry no unknown fields.
     */
    def this(
      version: Int = 1,
      startTimestamp: Long = 0L,
      endTimestamp: Option[Long] = None,
      statusMsg: Option[String] = None,
      totalBytesChecked: Option[Long] = None,
      processedBytes: Option[Long] = None,
      processState: Option[GcProcessState] = None,
      gcstat: Option[GCStat] = None
    ) = this(
      version,
      startTimestamp,
      endTimestamp,
      statusMsg,
      totalBytesChecked,
      processedBytes,
      processState,
      gcstat,
      Map.empty
    )
  }

  /**
   * This Proxy trait allows you to extend the GCStatResult trait with additional state or
   * behavior and implement the read-only methods from GCStatResult using an underlying
   * instance.
   */
  trait Proxy extends GCStatResult {
    /**
     * Subclasses supply the wrapped instance; every accessor below reads from it on each call, so
     * a def returning a different instance each time changes what the proxy reports.
     */
    protected def _underlying_GCStatResult: GCStatResult
    override def version: Int = _underlying_GCStatResult.version
    override def startTimestamp: Long = _underlying_GCStatResult.startTimestamp
    override def endTimestamp: Option[Long] = _underlying_GCStatResult.endTimestamp
    override def statusMsg: Option[String] = _underlying_GCStatResult.statusMsg
    override def totalBytesChecked: Option[Long] = _underlying_GCStatResult.totalBytesChecked
    override def processedBytes: Option[Long] = _underlying_GCStatResult.processedBytes
    override def processState: Option[GcProcessState] = _underlying_GCStatResult.processState
    override def gcstat: Option[GCStat] = _underlying_GCStatResult.gcstat
    /**
     * Passthrough blobs are delegated too, so write on a proxy emits the wrapped value's unknown
     * fields.
     */
    override def _passthroughFields: ImmutableMap[Short, TFieldBlob] = _underlying_GCStatResult._passthroughFields
  }

  /**
   * Builds an Immutable with no passthrough fields; version defaults to 1 and startTimestamp to 0,
   * the same values decode starts from and unsetField restores. For example, apply(startTimestamp
   * = 5L) yields version 1, start 5 and every optional field None.
   */
  def apply(
    version: Int = 1,
    startTimestamp: Long = 0L,
    endTimestamp: Option[Long] = None,
    statusMsg: Option[String] = None,
    totalBytesChecked: Option[Long] = None,
    processedBytes: Option[Long] = None,
    processState: Option[GcProcessState] = None,
    gcstat: Option[GCStat] = None
  ): GCStatResult = new Immutable(
    version,
    startTimestamp,
    endTimestamp,
    statusMsg,
    totalBytesChecked,
    processedBytes,
    processState,
    gcstat
  )

  /**
   * Always matches, because every GCStatResult is itself a Product8 of its eight values, bound in
   * the order version, startTimestamp, endTimestamp, statusMsg, totalBytesChecked, processedBytes,
   * processState, gcstat.
   */
  def unapply(_item: GCStatResult): _root_.scala.Option[Product8[Int, Long, Option[Long], Option[String], Option[Long], Option[Long], Option[GcProcessState], Option[GCStat]]] = _root_.scala.Some(_item)

  /**
   * Each field has three helpers: a value reader used by decode and setField, a value writer used
   * by write and getFieldBlob, and a field writer that wraps the value in its header for write.
   * The value helpers touch only the payload; the caller handles the header.
   */
  private def readVersionValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  private def writeVersionField(version_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(VersionField)
    writeVersionValue(version_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeVersionValue(version_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(version_item)
  }

  private def readStartTimestampValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeStartTimestampField(startTimestamp_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(StartTimestampField)
    writeStartTimestampValue(startTimestamp_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeStartTimestampValue(startTimestamp_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(startTimestamp_item)
  }

  private def readEndTimestampValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeEndTimestampField(endTimestamp_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(EndTimestampField)
    writeEndTimestampValue(endTimestamp_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeEndTimestampValue(endTimestamp_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(endTimestamp_item)
  }

  private def readStatusMsgValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  private def writeStatusMsgField(statusMsg_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(StatusMsgField)
    writeStatusMsgValue(statusMsg_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeStatusMsgValue(statusMsg_item: String, _oprot: TProtocol) {
    _oprot.writeString(statusMsg_item)
  }

  private def readTotalBytesCheckedValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeTotalBytesCheckedField(totalBytesChecked_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(TotalBytesCheckedField)
    writeTotalBytesCheckedValue(totalBytesChecked_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeTotalBytesCheckedValue(totalBytesChecked_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(totalBytesChecked_item)
  }

  private def readProcessedBytesValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeProcessedBytesField(processedBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ProcessedBytesField)
    writeProcessedBytesValue(processedBytes_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeProcessedBytesValue(processedBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(processedBytes_item)
  }

  /**
   * Reads the enum's numeric value as an I32 and maps it through GcProcessState's apply, so one
   * reader serves both the ENUM and I32 wire types.
   */
  private def readProcessStateValue(_iprot: TProtocol): GcProcessState = {
    GcProcessState(_iprot.readI32())
  }

  private def writeProcessStateField(processState_item: GcProcessState, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ProcessStateFieldI32)
    writeProcessStateValue(processState_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeProcessStateValue(processState_item: GcProcessState, _oprot: TProtocol) {
    _oprot.writeI32(processState_item.value)
  }

  /**
   * The nested struct is decoded by GCStat's own codec and, below, encoded by its write method.
   */
  private def readGcstatValue(_iprot: TProtocol): GCStat = {
    GCStat.decode(_iprot)
  }

  private def writeGcstatField(gcstat_item: GCStat, _oprot: TProtocol) {
    _oprot.writeFieldBegin(GcstatField)
    writeGcstatValue(gcstat_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeGcstatValue(gcstat_item: GCStat, _oprot: TProtocol) {
    gcstat_item.write(_oprot)
  }


  override def encode(_item: GCStatResult, _oproto: TProtocol) { _item.write(_oproto) }
  /**
   * Loops over field headers, dispatches on the id, checks the wire type and stores the value in a
   * local; after the STOP header it checks the two required fields and builds an Immutable. A
   * wrong wire type on any known id throws TProtocolException instead of skipping the field.
   */
  override def decode(_iprot: TProtocol): GCStatResult = {
    // Locals start at the defaults apply uses; the _got flags record whether the required fields
    // were actually present, since a sent value equal to its default could not be told apart
    // otherwise.
    var version: Int = 1
    var _got_version = false
    var startTimestamp: Long = 0L
    var _got_startTimestamp = false
    var endTimestamp: Option[Long] = None
    var statusMsg: Option[String] = None
    var totalBytesChecked: Option[Long] = None
    var processedBytes: Option[Long] = None
    var processState: Option[GcProcessState] = None
    var gcstat: Option[GCStat] = None
    // Left null until the first unknown field id arrives, so the common case allocates no builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      // Each header gives a wire type and id; a STOP header ends the struct and has no payload, so
      // readFieldEnd is not called for it.
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        // Fields may arrive in any order; if a known id repeats, the later value overwrites the
        // earlier one.
        _field.id match {
          case 2 => { // --- version
            _field.`type` match {
              case TType.I32 => {
                version = readVersionValue(_iprot)
                _got_version = true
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
          case 3 => { // --- startTimestamp
            _field.`type` match {
              case TType.I64 => {
                startTimestamp = readStartTimestampValue(_iprot)
                _got_startTimestamp = true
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
          case 4 => { // --- endTimestamp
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
          case 5 => { // --- statusMsg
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
          case 6 => { // --- totalBytesChecked
            _field.`type` match {
              case TType.I64 => {
                totalBytesChecked = Some(readTotalBytesCheckedValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'totalBytesChecked' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.I64),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 7 => { // --- processedBytes
            _field.`type` match {
              case TType.I64 => {
                processedBytes = Some(readProcessedBytesValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'processedBytes' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.I64),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 8 => { // --- processState
            _field.`type` match {
              // Accepts both I32 and ENUM wire types for id 8; the error message names ENUM as the
              // expected type.
              case TType.I32 | TType.ENUM => {
                processState = Some(readProcessStateValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'processState' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.ENUM),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 1 => { // --- gcstat
            _field.`type` match {
              case TType.STRUCT => {
                gcstat = Some(readGcstatValue(_iprot))
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'gcstat' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.STRUCT),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // Any unlisted id, say 9, is read whole as a TFieldBlob keyed by its id, which consumes
          // the payload and keeps the stream aligned for the next header; if an unknown id
          // repeats, the later blob wins when the map is built.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = ImmutableMap.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        // Closes each non-STOP field, pairing with the readFieldBegin above.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // A missing version or startTimestamp makes decode fail rather than fall back to 1 or 0.
    if (!_got_version) throw new TProtocolException("Required field 'GCStatResult' was not found in serialized data for struct GCStatResult")
    if (!_got_startTimestamp) throw new TProtocolException("Required field 'GCStatResult' was not found in serialized data for struct GCStatResult")
    // For input holding only ids 2, 3 and 9, the result has those two values, every optional field
    // None, and a passthrough map whose single entry is for 9.
    new Immutable(
      version,
      startTimestamp,
      endTimestamp,
      statusMsg,
      totalBytesChecked,
      processedBytes,
      processState,
      gcstat,
      if (_passthroughFields == null) NoPassthroughFields else _passthroughFields.result()
    )
  }

  /**
   * Turns a Thrift wire type code into a name for error messages; codes not listed, such as 5 or
   * 7, come out as UNKNOWN.
   */
  private def ttypeToHuman(byte: Byte): String = {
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

}

/**
 * Read-only view of the values plus the encoding and editing operations; the eight values double
 * as Product8 elements, so pattern matching, equality, hashing and toString all use the same
 * order.
 */
trait GCStatResult
  extends ThriftStruct
  with Product8[Int, Long, Option[Long], Option[String], Option[Long], Option[Long], Option[GcProcessState], Option[GCStat]]
  with java.io.Serializable
{
  import GCStatResult._

  def version: Int
  def startTimestamp: Long
  def endTimestamp: Option[Long]
  def statusMsg: Option[String]
  def totalBytesChecked: Option[Long]
  def processedBytes: Option[Long]
  def processState: Option[GcProcessState]
  def gcstat: Option[GCStat]

  /**
   * Blobs for field ids this code does not know, kept so they survive a decode-then-write round
   * trip; empty unless an implementation overrides it.
   */
  def _passthroughFields: ImmutableMap[Short, TFieldBlob] = ImmutableMap.empty

  def _1: Int = version
  def _2: Long = startTimestamp
  def _3: Option[Long] = endTimestamp
  def _4: Option[String] = statusMsg
  def _5: Option[Long] = totalBytesChecked
  def _6: Option[Long] = processedBytes
  def _7: Option[GcProcessState] = processState
  def _8: Option[GCStat] = gcstat

  /**
   * Returns one field's encoded payload as a blob: a stored passthrough blob wins, otherwise a
   * known field is serialized with TCompactProtocol into a fresh buffer. Unset optional fields,
   * and unknown ids with no stored blob, give None; version and startTimestamp always give a blob.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Lazy so the buffer and protocol are only created when a known field is actually written.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            if (gcstat.isDefined) {
              writeGcstatValue(gcstat.get, _oprot)
              Some(GCStatResult.GcstatField)
            } else {
              None
            }
          case 2 =>
            writeVersionValue(version, _oprot)
            Some(GCStatResult.VersionField)
          case 3 =>
            writeStartTimestampValue(startTimestamp, _oprot)
            Some(GCStatResult.StartTimestampField)
          case 4 =>
            if (endTimestamp.isDefined) {
              writeEndTimestampValue(endTimestamp.get, _oprot)
              Some(GCStatResult.EndTimestampField)
            } else {
              None
            }
          case 5 =>
            if (statusMsg.isDefined) {
              writeStatusMsgValue(statusMsg.get, _oprot)
              Some(GCStatResult.StatusMsgField)
            } else {
              None
            }
          case 6 =>
            if (totalBytesChecked.isDefined) {
              writeTotalBytesCheckedValue(totalBytesChecked.get, _oprot)
              Some(GCStatResult.TotalBytesCheckedField)
            } else {
              None
            }
          case 7 =>
            if (processedBytes.isDefined) {
              writeProcessedBytesValue(processedBytes.get, _oprot)
              Some(GCStatResult.ProcessedBytesField)
            } else {
              None
            }
          case 8 =>
            if (processState.isDefined) {
              writeProcessStateValue(processState.get, _oprot)
              Some(GCStatResult.ProcessStateField)
            } else {
              None
            }
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) =>
          // Copies only the bytes written, since the buffer's backing array can be longer than its
          // length; a single compact-encoded I32 uses well under the 32-byte starting capacity.
          val _data = java.util.Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          Some(TFieldBlob(_field, _data))
        case None =>
          None
      }
    }
  }

  /**
   * Ids with no blob are dropped rather than mapped to None, so the result can hold fewer entries
   * than ids given.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): ImmutableMap[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id).map(id -> _) }).toMap

  /**
   * Returns a copy with one field replaced by the value decoded from the blob, starting from this
   * instance's values; the receiver is unchanged. Ids 1 to 8 set the matching field, while any
   * other id is added to the passthrough map or replaces its entry there.
   */
  def setField(_blob: TFieldBlob): GCStatResult = {
    var version: Int = this.version
    var startTimestamp: Long = this.startTimestamp
    var endTimestamp: Option[Long] = this.endTimestamp
    var statusMsg: Option[String] = this.statusMsg
    var totalBytesChecked: Option[Long] = this.totalBytesChecked
    var processedBytes: Option[Long] = this.processedBytes
    var processState: Option[GcProcessState] = this.processState
    var gcstat: Option[GCStat] = this.gcstat
    var _passthroughFields = this._passthroughFields
    // Each known case decodes through the blob's own protocol with the readers decode uses, so the
    // blob's payload must be encoded as that field's type.
    _blob.id match {
      case 1 =>
        gcstat = Some(readGcstatValue(_blob.read))
      case 2 =>
        version = readVersionValue(_blob.read)
      case 3 =>
        startTimestamp = readStartTimestampValue(_blob.read)
      case 4 =>
        endTimestamp = Some(readEndTimestampValue(_blob.read))
      case 5 =>
        statusMsg = Some(readStatusMsgValue(_blob.read))
      case 6 =>
        totalBytesChecked = Some(readTotalBytesCheckedValue(_blob.read))
      case 7 =>
        processedBytes = Some(readProcessedBytesValue(_blob.read))
      case 8 =>
        processState = Some(readProcessStateValue(_blob.read))
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      version,
      startTimestamp,
      endTimestamp,
      statusMsg,
      totalBytesChecked,
      processedBytes,
      processState,
      gcstat,
      _passthroughFields
    )
  }

  /**
   * Returns a copy with one field cleared: optional fields become None, while the required version
   * and startTimestamp reset to 1 and 0 because they cannot be absent. The id is also removed from
   * the passthrough map, which is how an unknown field is dropped.
   */
  def unsetField(_fieldId: Short): GCStatResult = {
    var version: Int = this.version
    var startTimestamp: Long = this.startTimestamp
    var endTimestamp: Option[Long] = this.endTimestamp
    var statusMsg: Option[String] = this.statusMsg
    var totalBytesChecked: Option[Long] = this.totalBytesChecked
    var processedBytes: Option[Long] = this.processedBytes
    var processState: Option[GcProcessState] = this.processState
    var gcstat: Option[GCStat] = this.gcstat

    _fieldId match {
      case 1 =>
        gcstat = None
      case 2 =>
        version = 1
      case 3 =>
        startTimestamp = 0L
      case 4 =>
        endTimestamp = None
      case 5 =>
        statusMsg = None
      case 6 =>
        totalBytesChecked = None
      case 7 =>
        processedBytes = None
      case 8 =>
        processState = None
      case _ => // pass
    }
    new Immutable(
      version,
      startTimestamp,
      endTimestamp,
      statusMsg,
      totalBytesChecked,
      processedBytes,
      processState,
      gcstat,
      this._passthroughFields - _fieldId
    )
  }

  /**
   * Shorthands that pass each field's id to unsetField; unsetGcstat uses 1 because that is
   * gcstat's id.
   */
  def unsetVersion: GCStatResult = unsetField(2)

  def unsetStartTimestamp: GCStatResult = unsetField(3)

  def unsetEndTimestamp: GCStatResult = unsetField(4)

  def unsetStatusMsg: GCStatResult = unsetField(5)

  def unsetTotalBytesChecked: GCStatResult = unsetField(6)

  def unsetProcessedBytes: GCStatResult = unsetField(7)

  def unsetProcessState: GCStatResult = unsetField(8)

  def unsetGcstat: GCStatResult = unsetField(1)


  /**
   * Emits the sequence decode expects: version and startTimestamp always, each optional field only
   * when defined, then passthrough blobs, then STOP. Output order follows these statements, not
   * ids, so gcstat (id 1) comes after processState (id 8); decode does not depend on order.
   */
  override def write(_oprot: TProtocol) {
    GCStatResult.validate(this)
    _oprot.writeStructBegin(Struct)
    writeVersionField(version, _oprot)
    writeStartTimestampField(startTimestamp, _oprot)
    if (endTimestamp.isDefined) writeEndTimestampField(endTimestamp.get, _oprot)
    if (statusMsg.isDefined) writeStatusMsgField(statusMsg.get, _oprot)
    if (totalBytesChecked.isDefined) writeTotalBytesCheckedField(totalBytesChecked.get, _oprot)
    if (processedBytes.isDefined) writeProcessedBytesField(processedBytes.get, _oprot)
    if (processState.isDefined) writeProcessStateField(processState.get, _oprot)
    if (gcstat.isDefined) writeGcstatField(gcstat.get, _oprot)
    // Each passthrough blob writes its own header and stored payload, so fields this code cannot
    // interpret are written back as they were read.
    _passthroughFields.values.foreach(_.write(_oprot))
    // The STOP header ends decode's loop; without it a reader would take the following bytes as
    // another field header.
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Named-argument copy defaulting to the current values, including the passthrough map; unlike
   * apply, it keeps unknown fields unless a new map is passed.
   */
  def copy(
    version: Int = this.version,
    startTimestamp: Long = this.startTimestamp,
    endTimestamp: Option[Long] = this.endTimestamp,
    statusMsg: Option[String] = this.statusMsg,
    totalBytesChecked: Option[Long] = this.totalBytesChecked,
    processedBytes: Option[Long] = this.processedBytes,
    processState: Option[GcProcessState] = this.processState,
    gcstat: Option[GCStat] = this.gcstat,
    _passthroughFields: ImmutableMap[Short, TFieldBlob] = this._passthroughFields
  ): GCStatResult =
    new Immutable(
      version,
      startTimestamp,
      endTimestamp,
      statusMsg,
      totalBytesChecked,
      processedBytes,
      processState,
      gcstat,
      _passthroughFields
    )

  /**
   * Any GCStatResult can equal another, whether Immutable, a Proxy or another subclass, provided
   * the values match.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[GCStatResult]

  /**
   * Compares the eight product elements and then the passthrough maps, so two values differing
   * only in an unknown field are not equal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[GCStatResult]._passthroughFields

  /**
   * Hashes only the eight product elements and leaves passthrough out, which still gives equal
   * values equal hashes.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  /**
   * Builds GCStatResult(...) from productPrefix and the eight elements; passthrough fields do not
   * appear.
   */
  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 8

  /**
   * Zero-based in declaration order, not by Thrift id: index 0 is version and 7 is gcstat;
   * anything outside 0 to 7 throws.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.version
    case 1 => this.startTimestamp
    case 2 => this.endTimestamp
    case 3 => this.statusMsg
    case 4 => this.totalBytesChecked
    case 5 => this.processedBytes
    case 6 => this.processState
    case 7 => this.gcstat
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  override def productPrefix: String = "GCStatResult"
}
