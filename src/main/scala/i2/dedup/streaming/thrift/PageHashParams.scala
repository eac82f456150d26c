/*
 * Defines a two-integer Thrift struct, sampleRate (field id 2) and maxPages (field id 3), together
 * with its codec. Reading goes through decode, which walks the fields of a TProtocol stream,
 * requires both ids and keeps any other id as a raw blob. Writing goes through write, which emits
 * both fields, then those blobs, then the stop marker. Instances never change: setField,
 * unsetField and copy each build a new Immutable that carries the kept blobs along, so unknown
 * fields survive a read-modify-write cycle.
 */
package i2.dedup.streaming.thrift
    

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import java.util.Arrays
import scala.collection.immutable.{Map => ImmutableMap}
import scala.collection.mutable.Builder


object PageHashParams extends ThriftStructCodec3[PageHashParams] with Serializable {
  /**
   * Shared empty map, so decode allocates nothing for the common case of no unknown fields.
   */
  private val NoPassthroughFields = ImmutableMap.empty[Short, TFieldBlob]
  val Struct = new TStruct("PageHashParams")
  /**
   * The ids and wire types here must agree with the hard-coded ids 2 and 3 in decode,
   * getFieldBlob, setField and unsetField.
   */
  val SampleRateField = new TField("sampleRate", TType.I32, 2)
  val SampleRateFieldManifest = implicitly[Manifest[Int]]
  val MaxPagesField = new TField("maxPages", TType.I32, 3)
  val MaxPagesFieldManifest = implicitly[Manifest[Int]]
  
  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      SampleRateField,
      false,
      SampleRateFieldManifest,
      None,
      None,
      ImmutableMap[String, String](),
      ImmutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      MaxPagesField,
      false,
      MaxPagesFieldManifest,
      None,
      None,
      ImmutableMap[String, String](),
      ImmutableMap[String, String]()
    )
  )
  
  lazy val structAnnotations: ImmutableMap[String, String] =
    ImmutableMap[String, String]()
  
  /**
   * Performs no checks; write still calls it before every serialization.
   */
  def validate(_item: PageHashParams): Unit = {
  }
  
  override def encode(_item: PageHashParams, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }
  
  override def decode(_iprot: TProtocol): PageHashParams = {
    // Both values start at 0, so separate flags record presence; a real 0 on the wire counts as
    // present.
    var sampleRate: Int = 0
    var _got_sampleRate = false
    var maxPages: Int = 0
    var _got_maxPages = false
    var _passthroughFields: Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false
  
    _iprot.readStructBegin()
    // Fields may arrive in any order until the STOP marker. A repeated id overwrites the earlier
    // value.
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 2 =>
            _field.`type` match {
              case TType.I32 =>
                sampleRate = readSampleRateValue(_iprot)
                _got_sampleRate = true
              // A known id with the wrong wire type aborts the whole decode instead of being
              // skipped.
              case _actualType =>
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'sampleRate' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 3 =>
            _field.`type` match {
              case TType.I32 =>
                maxPages = readMaxPagesValue(_iprot)
                _got_maxPages = true
              case _actualType =>
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'maxPages' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case _ =>
            // unknown fields are kept so they survive a round trip
            if (_passthroughFields == null)
              // The builder is created only on the first unknown field; later blobs with the same
              // id replace earlier ones.
              _passthroughFields = ImmutableMap.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        // Closes each field, including unknown ones, so the protocol is in step for the next
        // readFieldBegin.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()
  
    // Both fields are required: a stream holding only id 2 reaches here with _got_maxPages false
    // and fails.
    if (!_got_sampleRate) throw new TProtocolException("Required field 'PageHashParams' was not found in serialized data for struct PageHashParams")
    if (!_got_maxPages) throw new TProtocolException("Required field 'PageHashParams' was not found in serialized data for struct PageHashParams")
    new Immutable(
      sampleRate,
      maxPages,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }
  
  /**
   * Builds an instance with no kept blobs.
   */
  def apply(
    sampleRate: Int,
    maxPages: Int
  ): PageHashParams = new Immutable(
    sampleRate,
    maxPages
  )
  
  /**
   * Always succeeds and returns the struct itself as its Product2, so a pattern PageHashParams(r,
   * m) binds sampleRate and maxPages.
   */
  def unapply(_item: PageHashParams): _root_.scala.Option[Product2[Int, Int]] = _root_.scala.Some(_item)
  
  
  private def readSampleRateValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }
  
  private def writeSampleRateField(sampleRate_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(SampleRateField)
    writeSampleRateValue(sampleRate_item, _oprot)
    _oprot.writeFieldEnd()
  }
  
  private def writeSampleRateValue(sampleRate_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeI32(sampleRate_item)
  }
  
  private def readMaxPagesValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }
  
  private def writeMaxPagesField(maxPages_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(MaxPagesField)
    writeMaxPagesValue(maxPages_item, _oprot)
    _oprot.writeFieldEnd()
  }
  
  private def writeMaxPagesValue(maxPages_item: Int, _oprot: TProtocol): Unit = {
    _oprot.writeI32(maxPages_item)
  }
  
  
  /**
   * Feeds only the wrong-type error messages; any byte not listed maps to "UNKNOWN".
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
   * Second codec entry point; decode delegates to the companion, so both yield identical results.
   */
  object Immutable extends ThriftStructCodec3[PageHashParams] with Serializable {
    override def encode(_item: PageHashParams, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): PageHashParams = PageHashParams.decode(_iprot)
  }
  
  /**
   * The default read-only implementation of PageHashParams.
   */
  class Immutable(
    val sampleRate: Int,
    val maxPages: Int,
    override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
  extends PageHashParams {
    /**
     * Convenience constructor for values built in code, which start with no kept blobs.
     */
    def this(
      sampleRate: Int,
      maxPages: Int
    ) = this(
      sampleRate,
      maxPages,
      Map.empty
    )
  }
  
  /**
   * This Proxy trait allows you to extend the PageHashParams trait with additional state or
   * behavior and implement the read-only methods from PageHashParams using an underlying
   * instance.
   */
  trait Proxy extends PageHashParams {
    /**
     * Subclasses supply the wrapped instance. Every read, including the blob map, forwards to it,
     * so writing a Proxy emits the wrapped instance's unknown fields too.
     */
    protected def _underlying_PageHashParams: PageHashParams
    override def sampleRate: Int = _underlying_PageHashParams.sampleRate
    override def maxPages: Int = _underlying_PageHashParams.maxPages
    override def _passthroughFields = _underlying_PageHashParams._passthroughFields
  }
}

trait PageHashParams
  extends ThriftStruct
  with scala.Product2[Int, Int]
  with java.io.Serializable
{
  import PageHashParams._
  
  def sampleRate: Int
  def maxPages: Int
  
  /**
   * Empty by default; only Immutable overrides it with blobs kept by decode or setField.
   */
  def _passthroughFields: ImmutableMap[Short, TFieldBlob] = ImmutableMap.empty
  def _1 = sampleRate
  def _2 = maxPages
  
  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Lazy, so the buffer and protocol are created only when a known field actually has to be
    // serialized.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A stored blob for the id takes precedence over serializing the current value.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 2 =>
            writeSampleRateValue(sampleRate, _oprot)
            _root_.scala.Some(PageHashParams.SampleRateField)
          case 3 =>
            writeMaxPagesValue(maxPages, _oprot)
            _root_.scala.Some(PageHashParams.MaxPagesField)
          case _ => _root_.scala.None
        }
      _fieldOpt match {
        case _root_.scala.Some(_field) =>
          // Copies only the bytes written, since the backing array can be longer. For example,
          // sampleRate 5 becomes a single byte 0x0A under the compact protocol's zigzag varint
          // encoding.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          _root_.scala.Some(new TFieldBlob(_field, _data))
        case _root_.scala.None =>
          _root_.scala.None
      }
    }
  }
  
  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): ImmutableMap[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id).map { id -> _ } }).toMap
  
  /**
   * Known ids are decoded from the blob and replace the current value. The result is a new
   * instance; this one is untouched.
   */
  def setField(_blob: TFieldBlob): PageHashParams = {
    var sampleRate: Int = this.sampleRate
    var maxPages: Int = this.maxPages
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 2 =>
        sampleRate = readSampleRateValue(_blob.read)
      case 3 =>
        maxPages = readMaxPagesValue(_blob.read)
      // Any other id is kept as a blob, replacing one with the same id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      sampleRate,
      maxPages,
      _passthroughFields
    )
  }
  
  /**
   * Known ids fall back to 0, and the id is also dropped from the kept blobs. An unknown id
   * therefore only removes its blob.
   */
  def unsetField(_fieldId: Short): PageHashParams = {
    var sampleRate: Int = this.sampleRate
    var maxPages: Int = this.maxPages
    
    _fieldId match {
      case 2 =>
        sampleRate = 0
      case 3 =>
        maxPages = 0
      case _ =>
    }
    new Immutable(
      sampleRate,
      maxPages,
      _passthroughFields - _fieldId
    )
  }
  
  def unsetSampleRate: PageHashParams = unsetField(2)
  
  def unsetMaxPages: PageHashParams = unsetField(3)
  
  
  /**
   * Emits sampleRate, then maxPages, then the kept blobs, then the stop marker that decode's loop
   * waits for.
   */
  override def write(_oprot: TProtocol): Unit = {
    PageHashParams.validate(this)
    _oprot.writeStructBegin(Struct)
    writeSampleRateField(sampleRate, _oprot)
    writeMaxPagesField(maxPages, _oprot)
    // Blobs follow the known fields in the map's iteration order, not by id.
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }
  
  def copy(
    sampleRate: Int = this.sampleRate,
    maxPages: Int = this.maxPages,
    _passthroughFields: ImmutableMap[Short, TFieldBlob] = this._passthroughFields
  ): PageHashParams =
    new Immutable(
      sampleRate,
      maxPages,
      _passthroughFields
    )
  
  override def canEqual(other: Any): Boolean = other.isInstanceOf[PageHashParams]
  
  /**
   * Two instances are equal only if both fields and the kept blob maps match.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[PageHashParams]._passthroughFields
  
  /**
   * Hashes just the two fields. Equal instances therefore share a hash, and instances that differ
   * only in kept blobs collide.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)
  
  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)
  
  
  override def productArity: Int = 2
  
  /**
   * Index 0 is sampleRate and index 1 is maxPages, matching _1 and _2.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.sampleRate
    case 1 => this.maxPages
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }
  
  override def productPrefix: String = "PageHashParams"
}
