/*
 * Defines GCStat, a Thrift struct of seven numeric counters: two I32 fields, three I64 fields, and
 * two optional I64 fields (ids 6 and 7) held as Option. The companion object is the codec. decode
 * reads fields in any order, checks each wire type against its id, and keeps unknown ids as raw
 * blobs. The trait's write emits known fields in id order, then the kept blobs, then a stop
 * marker. Instances never change: setField, unsetField and copy each build a new Immutable, and
 * Proxy forwards every accessor to a wrapped instance.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{
  TFieldBlob,
  ThriftStruct,
  ThriftStructCodec3,
  ThriftStructFieldInfo
}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import java.util.Arrays
import scala.collection.immutable.{ Map => immutableMap }
import scala.collection.mutable.Builder

/**
 * Codec object for GCStat. Besides encode and decode it holds the TField descriptors and the
 * per-field read and write helpers shared with the trait.
 */
object GCStat extends ThriftStructCodec3[GCStat] with Serializable {
  /**
   * One shared empty map, so decode allocates no builder for the usual input that has no unknown
   * field ids.
   */
  private val NoPassthroughFields = immutableMap.empty[Short, TFieldBlob]
  val Struct = new TStruct("GCStat")
  /**
   * Each TField pairs a name, wire type and id. The ids 1 to 7 are what decode, getFieldBlob,
   * setField and unsetField match on, so renumbering one stops earlier-written data from reading
   * back into the same field.
   */
  val PagesPrunedField = new TField("pagesPruned", TType.I32, 1)
  /**
   * Runtime type of the field's value, passed into fieldInfos; the second argument there is true
   * only for ids 6 and 7, matching their Option types.
   */
  val PagesPrunedFieldManifest = implicitly[Manifest[Int]]
  val PagesGCdField = new TField("pagesGCd", TType.I32, 2)
  val PagesGCdFieldManifest = implicitly[Manifest[Int]]
  val PagesIgnoredField = new TField("pagesIgnored", TType.I64, 3)
  val PagesIgnoredFieldManifest = implicitly[Manifest[Long]]
  val BytesWrittenField = new TField("bytesWritten", TType.I64, 4)
  val BytesWrittenFieldManifest = implicitly[Manifest[Long]]
  val BytesGCdField = new TField("bytesGCd", TType.I64, 5)
  val BytesGCdFieldManifest = implicitly[Manifest[Long]]
  val PagesGCd64Field = new TField("pagesGCd64", TType.I64, 6)
  val PagesGCd64FieldManifest = implicitly[Manifest[Long]]
  val PagesPruned64Field = new TField("pagesPruned64", TType.I64, 7)
  val PagesPruned64FieldManifest = implicitly[Manifest[Long]]
  
  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      PagesPrunedField,
      false,
      PagesPrunedFieldManifest,
      None,
      None,
      immutableMap[String, String](),
      immutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      PagesGCdField,
      false,
      PagesGCdFieldManifest,
      None,
      None,
      immutableMap[String, String](),
      immutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      PagesIgnoredField,
      false,
      PagesIgnoredFieldManifest,
      None,
      None,
      immutableMap[String, String](),
      immutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      BytesWrittenField,
      false,
      BytesWrittenFieldManifest,
      None,
      None,
      immutableMap[String, String](),
      immutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      BytesGCdField,
      false,
      BytesGCdFieldManifest,
      None,
      None,
      immutableMap[String, String](),
      immutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      PagesGCd64Field,
      true,
      PagesGCd64FieldManifest,
      None,
      None,
      immutableMap[String, String](),
      immutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      PagesPruned64Field,
      true,
      PagesPruned64FieldManifest,
      None,
      None,
      immutableMap[String, String](),
      immutableMap[String, String]()
    )
  )
  
  /**
   * No struct-level annotations; the map is always empty.
   */
  lazy val structAnnotations: immutableMap[String, String] =
    immutableMap[String, String]()
  
  /**
   * Runs at the start of every write, but its body is empty, so any value, zero included, is
   * accepted and no field is enforced as present.
   */
  def validate(_item: GCStat) {
  }
  
  /**
   * Delegates to the item's own write, so a Proxy or Immutable encodes the same way.
   */
  override def encode(_item: GCStat, _oproto: TProtocol) { _item.write(_oproto) }
  
  /**
   * Reads one struct: any field absent from the input keeps its default (0, 0L or None). A field
   * id seen twice keeps the last value read. A known id with the wrong wire type aborts with
   * TProtocolException, leaving the protocol partway through the struct.
   */
  override def decode(_iprot: TProtocol): GCStat = {
    var pagesPruned: Int = 0
    var pagesGCd: Int = 0
    var pagesIgnored: Long = 0L
    var bytesWritten: Long = 0L
    var bytesGCd: Long = 0L
    var pagesGCd64: Option[Long] = None
    var pagesPruned64: Option[Long] = None
    // Left null until the first unknown field id appears, so the common case never builds a map.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutableMap[Short, TFieldBlob]] = null
    var _done = false
  
    _iprot.readStructBegin()
    // Loops field by field until the STOP marker; field order on the wire does not matter.
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        // Example: id 6 with type I64 and value 7 sets pagesGCd64 to Some(7); id 6 arriving as I32
        // throws with message expected=I64, actual=I32.
        _field.id match {
          case 1 =>
            _field.`type` match {
              case TType.I32 =>
                pagesPruned = readPagesPrunedValue(_iprot)
              case _actualType =>
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'pagesPruned' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 2 =>
            _field.`type` match {
              case TType.I32 =>
                pagesGCd = readPagesGCdValue(_iprot)
              case _actualType =>
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'pagesGCd' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 3 =>
            _field.`type` match {
              case TType.I64 =>
                pagesIgnored = readPagesIgnoredValue(_iprot)
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'pagesIgnored' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 4 =>
            _field.`type` match {
              case TType.I64 =>
                bytesWritten = readBytesWrittenValue(_iprot)
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'bytesWritten' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 5 =>
            _field.`type` match {
              case TType.I64 =>
                bytesGCd = readBytesGCdValue(_iprot)
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'bytesGCd' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 6 =>
            _field.`type` match {
              case TType.I64 =>
                pagesGCd64 = Some(readPagesGCd64Value(_iprot))
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'pagesGCd64' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 7 =>
            _field.`type` match {
              case TType.I64 =>
                pagesPruned64 = Some(readPagesPruned64Value(_iprot))
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'pagesPruned64' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          // An unknown id, say 9, is read whole into a TFieldBlob and kept so write can emit it
          // again; a repeated unknown id replaces the earlier blob in the built map.
          case _ =>
            if (_passthroughFields == null)
              _passthroughFields = immutableMap.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        // Called after every field, known or passed through, to keep the protocol's field framing
        // balanced.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()
  
    // Decoded values go straight into Immutable; the codec's validate is not called on this path.
    new Immutable(
      pagesPruned,
      pagesGCd,
      pagesIgnored,
      bytesWritten,
      bytesGCd,
      pagesGCd64,
      pagesPruned64,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }
  
  /**
   * Builds an instance with no passthrough fields; the two optional counters default to None when
   * omitted.
   */
  def apply(
    pagesPruned: Int,
    pagesGCd: Int,
    pagesIgnored: Long,
    bytesWritten: Long,
    bytesGCd: Long,
    pagesGCd64: Option[Long] = None,
    pagesPruned64: Option[Long] = None
  ): GCStat = new Immutable(
    pagesPruned,
    pagesGCd,
    pagesIgnored,
    bytesWritten,
    bytesGCd,
    pagesGCd64,
    pagesPruned64
  )
  
  /**
   * GCStat is itself a Product7, so the instance is returned as its own tuple; pattern matching
   * exposes the seven counters but not the passthrough map.
   */
  def unapply(_item: GCStat): Option[Product7[Int, Int, Long, Long, Long, Option[Long], Option[Long]]] = Some(_item)
  
  
  /**
   * Reads only the value, with no field header; used by decode and setField after the header or
   * blob has already been opened.
   */
  @inline private def readPagesPrunedValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }
  
  /**
   * Writes header, value and end marker for a full field; write uses these, while getFieldBlob
   * uses the bare value writers because the blob carries the TField separately.
   */
  @inline private def writePagesPrunedField(pagesPruned_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(PagesPrunedField)
    writePagesPrunedValue(pagesPruned_item, _oprot)
    _oprot.writeFieldEnd()
  }
  
  @inline private def writePagesPrunedValue(pagesPruned_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(pagesPruned_item)
  }
  
  @inline private def readPagesGCdValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }
  
  @inline private def writePagesGCdField(pagesGCd_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(PagesGCdField)
    writePagesGCdValue(pagesGCd_item, _oprot)
    _oprot.writeFieldEnd()
  }
  
  @inline private def writePagesGCdValue(pagesGCd_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(pagesGCd_item)
  }
  
  /**
   * The I64 fields read and write with readI64 and writeI64, so a value written as I32 under id 3
   * fails the type check in decode.
   */
  @inline private def readPagesIgnoredValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }
  
  @inline private def writePagesIgnoredField(pagesIgnored_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(PagesIgnoredField)
    writePagesIgnoredValue(pagesIgnored_item, _oprot)
    _oprot.writeFieldEnd()
  }
  
  @inline private def writePagesIgnoredValue(pagesIgnored_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(pagesIgnored_item)
  }
  
  @inline private def readBytesWrittenValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }
  
  @inline private def writeBytesWrittenField(bytesWritten_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(BytesWrittenField)
    writeBytesWrittenValue(bytesWritten_item, _oprot)
    _oprot.writeFieldEnd()
  }
  
  @inline private def writeBytesWrittenValue(bytesWritten_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(bytesWritten_item)
  }
  
  @inline private def readBytesGCdValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }
  
  @inline private def writeBytesGCdField(bytesGCd_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(BytesGCdField)
    writeBytesGCdValue(bytesGCd_item, _oprot)
    _oprot.writeFieldEnd()
  }
  
  @inline private def writeBytesGCdValue(bytesGCd_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(bytesGCd_item)
  }
  
  /**
   * Same bare-value pattern for the optional fields; the Some wrapping happens in the callers, not
   * here.
   */
  @inline private def readPagesGCd64Value(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }
  
  @inline private def writePagesGCd64Field(pagesGCd64_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(PagesGCd64Field)
    writePagesGCd64Value(pagesGCd64_item, _oprot)
    _oprot.writeFieldEnd()
  }
  
  @inline private def writePagesGCd64Value(pagesGCd64_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(pagesGCd64_item)
  }
  
  @inline private def readPagesPruned64Value(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }
  
  @inline private def writePagesPruned64Field(pagesPruned64_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(PagesPruned64Field)
    writePagesPruned64Value(pagesPruned64_item, _oprot)
    _oprot.writeFieldEnd()
  }
  
  @inline private def writePagesPruned64Value(pagesPruned64_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(pagesPruned64_item)
  }
  
  
  // Readable name of a thrift type code, used in protocol error messages
  private def ttypeToHuman(byte: Byte) = {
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
   * Codec that encodes through the item's write and decodes through GCStat.decode, so it behaves
   * exactly like the companion.
   */
  object Immutable extends ThriftStructCodec3[GCStat] with Serializable {
    override def encode(_item: GCStat, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): GCStat = GCStat.decode(_iprot)
  }
  
  /**
   * The default read-only implementation of GCStat.  You typically should not need to
   * directly reference this class; instead, use the GCStat.apply method to construct
   * new instances.
   */
  class Immutable(
      val pagesPruned: Int,
      val pagesGCd: Int,
      val pagesIgnored: Long,
      val bytesWritten: Long,
      val bytesGCd: Long,
      val pagesGCd64: Option[Long],
      val pagesPruned64: Option[Long],
      override val _passthroughFields: immutableMap[Short, TFieldBlob])
    extends GCStat {
    /**
     * Secondary constructor used by apply: same fields with an empty passthrough map.
     */
    def this(
      pagesPruned: Int,
      pagesGCd: Int,
      pagesIgnored: Long,
      bytesWritten: Long,
      bytesGCd: Long,
      pagesGCd64: Option[Long] = None,
      pagesPruned64: Option[Long] = None
    ) = this(
      pagesPruned,
      pagesGCd,
      pagesIgnored,
      bytesWritten,
      bytesGCd,
      pagesGCd64,
      pagesPruned64,
      immutableMap.empty[Short, TFieldBlob]
    )
  }
  
  /**
   * This Proxy trait allows you to extend the GCStat trait with additional state or
   * behavior and implement the read-only methods from GCStat using an underlying
   * instance.
   */
  trait Proxy extends GCStat {
    /**
     * Implementors supply the wrapped instance. Every accessor, passthrough fields included, reads
     * from it, so write, equals and getFieldBlob on a proxy act on the wrapped values. setField
     * and unsetField still return a plain Immutable.
     */
    protected def _underlying_GCStat: GCStat
    override def pagesPruned: Int = _underlying_GCStat.pagesPruned
    override def pagesGCd: Int = _underlying_GCStat.pagesGCd
    override def pagesIgnored: Long = _underlying_GCStat.pagesIgnored
    override def bytesWritten: Long = _underlying_GCStat.bytesWritten
    override def bytesGCd: Long = _underlying_GCStat.bytesGCd
    override def pagesGCd64: Option[Long] = _underlying_GCStat.pagesGCd64
    override def pagesPruned64: Option[Long] = _underlying_GCStat.pagesPruned64
    override def _passthroughFields: immutableMap[Short, TFieldBlob] = _underlying_GCStat._passthroughFields
  }
}

/**
 * Read-side contract shared by Immutable and Proxy. Serialization, field editing, equality and
 * product access are all defined here in terms of the abstract accessors.
 */
trait GCStat
  extends ThriftStruct
  with Product7[Int, Int, Long, Long, Long, Option[Long], Option[Long]]
  with java.io.Serializable
{
  import GCStat._

  def pagesPruned: Int
  def pagesGCd: Int
  def pagesIgnored: Long
  def bytesWritten: Long
  def bytesGCd: Long
  def pagesGCd64: Option[Long]
  def pagesPruned64: Option[Long]

  /**
   * Blobs for field ids this struct does not know, keyed by id; write re-emits them, so unknown
   * data survives a decode and write round trip.
   */
  def _passthroughFields: immutableMap[Short, TFieldBlob]
  /**
   * One-based tuple accessors for Product7, mapping _1 to _7 onto the fields in id order.
   */
  def _1 = pagesPruned
  def _2 = pagesGCd
  def _3 = pagesIgnored
  def _4 = bytesWritten
  def _5 = bytesGCd
  def _6 = pagesGCd64
  def _7 = pagesPruned64

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and is not an unset optional field, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Lazy, so buffer and protocol are created only when a known field is actually serialized; 32
    // is only the initial capacity and the buffer grows as needed.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // The passthrough map is consulted first, so a blob stored there under an id takes precedence
    // over serializing the field.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            writePagesPrunedValue(pagesPruned, _oprot)
            Some(GCStat.PagesPrunedField)
          case 2 =>
            writePagesGCdValue(pagesGCd, _oprot)
            Some(GCStat.PagesGCdField)
          case 3 =>
            writePagesIgnoredValue(pagesIgnored, _oprot)
            Some(GCStat.PagesIgnoredField)
          case 4 =>
            writeBytesWrittenValue(bytesWritten, _oprot)
            Some(GCStat.BytesWrittenField)
          case 5 =>
            writeBytesGCdValue(bytesGCd, _oprot)
            Some(GCStat.BytesGCdField)
          case 6 =>
            // An unset optional field yields None rather than an empty blob, matching write, which
            // also skips it.
            if (pagesGCd64.isDefined) {
              writePagesGCd64Value(pagesGCd64.get, _oprot)
              Some(GCStat.PagesGCd64Field)
            } else {
              None
            }
          case 7 =>
            if (pagesPruned64.isDefined) {
              writePagesPruned64Value(pagesPruned64.get, _oprot)
              Some(GCStat.PagesPruned64Field)
            } else {
              None
            }
          case _ => None
        }
      _fieldOpt.map { _field =>
        // The backing array may be longer than the bytes written, so only the first length bytes
        // are copied. Example: pagesPruned 5 in the compact protocol is a one-byte zigzag varint,
        // giving a one-byte blob.
        val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
        TFieldBlob(_field, _data)
      }
    }
  }
  
  /**
   * Ids that yield no blob are dropped rather than mapped to None, and duplicate ids collapse to
   * one entry.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutableMap[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap
  
  /**
   * Sets a field using a TFieldBlob. Any unknown values are placed into the
   * passthrough map.
   */
  def setField(_blob: TFieldBlob): GCStat = {
    // Starts from the current values so exactly one field changes. Unlike decode, no wire-type
    // check is made: the blob's bytes are read as the type the id expects.
    var pagesPruned = this.pagesPruned
    var pagesGCd = this.pagesGCd
    var pagesIgnored = this.pagesIgnored
    var bytesWritten = this.bytesWritten
    var bytesGCd = this.bytesGCd
    var pagesGCd64 = this.pagesGCd64
    var pagesPruned64 = this.pagesPruned64
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        pagesPruned = readPagesPrunedValue(_blob.read)
      case 2 =>
        pagesGCd = readPagesGCdValue(_blob.read)
      case 3 =>
        pagesIgnored = readPagesIgnoredValue(_blob.read)
      case 4 =>
        bytesWritten = readBytesWrittenValue(_blob.read)
      case 5 =>
        bytesGCd = readBytesGCdValue(_blob.read)
      case 6 =>
        pagesGCd64 = Some(readPagesGCd64Value(_blob.read))
      case 7 =>
        pagesPruned64 = Some(readPagesPruned64Value(_blob.read))
      // Unknown ids go into the passthrough map, replacing any blob already held under that id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      pagesPruned,
      pagesGCd,
      pagesIgnored,
      bytesWritten,
      bytesGCd,
      pagesGCd64,
      pagesPruned64,
      _passthroughFields
    )
  }
  
  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): GCStat = {
    // Fields 1 to 5 revert to zero and fields 6 and 7 to None. The id is also removed from the
    // passthrough map in every case, so an unknown id that has no entry returns an equal copy.
    var pagesPruned = this.pagesPruned
    var pagesGCd = this.pagesGCd
    var pagesIgnored = this.pagesIgnored
    var bytesWritten = this.bytesWritten
    var bytesGCd = this.bytesGCd
    var pagesGCd64 = this.pagesGCd64
    var pagesPruned64 = this.pagesPruned64
  
    _fieldId match {
      case 1 =>
        pagesPruned = 0
      case 2 =>
        pagesGCd = 0
      case 3 =>
        pagesIgnored = 0L
      case 4 =>
        bytesWritten = 0L
      case 5 =>
        bytesGCd = 0L
      case 6 =>
        pagesGCd64 = None
      case 7 =>
        pagesPruned64 = None
      case _ =>
    }
    new Immutable(
      pagesPruned,
      pagesGCd,
      pagesIgnored,
      bytesWritten,
      bytesGCd,
      pagesGCd64,
      pagesPruned64,
      _passthroughFields - _fieldId
    )
  }
  
  /**
   * Shorthands for unsetField with the fixed id of each field.
   */
  def unsetPagesPruned: GCStat = unsetField(1)
  
  def unsetPagesGCd: GCStat = unsetField(2)
  
  def unsetPagesIgnored: GCStat = unsetField(3)
  
  def unsetBytesWritten: GCStat = unsetField(4)
  
  def unsetBytesGCd: GCStat = unsetField(5)
  
  def unsetPagesGCd64: GCStat = unsetField(6)
  
  def unsetPagesPruned64: GCStat = unsetField(7)
  
  
  /**
   * Writes fields 1 to 5 unconditionally, so a zero is still sent and reads back the same as an
   * absent field. Optional fields are written only when defined.
   */
  override def write(_oprot: TProtocol) {
    GCStat.validate(this)
    _oprot.writeStructBegin(Struct)
    writePagesPrunedField(pagesPruned, _oprot)
    writePagesGCdField(pagesGCd, _oprot)
    writePagesIgnoredField(pagesIgnored, _oprot)
    writeBytesWrittenField(bytesWritten, _oprot)
    writeBytesGCdField(bytesGCd, _oprot)
    if (pagesGCd64.isDefined) writePagesGCd64Field(pagesGCd64.get, _oprot)
    if (pagesPruned64.isDefined) writePagesPruned64Field(pagesPruned64.get, _oprot)
    // Passthrough blobs follow the known fields, in the map's iteration order, and must come
    // before the stop marker that ends decode's loop.
    _passthroughFields.values.foreach { _.write(_oprot) }
    // The STOP field is what ends decode's loop; without it a reader would run on into the next
    // data.
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }
  
  /**
   * Every parameter defaults to the current value, including passthrough fields, so copying one
   * counter keeps unknown fields intact.
   */
  def copy(
    pagesPruned: Int = this.pagesPruned,
    pagesGCd: Int = this.pagesGCd,
    pagesIgnored: Long = this.pagesIgnored,
    bytesWritten: Long = this.bytesWritten,
    bytesGCd: Long = this.bytesGCd,
    pagesGCd64: Option[Long] = this.pagesGCd64,
    pagesPruned64: Option[Long] = this.pagesPruned64,
    _passthroughFields: immutableMap[Short, TFieldBlob] = this._passthroughFields
  ): GCStat =
    new Immutable(
      pagesPruned,
      pagesGCd,
      pagesIgnored,
      bytesWritten,
      bytesGCd,
      pagesGCd64,
      pagesPruned64,
      _passthroughFields
    )
  
  /**
   * Accepts any GCStat, so an Immutable and a Proxy holding the same values can compare equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[GCStat]
  
  /**
   * Compares the seven product elements in order, then the passthrough maps; two values differing
   * only in unknown fields are unequal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[GCStat]._passthroughFields
  
  /**
   * Hashes only the product elements, so values that differ only in passthrough fields get the
   * same hash code, which still keeps equal values' hashes equal.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)
  
  /**
   * Renders as productPrefix followed by the elements, for example GCStat(1,2,3,4,5,None,Some(6));
   * passthrough fields are not shown.
   */
  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)
  
  
  override def productArity: Int = 7
  
  /**
   * Zero-based, unlike _1 to _7: productElement(0) is pagesPruned and productElement(6) is
   * pagesPruned64. Index 7 or any negative index throws IndexOutOfBoundsException.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => pagesPruned
    case 1 => pagesGCd
    case 2 => pagesIgnored
    case 3 => bytesWritten
    case 4 => bytesGCd
    case 5 => pagesGCd64
    case 6 => pagesPruned64
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }
  
  /**
   * Name used as the prefix by toString.
   */
  override def productPrefix: String = "GCStat"
}
