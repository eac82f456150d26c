/*
 * Defines a Thrift struct carrying a version, a hostname and port, an optional overwrite flag and
 * an oid, together with the codec that reads and writes it over any TProtocol. Decoding in the
 * companion object loops over wire fields by id, fills local variables, keeps unknown ids as raw
 * blobs, then checks required fields and builds an Immutable instance. Writing goes the other way
 * through the trait's write, which validates first and emits known fields followed by the kept
 * unknown blobs. Every instance is read-only; setField, unsetField and copy return fresh Immutable
 * values that carry the passthrough map along.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import java.util.Arrays
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder

/**
 * Companion codec that holds the wire descriptor of each field, the decode loop, the construction
 * helpers and the per-field read and write helpers that the trait's methods reuse.
 */
object ReplicationRequest extends ThriftStructCodec3[ReplicationRequest] with Serializable {
  /**
   * Shared empty map handed to instances decoded with no unknown fields, so such decodes allocate
   * no map.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("ReplicationRequest")
  /**
   * Each wire descriptor pairs a field's name with its Thrift type and numeric id. The id, not the
   * name, identifies the field on the wire, and the ids run 1, 2, 3, 4 and then 10.
   */
  val VersionField = new TField("version", TType.I32, 1)
  val VersionFieldManifest = implicitly[Manifest[Int]]
  val HostnameField = new TField("hostname", TType.STRING, 2)
  val HostnameFieldManifest = implicitly[Manifest[String]]
  val PortField = new TField("port", TType.I32, 3)
  val PortFieldManifest = implicitly[Manifest[Int]]
  val ForceOverwriteField = new TField("forceOverwrite", TType.BOOL, 4)
  val ForceOverwriteFieldManifest = implicitly[Manifest[Boolean]]
  /**
   * In fieldInfos, built lazily below, forceOverwrite is the only entry whose optional flag is
   * true; the other four are required.
   */
  val OidField = new TField("oid", TType.STRING, 10)
  val OidFieldManifest = implicitly[Manifest[String]]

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
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      HostnameField,
      false,
      HostnameFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      PortField,
      false,
      PortFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      ForceOverwriteField,
      true,
      ForceOverwriteFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      OidField,
      false,
      OidFieldManifest,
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
  def validate(_item: ReplicationRequest) {
    // Only the two String fields are checked, since Int and Boolean values cannot be null;
    // forceOverwrite is an Option and may be None.
    if (_item.hostname == null) throw new TProtocolException("Required field hostname cannot be null")
    if (_item.oid == null) throw new TProtocolException("Required field oid cannot be null")
  }

  /**
   * Delegates to the instance's own write, so validation happens there as well.
   */
  override def encode(_item: ReplicationRequest, _oproto: TProtocol) {
    _item.write(_oproto)
  }

