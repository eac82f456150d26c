/*
 * Defines a Thrift struct holding a version number, a maximum offset, a cdate value and an
 * optional list of RepositorySnapshotObject entries, with the companion object acting as its
 * codec. Decoding goes through the companion's decode, which reads fields by id into locals,
 * checks the three required ones and builds an Immutable. Encoding goes through the trait's write,
 * which emits fields through the companion's private per-field writers. Field ids the struct does
 * not know are carried as raw TFieldBlob passthrough entries, so they survive a read-then-write
 * round trip. getFieldBlob, setField and unsetField edit single fields by id and always return a
 * new Immutable instead of changing the receiver.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import java.util.Arrays
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.collection.mutable.{ArrayBuffer => mutable$ArrayBuffer}
import scala.collection.Map


object RepositorySnapshot extends ThriftStructCodec3[RepositorySnapshot] with Serializable {
  /**
   * Shared empty map used by decode when no unknown field was read, so the common case builds no
   * map.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("RepositorySnapshot")
  /**
   * Each descriptor pairs a name with its wire type and id; decode, getFieldBlob, setField and
   * unsetField all match on the same ids 1, 2, 3 and 11, so changing an id here means changing
   * every one of those matches too.
   */
  val VersionField = new TField("version", TType.I32, 1)
  val VersionFieldManifest = implicitly[Manifest[Int]]
  val MaxOffsetField = new TField("maxOffset", TType.I64, 2)
  val MaxOffsetFieldManifest = implicitly[Manifest[Long]]
  val CdateField = new TField("cdate", TType.I64, 3)
  val CdateFieldManifest = implicitly[Manifest[Long]]
  /**
   * Only the objects entry is marked optional in fieldInfos, which fits write and getFieldBlob
   * leaving it out when it is None.
   */
  val ObjectsField = new TField("objects", TType.LIST, 11)
  val ObjectsFieldManifest = implicitly[Manifest[Seq[RepositorySnapshotObject]]]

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
      MaxOffsetField,
      false,
      MaxOffsetFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      CdateField,
      false,
      CdateFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      ObjectsField,
      true,
      ObjectsFieldManifest,
      None,
      Some(implicitly[Manifest[RepositorySnapshotObject]]),
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    )
  )

  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  /**
   * Called first by write, before anything reaches the protocol.
   */
  def validate(_item: RepositorySnapshot) {
  }

  override def encode(_item: RepositorySnapshot, _oproto: TProtocol) { _item.write(_oproto) }

  /**
   * Reads fields in any order until STOP; a repeated known id overwrites the earlier value, and a
   * known id with the wrong wire type aborts with TProtocolException instead of being skipped.
   */
  override def decode(_iprot: TProtocol): RepositorySnapshot = {
    // The starting value of 1 never reaches the result, because if field 1 is absent the required
    // check below throws.
    var version: Int = 1
    var _got_version = false
    var maxOffset: Long = 0L
    var _got_maxOffset = false
    var cdate: Long = 0L
    var _got_cdate = false
    // Stays None when field 11 is absent, while an empty list on the wire gives Some(Nil).
    var objects: Option[Seq[RepositorySnapshotObject]] = None
    // Created on the first unknown field only; null means none were seen.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            _field.`type` match {
              case TType.I32 =>
                version = readVersionValue(_iprot)
                _got_version = true
              case _actualType =>
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'version' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 2 =>
            _field.`type` match {
              case TType.I64 =>
                maxOffset = readMaxOffsetValue(_iprot)
                _got_maxOffset = true
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'maxOffset' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 3 =>
            _field.`type` match {
              case TType.I64 =>
                cdate = readCdateValue(_iprot)
                _got_cdate = true
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'cdate' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 11 =>
            _field.`type` match {
              case TType.LIST =>
                objects = Some(readObjectsValue(_iprot))
              case _actualType =>
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'objects' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case _ =>
            // Unknown fields are kept so they can be written back unchanged
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            // TFieldBlob.read consumes the whole field value, keeping the stream aligned for the
            // next readFieldBegin; a repeated unknown id keeps the last blob, since the result is
            // a map.
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        // Pairs with each readFieldBegin of a non-STOP field; STOP gets no matching end call.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // All three required fields must have appeared; objects has no such check and may be missing.
    if (!_got_version) throw new TProtocolException("Required field 'RepositorySnapshot' was not found in serialized data for struct RepositorySnapshot")
    if (!_got_maxOffset) throw new TProtocolException("Required field 'RepositorySnapshot' was not found in serialized data for struct RepositorySnapshot")
    if (!_got_cdate) throw new TProtocolException("Required field 'RepositorySnapshot' was not found in serialized data for struct RepositorySnapshot")
    new Immutable(
      version,
      maxOffset,
      cdate,
      objects,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Builds a snapshot with no passthrough fields; maxOffset and cdate must be given, while version
   * defaults to 1 and objects to None.
   */
  def apply(
    version: Int = 1,
    maxOffset: Long,
    cdate: Long,
    objects: Option[Seq[RepositorySnapshotObject]] = None
  ): RepositorySnapshot = new Immutable(
    version,
    maxOffset,
    cdate,
    objects
  )

  /**
   * The struct is itself a Product4, so unapply returns it as it is, letting a pattern bind
   * (version, maxOffset, cdate, objects).
   */
  def unapply(_item: RepositorySnapshot): Option[Product4[Int, Long, Long, Option[Seq[RepositorySnapshotObject]]]] = Some(_item)
  /**
   * The read and write helpers below hold the value encoding of each field, and decode, write,
   * getFieldBlob and setField all go through them, so whole-struct and single-field paths share
   * one encoding.
   */
  @inline private def readVersionValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  /**
   * Field writers wrap the value in header and end markers; getFieldBlob calls only the value
   * writers, so its blobs hold just the value bytes.
   */
  @inline private def writeVersionField(version_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(VersionField)
    writeVersionValue(version_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeVersionValue(version_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(version_item)
  }

  @inline private def readMaxOffsetValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  @inline private def writeMaxOffsetField(maxOffset_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(MaxOffsetField)
    writeMaxOffsetValue(maxOffset_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeMaxOffsetValue(maxOffset_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(maxOffset_item)
  }

  @inline private def readCdateValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  @inline private def writeCdateField(cdate_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(CdateField)
    writeCdateValue(cdate_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeCdateValue(cdate_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(cdate_item)
  }

  /**
   * Reads the list header, then decodes exactly as many RepositorySnapshotObject structs as it
   * announces; for a header of size 3 the loop makes three decode calls into an ArrayBuffer
   * presized to 3. An empty list returns Nil without a buffer, and readListEnd still runs in both
   * branches to keep the protocol balanced.
   */
  @inline private def readObjectsValue(_iprot: TProtocol): Seq[RepositorySnapshotObject] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
    val _rv = new mutable$ArrayBuffer[RepositorySnapshotObject](_list.size)
    var _i = 0
    while (_i < _list.size) {
      _rv += {
        RepositorySnapshotObject.decode(_iprot)
      }
      _i += 1
    }
    _iprot.readListEnd()
    _rv
    }
  }

  @inline private def writeObjectsField(objects_item: Seq[RepositorySnapshotObject], _oprot: TProtocol) {
    _oprot.writeFieldBegin(ObjectsField)
    writeObjectsValue(objects_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeObjectsValue(objects_item: Seq[RepositorySnapshotObject], _oprot: TProtocol) {
    // The header declares element type STRUCT and the sequence size up front, so the loop must
    // write exactly that many elements, each through its own write method.
    _oprot.writeListBegin(new TList(TType.STRUCT, objects_item.size))
    objects_item.foreach { objects_item_element =>
      objects_item_element.write(_oprot)
    }
    _oprot.writeListEnd()
  }

  /**
   * Maps a wire type code to a name for the wrong-type messages in decode; codes outside the
   * listed constants give UNKNOWN.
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
   * A second codec with the same wire format: encoding calls the item's write and decoding defers
   * to the companion's decode, so both codecs produce identical results.
   */
  object Immutable extends ThriftStructCodec3[RepositorySnapshot] with Serializable {
    override def encode(_item: RepositorySnapshot, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): RepositorySnapshot = RepositorySnapshot.decode(_iprot)
  }

  /**
   * Immutable implementation of RepositorySnapshot.
   */
  class Immutable(
    val version: Int,
    val maxOffset: Long,
    val cdate: Long,
    val objects: Option[Seq[RepositorySnapshotObject]],
    override val _passthroughFields: immutable$Map[Short, TFieldBlob])
  extends RepositorySnapshot {
    /**
     * Constructor for callers with no passthrough data, which fills that slot with an empty map.
     */
    def this(
      version: Int = 1,
      maxOffset: Long,
      cdate: Long,
      objects: Option[Seq[RepositorySnapshotObject]] = None
    ) = this(
      version,
      maxOffset,
      cdate,
      objects,
      Map.empty
    )
  }

  /**
   * Proxy trait for RepositorySnapshot.
   * All methods are forwarded to the specified _underlying_RepositorySnapshot
   */
  trait Proxy extends RepositorySnapshot {
    /**
     * Implementers supply the wrapped snapshot, and every field and the passthrough map are read
     * from it on each call; write, copy, equals and the rest come from the trait and so see the
     * forwarded values.
     */
    protected def _underlying_RepositorySnapshot: RepositorySnapshot
    override def version: Int = _underlying_RepositorySnapshot.version
    override def maxOffset: Long = _underlying_RepositorySnapshot.maxOffset
    override def cdate: Long = _underlying_RepositorySnapshot.cdate
    override def objects: Option[Seq[RepositorySnapshotObject]] = _underlying_RepositorySnapshot.objects
    override def _passthroughFields: immutable$Map[Short, TFieldBlob] = _underlying_RepositorySnapshot._passthroughFields
  }
}

/**
 * Implementations supply the four fields and, optionally, passthrough blobs; the trait builds
 * serialization, single-field editing, copying and equality on top of them.
 */
trait RepositorySnapshot
  extends ThriftStruct
  with Product4[Int, Long, Long, Option[Seq[RepositorySnapshotObject]]]
  with java.io.Serializable
{
  import RepositorySnapshot._

  def version: Int
  def maxOffset: Long
  def cdate: Long
  def objects: Option[Seq[RepositorySnapshotObject]]

  /**
   * Empty unless overridden; Immutable overrides it with what decode or setField collected.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  /**
   * Exposes the fields in id order for Product4 and for unapply.
   */
  def _1 = version
  def _2 = maxOffset
  def _3 = cdate
  def _4 = objects

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthroughFields map, that value is returned.  Otherwise, if the specified
   * field is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Both are lazy, so a buffer is allocated only when a known field is actually serialized; a
    // passthrough hit or an unknown id never touches it.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // An entry in the passthrough map takes precedence over a known field with the same id.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            writeVersionValue(version, _oprot)
            Some(RepositorySnapshot.VersionField)
          case 2 =>
            writeMaxOffsetValue(maxOffset, _oprot)
            Some(RepositorySnapshot.MaxOffsetField)
          case 3 =>
            writeCdateValue(cdate, _oprot)
            Some(RepositorySnapshot.CdateField)
          // Gives None when objects is None, matching write, which leaves the field out in that
          // case.
          case 11 =>
            if (objects.isDefined) {
              writeObjectsValue(objects.get, _oprot)
              Some(RepositorySnapshot.ObjectsField)
            } else {
              None
            }
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) =>
          // getArray returns the buffer's backing array, which can be longer than what was
          // written, so only the first length bytes are copied; for example, version 5 encodes
          // under the compact protocol as the single zigzag varint byte 10, giving a one-byte
          // blob.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          Some(TFieldBlob(_field, _data))
        case None =>
          None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the resulting value is set to the field.  If the field
   * is not known, it is added to the underlying passthroughFields map.
   */
  def setField(_blob: TFieldBlob): RepositorySnapshot = {
    // Copies the current values into locals so only the field named by the blob changes; the
    // result is a new Immutable and this instance stays as it was.
    var version: Int = this.version
    var maxOffset: Long = this.maxOffset
    var cdate: Long = this.cdate
    var objects: Option[Seq[RepositorySnapshotObject]] = this.objects
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        // _blob.read gives a protocol over the blob's bytes, so the same value readers that decode
        // uses parse it.
        version = readVersionValue(_blob.read)
      case 2 =>
        maxOffset = readMaxOffsetValue(_blob.read)
      case 3 =>
        cdate = readCdateValue(_blob.read)
      case 11 =>
        objects = Some(readObjectsValue(_blob.read))
      // Ids other than 1, 2, 3 and 11 are stored as passthrough, replacing any earlier blob with
      // that id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      version,
      maxOffset,
      cdate,
      objects,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the underlying passthroughFields map.
   */
  def unsetField(_fieldId: Short): RepositorySnapshot = {
    // Known fields go back to the same defaults that apply and decode start from: version 1,
    // maxOffset and cdate 0, objects None.
    var version: Int = this.version
    var maxOffset: Long = this.maxOffset
    var cdate: Long = this.cdate
    var objects: Option[Seq[RepositorySnapshotObject]] = this.objects

    _fieldId match {
      case 1 =>
        version = 1
      case 2 =>
        maxOffset = 0L
      case 3 =>
        cdate = 0L
      case 11 =>
        objects = None
      case _ =>
    }
    // The id is removed from the passthrough map in every case, so unsetting an unknown id drops
    // its blob, and unsetting a known id also removes any passthrough entry stored under it.
    new Immutable(
      version,
      maxOffset,
      cdate,
      objects,
      _passthroughFields - _fieldId
    )
  }

  def unsetVersion: RepositorySnapshot = unsetField(1)

  def unsetMaxOffset: RepositorySnapshot = unsetField(2)

  def unsetCdate: RepositorySnapshot = unsetField(3)

  def unsetObjects: RepositorySnapshot = unsetField(11)


  /**
   * Writes the three required fields unconditionally and objects only when defined, then every
   * passthrough blob in the map's iteration order, and finally the stop marker that decode's loop
   * waits for.
   */
  override def write(_oprot: TProtocol) {
    RepositorySnapshot.validate(this)
    _oprot.writeStructBegin(Struct)
    writeVersionField(version, _oprot)
    writeMaxOffsetField(maxOffset, _oprot)
    writeCdateField(cdate, _oprot)
    if (objects.isDefined) writeObjectsField(objects.get, _oprot)
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Replaces any subset of fields by name; passthrough blobs carry over unless a new map is
   * passed.
   */
  def copy(
    version: Int = this.version,
    maxOffset: Long = this.maxOffset,
    cdate: Long = this.cdate,
    objects: Option[Seq[RepositorySnapshotObject]] = this.objects,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): RepositorySnapshot =
    new Immutable(
      version,
      maxOffset,
      cdate,
      objects,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[RepositorySnapshot]

  /**
   * Compares the four product elements through ScalaRunTime and also requires equal passthrough
   * maps; hashCode uses only the product elements, so snapshots that differ only in passthrough
   * data hash alike but are not equal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[RepositorySnapshot]._passthroughFields

  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 4

  /**
   * Indexes are zero-based, so productElement(0) matches _1; any n outside 0 to 3 throws
   * IndexOutOfBoundsException with n as its message.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.version
    case 1 => this.maxOffset
    case 2 => this.cdate
    case 3 => this.objects
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  /**
   * toString prints this name before the field values, for example
   * RepositorySnapshot(1,42,0,None).
   */
  override def productPrefix: String = "RepositorySnapshot"
}
