/*
 * Defines a Thrift struct holding a required Int version (default 1) and seven optional Long
 * values, together with the codec that reads and writes it on any TProtocol. The companion object
 * holds the wire field descriptors (ids 1, 2, 3, 10, 11, 20, 21 and 22) and per-field read and
 * write helpers. decode builds an Immutable from a protocol stream, and the trait's write sends
 * the same ids back out. Field ids the codec does not know are kept as raw TFieldBlobs in
 * _passthroughFields, so they survive a decode followed by a write. setField, unsetField and copy
 * never change the receiver; each returns a new Immutable.
 */
package i2.dedup.streaming.thrift

/**
 * Serves as the struct's codec: encode hands off to the instance's write, and decode parses field
 * by field. Both directions share the field constants below, so changing an id or TType here
 * changes the wire format for readers and writers alike.
 */
object ReplicationStats extends com.twitter.scrooge.ThriftStructCodec3[ReplicationStats] with scala.Serializable {
  /**
   * Shared empty map that decode attaches when no unknown field ids were seen, so the common case
   * needs no builder and no new map.
   */
  private val NoPassthroughFields = scala.collection.immutable.Map.empty[Short, com.twitter.scrooge.TFieldBlob]

  /**
   * Used only by write, as the argument to writeStructBegin.
   */
  val Struct = new org.apache.thrift.protocol.TStruct("ReplicationStats")
  /**
   * On the wire a field is identified by its numeric id and TType, not its name. Id 1 with I32 is
   * the only field decode requires, and readers and writers must agree on each id and type.
   */
  val VersionField = new org.apache.thrift.protocol.TField("version", org.apache.thrift.protocol.TType.I32, 1)
  /**
   * Each Manifest records the Scala type of its field for the fieldInfos list; the wire encoding
   * does not use them.
   */
  val VersionFieldManifest = implicitly[Manifest[Int]]
  /**
   * Ids 2 and 3 and the ids below are optional I64 fields; the gaps between 3, 10 and 20 carry no
   * meaning to the codec.
   */
  val StartTimestampField = new org.apache.thrift.protocol.TField("startTimestamp", org.apache.thrift.protocol.TType.I64, 2)
  val StartTimestampFieldManifest = implicitly[Manifest[Long]]
  val CurrentTimestampField = new org.apache.thrift.protocol.TField("currentTimestamp", org.apache.thrift.protocol.TType.I64, 3)
  val CurrentTimestampFieldManifest = implicitly[Manifest[Long]]
  val RxBytesField = new org.apache.thrift.protocol.TField("rxBytes", org.apache.thrift.protocol.TType.I64, 10)
  val RxBytesFieldManifest = implicitly[Manifest[Long]]
  val TxBytesField = new org.apache.thrift.protocol.TField("txBytes", org.apache.thrift.protocol.TType.I64, 11)
  val TxBytesFieldManifest = implicitly[Manifest[Long]]
  val ProgressRawBytesField = new org.apache.thrift.protocol.TField("progressRawBytes", org.apache.thrift.protocol.TType.I64, 20)
  val ProgressRawBytesFieldManifest = implicitly[Manifest[Long]]
  val SkippedRawBytesField = new org.apache.thrift.protocol.TField("skippedRawBytes", org.apache.thrift.protocol.TType.I64, 21)
  val SkippedRawBytesFieldManifest = implicitly[Manifest[Long]]
  val SkippedMdChunksField = new org.apache.thrift.protocol.TField("skippedMdChunks", org.apache.thrift.protocol.TType.I64, 22)
  val SkippedMdChunksFieldManifest = implicitly[Manifest[Long]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List[com.twitter.scrooge.ThriftStructFieldInfo](
    new com.twitter.scrooge.ThriftStructFieldInfo(
      VersionField,
      false,
      VersionFieldManifest,
      None,
      None,
      Map(),
      Map()
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      StartTimestampField,
      true,
      StartTimestampFieldManifest,
      None,
      None,
      Map(),
      Map()
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      CurrentTimestampField,
      true,
      CurrentTimestampFieldManifest,
      None,
      None,
      Map(),
      Map()
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      RxBytesField,
      true,
      RxBytesFieldManifest,
      None,
      None,
      Map(),
      Map()
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      TxBytesField,
      true,
      TxBytesFieldManifest,
      None,
      None,
      Map(),
      Map()
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      ProgressRawBytesField,
      true,
      ProgressRawBytesFieldManifest,
      None,
      None,
      Map(),
      Map()
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      SkippedRawBytesField,
      true,
      SkippedRawBytesFieldManifest,
      None,
      None,
      Map(),
      Map()
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      SkippedMdChunksField,
      true,
      SkippedMdChunksFieldManifest,
      None,
      None,
      Map(),
      Map()
    )
  )

  /**
   * The struct has no annotations, so this is always empty.
   */
  lazy val structAnnotations: Map[String, String] =
    Map[String, String]()

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: ReplicationStats) {
  }