  override def decode(_iprot: TProtocol): ReplicationRequest = {
    // Starts at 1, matching the apply default, but versionIsSet still decides whether the field
    // was present; a default value alone does not satisfy the required check.
    var version: Int = 1
    var versionIsSet: Boolean = false
    var hostname: String = null
    var _got_hostname = false
    var port: Int = 0
    var _got_port = false
    var forceOverwrite: Option[Boolean] = None
    var oid: String = null
    var _got_oid = false
    // Stays null until an unknown field arrives, so the common case builds no map.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false

    // Fields may come in any order; the loop reads field headers until a STOP header ends the
    // struct.
    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        // If a known id appears twice, the later value overwrites the earlier one in its local
        // variable.
        _field.id match {
          case 1 => { /* version */
            _field.`type` match {
              case TType.I32 => {
                version = readVersionValue(_iprot)
                versionIsSet = true
              }
              // A known id sent with the wrong wire type aborts decoding; the message names both
              // types through ttypeToHuman, e.g. expected=I32, actual=STRING.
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
          case 2 => { /* hostname */
            _field.`type` match {
              case TType.STRING => {
                hostname = readHostnameValue(_iprot)
                _got_hostname = true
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
          case 3 => { /* port */
            _field.`type` match {
              case TType.I32 => {
                port = readPortValue(_iprot)
                _got_port = true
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
          case 4 => { /* forceOverwrite */
            _field.`type` match {
              case TType.BOOL => {
                // Presence of this optional field is recorded by wrapping the value in Some, so no
                // separate flag is needed and an absent field stays None.
                forceOverwrite = Some(readForceOverwriteValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.BOOL
                throw new TProtocolException(
                  "Received wrong type for field 'forceOverwrite' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 10 => { /* oid */
            _field.`type` match {
              case TType.STRING => {
                oid = readOidValue(_iprot)
                _got_oid = true
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'oid' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // Unknown ids are read as raw blobs and kept, so a struct that is decoded and then
          // written again carries them through; if one id repeats, the map keeps the later blob.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        // Each field body, known or unknown, is closed before the next header is read.
        _iprot.readFieldEnd()
      }
    }

    _iprot.readStructEnd()

    // These checks run only after the whole struct is consumed. A missing version, hostname, port
    // or oid throws, while a missing forceOverwrite leaves None.
    if (!versionIsSet) throw new TProtocolException("Required field 'ReplicationRequest' was not found in serialized data for struct ReplicationRequest")
    if (!_got_hostname) throw new TProtocolException("Required field 'ReplicationRequest' was not found in serialized data for struct ReplicationRequest")
    if (!_got_port) throw new TProtocolException("Required field 'ReplicationRequest' was not found in serialized data for struct ReplicationRequest")
    if (!_got_oid) throw new TProtocolException("Required field 'ReplicationRequest' was not found in serialized data for struct ReplicationRequest")
    // Passes the shared empty map when no unknown field was seen, and otherwise the built map.
    new Immutable(
      version,
      hostname,
      port,
      forceOverwrite,
      oid,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Builds an instance with no passthrough fields. version defaults to 1 and forceOverwrite to
   * None, while hostname, port and oid must be given; nulls are not checked here, only later in
   * write.
   */
  def apply(
    version: Int = 1,
    hostname: String,
    port: Int,
    forceOverwrite: Option[Boolean] = None,
    oid: String
  ): ReplicationRequest =
    new Immutable(
      version,
      hostname,
      port,
      forceOverwrite,
      oid
    )

  /**
   * Always returns Some of the item itself, which works because every ReplicationRequest is a
   * Product5 in field order.
   */
  def unapply(_item: ReplicationRequest): Option[scala.Product5[Int, String, Int, Option[Boolean], String]] = Some(_item)

  /**
   * Each helper below handles one field. The Value forms move only the payload, while the Field
   * forms wrap it in the field header and end marker; getFieldBlob uses the Value forms to produce
   * header-less blobs.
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

  @inline private def readHostnameValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeHostnameField(hostname_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(HostnameField)
    writeHostnameValue(hostname_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeHostnameValue(hostname_item: String, _oprot: TProtocol) {
    _oprot.writeString(hostname_item)
  }

  @inline private def readPortValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  @inline private def writePortField(port_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(PortField)
    writePortValue(port_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writePortValue(port_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(port_item)
  }

  @inline private def readForceOverwriteValue(_iprot: TProtocol): Boolean = {
    _iprot.readBool()
  }

  @inline private def writeForceOverwriteField(forceOverwrite_item: Boolean, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ForceOverwriteField)
    writeForceOverwriteValue(forceOverwrite_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeForceOverwriteValue(forceOverwrite_item: Boolean, _oprot: TProtocol) {
    _oprot.writeBool(forceOverwrite_item)
  }

  @inline private def readOidValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeOidField(oid_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(OidField)
    writeOidValue(oid_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeOidValue(oid_item: String, _oprot: TProtocol) {
    _oprot.writeString(oid_item)
  }

  /**
   * Renders human readable version of byte-sized Thrift type constant.
   */
  private def ttypeToHuman(byte: Byte) = byte match {
    // Used only to render wire types in the wrong-type error messages; any byte not listed maps to
    // UNKNOWN.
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

  /**
   * A second codec whose decode defers to the companion's, so it gives the same results and the
   * same missing-field errors as ReplicationRequest.decode.
   */
  object Immutable extends ThriftStructCodec3[ReplicationRequest] with Serializable {
    override def encode(_item: ReplicationRequest, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ReplicationRequest = ReplicationRequest.decode(_iprot)
  }

  /**
   * The default read-only implementation of ReplicationRequest.  You typically should not need to
   * directly reference this class; instead, use the ReplicationRequest.apply method to construct
   * new instances.
   */
  class Immutable(
      val version: Int,
      val hostname: String,
      val port: Int,
      val forceOverwrite: Option[Boolean],
      val oid: String,
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends ReplicationRequest {
    /**
     * Convenience constructor with the same defaults as apply, starting with no passthrough
     * fields.
     */
    def this(
      version: Int = 1,
      hostname: String,
      port: Int,
      forceOverwrite: Option[Boolean] = None,
      oid: String
    ) = this(
      version,
      hostname,
      port,
      forceOverwrite,
      oid,
      Map.empty
    )
  }

  /**
   * This Proxy trait allows you to extend the ReplicationRequest trait with additional state or
   * behavior and implement the read-only methods from ReplicationRequest using an underlying
   * instance.
   */
  trait Proxy extends ReplicationRequest {
    /**
     * Implementers supply the wrapped instance; every field read, including the passthrough map,
     * is forwarded to it on each call.
     */
    protected def _underlying_ReplicationRequest: ReplicationRequest
    override def version: Int = _underlying_ReplicationRequest.version
    override def hostname: String = _underlying_ReplicationRequest.hostname
    override def port: Int = _underlying_ReplicationRequest.port
    override def forceOverwrite: Option[Boolean] = _underlying_ReplicationRequest.forceOverwrite
    override def oid: String = _underlying_ReplicationRequest.oid
    override def _passthroughFields = _underlying_ReplicationRequest._passthroughFields
  }
}

/**
 * Read-only view of the struct, also exposed as a Product5 of (version, hostname, port,
 * forceOverwrite, oid) so that equality, hashing and toString can walk the fields by position.
 */
trait ReplicationRequest
  extends ThriftStruct
  with scala.Product5[Int, String, Int, Option[Boolean], String]
  with java.io.Serializable
{
  import ReplicationRequest._

  def version: Int
  def hostname: String
  def port: Int
  def forceOverwrite: Option[Boolean]
  def oid: String

  /**
   * Defaults to empty; Immutable overrides it with the map it was built with.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty
  def _1 = version
  def _2 = hostname
  def _3 = port
  def _4 = forceOverwrite
  def _5 = oid

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and has a value, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Lazy, so a buffer and protocol are created only when a known field is actually serialized,
    // not on a passthrough hit or an unknown id.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A stored passthrough blob for the id wins over the known fields.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            writeVersionValue(version, _oprot)
            Some(ReplicationRequest.VersionField)
          case 2 =>
            // Null String fields and a None forceOverwrite give None rather than a blob, while
            // version and port, being Ints, always serialize. For example, getFieldBlob(4) on an
            // instance built with the default forceOverwrite returns None.
            if (hostname ne null) {
              writeHostnameValue(hostname, _oprot)
              Some(ReplicationRequest.HostnameField)
            } else {
              None
            }
          case 3 =>
            writePortValue(port, _oprot)
            Some(ReplicationRequest.PortField)
          case 4 =>
            if (forceOverwrite.isDefined) {
              writeForceOverwriteValue(forceOverwrite.get, _oprot)
              Some(ReplicationRequest.ForceOverwriteField)
            } else {
              None
            }
          case 10 =>
            if (oid ne null) {
              writeOidValue(oid, _oprot)
              Some(ReplicationRequest.OidField)
            } else {
              None
            }
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) =>
          // The buffer's backing array can be longer than what was written, so only the first
          // length bytes are copied into the blob.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          Some(TFieldBlob(_field, _data))
        case None =>
          None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob()` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id).map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): ReplicationRequest = {
    // Copies every current value into locals, replaces at most one of them and returns a new
    // Immutable; the receiver is left untouched.
    var version: Int = this.version
    var hostname: String = this.hostname
    var port: Int = this.port
    var forceOverwrite: Option[Boolean] = this.forceOverwrite
    var oid: String = this.oid
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      // For a known id the blob's payload is decoded with the matching read helper, so the blob
      // must hold a value of that field's type.
      case 1 =>
        version = readVersionValue(_blob.read)
      case 2 =>
        hostname = readHostnameValue(_blob.read)
      case 3 =>
        port = readPortValue(_blob.read)
      case 4 =>
        forceOverwrite = Some(readForceOverwriteValue(_blob.read))
      case 10 =>
        oid = readOidValue(_blob.read)
      // Unknown ids are added to the passthrough map, replacing any earlier blob with the same id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      version,
      hostname,
      port,
      forceOverwrite,
      oid,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): ReplicationRequest = {
    // Like setField, returns a new Immutable; known fields go back to the values decode starts
    // from.
    var version: Int = this.version
    var hostname: String = this.hostname
    var port: Int = this.port
    var forceOverwrite: Option[Boolean] = this.forceOverwrite
    var oid: String = this.oid

    _fieldId match {
      case 1 =>
        // version returns to 1 and port to 0, while hostname and oid become null; a result with a
        // null hostname or oid throws in write until those fields are set again.
        version = 1
      case 2 =>
        hostname = null
      case 3 =>
        port = 0
      case 4 =>
        forceOverwrite = None
      case 10 =>
        oid = null
      case _ =>
    }
    // The id is removed from the passthrough map whether it is known or not; removing an absent id
    // leaves the map as it was.
    new Immutable(
      version,
      hostname,
      port,
      forceOverwrite,
      oid,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Shorthands that pass each field's wire id to unsetField.
   */
  def unsetVersion: ReplicationRequest = unsetField(1)

  def unsetHostname: ReplicationRequest = unsetField(2)

  def unsetPort: ReplicationRequest = unsetField(3)

  def unsetForceOverwrite: ReplicationRequest = unsetField(4)

  def unsetOid: ReplicationRequest = unsetField(10)

  /**
   * Writes the known fields in id order, then the passthrough blobs, then the STOP marker that
   * ends decode's loop.
   */
  override def write(_oprot: TProtocol) {
    // Runs before writeStructBegin, so a null hostname or oid throws before any bytes reach the
    // protocol.
    ReplicationRequest.validate(this)
    _oprot.writeStructBegin(Struct)
    writeVersionField(version, _oprot)
    if (hostname ne null) writeHostnameField(hostname, _oprot)
    writePortField(port, _oprot)
    // forceOverwrite is written only when defined, matching decode, which leaves it None when
    // absent.
    if (forceOverwrite.isDefined) writeForceOverwriteField(forceOverwrite.get, _oprot)
    if (oid ne null) writeOidField(oid, _oprot)
    // Passthrough blobs are written with their own headers, in the map's iteration order.
    _passthroughFields.values foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Every argument defaults to the current value, so naming one field changes only that field; the
   * passthrough map is kept unless it is passed.
   */
  def copy(
    version: Int = this.version,
    hostname: String = this.hostname,
    port: Int = this.port,
    forceOverwrite: Option[Boolean] = this.forceOverwrite,
    oid: String = this.oid,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): ReplicationRequest =
    new Immutable(
      version,
      hostname,
      port,
      forceOverwrite,
      oid,
      _passthroughFields
    )

  /**
   * Any ReplicationRequest, including a Proxy, may compare equal to this one.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[ReplicationRequest]

  /**
   * Equality needs the five product elements to match and the passthrough maps to be equal, so two
   * requests that differ only in an unknown field are unequal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[ReplicationRequest]._passthroughFields

  /**
   * Hashes only the five product elements, so passthrough fields do not affect it. This stays
   * consistent with equals, since equal values share these elements.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 5

  /**
   * Positions 0 to 4 follow the field order used by _1 to _5; any other index throws.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.version
    case 1 => this.hostname
    case 2 => this.port
    case 3 => this.forceOverwrite
    case 4 => this.oid
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  /**
   * Name used by toString, which renders for example ReplicationRequest(1,host,80,None,x).
   */
  override def productPrefix: String = "ReplicationRequest"
}
