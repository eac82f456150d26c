/*
 * Defines a Thrift struct with two required fields, a string oid under id 1 and an enum cmd under
 * id 2, and the companion codec that reads and writes it. decode reads one field header at a time
 * until STOP and dispatches on the field id. It checks each wire type and keeps any unknown id as
 * a raw TFieldBlob in a passthrough map, which write sends out again after the known fields. Every
 * instance is an Immutable, so setField, unsetField and copy build new instances instead of
 * changing the receiver. write runs validate first, so an instance with a null field can be built
 * but never serialized.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import java.util.Arrays
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => ImmutableMap}
import scala.collection.mutable.Builder
import scala.collection.Map


object FsckObjectCheckCommand extends ThriftStructCodec3[FsckObjectCheckCommand] {
  /**
   * Shared empty map handed to decoded instances when no unknown field was seen, so no builder is
   * created in the common case.
   */
  private val NoPassthroughFields = ImmutableMap.empty[Short, TFieldBlob]
  val Struct = new TStruct("FsckObjectCheckCommand")
  val OidField = new TField("oid", TType.STRING, 1)
  val OidFieldManifest = implicitly[Manifest[String]]
  val CmdField = new TField("cmd", TType.ENUM, 2)
  /**
   * Same id 2 as CmdField but typed I32; writeCmdField uses this header, so the wire always
   * carries the enum as a plain 32-bit integer, which decode accepts alongside ENUM.
   */
  val CmdFieldI32 = new TField("cmd", TType.I32, 2)
  val CmdFieldManifest = implicitly[Manifest[FsckObjectCheckCommandEnum]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      OidField,
      false,
      OidFieldManifest,
      None,
      None,
      ImmutableMap[String, String](),
      ImmutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      CmdField,
      false,
      CmdFieldManifest,
      None,
      None,
      ImmutableMap[String, String](),
      ImmutableMap[String, String]()
    )
  )

  lazy val structAnnotations: ImmutableMap[String, String] =
    ImmutableMap[String, String]()

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: FsckObjectCheckCommand) {
    // Checks only for null, never content; write calls this before sending any bytes, so an
    // instance after unsetOid or unsetCmd makes write throw TProtocolException.
    if (_item.oid == null) throw new TProtocolException("Required field oid cannot be null")
    if (_item.cmd == null) throw new TProtocolException("Required field cmd cannot be null")
  }

  /**
   * Delegates to the instance's write, so encoding inherits its null validation.
   */
  override def encode(_item: FsckObjectCheckCommand, _oproto: TProtocol) { _item.write(_oproto) }

  override def decode(_iprot: TProtocol): FsckObjectCheckCommand =
  {
    // The _got flags track whether each field appeared, separately from its value, so a missing
    // required field is caught after the loop even if the value stays null.
    var oid: String = null
    var _got_oid = false
    var cmd: FsckObjectCheckCommandEnum = null
    var _got_cmd = false
    var _passthroughFields: Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false
    _iprot.readStructBegin()
    while (!_done)
    {
      // Fields may arrive in any order, and a repeated id simply overwrites the value read
      // earlier.
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      }
      else {
        _field.id match {
          case 1 => { // oid
            _field.`type` match {
              case TType.STRING => {
                oid = readOidValue(_iprot)
                _got_oid = true
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'oid' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.STRING),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { // cmd
            _field.`type` match {
              // Both type codes are taken because this struct's own writer emits I32 while the
              // declared type is ENUM.
              case org.apache.thrift.protocol.TType.I32 | org.apache.thrift.protocol.TType.ENUM => {
                cmd = readCmdValue(_iprot)
                _got_cmd = true
              }
              case _actualType => {
                throw new TProtocolException(
                  "Received wrong type for field 'cmd' (expected=%s, actual=%s).".format(
                    ttypeToHuman(TType.ENUM),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // An unknown id is read whole into a blob, which keeps the stream aligned on the next
          // field header and lets write re-emit the field unchanged; the builder is created only
          // on the first such field.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = ImmutableMap.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        // Runs after every non-STOP field, passthrough ones included, to pair with readFieldBegin.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()
    // Presence is checked only after readStructEnd, so the whole struct has been consumed before a
    // missing field throws.
    if (!_got_oid) throw new TProtocolException("Required field 'FsckObjectCheckCommand' was not found in serialized data for struct FsckObjectCheckCommand")
    if (!_got_cmd) throw new TProtocolException("Required field 'FsckObjectCheckCommand' was not found in serialized data for struct FsckObjectCheckCommand")
    new Immutable(
      oid,
      cmd,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  def apply(
    oid: String,
    cmd: FsckObjectCheckCommandEnum
  ): FsckObjectCheckCommand =
    // Goes through the two-argument constructor, so new instances start with no passthrough
    // fields; nulls are accepted here and rejected only at write.
    new Immutable(
      oid,
      cmd
    )

  /**
   * Returns the instance itself as the Product2, so pattern matching extracts oid and cmd through
   * _1 and _2.
   */
  def unapply(_item: FsckObjectCheckCommand): Option[Product2[String, FsckObjectCheckCommandEnum]] = Some(_item)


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

  @inline private def readCmdValue(_iprot: TProtocol): FsckObjectCheckCommandEnum = {
    // Reads the raw 32-bit integer and turns it into the enum through the enum companion's apply.
    FsckObjectCheckCommandEnum(_iprot.readI32())
  }

  @inline private def writeCmdField(cmd_item: FsckObjectCheckCommandEnum, _oprot: TProtocol) {
    _oprot.writeFieldBegin(CmdFieldI32)
    writeCmdValue(cmd_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeCmdValue(cmd_item: FsckObjectCheckCommandEnum, _oprot: TProtocol) {
    _oprot.writeI32(cmd_item.value)
  }

  /**
   * Readable name of a Thrift wire type, used in error messages.
   */
  private def ttypeToHuman(byte: Byte) = {
    // Any unlisted byte yields UNKNOWN, so building an error message never throws on its own.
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


  object Immutable extends ThriftStructCodec3[FsckObjectCheckCommand] {
    override def encode(_item: FsckObjectCheckCommand, _oproto: TProtocol) { _item.write(_oproto) }
    /**
     * Reuses the companion decode, so both codecs parse identically.
     */
    override def decode(_iprot: TProtocol): FsckObjectCheckCommand = FsckObjectCheckCommand.decode(_iprot)
  }

  /**
   * The default read-only implementation of FsckObjectCheckCommand.  You typically should not need to
   * directly reference this class; instead, use the FsckObjectCheckCommand.apply method to construct
   * new instances.
   */
  class Immutable(
      val oid: String,
      val cmd: FsckObjectCheckCommandEnum,
    override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
  extends FsckObjectCheckCommand {
    def this(
    oid: String,
    cmd: FsckObjectCheckCommandEnum
  ) = this(
      oid,
      cmd,
      Map.empty
    )
  }

  /**
   * Forwards all three accessors to the wrapped instance; a subclass supplies the wrapped instance
   * and may override one accessor to change a single field.
   */
  trait Proxy extends FsckObjectCheckCommand {
    protected def _underlying_FsckObjectCheckCommand: FsckObjectCheckCommand
    override def oid: String = _underlying_FsckObjectCheckCommand.oid
    override def cmd: FsckObjectCheckCommandEnum = _underlying_FsckObjectCheckCommand.cmd
    override def _passthroughFields = _underlying_FsckObjectCheckCommand._passthroughFields
  }
}

/**
 * Prefer the companion object's FsckObjectCheckCommand.apply for new instances, or the constructor for
 * instances with passthrough fields.
 */
trait FsckObjectCheckCommand
  extends ThriftStruct
  with Product2[String, FsckObjectCheckCommandEnum]
  with java.io.Serializable
{
  import FsckObjectCheckCommand._

  def oid: String
  def cmd: FsckObjectCheckCommandEnum

  /**
   * Default for non-Immutable implementations; Immutable overrides it with its constructor
   * argument.
   */
  def _passthroughFields: ImmutableMap[Short, TFieldBlob] = ImmutableMap.empty

  def _1 = oid
  def _2 = cmd

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and non-null, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Lazy, so the buffer and protocol are built only when a known non-null field must be
    // serialized; passthrough hits and unknown ids allocate nothing.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough entry wins over the known field with the same id, for example one supplied
    // through copy.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            if (oid ne null) {
              writeOidValue(oid, _oprot)
              Some(OidField)
            } else {
              None
            }
          case 2 =>
            if (cmd ne null) {
              writeCmdValue(cmd, _oprot)
              Some(CmdField)
            } else {
              None
            }
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) =>
          // The backing array can be longer than the bytes written, because the buffer starts at
          // 32 and grows, so only the first length bytes are copied into the blob.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          Some(new TFieldBlob(_field, _data))
        case None =>
          None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): ImmutableMap[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is a known field, the blob is decoded and the resulting value is set to the
   * known field.  Otherwise, the value is added to the passthrough map, which
   * holds all unknown fields.
   */
  def setField(_blob: TFieldBlob): FsckObjectCheckCommand = {
    var oid: String = this.oid
    var cmd: FsckObjectCheckCommandEnum = this.cmd
    var _passthroughFields = this._passthroughFields
    // Only the field matching the blob's id is replaced; the other values are carried over, and
    // the receiver stays unchanged.
    _blob.id match {
      // _blob.read gives a protocol positioned over the blob's value bytes, which readOidValue and
      // readCmdValue consume directly.
      case 1 => oid = readOidValue(_blob.read)
      case 2 => cmd = readCmdValue(_blob.read)
      // Adding to the immutable map yields a new map, and an existing blob with the same id is
      // replaced.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      oid,
      cmd,
      _passthroughFields
    )
  }

  /**
   * If the field is known, it is set to null; the field id is also removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): FsckObjectCheckCommand = {
    var oid: String = this.oid
    var cmd: FsckObjectCheckCommandEnum = this.cmd

    _fieldId match {
      // Nulling a known field yields an instance that still builds and compares, but whose write
      // fails validation.
      case 1 => oid = null
      case 2 => cmd = null
      case _ => // noop
    }
    // The id is also removed from the passthrough map, so unsetting 1 or 2 drops a passthrough
    // entry with that id too.
    new Immutable(
      oid,
      cmd,
      _passthroughFields - _fieldId
    )
  }

  def unsetOid: FsckObjectCheckCommand = unsetField(1)

  def unsetCmd: FsckObjectCheckCommand = unsetField(2)


  override def write(_oprot: TProtocol) {
    FsckObjectCheckCommand.validate(this)
    _oprot.writeStructBegin(Struct)
    // Known fields go out in id order before any passthrough blob; the blobs follow the map's
    // iteration order.
    if (oid ne null) writeOidField(oid, _oprot)
    if (cmd ne null) writeCmdField(cmd, _oprot)
    _passthroughFields.values foreach { _.write(_oprot) }
    // The STOP marker is what ends decode's read loop.
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  def copy(
    oid: String = this.oid,
    cmd: FsckObjectCheckCommandEnum = this.cmd,
    _passthroughFields: ImmutableMap[Short, TFieldBlob] = this._passthroughFields
  ): FsckObjectCheckCommand =
    // Unspecified arguments keep the current values, including the passthrough map.
    new Immutable(
      oid,
      cmd,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[FsckObjectCheckCommand]

  override def equals(other: Any): Boolean =
    // After canEqual, the product comparison covers oid and cmd through productElement, then the
    // passthrough maps must match as well.
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[FsckObjectCheckCommand]._passthroughFields

  /**
   * The hash uses only oid and cmd, which stays consistent with equals because equal instances
   * also agree on those two.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  /**
   * Prints the prefix with both elements, for example FsckObjectCheckCommand(abc,...), and leaves
   * out the passthrough fields.
   */
  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 2

  override def productElement(n: Int): Any = n match {
    case 0 => this.oid
    case 1 => this.cmd
    // Only indices 0 and 1 exist, matching productArity 2.
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  override def productPrefix: String = "FsckObjectCheckCommand"
}