  /**
   * Encoding is done entirely by the trait's write, so validation and field order are decided
   * there.
   */
  override def encode(_item: ReplicationStats, _oproto: org.apache.thrift.protocol.TProtocol) { _item.write(_oproto) }

  /**
   * Reads fields until a STOP marker. Each known id must arrive with its expected wire type, or
   * TProtocolException is thrown instead of the field being skipped. Unknown ids are captured
   * whole. A repeated known id overwrites the earlier value. Example: id 1 as I32 3, id 10 as I64
   * 500, id 99 as STRING, then STOP, yields version 3, rxBytes Some(500), all other optionals
   * None, and a passthrough map holding 99.
   */
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): ReplicationStats = {
    // The starting value of 1 is only a placeholder: if id 1 never arrives, the check after
    // readStructEnd throws before this value is used.
    var version: _root_.scala.Int = 1
    // Presence is tracked separately because an Int has no None, so a received version of 1 and a
    // missing field would otherwise look the same.
    var versionSeen: Boolean = false
    // Optional fields start as None and become Some only when their id is read, so a field left
    // off the wire decodes to None, never to 0.
    var startTimestamp: _root_.scala.Option[_root_.scala.Long] = None
    var currentTimestamp: _root_.scala.Option[_root_.scala.Long] = None
    var rxBytes: _root_.scala.Option[_root_.scala.Long] = None
    var txBytes: _root_.scala.Option[_root_.scala.Long] = None
    var progressRawBytes: _root_.scala.Option[_root_.scala.Long] = None
    var skippedRawBytes: _root_.scala.Option[_root_.scala.Long] = None
    var skippedMdChunks: _root_.scala.Option[_root_.scala.Long] = None
    // Stays null until the first unknown id, so decoding a struct with only known fields allocates
    // no builder.
    var _passthroughFields: _root_.scala.collection.mutable.Builder[(Short, com.twitter.scrooge.TFieldBlob), Map[Short, com.twitter.scrooge.TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // STOP ends the struct. No readFieldEnd follows it, which matches how the protocol pairs
      // field markers.
      if (_field.`type` == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      } else {
        _field.id match {
          // Version must be I32. Any other wire type fails the whole decode rather than being
          // skipped.
          case 1 => { // version
            _field.`type` match {
              case org.apache.thrift.protocol.TType.I32 => {
                // Setting versionSeen is what lets the required-field check after the loop pass.
                version = readVersionValue(_iprot)
                versionSeen = true
              }
              case _actualType =>
                val _expectedType = org.apache.thrift.protocol.TType.I32
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'version' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          // Optional I64 fields follow one pattern: the value is wrapped in Some, so a received 0
          // stays distinct from an absent field.
          case 2 => { // startTimestamp
            _field.`type` match {
              case org.apache.thrift.protocol.TType.I64 => {
                startTimestamp = _root_.scala.Some(readStartTimestampValue(_iprot))
              }
              case _actualType =>
                val _expectedType = org.apache.thrift.protocol.TType.I64
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'startTimestamp' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          case 3 => { // currentTimestamp
            _field.`type` match {
              case org.apache.thrift.protocol.TType.I64 => {
                currentTimestamp = _root_.scala.Some(readCurrentTimestampValue(_iprot))
              }
              case _actualType =>
                val _expectedType = org.apache.thrift.protocol.TType.I64
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'currentTimestamp' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          // Ids 10 and 11 are read exactly like ids 2 and 3, and a wrong wire type is rejected in
          // the same way.
          case 10 => { // rxBytes
            _field.`type` match {
              case org.apache.thrift.protocol.TType.I64 => {
                rxBytes = _root_.scala.Some(readRxBytesValue(_iprot))
              }
              case _actualType =>
                val _expectedType = org.apache.thrift.protocol.TType.I64
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'rxBytes' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          case 11 => { // txBytes
            _field.`type` match {
              case org.apache.thrift.protocol.TType.I64 => {
                txBytes = _root_.scala.Some(readTxBytesValue(_iprot))
              }
              case _actualType =>
                val _expectedType = org.apache.thrift.protocol.TType.I64
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'txBytes' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          // Ids 20 to 22 repeat the same check-then-read pattern.
          case 20 => { // progressRawBytes
            _field.`type` match {
              case org.apache.thrift.protocol.TType.I64 => {
                progressRawBytes = _root_.scala.Some(readProgressRawBytesValue(_iprot))
              }
              case _actualType =>
                val _expectedType = org.apache.thrift.protocol.TType.I64
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'progressRawBytes' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          case 21 => { // skippedRawBytes
            _field.`type` match {
              case org.apache.thrift.protocol.TType.I64 => {
                skippedRawBytes = _root_.scala.Some(readSkippedRawBytesValue(_iprot))
              }
              case _actualType =>
                val _expectedType = org.apache.thrift.protocol.TType.I64
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'skippedRawBytes' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          case 22 => { // skippedMdChunks
            _field.`type` match {
              case org.apache.thrift.protocol.TType.I64 => {
                skippedMdChunks = _root_.scala.Some(readSkippedMdChunksValue(_iprot))
              }
              case _actualType =>
                val _expectedType = org.apache.thrift.protocol.TType.I64
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'skippedMdChunks' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          // TFieldBlob.read consumes the unknown field's bytes, keeping the stream aligned for the
          // next header. The blob is kept by id, and if an unknown id repeats, the later blob
          // replaces the earlier one in the result.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = Map.newBuilder[Short, com.twitter.scrooge.TFieldBlob]
            _passthroughFields += (_field.id -> com.twitter.scrooge.TFieldBlob.read(_field, _iprot))
          }
        }
        // Called after every non-STOP field, including unknown ones, so the protocol's field state
        // stays balanced.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Only version is enforced: a stream without id 1 is rejected, while missing optional fields
    // simply decode to None.
    if (!versionSeen) throw new org.apache.thrift.protocol.TProtocolException("Required field 'ReplicationStats' was not found in serialized data for struct ReplicationStats")
    // The passthrough argument is the shared empty map unless an unknown id was seen, in which
    // case it is the builder's result.
    new Immutable(
      version,
      startTimestamp,
      currentTimestamp,
      rxBytes,
      txBytes,
      progressRawBytes,
      skippedRawBytes,
      skippedMdChunks,
      if (_passthroughFields == null) NoPassthroughFields else _passthroughFields.result()
    )
  }

  /**
   * Builds an Immutable with no passthrough fields. With every default, ReplicationStats() has
   * version 1 and no optional values, so its write emits only field 1.
   */
  def apply(
    version: Int = 1,
    startTimestamp: _root_.scala.Option[_root_.scala.Long] = None,
    currentTimestamp: _root_.scala.Option[_root_.scala.Long] = None,
    rxBytes: _root_.scala.Option[_root_.scala.Long] = None,
    txBytes: _root_.scala.Option[_root_.scala.Long] = None,
    progressRawBytes: _root_.scala.Option[_root_.scala.Long] = None,
    skippedRawBytes: _root_.scala.Option[_root_.scala.Long] = None,
    skippedMdChunks: _root_.scala.Option[_root_.scala.Long] = None
  ): ReplicationStats =
    // Goes through the Immutable auxiliary constructor, which supplies an empty passthrough map.
    new Immutable(
      version,
      startTimestamp,
      currentTimestamp,
      rxBytes,
      txBytes,
      progressRawBytes,
      skippedRawBytes,
      skippedMdChunks
    )

  /**
   * Every ReplicationStats is itself a Product8, so the item is returned as it is and the match
   * always succeeds. This lets callers write case ReplicationStats(v, s, c, rx, tx, p, sr, sm).
   */
  def unapply(_item: ReplicationStats): _root_.scala.Option[_root_.scala.Product8[Int, _root_.scala.Option[_root_.scala.Long], _root_.scala.Option[_root_.scala.Long], _root_.scala.Option[_root_.scala.Long], _root_.scala.Option[_root_.scala.Long], _root_.scala.Option[_root_.scala.Long], _root_.scala.Option[_root_.scala.Long], _root_.scala.Option[_root_.scala.Long]]] = _root_.scala.Some(_item)

  /**
   * Each read helper consumes exactly one value of its field's wire type, with no field header.
   * decode and setField both use these helpers, so both parse values the same way.
   */
  @inline private def readVersionValue(_iprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Int = {
    _iprot.readI32()
  }

  /**
   * The Field variants wrap the value in a field header and end marker and are used by write. The
   * Value variants write only the bare value, which getFieldBlob needs because a TFieldBlob
   * carries its TField separately.
   */
  @inline private def writeVersionField(version_item: Int, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeFieldBegin(VersionField)
    writeVersionValue(version_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * Writes the version as a plain I32. In getFieldBlob this goes into a compact protocol, where
   * the value becomes a zigzag varint: 1 becomes 2, which fits in one byte.
   */
  @inline private def writeVersionValue(version_item: Int, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeI32(version_item)
  }

  @inline private def readStartTimestampValue(_iprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Long = {
    _iprot.readI64()
  }

  /**
   * Like the other Field writers, called only when the Option is defined, so it takes the
   * unwrapped Long.
   */
  @inline private def writeStartTimestampField(startTimestamp_item: Long, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeFieldBegin(StartTimestampField)
    writeStartTimestampValue(startTimestamp_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeStartTimestampValue(startTimestamp_item: Long, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeI64(startTimestamp_item)
  }

  @inline private def readCurrentTimestampValue(_iprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Long = {
    _iprot.readI64()
  }

  @inline private def writeCurrentTimestampField(currentTimestamp_item: Long, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeFieldBegin(CurrentTimestampField)
    writeCurrentTimestampValue(currentTimestamp_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeCurrentTimestampValue(currentTimestamp_item: Long, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeI64(currentTimestamp_item)
  }

  /**
   * rxBytes is read as a raw I64 with no range check, so negative values decode as they arrive.
   */
  @inline private def readRxBytesValue(_iprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Long = {
    _iprot.readI64()
  }

  @inline private def writeRxBytesField(rxBytes_item: Long, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeFieldBegin(RxBytesField)
    writeRxBytesValue(rxBytes_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeRxBytesValue(rxBytes_item: Long, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeI64(rxBytes_item)
  }

  @inline private def readTxBytesValue(_iprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Long = {
    _iprot.readI64()
  }

  @inline private def writeTxBytesField(txBytes_item: Long, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeFieldBegin(TxBytesField)
    writeTxBytesValue(txBytes_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeTxBytesValue(txBytes_item: Long, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeI64(txBytes_item)
  }

  @inline private def readProgressRawBytesValue(_iprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Long = {
    _iprot.readI64()
  }

  @inline private def writeProgressRawBytesField(progressRawBytes_item: Long, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeFieldBegin(ProgressRawBytesField)
    writeProgressRawBytesValue(progressRawBytes_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeProgressRawBytesValue(progressRawBytes_item: Long, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeI64(progressRawBytes_item)
  }

  @inline private def readSkippedRawBytesValue(_iprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Long = {
    _iprot.readI64()
  }

  @inline private def writeSkippedRawBytesField(skippedRawBytes_item: Long, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeFieldBegin(SkippedRawBytesField)
    writeSkippedRawBytesValue(skippedRawBytes_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeSkippedRawBytesValue(skippedRawBytes_item: Long, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeI64(skippedRawBytes_item)
  }

  @inline private def readSkippedMdChunksValue(_iprot: org.apache.thrift.protocol.TProtocol): _root_.scala.Long = {
    _iprot.readI64()
  }

  /**
   * The last Field writer. write calls these in ascending id order, ending with id 22 before any
   * passthrough blobs.
   */
  @inline private def writeSkippedMdChunksField(skippedMdChunks_item: Long, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeFieldBegin(SkippedMdChunksField)
    writeSkippedMdChunksValue(skippedMdChunks_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeSkippedMdChunksValue(skippedMdChunks_item: Long, _oprot: org.apache.thrift.protocol.TProtocol) {
    _oprot.writeI64(skippedMdChunks_item)
  }

  /**
   * Human-readable name of a Thrift wire type, used in error messages.
   */
  private def ttypeToHuman(byte: Byte): String = {
    // Used only to build the wrong-type error messages. A byte outside the listed constants maps
    // to UNKNOWN rather than throwing, so formatting the error cannot itself fail.
    byte match {
      case org.apache.thrift.protocol.TType.STOP   => "STOP"
      case org.apache.thrift.protocol.TType.VOID   => "VOID"
      case org.apache.thrift.protocol.TType.BOOL   => "BOOL"
      case org.apache.thrift.protocol.TType.BYTE   => "BYTE"
      case org.apache.thrift.protocol.TType.DOUBLE => "DOUBLE"
      case org.apache.thrift.protocol.TType.I16    => "I16"
      case org.apache.thrift.protocol.TType.I32    => "I32"
      case org.apache.thrift.protocol.TType.I64    => "I64"
      case org.apache.thrift.protocol.TType.STRING => "STRING"
      case org.apache.thrift.protocol.TType.STRUCT => "STRUCT"
      case org.apache.thrift.protocol.TType.MAP    => "MAP"
      case org.apache.thrift.protocol.TType.SET    => "SET"
      case org.apache.thrift.protocol.TType.LIST   => "LIST"
      case org.apache.thrift.protocol.TType.ENUM   => "ENUM"
      case _                                       => "UNKNOWN"
    }
  }

  /**
   * A codec typed for Immutable that reuses ReplicationStats.decode, so both codecs produce
   * identical instances and share the same required-field rule.
   */
  object Immutable extends com.twitter.scrooge.ThriftStructCodec3[ReplicationStats] with scala.Serializable {
    override def encode(_item: ReplicationStats, _oproto: org.apache.thrift.protocol.TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: org.apache.thrift.protocol.TProtocol): ReplicationStats = ReplicationStats.decode(_iprot)
  }

  /**
   * The default read-only implementation of ReplicationStats.  You typically should not need to
   * directly reference this class; instead, use the ReplicationStats.apply method to construct
   * new instances.
   */
  class Immutable(
      val version: Int,
      val startTimestamp: _root_.scala.Option[_root_.scala.Long],
      val currentTimestamp: _root_.scala.Option[_root_.scala.Long],
      val rxBytes: _root_.scala.Option[_root_.scala.Long],
      val txBytes: _root_.scala.Option[_root_.scala.Long],
      val progressRawBytes: _root_.scala.Option[_root_.scala.Long],
      val skippedRawBytes: _root_.scala.Option[_root_.scala.Long],
      val skippedMdChunks: _root_.scala.Option[_root_.scala.Long],
      override val _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob])
    extends ReplicationStats {
    /**
     * Same defaults as apply, with an empty passthrough map, for callers that construct an
     * Immutable directly.
     */
    def this(
      version: Int = 1,
      startTimestamp: _root_.scala.Option[_root_.scala.Long] = None,
      currentTimestamp: _root_.scala.Option[_root_.scala.Long] = None,
      rxBytes: _root_.scala.Option[_root_.scala.Long] = None,
      txBytes: _root_.scala.Option[_root_.scala.Long] = None,
      progressRawBytes: _root_.scala.Option[_root_.scala.Long] = None,
      skippedRawBytes: _root_.scala.Option[_root_.scala.Long] = None,
      skippedMdChunks: _root_.scala.Option[_root_.scala.Long] = None
    ) = this(
      version,
      startTimestamp,
      currentTimestamp,
      rxBytes,
      txBytes,
      progressRawBytes,
      skippedRawBytes,
      skippedMdChunks,
      Map.empty
    )
  }

  /**
   * This Proxy trait allows you to extend the ReplicationStats trait with additional state or
   * behavior and implement the read-only methods from ReplicationStats using an underlying
   * instance.
   */
  trait Proxy extends ReplicationStats {
    /**
     * Implementers supply the wrapped instance. Every accessor reads through to it on each call.
     * copy, setField and unsetField build a plain Immutable from these accessors, so their results
     * do not keep any extra state the proxy adds.
     */
    protected def _underlying_ReplicationStats: ReplicationStats
    override def version: Int = _underlying_ReplicationStats.version
    override def startTimestamp: _root_.scala.Option[_root_.scala.Long] = _underlying_ReplicationStats.startTimestamp
    override def currentTimestamp: _root_.scala.Option[_root_.scala.Long] = _underlying_ReplicationStats.currentTimestamp
    override def rxBytes: _root_.scala.Option[_root_.scala.Long] = _underlying_ReplicationStats.rxBytes
    override def txBytes: _root_.scala.Option[_root_.scala.Long] = _underlying_ReplicationStats.txBytes
    override def progressRawBytes: _root_.scala.Option[_root_.scala.Long] = _underlying_ReplicationStats.progressRawBytes
    override def skippedRawBytes: _root_.scala.Option[_root_.scala.Long] = _underlying_ReplicationStats.skippedRawBytes
    override def skippedMdChunks: _root_.scala.Option[_root_.scala.Long] = _underlying_ReplicationStats.skippedMdChunks
    /**
     * Forwarding the passthrough map means writing a proxy re-emits the wrapped instance's unknown
     * fields.
     */
    override def _passthroughFields = _underlying_ReplicationStats._passthroughFields
  }
}

/**
 * Prefer to use the ReplicationStats.Immutable or ReplicationStats.Proxy concrete implementations
 * over this trait.
 */
trait ReplicationStats
  extends com.twitter.scrooge.ThriftStruct
  with scala.Product8[Int, _root_.scala.Option[_root_.scala.Long], _root_.scala.Option[_root_.scala.Long], _root_.scala.Option[_root_.scala.Long], _root_.scala.Option[_root_.scala.Long], _root_.scala.Option[_root_.scala.Long], _root_.scala.Option[_root_.scala.Long], _root_.scala.Option[_root_.scala.Long]]
  with scala.Serializable
{
  import ReplicationStats._

  /**
   * version is a required plain Int. For the Option accessors below, None means the field is left
   * out by write and yields no blob from getFieldBlob.
   */
  def version: Int
  def startTimestamp: _root_.scala.Option[_root_.scala.Long]
  def currentTimestamp: _root_.scala.Option[_root_.scala.Long]
  def rxBytes: _root_.scala.Option[_root_.scala.Long]
  def txBytes: _root_.scala.Option[_root_.scala.Long]
  def progressRawBytes: _root_.scala.Option[_root_.scala.Long]
  def skippedRawBytes: _root_.scala.Option[_root_.scala.Long]
  def skippedMdChunks: _root_.scala.Option[_root_.scala.Long]

  /**
   * Empty by default. Immutable overrides it with its constructor argument, and Proxy forwards it
   * to the wrapped instance.
   */
  def _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] = Map.empty

  /**
   * These back Product8 and unapply, in the same order as productElement 0 to 7. Reordering them
   * would change pattern-match positions.
   */
  def _1 = version
  def _2 = startTimestamp
  def _3 = currentTimestamp
  def _4 = rxBytes
  def _5 = txBytes
  def _6 = progressRawBytes
  def _7 = skippedRawBytes
  def _8 = skippedMdChunks

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and has a value, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[com.twitter.scrooge.TFieldBlob] = {
    // Both are lazy, so the buffer and protocol are created only when a known, present field is
    // actually serialized. Passthrough hits and absent optionals allocate nothing. 32 is only the
    // buffer's starting capacity.
    lazy val _buff = new org.apache.thrift.transport.TMemoryBuffer(32)
    lazy val _oprot = new org.apache.thrift.protocol.TCompactProtocol(_buff)
    // The passthrough map is consulted first, so a blob stored under an id is returned in place of
    // serializing any field value for that id.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[org.apache.thrift.protocol.TField] =
        _fieldId match {
          // version is always present, so id 1 always yields a blob.
          case 1 =>
            writeVersionValue(version, _oprot)
            _root_.scala.Some(ReplicationStats.VersionField)
          // An absent optional yields None, not an empty blob, so callers can tell unset apart
          // from zero.
          case 2 =>
            if (startTimestamp.isDefined) writeStartTimestampValue(startTimestamp.get, _oprot)
            if (startTimestamp.isDefined) _root_.scala.Some(ReplicationStats.StartTimestampField) else _root_.scala.None
          case 3 =>
            if (currentTimestamp.isDefined) writeCurrentTimestampValue(currentTimestamp.get, _oprot)
            if (currentTimestamp.isDefined) _root_.scala.Some(ReplicationStats.CurrentTimestampField) else _root_.scala.None
          case 10 =>
            if (rxBytes.isDefined) writeRxBytesValue(rxBytes.get, _oprot)
            if (rxBytes.isDefined) _root_.scala.Some(ReplicationStats.RxBytesField) else _root_.scala.None
          case 11 =>
            if (txBytes.isDefined) writeTxBytesValue(txBytes.get, _oprot)
            if (txBytes.isDefined) _root_.scala.Some(ReplicationStats.TxBytesField) else _root_.scala.None
          case 20 =>
            if (progressRawBytes.isDefined) writeProgressRawBytesValue(progressRawBytes.get, _oprot)
            if (progressRawBytes.isDefined) _root_.scala.Some(ReplicationStats.ProgressRawBytesField) else _root_.scala.None
          case 21 =>
            if (skippedRawBytes.isDefined) writeSkippedRawBytesValue(skippedRawBytes.get, _oprot)
            if (skippedRawBytes.isDefined) _root_.scala.Some(ReplicationStats.SkippedRawBytesField) else _root_.scala.None
          case 22 =>
            if (skippedMdChunks.isDefined) writeSkippedMdChunksValue(skippedMdChunks.get, _oprot)
            if (skippedMdChunks.isDefined) _root_.scala.Some(ReplicationStats.SkippedMdChunksField) else _root_.scala.None
          // An id that is neither known nor in the passthrough map has nothing to serialize.
          case _ => _root_.scala.None
        }
      _fieldOpt match {
        case _root_.scala.Some(_field) =>
          // The backing array can be longer than what was written, so only the first length bytes
          // are copied. Example: rxBytes Some(5) is written in compact protocol as the zigzag
          // varint 10, so the blob holds one byte.
          val _data = java.util.Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          _root_.scala.Some(new com.twitter.scrooge.TFieldBlob(_field, _data))
        case _root_.scala.None =>
          _root_.scala.None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, com.twitter.scrooge.TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: com.twitter.scrooge.TFieldBlob): ReplicationStats = {
    // Copies every current value into locals, replaces the one whose id matches the blob by
    // decoding the blob's bytes, and returns a new Immutable; the receiver is unchanged. Example:
    // passing another instance's getFieldBlob(10) copies that instance's rxBytes into the result.
    var version: Int = this.version
    var startTimestamp: _root_.scala.Option[_root_.scala.Long] = this.startTimestamp
    var currentTimestamp: _root_.scala.Option[_root_.scala.Long] = this.currentTimestamp
    var rxBytes: _root_.scala.Option[_root_.scala.Long] = this.rxBytes
    var txBytes: _root_.scala.Option[_root_.scala.Long] = this.txBytes
    var progressRawBytes: _root_.scala.Option[_root_.scala.Long] = this.progressRawBytes
    var skippedRawBytes: _root_.scala.Option[_root_.scala.Long] = this.skippedRawBytes
    var skippedMdChunks: _root_.scala.Option[_root_.scala.Long] = this.skippedMdChunks
    // The immutable map is copied into a local, so += below rebinds the local to a new map and
    // leaves this instance's map untouched.
    var `_passthroughFields` = this._passthroughFields
    _blob.id match {
      case 1 =>
        // version takes the decoded Int directly, with no Option wrapper.
        version = readVersionValue(_blob.read)
      case 2 =>
        // A known optional id always becomes Some after setField, even if the decoded value is 0.
        startTimestamp = _root_.scala.Some(readStartTimestampValue(_blob.read))
      case 3 =>
        currentTimestamp = _root_.scala.Some(readCurrentTimestampValue(_blob.read))
      case 10 =>
        rxBytes = _root_.scala.Some(readRxBytesValue(_blob.read))
      case 11 =>
        txBytes = _root_.scala.Some(readTxBytesValue(_blob.read))
      case 20 =>
        progressRawBytes = _root_.scala.Some(readProgressRawBytesValue(_blob.read))
      case 21 =>
        skippedRawBytes = _root_.scala.Some(readSkippedRawBytesValue(_blob.read))
      case 22 =>
        skippedMdChunks = _root_.scala.Some(readSkippedMdChunksValue(_blob.read))
      // Only ids the match does not know reach the passthrough map here; a blob with the same id
      // replaces the stored one.
      case _ =>
        `_passthroughFields` += (_blob.id -> _blob)
    }
    // All other fields keep the values copied from the receiver.
    new Immutable(
      version,
      startTimestamp,
      currentTimestamp,
      rxBytes,
      txBytes,
      progressRawBytes,
      skippedRawBytes,
      skippedMdChunks,
      `_passthroughFields`
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): ReplicationStats = {
    // Optional fields go back to None, and version goes back to its default of 1. The id is also
    // removed from the passthrough map in every case. Example: unsetField(10) on rxBytes Some(500)
    // gives None, unsetField(99) drops a stored blob 99, and an id that is not present gives an
    // equal copy.
    var version: Int = this.version
    var startTimestamp: _root_.scala.Option[_root_.scala.Long] = this.startTimestamp
    var currentTimestamp: _root_.scala.Option[_root_.scala.Long] = this.currentTimestamp
    var rxBytes: _root_.scala.Option[_root_.scala.Long] = this.rxBytes
    var txBytes: _root_.scala.Option[_root_.scala.Long] = this.txBytes
    var progressRawBytes: _root_.scala.Option[_root_.scala.Long] = this.progressRawBytes
    var skippedRawBytes: _root_.scala.Option[_root_.scala.Long] = this.skippedRawBytes
    var skippedMdChunks: _root_.scala.Option[_root_.scala.Long] = this.skippedMdChunks

    _fieldId match {
      case 1 =>
        // Same default as apply and the Immutable constructor, so an unset version reads as 1 and
        // is still written as field 1.
        version = 1
      case 2 =>
        startTimestamp = _root_.scala.None
      case 3 =>
        currentTimestamp = _root_.scala.None
      case 10 =>
        rxBytes = _root_.scala.None
      case 11 =>
        txBytes = _root_.scala.None
      case 20 =>
        progressRawBytes = _root_.scala.None
      case 21 =>
        skippedRawBytes = _root_.scala.None
      case 22 =>
        skippedMdChunks = _root_.scala.None
      // Ids outside the known set are handled only by removing them from the passthrough map
      // below.
      case _ =>
    }
    new Immutable(
      version,
      startTimestamp,
      currentTimestamp,
      rxBytes,
      txBytes,
      progressRawBytes,
      skippedRawBytes,
      skippedMdChunks,
      _passthroughFields - _fieldId
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetVersion: ReplicationStats = unsetField(1)

  /**
   * Each unset method passes the fixed id of its field, and these ids must match the cases in
   * unsetField's match.
   */
  def unsetStartTimestamp: ReplicationStats = unsetField(2)

  def unsetCurrentTimestamp: ReplicationStats = unsetField(3)

  def unsetRxBytes: ReplicationStats = unsetField(10)

  def unsetTxBytes: ReplicationStats = unsetField(11)

  def unsetProgressRawBytes: ReplicationStats = unsetField(20)

  def unsetSkippedRawBytes: ReplicationStats = unsetField(21)

  def unsetSkippedMdChunks: ReplicationStats = unsetField(22)


  /**
   * Emits version first, then each defined optional in ascending id order, then every passthrough
   * blob, then STOP. Example: version 2 with rxBytes Some(7) produces field 1 as I32 2, field 10
   * as I64 7, and STOP.
   */
  override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    ReplicationStats.validate(this)
    _oprot.writeStructBegin(Struct)
    // Written unconditionally, so any stream produced here passes decode's required-field check.
    writeVersionField(version, _oprot)
    if (startTimestamp.isDefined) writeStartTimestampField(startTimestamp.get, _oprot)
    if (currentTimestamp.isDefined) writeCurrentTimestampField(currentTimestamp.get, _oprot)
    if (rxBytes.isDefined) writeRxBytesField(rxBytes.get, _oprot)
    if (txBytes.isDefined) writeTxBytesField(txBytes.get, _oprot)
    if (progressRawBytes.isDefined) writeProgressRawBytesField(progressRawBytes.get, _oprot)
    if (skippedRawBytes.isDefined) writeSkippedRawBytesField(skippedRawBytes.get, _oprot)
    if (skippedMdChunks.isDefined) writeSkippedMdChunksField(skippedMdChunks.get, _oprot)
    // Blobs come out in the map's iteration order, not sorted by id. Each blob writes its own
    // field header, so its original id and type are kept.
    _passthroughFields.values.foreach(_.write(_oprot))
    // The STOP marker is what ends decode's read loop. Without it a reader would go on into
    // whatever bytes follow.
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Every parameter defaults to the current value, the passthrough map included, and the result is
   * always a new Immutable.
   */
  def copy(
    version: Int = this.version,
    startTimestamp: _root_.scala.Option[_root_.scala.Long] = this.startTimestamp,
    currentTimestamp: _root_.scala.Option[_root_.scala.Long] = this.currentTimestamp,
    rxBytes: _root_.scala.Option[_root_.scala.Long] = this.rxBytes,
    txBytes: _root_.scala.Option[_root_.scala.Long] = this.txBytes,
    progressRawBytes: _root_.scala.Option[_root_.scala.Long] = this.progressRawBytes,
    skippedRawBytes: _root_.scala.Option[_root_.scala.Long] = this.skippedRawBytes,
    skippedMdChunks: _root_.scala.Option[_root_.scala.Long] = this.skippedMdChunks,
    _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] = this._passthroughFields
  ): ReplicationStats =
    new Immutable(
      version,
      startTimestamp,
      currentTimestamp,
      rxBytes,
      txBytes,
      progressRawBytes,
      skippedRawBytes,
      skippedMdChunks,
      _passthroughFields
    )

  /**
   * Accepts any ReplicationStats, so an Immutable and a Proxy with the same values compare equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[ReplicationStats]

  /**
   * ScalaRunTime._equals compares the eight product elements after canEqual. Passthrough maps are
   * compared on top of that, so unknown fields count toward equality.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[ReplicationStats]._passthroughFields

  /**
   * The hash comes from the eight product elements only. Equal values still share a hash, and
   * values that differ only in passthrough fields may collide, which is allowed.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  /**
   * Prints in the form ReplicationStats(1,None,Some(7),...), built from productPrefix and the
   * eight elements. Passthrough fields are not shown.
   */
  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  /**
   * The passthrough map is not a product element, so the arity stays 8 and matches the
   * productElement cases.
   */
  override def productArity: Int = 8

  override def productElement(n: Int): Any = n match {
    case 0 => this.version
    case 1 => this.startTimestamp
    case 2 => this.currentTimestamp
    case 3 => this.rxBytes
    case 4 => this.txBytes
    case 5 => this.progressRawBytes
    case 6 => this.skippedRawBytes
    case 7 => this.skippedMdChunks
    // Any index outside 0 to 7 throws, as Product requires.
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  /**
   * This is the name toString puts before the element list.
   */
  override def productPrefix: String = "ReplicationStats"
}
