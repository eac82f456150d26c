/*
 * Defines the Thrift struct SimulateRecoverResult, a read-only record of ten fields: recovered
 * byte and chunk counts, an aborted flag, an optional status, 32-bit and 64-bit not-recovered
 * counts, a server runtime and a list of ObjectRegion values. The companion object acts as its
 * codec: decode turns a TProtocol stream into an Immutable instance, and the trait's write sends
 * it back out through the per-field helpers in the companion. Fields with ids the decoder does not
 * know are kept as raw TFieldBlob entries in _passthroughFields and written again after the known
 * fields, so a value can be read and re-sent without losing data. Changes never mutate an
 * instance: copy, setField and unsetField each build a new Immutable. Proxy lets another type
 * forward every accessor to an underlying instance.
 */
package i2.dedup.streaming.thrift
import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.collection.mutable.{ArrayBuffer => mutable$ArrayBuffer}
import scala.collection.Map
import scala.runtime.ScalaRunTime

/**
 * Codec for the struct: decode reads one from a protocol and encode defers to the instance's own
 * write. The private read and write helpers below are also used by the trait, which imports this
 * object.
 */
object SimulateRecoverResult extends ThriftStructCodec3[SimulateRecoverResult] with Serializable {
  /**
   * Shared empty map given to every decoded instance that carried no unknown fields, so decode
   * allocates a passthrough map only when one is needed.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  /**
   * Struct header passed to writeStructBegin in write; only the name is carried.
   */
  val Struct = new TStruct("SimulateRecoverResult")
  /**
   * Each TField pairs a wire name, a wire type and a field id. write emits these headers, and
   * decode matches incoming ids 1, 2, 3, 4, 11, 12, 13, 14, 20 and 30 against the same numbers.
   */
  val BytesRecoveredField = new TField("bytesRecovered", TType.I64, 1)
  /**
   * The Manifest values give the Scala type of each field and feed fieldInfos.
   */
  val BytesRecoveredFieldManifest = implicitly[Manifest[Long]]
  val ChunksRecoveredField = new TField("chunksRecovered", TType.I64, 2)
  val ChunksRecoveredFieldManifest = implicitly[Manifest[Long]]
  val AbortedField = new TField("aborted", TType.BOOL, 3)
  val AbortedFieldManifest = implicitly[Manifest[Boolean]]
  /**
   * overallStatus has two headers with the same id 4. The ENUM one is reported by fieldInfos and
   * getFieldBlob, while writeOverallStatusField uses the I32 one because the value goes out
   * through writeI32. decode accepts either tag.
   */
  val OverallStatusField = new TField("overallStatus", TType.ENUM, 4)
  val OverallStatusFieldI32 = new TField("overallStatus", TType.I32, 4)
  val OverallStatusFieldManifest =
    implicitly[Manifest[SimulateRecoverResultStatus]]
  val BytesNotRecovered32Field =
    new TField("bytesNotRecovered32", TType.I32, 11)
  val BytesNotRecovered32FieldManifest = implicitly[Manifest[Int]]
  val ChunksNotRecovered32Field =
    new TField("chunksNotRecovered32", TType.I32, 12)
  val ChunksNotRecovered32FieldManifest = implicitly[Manifest[Int]]
  val BytesNotRecovered64Field =
    new TField("bytesNotRecovered64", TType.I64, 13)
  val BytesNotRecovered64FieldManifest = implicitly[Manifest[Long]]
  val ChunksNotRecovered64Field =
    new TField("chunksNotRecovered64", TType.I64, 14)
  val ChunksNotRecovered64FieldManifest = implicitly[Manifest[Long]]
  val ServerRuntimeField = new TField("serverRuntime", TType.I64, 20)
  val ServerRuntimeFieldManifest = implicitly[Manifest[Long]]
  /**
   * failedRegions travels as a LIST whose element type is STRUCT, see writeFailedRegionsValue.
   */
  val FailedRegionsField = new TField("failedRegions", TType.LIST, 30)
  val FailedRegionsFieldManifest =
    implicitly[Manifest[Seq[ObjectRegion]]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      BytesRecoveredField,
      false,
      BytesRecoveredFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      ChunksRecoveredField,
      false,
      ChunksRecoveredFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      AbortedField,
      false,
      AbortedFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      OverallStatusField,
      true,
      OverallStatusFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      BytesNotRecovered32Field,
      true,
      BytesNotRecovered32FieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      ChunksNotRecovered32Field,
      true,
      ChunksNotRecovered32FieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      BytesNotRecovered64Field,
      false,
      BytesNotRecovered64FieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      ChunksNotRecovered64Field,
      false,
      ChunksNotRecovered64FieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      ServerRuntimeField,
      false,
      ServerRuntimeFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      FailedRegionsField,
      false,
      FailedRegionsFieldManifest,
      None,
      Some(implicitly[Manifest[ObjectRegion]]),
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    )
  )

  /**
   * No struct-level annotations are attached, so this map is empty.
   */
  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map[String, String]()

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: SimulateRecoverResult): Unit = {
  }

  /**
   * Encoding is done by the instance: write validates and then writes every field, so encode and
   * Immutable.encode produce the same bytes.
   */
  override def encode(_item: SimulateRecoverResult, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Reads field headers until STOP. Each known id is checked against its expected wire type and
   * read into a local, and any other id is captured whole as a TFieldBlob. A wrong type for a
   * known id throws TProtocolException naming both types. If the same id appears twice, the later
   * value replaces the earlier one.
   */
  override def decode(_iprot: TProtocol): SimulateRecoverResult = {
    // Required fields pair a value with a _got_ flag, because 0L or false cannot tell an absent
    // field from a sent zero. Option fields start as None and failedRegions starts empty, so
    // neither needs a flag.
    var bytesRecovered: Long = 0L
    var _got_bytesRecovered = false
    var chunksRecovered: Long = 0L
    var _got_chunksRecovered = false
    var aborted: Boolean = false
    var _got_aborted = false
    var overallStatus: Option[SimulateRecoverResultStatus] = None
    var bytesNotRecovered32: Option[Int] = None
    var chunksNotRecovered32: Option[Int] = None
    var bytesNotRecovered64: Long = 0L
    var _got_bytesNotRecovered64 = false
    var chunksNotRecovered64: Long = 0L
    var _got_chunksNotRecovered64 = false
    var serverRuntime: Long = 0L
    var _got_serverRuntime = false
    var failedRegions: Seq[ObjectRegion] = Seq[ObjectRegion]()
    // Left null until the first unknown field arrives. The null check after the loop then picks
    // NoPassthroughFields instead of building a map.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // STOP marks the end of the field list and has no value, so the loop ends without reading
      // one.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            _field.`type` match {
              case TType.I64 =>
                // Each known field is read with the same bare helper that setField uses, so both
                // paths agree on the value's encoding.
                bytesRecovered = readBytesRecoveredValue(_iprot)
                _got_bytesRecovered = true
              // Any other wire type for a known id is treated as an error rather than being
              // skipped.
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'bytesRecovered' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 2 =>
            _field.`type` match {
              case TType.I64 =>
                chunksRecovered = readChunksRecoveredValue(_iprot)
                _got_chunksRecovered = true
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'chunksRecovered' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 3 =>
            _field.`type` match {
              case TType.BOOL =>
                aborted = readAbortedValue(_iprot)
                _got_aborted = true
              case _actualType =>
                val _expectedType = TType.BOOL
                throw new TProtocolException(
                  "Received wrong type for field 'aborted' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 4 =>
            _field.`type` match {
              // The status is accepted under either the I32 or the ENUM tag; any other type is
              // reported against ENUM.
              case TType.I32 | TType.ENUM =>
                // Wrapped in Some, so a received status is distinct from the None default.
                overallStatus = Some(readOverallStatusValue(_iprot))
              case _actualType =>
                val _expectedType = TType.ENUM
                throw new TProtocolException(
                  "Received wrong type for field 'overallStatus' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 11 =>
            _field.`type` match {
              case TType.I32 =>
                // Wrapped in Some: receiving the field is what marks this optional counter as set,
                // even when its value is 0.
                bytesNotRecovered32 = Some(readBytesNotRecovered32Value(_iprot))
              case _actualType =>
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'bytesNotRecovered32' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 12 =>
            _field.`type` match {
              case TType.I32 =>
                chunksNotRecovered32 = Some(readChunksNotRecovered32Value(_iprot))
              case _actualType =>
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'chunksNotRecovered32' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 13 =>
            _field.`type` match {
              case TType.I64 =>
                bytesNotRecovered64 = readBytesNotRecovered64Value(_iprot)
                _got_bytesNotRecovered64 = true
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'bytesNotRecovered64' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 14 =>
            _field.`type` match {
              case TType.I64 =>
                chunksNotRecovered64 = readChunksNotRecovered64Value(_iprot)
                _got_chunksNotRecovered64 = true
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'chunksNotRecovered64' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 20 =>
            _field.`type` match {
              case TType.I64 =>
                serverRuntime = readServerRuntimeValue(_iprot)
                _got_serverRuntime = true
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'serverRuntime' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 30 =>
            _field.`type` match {
              case TType.LIST =>
                // A present but empty list decodes to Nil, and an absent one keeps the empty
                // default, so failedRegions is never null after decode.
                failedRegions = readFailedRegionsValue(_iprot)
              case _actualType =>
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'failedRegions' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          // Unknown ids are not skipped. Each one is read whole into a TFieldBlob keyed by id, so
          // write can send it back out unchanged. A repeated unknown id keeps the last blob.
          case _ =>
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        // Closes every field that was read, known or passthrough, before the next header is
        // fetched.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Six fields must have been seen: ids 1, 2, 3, 13, 14 and 20. A missing one throws
    // TProtocolException only after readStructEnd, when the whole struct has already been
    // consumed.
    if (!_got_bytesRecovered) throw new TProtocolException("Required field 'SimulateRecoverResult' was not found in serialized data for struct SimulateRecoverResult")
    if (!_got_chunksRecovered) throw new TProtocolException("Required field 'SimulateRecoverResult' was not found in serialized data for struct SimulateRecoverResult")
    if (!_got_aborted) throw new TProtocolException("Required field 'SimulateRecoverResult' was not found in serialized data for struct SimulateRecoverResult")
    if (!_got_bytesNotRecovered64) throw new TProtocolException("Required field 'SimulateRecoverResult' was not found in serialized data for struct SimulateRecoverResult")
    if (!_got_chunksNotRecovered64) throw new TProtocolException("Required field 'SimulateRecoverResult' was not found in serialized data for struct SimulateRecoverResult")
    if (!_got_serverRuntime) throw new TProtocolException("Required field 'SimulateRecoverResult' was not found in serialized data for struct SimulateRecoverResult")
    // Example: a stream with ids 1, 2, 3, 13, 14, 20 and an extra id 40 yields an Immutable whose
    // options are None, whose failedRegions is empty and whose passthrough map holds only key 40.
    new Immutable(
      bytesRecovered,
      chunksRecovered,
      aborted,
      overallStatus,
      bytesNotRecovered32,
      chunksNotRecovered32,
      bytesNotRecovered64,
      chunksNotRecovered64,
      serverRuntime,
      failedRegions,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Builds an instance with no passthrough fields. bytesNotRecovered64 and chunksNotRecovered64
   * have no defaults, so every call must name them; the rest fall back to 0L, false, None or an
   * empty Seq.
   */
  def apply(
    bytesRecovered: Long = 0L,
    chunksRecovered: Long = 0L,
    aborted: Boolean = false,
    overallStatus: Option[SimulateRecoverResultStatus] = None,
    bytesNotRecovered32: Option[Int] = None,
    chunksNotRecovered32: Option[Int] = None,
    bytesNotRecovered64: Long,
    chunksNotRecovered64: Long,
    serverRuntime: Long = 0L,
    failedRegions: Seq[ObjectRegion] = Seq[ObjectRegion]()
  ): SimulateRecoverResult =
    new Immutable(
      bytesRecovered,
      chunksRecovered,
      aborted,
      overallStatus,
      bytesNotRecovered32,
      chunksNotRecovered32,
      bytesNotRecovered64,
      chunksNotRecovered64,
      serverRuntime,
      failedRegions
    )

  /**
   * The struct is itself a Product10, so extraction wraps the instance in Some and never returns
   * None. Pattern elements come from _1 to _10 in field order.
   */
  def unapply(_item: SimulateRecoverResult): Option[Product10[Long, Long, Boolean, Option[SimulateRecoverResultStatus], Option[Int], Option[Int], Long, Long, Long, Seq[ObjectRegion]]] = Some(_item)


  /**
   * The read...Value and write...Value helpers move only the bare value, with no field header. The
   * write...Field wrappers add the header and the end marker around them. getFieldBlob and
   * setField use the bare forms because a TFieldBlob holds its TField separately from its bytes.
   */
  private def readBytesRecoveredValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  /**
   * Header, value, end; the write...Field wrappers are called only from write.
   */
  private def writeBytesRecoveredField(bytesRecovered_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(BytesRecoveredField)
    writeBytesRecoveredValue(bytesRecovered_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeBytesRecoveredValue(bytesRecovered_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeI64(bytesRecovered_item)
  }

  private def readChunksRecoveredValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeChunksRecoveredField(chunksRecovered_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ChunksRecoveredField)
    writeChunksRecoveredValue(chunksRecovered_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeChunksRecoveredValue(chunksRecovered_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeI64(chunksRecovered_item)
  }

  private def readAbortedValue(_iprot: TProtocol): Boolean = {
    _iprot.readBool()
  }

  private def writeAbortedField(aborted_item: Boolean, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(AbortedField)
    writeAbortedValue(aborted_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeAbortedValue(aborted_item: Boolean, _oprot: TProtocol): Unit = {
    _oprot.writeBool(aborted_item)
  }

  /**
   * The status is an i32 on the wire: it is built from the integer here and written back from its
   * value field.
   */
  private def readOverallStatusValue(_iprot: TProtocol): SimulateRecoverResultStatus = {
    SimulateRecoverResultStatus(_iprot.readI32())
  }

  private def writeOverallStatusField(overallStatus_item: SimulateRecoverResultStatus, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(OverallStatusFieldI32)
    writeOverallStatusValue(overallStatus_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeOverallStatusValue(overallStatus_item: SimulateRecoverResultStatus, _oprot: TProtocol): Unit = {
    // Only the number is sent here; whether the field is tagged ENUM or I32 is decided by the
    // header.
    _oprot.writeI32(overallStatus_item.value)
  }

  private def readBytesNotRecovered32Value(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  private def writeBytesNotRecovered32Field(bytesNotRecovered32_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(BytesNotRecovered32Field)
    writeBytesNotRecovered32Value(bytesNotRecovered32_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeBytesNotRecovered32Value(bytesNotRecovered32_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeI32(bytesNotRecovered32_item)
  }

  private def readChunksNotRecovered32Value(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  private def writeChunksNotRecovered32Field(chunksNotRecovered32_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ChunksNotRecovered32Field)
    writeChunksNotRecovered32Value(chunksNotRecovered32_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeChunksNotRecovered32Value(chunksNotRecovered32_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeI32(chunksNotRecovered32_item)
  }

  private def readBytesNotRecovered64Value(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeBytesNotRecovered64Field(bytesNotRecovered64_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(BytesNotRecovered64Field)
    writeBytesNotRecovered64Value(bytesNotRecovered64_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeBytesNotRecovered64Value(bytesNotRecovered64_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeI64(bytesNotRecovered64_item)
  }

  private def readChunksNotRecovered64Value(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeChunksNotRecovered64Field(chunksNotRecovered64_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ChunksNotRecovered64Field)
    writeChunksNotRecovered64Value(chunksNotRecovered64_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeChunksNotRecovered64Value(chunksNotRecovered64_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeI64(chunksNotRecovered64_item)
  }

  private def readServerRuntimeValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeServerRuntimeField(serverRuntime_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ServerRuntimeField)
    writeServerRuntimeValue(serverRuntime_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeServerRuntimeValue(serverRuntime_item: Long, _oprot: TProtocol): Unit = {
    _oprot.writeI64(serverRuntime_item)
  }

  /**
   * Reads the list header, then exactly size ObjectRegion structs. An empty list still calls
   * readListEnd, because every readListBegin is paired with one, and then returns Nil instead of
   * an empty buffer.
   */
  private def readFailedRegionsValue(_iprot: TProtocol): Seq[ObjectRegion] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      // The buffer is presized to the declared count. Example: a header of size 3 allocates
      // capacity 3 and decodes three regions in stream order.
      val _rv = new mutable$ArrayBuffer[ObjectRegion](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          ObjectRegion.decode(_iprot)
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }

  private def writeFailedRegionsField(failedRegions_item: Seq[ObjectRegion], _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(FailedRegionsField)
    writeFailedRegionsValue(failedRegions_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeFailedRegionsValue(failedRegions_item: Seq[ObjectRegion], _oprot: TProtocol): Unit = {
    // The header declares STRUCT elements and the Seq's size. That size must match the number of
    // items written after it, because a reader decodes exactly that many.
    _oprot.writeListBegin(new TList(TType.STRUCT, failedRegions_item.size))
    failedRegions_item.foreach { _item =>
      // Each region writes itself as a full struct, matching ObjectRegion.decode in
      // readFailedRegionsValue.
      _item.write(_oprot)
    }
    _oprot.writeListEnd()
  }

  /**
   * Turns a wire type code into a name, only for the wrong-type messages in decode; codes outside
   * the listed TType constants read as UNKNOWN.
   */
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
      case _            => "UNKNOWN"
    }
  }

  /**
   * Codec object for Immutable that forwards both directions to the companion, so it writes and
   * accepts the same bytes.
   */
  object Immutable extends ThriftStructCodec3[SimulateRecoverResult] with Serializable {
    override def encode(_item: SimulateRecoverResult, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): SimulateRecoverResult = SimulateRecoverResult.decode(_iprot)
  }

  /**
   * The default read-only implementation of SimulateRecoverResult.  You typically should not need to
   * directly reference this class; instead, use the SimulateRecoverResult.apply method to construct
   * new instances.
   */
  class Immutable(
      val bytesRecovered: Long,
      val chunksRecovered: Long,
      val aborted: Boolean,
      val overallStatus: Option[SimulateRecoverResultStatus],
      val bytesNotRecovered32: Option[Int],
      val chunksNotRecovered32: Option[Int],
      val bytesNotRecovered64: Long,
      val chunksNotRecovered64: Long,
      val serverRuntime: Long,
      val failedRegions: Seq[ObjectRegion],
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends SimulateRecoverResult {
    /**
     * Secondary constructor used by apply: the same defaults, with an empty passthrough map.
     */
    def this(
      bytesRecovered: Long = 0L,
      chunksRecovered: Long = 0L,
      aborted: Boolean = false,
      overallStatus: Option[SimulateRecoverResultStatus] = None,
      bytesNotRecovered32: Option[Int] = None,
      chunksNotRecovered32: Option[Int] = None,
      bytesNotRecovered64: Long,
      chunksNotRecovered64: Long,
      serverRuntime: Long = 0L,
      failedRegions: Seq[ObjectRegion] = Seq[ObjectRegion]()
    ) = this(
      bytesRecovered,
      chunksRecovered,
      aborted,
      overallStatus,
      bytesNotRecovered32,
      chunksNotRecovered32,
      bytesNotRecovered64,
      chunksNotRecovered64,
      serverRuntime,
      failedRegions,
      Map.empty
    )
  }

  /**
   * This Proxy trait allows you to extend the SimulateRecoverResult trait with additional state or
   * behavior and implement the read-only methods from SimulateRecoverResult using an underlying
   * instance.
   */
  trait Proxy extends SimulateRecoverResult {
    /**
     * The wrapped instance. Every accessor below, including _passthroughFields, reads from it, so
     * write, copy and equality on a Proxy all see the underlying values.
     */
    protected def _underlying_SimulateRecoverResult: SimulateRecoverResult
    override def bytesRecovered: Long = _underlying_SimulateRecoverResult.bytesRecovered
    override def chunksRecovered: Long = _underlying_SimulateRecoverResult.chunksRecovered
    override def aborted: Boolean = _underlying_SimulateRecoverResult.aborted
    override def overallStatus: Option[SimulateRecoverResultStatus] = _underlying_SimulateRecoverResult.overallStatus
    override def bytesNotRecovered32: Option[Int] = _underlying_SimulateRecoverResult.bytesNotRecovered32
    override def chunksNotRecovered32: Option[Int] = _underlying_SimulateRecoverResult.chunksNotRecovered32
    override def bytesNotRecovered64: Long = _underlying_SimulateRecoverResult.bytesNotRecovered64
    override def chunksNotRecovered64: Long = _underlying_SimulateRecoverResult.chunksNotRecovered64
    override def serverRuntime: Long = _underlying_SimulateRecoverResult.serverRuntime
    override def failedRegions: Seq[ObjectRegion] = _underlying_SimulateRecoverResult.failedRegions
    override def _passthroughFields = _underlying_SimulateRecoverResult._passthroughFields
  }
}

/**
 * Common interface of every instance: the ten field accessors, Product10 access, field-blob access
 * by id, non-mutating updates and Thrift writing. Immutable and Proxy both implement it.
 */
trait SimulateRecoverResult
  extends ThriftStruct
  with Product10[Long, Long, Boolean, Option[SimulateRecoverResultStatus], Option[Int], Option[Int], Long, Long, Long, Seq[ObjectRegion]]
  with java.io.Serializable
{
  import SimulateRecoverResult._

  /**
   * Abstract accessors: Immutable backs them with constructor vals, and Proxy with its underlying
   * instance.
   */
  def bytesRecovered: Long
  def chunksRecovered: Long
  def aborted: Boolean
  def overallStatus: Option[SimulateRecoverResultStatus]
  def bytesNotRecovered32: Option[Int]
  def chunksNotRecovered32: Option[Int]
  def bytesNotRecovered64: Long
  def chunksNotRecovered64: Long
  def serverRuntime: Long
  def failedRegions: Seq[ObjectRegion]

  /**
   * Empty default for implementations that hold no unknown fields; Immutable overrides it with its
   * constructor argument.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  /**
   * _1 to _10 follow field declaration order, which is also the order of productElement's indices
   * 0 to 9 and of the fields shown by toString.
   */
  def _1: Long = bytesRecovered
  def _2: Long = chunksRecovered
  def _3: Boolean = aborted
  def _4: Option[SimulateRecoverResultStatus] = overallStatus
  def _5: Option[Int] = bytesNotRecovered32
  def _6: Option[Int] = chunksNotRecovered32
  def _7: Long = bytesNotRecovered64
  def _8: Long = chunksNotRecovered64
  def _9: Long = serverRuntime
  def _10: Seq[ObjectRegion] = failedRegions

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Both are lazy, so no buffer or protocol is created when the id is answered from passthrough
    // or is unknown; the first helper call that writes a value creates them. 32 is only the
    // buffer's starting capacity.
    lazy val _buff = new org.apache.thrift.transport.TMemoryBuffer(32)
    lazy val _oprot = new org.apache.thrift.protocol.TCompactProtocol(_buff)
    // A passthrough entry for the id wins, even over a known field with the same id.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        // Optional fields yield None when unset, and failedRegions yields a blob only when it is
        // non-null. Any unlisted id yields None.
        _fieldId match {
          case 1 =>
            // true marks a field that is always present, so ids 1, 2, 3, 13, 14 and 20 always
            // produce a blob here.
            if (true) {
              writeBytesRecoveredValue(bytesRecovered, _oprot)
              Some(SimulateRecoverResult.BytesRecoveredField)
            } else {
              None
            }
          case 2 =>
            if (true) {
              writeChunksRecoveredValue(chunksRecovered, _oprot)
              Some(SimulateRecoverResult.ChunksRecoveredField)
            } else {
              None
            }
          case 3 =>
            if (true) {
              writeAbortedValue(aborted, _oprot)
              Some(SimulateRecoverResult.AbortedField)
            } else {
              None
            }
          case 4 =>
            if (overallStatus.isDefined) {
              writeOverallStatusValue(overallStatus.get, _oprot)
              Some(SimulateRecoverResult.OverallStatusField)
            } else {
              None
            }
          case 11 =>
            if (bytesNotRecovered32.isDefined) {
              writeBytesNotRecovered32Value(bytesNotRecovered32.get, _oprot)
              Some(SimulateRecoverResult.BytesNotRecovered32Field)
            } else {
              None
            }
          case 12 =>
            if (chunksNotRecovered32.isDefined) {
              writeChunksNotRecovered32Value(chunksNotRecovered32.get, _oprot)
              Some(SimulateRecoverResult.ChunksNotRecovered32Field)
            } else {
              None
            }
          case 13 =>
            if (true) {
              writeBytesNotRecovered64Value(bytesNotRecovered64, _oprot)
              Some(SimulateRecoverResult.BytesNotRecovered64Field)
            } else {
              None
            }
          case 14 =>
            if (true) {
              writeChunksNotRecovered64Value(chunksNotRecovered64, _oprot)
              Some(SimulateRecoverResult.ChunksNotRecovered64Field)
            } else {
              None
            }
          case 20 =>
            if (true) {
              writeServerRuntimeValue(serverRuntime, _oprot)
              Some(SimulateRecoverResult.ServerRuntimeField)
            } else {
              None
            }
          case 30 =>
            if (failedRegions ne null) {
              writeFailedRegionsValue(failedRegions, _oprot)
              Some(SimulateRecoverResult.FailedRegionsField)
            } else {
              None
            }
          case _ => None
        }
      // Only a Some from the match reaches this point, so the buffer has already been written to
      // before it is read.
      _fieldOpt.map { _field =>
        // getArray returns the whole backing array, at least 32 bytes, so it is cut to length, the
        // number of bytes actually written. Example: bytesRecovered = 5 becomes the zigzag varint
        // 10 in the compact protocol, one byte, so the blob holds a single byte.
        val _data = java.util.Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
        TFieldBlob(_field, _data)
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id).map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): SimulateRecoverResult = {
    // Every field starts from the current value, so the returned instance differs only in the one
    // id the blob names; this instance is left unchanged.
    var bytesRecovered: Long = this.bytesRecovered
    var chunksRecovered: Long = this.chunksRecovered
    var aborted: Boolean = this.aborted
    var overallStatus: Option[SimulateRecoverResultStatus] = this.overallStatus
    var bytesNotRecovered32: Option[Int] = this.bytesNotRecovered32
    var chunksNotRecovered32: Option[Int] = this.chunksNotRecovered32
    var bytesNotRecovered64: Long = this.bytesNotRecovered64
    var chunksNotRecovered64: Long = this.chunksNotRecovered64
    var serverRuntime: Long = this.serverRuntime
    var failedRegions: Seq[ObjectRegion] = this.failedRegions
    var _passthroughFields = this._passthroughFields
    // Known ids decode the blob's bytes through _blob.read with the bare read helper; for those
    // ids the passthrough map is left as it was.
    _blob.id match {
      case 1 =>
        bytesRecovered = readBytesRecoveredValue(_blob.read)
      case 2 =>
        chunksRecovered = readChunksRecoveredValue(_blob.read)
      case 3 =>
        aborted = readAbortedValue(_blob.read)
      case 4 =>
        overallStatus = Some(readOverallStatusValue(_blob.read))
      case 11 =>
        bytesNotRecovered32 = Some(readBytesNotRecovered32Value(_blob.read))
      case 12 =>
        chunksNotRecovered32 = Some(readChunksNotRecovered32Value(_blob.read))
      case 13 =>
        bytesNotRecovered64 = readBytesNotRecovered64Value(_blob.read)
      case 14 =>
        chunksNotRecovered64 = readChunksNotRecovered64Value(_blob.read)
      case 20 =>
        serverRuntime = readServerRuntimeValue(_blob.read)
      case 30 =>
        failedRegions = readFailedRegionsValue(_blob.read)
      // Unknown ids go into the passthrough map, replacing any blob already stored under that id;
      // write later emits it after the known fields.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      bytesRecovered,
      chunksRecovered,
      aborted,
      overallStatus,
      bytesNotRecovered32,
      chunksNotRecovered32,
      bytesNotRecovered64,
      chunksNotRecovered64,
      serverRuntime,
      failedRegions,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): SimulateRecoverResult = {
    // Starts from the current values and resets just one. For example, unsetField(13) sets
    // bytesNotRecovered64 to 0L, which write still sends because that field is always written.
    var bytesRecovered: Long = this.bytesRecovered
    var chunksRecovered: Long = this.chunksRecovered
    var aborted: Boolean = this.aborted
    var overallStatus: Option[SimulateRecoverResultStatus] = this.overallStatus
    var bytesNotRecovered32: Option[Int] = this.bytesNotRecovered32
    var chunksNotRecovered32: Option[Int] = this.chunksNotRecovered32
    var bytesNotRecovered64: Long = this.bytesNotRecovered64
    var chunksNotRecovered64: Long = this.chunksNotRecovered64
    var serverRuntime: Long = this.serverRuntime
    var failedRegions: Seq[ObjectRegion] = this.failedRegions

    // Non-Option fields revert to 0L or false, Option fields to None and failedRegions to an empty
    // Seq. An unlisted id changes no field.
    _fieldId match {
      case 1 =>
        bytesRecovered = 0L
      case 2 =>
        chunksRecovered = 0L
      case 3 =>
        aborted = false
      case 4 =>
        overallStatus = None
      case 11 =>
        bytesNotRecovered32 = None
      case 12 =>
        chunksNotRecovered32 = None
      case 13 =>
        bytesNotRecovered64 = 0L
      case 14 =>
        chunksNotRecovered64 = 0L
      case 20 =>
        serverRuntime = 0L
      case 30 =>
        failedRegions = Seq[ObjectRegion]()
      case _ => // noop
    }
    // The id is dropped from the passthrough map in every case, known or not. Removing an absent
    // key leaves the map as it was.
    new Immutable(
      bytesRecovered,
      chunksRecovered,
      aborted,
      overallStatus,
      bytesNotRecovered32,
      chunksNotRecovered32,
      bytesNotRecovered64,
      chunksNotRecovered64,
      serverRuntime,
      failedRegions,
      _passthroughFields - _fieldId
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetBytesRecovered: SimulateRecoverResult = unsetField(1)

  /**
   * Each unset... method just passes its own field id to unsetField.
   */
  def unsetChunksRecovered: SimulateRecoverResult = unsetField(2)

  def unsetAborted: SimulateRecoverResult = unsetField(3)

  def unsetOverallStatus: SimulateRecoverResult = unsetField(4)

  def unsetBytesNotRecovered32: SimulateRecoverResult = unsetField(11)

  def unsetChunksNotRecovered32: SimulateRecoverResult = unsetField(12)

  def unsetBytesNotRecovered64: SimulateRecoverResult = unsetField(13)

  def unsetChunksNotRecovered64: SimulateRecoverResult = unsetField(14)

  def unsetServerRuntime: SimulateRecoverResult = unsetField(20)

  def unsetFailedRegions: SimulateRecoverResult = unsetField(30)


  /**
   * Writes the struct header, then the fields in id order: always-present ones unconditionally,
   * Option ones only when defined and failedRegions only when non-null. Every passthrough blob
   * follows, in the map's iteration order, and STOP comes last.
   */
  override def write(_oprot: TProtocol): Unit = {
    // validate runs before any bytes reach the protocol.
    SimulateRecoverResult.validate(this)
    _oprot.writeStructBegin(Struct)
    if (true) {
      writeBytesRecoveredField(bytesRecovered, _oprot)
    }
    if (true) {
      writeChunksRecoveredField(chunksRecovered, _oprot)
    }
    if (true) {
      writeAbortedField(aborted, _oprot)
    }
    if (overallStatus.isDefined) {
      // Uses the I32 header, so the header's type matches the value sent with writeI32.
      writeOverallStatusField(overallStatus.get, _oprot)
    }
    if (bytesNotRecovered32.isDefined) {
      writeBytesNotRecovered32Field(bytesNotRecovered32.get, _oprot)
    }
    if (chunksNotRecovered32.isDefined) {
      writeChunksNotRecovered32Field(chunksNotRecovered32.get, _oprot)
    }
    if (true) {
      writeBytesNotRecovered64Field(bytesNotRecovered64, _oprot)
    }
    if (true) {
      writeChunksNotRecovered64Field(chunksNotRecovered64, _oprot)
    }
    if (true) {
      writeServerRuntimeField(serverRuntime, _oprot)
    }
    if (failedRegions ne null) {
      writeFailedRegionsField(failedRegions, _oprot)
    }
    // Each blob writes its own header and stored bytes, so unknown fields go out exactly as they
    // were received.
    _passthroughFields.values.foreach { _.write(_oprot) }
    // The STOP marker is what ends decode's field loop; without it a reader would keep fetching
    // headers.
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  def copy(
    bytesRecovered: Long = this.bytesRecovered,
    chunksRecovered: Long = this.chunksRecovered,
    aborted: Boolean = this.aborted,
    overallStatus: Option[SimulateRecoverResultStatus] = this.overallStatus,
    bytesNotRecovered32: Option[Int] = this.bytesNotRecovered32,
    chunksNotRecovered32: Option[Int] = this.chunksNotRecovered32,
    bytesNotRecovered64: Long = this.bytesNotRecovered64,
    chunksNotRecovered64: Long = this.chunksNotRecovered64,
    serverRuntime: Long = this.serverRuntime,
    failedRegions: Seq[ObjectRegion] = this.failedRegions,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): SimulateRecoverResult =
    // Every argument defaults to the current value, including _passthroughFields, so copy(aborted
    // = true) keeps the unknown fields. Passing _passthroughFields replaces them all at once.
    new Immutable(
      bytesRecovered,
      chunksRecovered,
      aborted,
      overallStatus,
      bytesNotRecovered32,
      chunksNotRecovered32,
      bytesNotRecovered64,
      chunksNotRecovered64,
      serverRuntime,
      failedRegions,
      _passthroughFields
    )

  /**
   * Any SimulateRecoverResult may equal any other, whether it is an Immutable or a Proxy.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[SimulateRecoverResult]

  /**
   * The ten fields are compared element by element through the Product view. Only if those match,
   * because && short-circuits, are the passthrough maps compared too, so two values that differ
   * only in an unknown field are unequal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[SimulateRecoverResult]._passthroughFields

  /**
   * The hash covers the ten product elements and not the passthrough fields. Equal values
   * therefore still hash alike, and values that differ only in passthrough share a hash.
   */
  override def hashCode(): Int = ScalaRunTime._hashCode(this)

  /**
   * Renders productPrefix and the ten elements, e.g.
   * SimulateRecoverResult(5,3,false,None,None,None,0,0,7,List()); passthrough fields do not
   * appear.
   */
  override def toString(): String = ScalaRunTime._toString(this)


  /**
   * Must stay 10 to match productElement and _1 to _10, because equality, hashing and toString
   * walk the product.
   */
  override def productArity: Int = 10

  /**
   * Indices are zero-based, unlike _1 to _10: index 0 is bytesRecovered and index 9 is
   * failedRegions. Any other index throws IndexOutOfBoundsException carrying n.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.bytesRecovered
    case 1 => this.chunksRecovered
    case 2 => this.aborted
    case 3 => this.overallStatus
    case 4 => this.bytesNotRecovered32
    case 5 => this.chunksNotRecovered32
    case 6 => this.bytesNotRecovered64
    case 7 => this.chunksNotRecovered64
    case 8 => this.serverRuntime
    case 9 => this.failedRegions
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  /**
   * Name printed first by toString.
   */
  override def productPrefix: String = "SimulateRecoverResult"
}
