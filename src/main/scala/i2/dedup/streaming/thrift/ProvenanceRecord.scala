/*
 * Defines a Thrift struct that records where a record came from: a required version and uuid, plus
 * optional hostname, port, timestamp, softwareVersion, treeHash and treePageId. The companion
 * object holds the field descriptors and the codec. Its decode reads fields from a TProtocol into
 * local variables and builds an Immutable instance, while encode delegates to the instance's
 * write, which validates and then emits each set field. Field ids the struct does not know are
 * kept as raw TFieldBlob passthrough entries, so they survive a decode and re-encode cycle.
 * Instances are read-only: setField, unsetField and copy each return a new Immutable rather than
 * changing the receiver.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import java.nio.ByteBuffer
import java.util.Arrays
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder

/**
 * The TField values fix each field's wire name, Thrift type and id. Ids 7 to 9 are not declared,
 * so a stream that carries them routes those fields into passthrough.
 */
object ProvenanceRecord extends ThriftStructCodec3[ProvenanceRecord] {
  /**
   * Shared empty map that decode returns when no unknown fields were seen, so in the common case
   * no builder result is produced.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("ProvenanceRecord")
  val VersionField = new TField("version", TType.I32, 1)
  /**
   * Manifests record each field's Scala value type for fieldInfos. Optional fields still use the
   * bare type such as Int or Long, because optionality is carried by the boolean flag in
   * fieldInfos, which is false only for version and uuid.
   */
  val VersionFieldManifest = implicitly[Manifest[Int]]
  val UuidField = new TField("uuid", TType.STRING, 2)
  val UuidFieldManifest = implicitly[Manifest[String]]
  val HostnameField = new TField("hostname", TType.STRING, 3)
  val HostnameFieldManifest = implicitly[Manifest[String]]
  val PortField = new TField("port", TType.I32, 4)
  val PortFieldManifest = implicitly[Manifest[Int]]
  val TimestampField = new TField("timestamp", TType.I64, 5)
  val TimestampFieldManifest = implicitly[Manifest[Long]]
  val SoftwareVersionField = new TField("softwareVersion", TType.STRING, 6)
  val SoftwareVersionFieldManifest = implicitly[Manifest[String]]
  /**
   * The tree hash travels with the STRING wire type because Thrift binary values share that type
   * code. It is read with readBinary and written with writeBinary, hence the ByteBuffer manifest.
   */
  val TreeHashField = new TField("treeHash", TType.STRING, 10)
  val TreeHashFieldManifest = implicitly[Manifest[ByteBuffer]]
  val TreePageIdField = new TField("treePageId", TType.I64, 11)
  val TreePageIdFieldManifest = implicitly[Manifest[Long]]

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
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      UuidField,
      false,
      UuidFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      HostnameField,
      true,
      HostnameFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      PortField,
      true,
      PortFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      TimestampField,
      true,
      TimestampFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      SoftwareVersionField,
      true,
      SoftwareVersionFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      TreeHashField,
      true,
      TreeHashFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      TreePageIdField,
      true,
      TreePageIdFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    )
  )

  /**
   * No struct-level annotations are declared, so this map is always empty.
   */
  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map[String, String]()

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: ProvenanceRecord) {
    // Only uuid is checked. Version is a primitive Int and cannot be null, and the optional fields
    // are Options. A record whose uuid was cleared with unsetUuid therefore fails here when it is
    // written.
    if (_item.uuid == null) throw new TProtocolException("Required field uuid cannot be null")
  }

  /**
   * Encoding is left to the instance, whose write validates the record before emitting anything.
   */
  override def encode(_item: ProvenanceRecord, _oproto: TProtocol) { _item.write(_oproto) }

  /**
   * Reads one struct from the protocol. Each field header is matched by id, and its wire type is
   * checked against the expected one. A mismatch aborts with a TProtocolException naming both
   * types; for example, a port sent as I64 gives expected=I32, actual=I64. If a field id appears
   * twice, the later value overwrites the earlier one. Optional fields become Some only when they
   * are present on the wire.
   */
  override def decode(_iprot: TProtocol): ProvenanceRecord = {
    // Starts at the default of 1, but that default never reaches the result, because decode throws
    // when version is missing.
    var version: Int = 1
    var _got_version = false
    var uuid: String = null
    var _got_uuid = false
    var hostname: Option[String] = None
    var port: Option[Int] = None
    var timestamp: Option[Long] = None
    var softwareVersion: Option[String] = None
    var treeHash: Option[ByteBuffer] = None
    var treePageId: Option[Long] = None
    // Stays null until the first unknown field arrives, so records that hold only known fields
    // never create a builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // A STOP header marks the end of the struct's fields, and no readFieldEnd follows it.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // version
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
          case 2 => { // uuid
            _field.`type` match {
              case TType.STRING => {
                uuid = readUuidValue(_iprot)
                _got_uuid = true
              }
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
          case 3 => { // hostname
            _field.`type` match {
              case TType.STRING => {
                hostname = Some(readHostnameValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'hostname' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 4 => { // port
            _field.`type` match {
              case TType.I32 => {
                port = Some(readPortValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'port' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 5 => { // timestamp
            _field.`type` match {
              case TType.I64 => {
                timestamp = Some(readTimestampValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'timestamp' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 6 => { // softwareVersion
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
          case 10 => { // treeHash
            _field.`type` match {
              case TType.STRING => {
                treeHash = Some(readTreeHashValue(_iprot))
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
          case 11 => { // treePageId
            _field.`type` match {
              case TType.I64 => {
                treePageId = Some(readTreePageIdValue(_iprot))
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
          // Any id not listed above, such as 7 or 12, is captured whole with its type, so write
          // can emit it again unchanged.
          case _ =>
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        // Called after every non-STOP field, including passthrough ones, to keep the protocol's
        // field framing balanced.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Both required fields must have appeared on the wire. A stream that contains only uuid fails
    // here, even though apply gives version a default.
    if (!_got_version) throw new TProtocolException("Required field 'ProvenanceRecord' was not found in serialized data for struct ProvenanceRecord")
    if (!_got_uuid) throw new TProtocolException("Required field 'ProvenanceRecord' was not found in serialized data for struct ProvenanceRecord")
    // Decoded passthrough fields are attached only here. Apply always builds records with an empty
    // passthrough map.
    new Immutable(
      version,
      uuid,
      hostname,
      port,
      timestamp,
      softwareVersion,
      treeHash,
      treePageId,
      if (_passthroughFields == null) NoPassthroughFields else _passthroughFields.result()
    )
  }

  /**
   * Builds a new record with no passthrough fields. Only uuid lacks a default, so
   * ProvenanceRecord(uuid = "x") gives version 1 and sets every optional field to None. Nothing is
   * validated here, so a null uuid is accepted until write is called.
   */
  def apply(
    version: Int = 1,
    uuid: String,
    hostname: Option[String] = None,
    port: Option[Int] = None,
    timestamp: Option[Long] = None,
    softwareVersion: Option[String] = None,
    treeHash: Option[ByteBuffer] = None,
    treePageId: Option[Long] = None
  ): ProvenanceRecord =
    new Immutable(
      version,
      uuid,
      hostname,
      port,
      timestamp,
      softwareVersion,
      treeHash,
      treePageId
    )

  /**
   * Works because every record is itself a Product8, so the extractor yields the eight fields in
   * declaration order.
   */
  def unapply(_item: ProvenanceRecord): Option[scala.Product8[Int, String, Option[String], Option[Int], Option[Long], Option[String], Option[ByteBuffer], Option[Long]]] = Some(_item)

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

  private def readUuidValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  private def writeUuidField(uuid_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(UuidField)
    writeUuidValue(uuid_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeUuidValue(uuid_item: String, _oprot: TProtocol) {
    _oprot.writeString(uuid_item)
  }

  private def readHostnameValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  private def writeHostnameField(hostname_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(HostnameField)
    writeHostnameValue(hostname_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeHostnameValue(hostname_item: String, _oprot: TProtocol) {
    _oprot.writeString(hostname_item)
  }

  private def readPortValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  private def writePortField(port_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(PortField)
    writePortValue(port_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writePortValue(port_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(port_item)
  }

  private def readTimestampValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeTimestampField(timestamp_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(TimestampField)
    writeTimestampValue(timestamp_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeTimestampValue(timestamp_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(timestamp_item)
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
   * Maps a TType code to a readable name for the wrong-type error messages. Any code not listed
   * yields UNKNOWN.
   */
  private def ttypeToHuman(byte: Byte) = byte match {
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

  /**
   * A second codec that writes through the instance and decodes through the companion, so both
   * codecs produce and accept the same bytes.
   */
  object Immutable extends ThriftStructCodec3[ProvenanceRecord] {
    override def encode(_item: ProvenanceRecord, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ProvenanceRecord = ProvenanceRecord.decode(_iprot)
  }

  /**
   * The default read-only implementation of ProvenanceRecord.  You typically should not need to
   * directly reference this class; instead, use the ProvenanceRecord.apply method to construct
   * new instances.
   */
  class Immutable(
      val version: Int,
      val uuid: String,
      val hostname: Option[String],
      val port: Option[Int],
      val timestamp: Option[Long],
      val softwareVersion: Option[String],
      val treeHash: Option[ByteBuffer],
      val treePageId: Option[Long],
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends ProvenanceRecord {
    /**
     * Convenience constructor that supplies an empty passthrough map; apply uses it.
     */
    def this(
      version: Int = 1,
      uuid: String,
      hostname: Option[String] = None,
      port: Option[Int] = None,
      timestamp: Option[Long] = None,
      softwareVersion: Option[String] = None,
      treeHash: Option[ByteBuffer] = None,
      treePageId: Option[Long] = None
    ) = this(
      version,
      uuid,
      hostname,
      port,
      timestamp,
      softwareVersion,
      treeHash,
      treePageId,
      Map.empty
    )
  }

  /**
   * This Proxy trait allows you to extend the ProvenanceRecord trait with additional state or
   * behavior and implement the read-only methods from ProvenanceRecord using an underlying
   * instance.
   */
  trait Proxy extends ProvenanceRecord {
    /**
     * Implementers supply the wrapped record. Every accessor, including the passthrough map, reads
     * through to it, so wrapping a record keeps its unknown fields.
     */
    protected def _underlying_ProvenanceRecord: ProvenanceRecord
    override def version: Int = _underlying_ProvenanceRecord.version
    override def uuid: String = _underlying_ProvenanceRecord.uuid
    override def hostname: Option[String] = _underlying_ProvenanceRecord.hostname
    override def port: Option[Int] = _underlying_ProvenanceRecord.port
    override def timestamp: Option[Long] = _underlying_ProvenanceRecord.timestamp
    override def softwareVersion: Option[String] = _underlying_ProvenanceRecord.softwareVersion
    override def treeHash: Option[ByteBuffer] = _underlying_ProvenanceRecord.treeHash
    override def treePageId: Option[Long] = _underlying_ProvenanceRecord.treePageId
    override def _passthroughFields: immutable$Map[Short, TFieldBlob] = _underlying_ProvenanceRecord._passthroughFields
  }
}

/**
 * Read-only view of a record, whose abstract accessors are implemented by Immutable or by a Proxy.
 * Mixing in Product8 lets the ScalaRunTime helpers below derive equality, hashing and toString
 * from the eight fields.
 */
trait ProvenanceRecord
  extends ThriftStruct
  with scala.Product8[Int, String, Option[String], Option[Int], Option[Long], Option[String], Option[ByteBuffer], Option[Long]]
  with java.io.Serializable
{
  import ProvenanceRecord._

  def version: Int
  def uuid: String
  def hostname: Option[String]
  def port: Option[Int]
  def timestamp: Option[Long]
  def softwareVersion: Option[String]
  def treeHash: Option[ByteBuffer]
  def treePageId: Option[Long]

  /**
   * Defaults to empty. Only records built by decode, setField, or copy with an explicit map carry
   * entries.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  /**
   * Tuple-style accessors required by Product8. _1 to _8 follow the order in which fields are
   * declared, not their Thrift ids, so _7 is treeHash, whose id is 10.
   */
  def _1 = version
  def _2 = uuid
  def _3 = hostname
  def _4 = port
  def _5 = timestamp
  def _6 = softwareVersion
  def _7 = treeHash
  def _8 = treePageId

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Both values are lazy, so the buffer is allocated only when a known field is actually
    // serialized. A passthrough hit or an unset field never touches it.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough entry for the id wins, and its stored blob is returned as-is. Otherwise the
    // matching value is written into the buffer with TCompactProtocol. For example, id 4 with port
    // Some(8080) yields a blob holding PortField and the compact encoding of 8080. Port None, or
    // an id like 7 that is also absent from passthrough, gives None.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            if (true) {
              writeVersionValue(version, _oprot)
              Some(ProvenanceRecord.VersionField)
            } else {
              None
            }
          case 2 =>
            if (uuid ne null) {
              writeUuidValue(uuid, _oprot)
              Some(ProvenanceRecord.UuidField)
            } else {
              None
            }
          case 3 =>
            if (hostname.isDefined) {
              writeHostnameValue(hostname.get, _oprot)
              Some(ProvenanceRecord.HostnameField)
            } else {
              None
            }
          case 4 =>
            if (port.isDefined) {
              writePortValue(port.get, _oprot)
              Some(ProvenanceRecord.PortField)
            } else {
              None
            }
          case 5 =>
            if (timestamp.isDefined) {
              writeTimestampValue(timestamp.get, _oprot)
              Some(ProvenanceRecord.TimestampField)
            } else {
              None
            }
          case 6 =>
            if (softwareVersion.isDefined) {
              writeSoftwareVersionValue(softwareVersion.get, _oprot)
              Some(ProvenanceRecord.SoftwareVersionField)
            } else {
              None
            }
          case 10 =>
            if (treeHash.isDefined) {
              writeTreeHashValue(treeHash.get, _oprot)
              Some(ProvenanceRecord.TreeHashField)
            } else {
              None
            }
          case 11 =>
            if (treePageId.isDefined) {
              writeTreePageIdValue(treePageId.get, _oprot)
              Some(ProvenanceRecord.TreePageIdField)
            } else {
              None
            }
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) =>
          // getArray exposes the whole backing array, which can be longer than the data written.
          // Copying only the first length bytes keeps the unused capacity out of the blob.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          Some(TFieldBlob(_field, _data))
        case None =>
          None
      }
    }
  }

  /**
   * Collects TFieldBlobs for the given field ids and returns the result as a map between field
   * ids and TFieldBlobs.  If any known field has a None value, no TFieldBlob is generated for
   * that field.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TFieldBlob.  If the field is a known field, the blob is decoded and the
   * resulting typed value is set.  If the field is unknown, the blob is added to the passthrough
   * field map.
   */
  def setField(_blob: TFieldBlob): ProvenanceRecord = {
    // Starts from the current values, so only the field named by the blob changes and the receiver
    // itself is never modified.
    var version: Int = this.version
    var uuid: String = this.uuid
    var hostname: Option[String] = this.hostname
    var port: Option[Int] = this.port
    var timestamp: Option[Long] = this.timestamp
    var softwareVersion: Option[String] = this.softwareVersion
    var treeHash: Option[ByteBuffer] = this.treeHash
    var treePageId: Option[Long] = this.treePageId
    var _passthroughFields = this._passthroughFields
    // Known ids are decoded from the blob with the same readers decode uses, and optional ones are
    // wrapped in Some. Unlike decode, this step does not compare the blob's field type with the
    // expected one.
    _blob.id match {
      case 1 => {
        version = readVersionValue(_blob.read)
      }
      case 2 => {
        uuid = readUuidValue(_blob.read)
      }
      case 3 => {
        hostname = Some(readHostnameValue(_blob.read))
      }
      case 4 => {
        port = Some(readPortValue(_blob.read))
      }
      case 5 => {
        timestamp = Some(readTimestampValue(_blob.read))
      }
      case 6 => {
        softwareVersion = Some(readSoftwareVersionValue(_blob.read))
      }
      case 10 => {
        treeHash = Some(readTreeHashValue(_blob.read))
      }
      case 11 => {
        treePageId = Some(readTreePageIdValue(_blob.read))
      }
      // Rebinds the local variable to a new map that includes the blob. A blob whose id is already
      // present replaces the old entry.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      version,
      uuid,
      hostname,
      port,
      timestamp,
      softwareVersion,
      treeHash,
      treePageId,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is known, it is
   * reverted to its default value; if the field is unknown, it is removed from the passthroughFields
   * map, if present.
   */
  def unsetField(_fieldId: Short): ProvenanceRecord = {
    var version: Int = this.version
    var uuid: String = this.uuid
    var hostname: Option[String] = this.hostname
    var port: Option[Int] = this.port
    var timestamp: Option[Long] = this.timestamp
    var softwareVersion: Option[String] = this.softwareVersion
    var treeHash: Option[ByteBuffer] = this.treeHash
    var treePageId: Option[Long] = this.treePageId

    // Required fields revert to their defaults: version to 1 and uuid to null, and a null uuid
    // makes a later write fail validation. Optional fields become None, and unknown ids change
    // nothing here.
    _fieldId match {
      case 1 => version = 1
      case 2 => uuid = null
      case 3 => hostname = None
      case 4 => port = None
      case 5 => timestamp = None
      case 6 => softwareVersion = None
      case 10 => treeHash = None
      case 11 => treePageId = None
      case _ =>
    }
    // The id is removed from passthrough in every case, so unsetting a known id also drops any
    // passthrough blob stored under that id.
    new Immutable(
      version,
      uuid,
      hostname,
      port,
      timestamp,
      softwareVersion,
      treeHash,
      treePageId,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Shorthand forms of unsetField, one for each known field id.
   */
  def unsetVersion: ProvenanceRecord = unsetField(1)

  def unsetUuid: ProvenanceRecord = unsetField(2)

  def unsetHostname: ProvenanceRecord = unsetField(3)

  def unsetPort: ProvenanceRecord = unsetField(4)

  def unsetTimestamp: ProvenanceRecord = unsetField(5)

  def unsetSoftwareVersion: ProvenanceRecord = unsetField(6)

  def unsetTreeHash: ProvenanceRecord = unsetField(10)

  def unsetTreePageId: ProvenanceRecord = unsetField(11)

  /**
   * Serializes the record. Validation runs first, so a null uuid throws before any bytes reach the
   * protocol. Known fields are then written in id order, and only when they are set.
   */
  override def write(_oprot: TProtocol) {
    ProvenanceRecord.validate(this)
    _oprot.writeStructBegin(Struct)
    writeVersionField(version, _oprot)
    // After validate has passed, this condition always holds.
    if (uuid ne null) writeUuidField(uuid, _oprot)
    if (hostname.isDefined) writeHostnameField(hostname.get, _oprot)
    if (port.isDefined) writePortField(port.get, _oprot)
    if (timestamp.isDefined) writeTimestampField(timestamp.get, _oprot)
    if (softwareVersion.isDefined) writeSoftwareVersionField(softwareVersion.get, _oprot)
    if (treeHash.isDefined) writeTreeHashField(treeHash.get, _oprot)
    if (treePageId.isDefined) writeTreePageIdField(treePageId.get, _oprot)
    // Passthrough blobs are written after the known fields, in the map's iteration order, each
    // with its original header and bytes.
    if (_passthroughFields.nonEmpty) {
      _passthroughFields.values.foreach { _.write(_oprot) }
    }
    // The STOP marker ends the field list, and decode relies on it to leave its read loop.
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Returns a new Immutable with any subset of fields replaced. Unlike apply, it keeps the current
   * passthrough map unless another one is given.
   */
  def copy(
    version: Int = this.version,
    uuid: String = this.uuid,
    hostname: Option[String] = this.hostname,
    port: Option[Int] = this.port,
    timestamp: Option[Long] = this.timestamp,
    softwareVersion: Option[String] = this.softwareVersion,
    treeHash: Option[ByteBuffer] = this.treeHash,
    treePageId: Option[Long] = this.treePageId,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): ProvenanceRecord =
    new Immutable(
      version,
      uuid,
      hostname,
      port,
      timestamp,
      softwareVersion,
      treeHash,
      treePageId,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[ProvenanceRecord]

  /**
   * Compares the eight product elements and also the passthrough maps. Two records with identical
   * known fields but different unknown fields are therefore unequal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[ProvenanceRecord]._passthroughFields

  /**
   * Built from the product elements only, leaving passthrough fields out. Records that are equal
   * still always get equal hashes.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)

  override def productArity: Int = 8

  /**
   * Indexes are zero-based over declaration order, so index 6 is treeHash. Any other index, such
   * as 8, throws IndexOutOfBoundsException with the index as its message.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.version
    case 1 => this.uuid
    case 2 => this.hostname
    case 3 => this.port
    case 4 => this.timestamp
    case 5 => this.softwareVersion
    case 6 => this.treeHash
    case 7 => this.treePageId
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  /**
   * toString uses this name as its prefix, so a record prints as ProvenanceRecord followed by its
   * eight values in parentheses.
   */
  override def productPrefix: String = "ProvenanceRecord"
}
