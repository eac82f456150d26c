/*
 * Holds a pair of 64-bit byte counts, processed and lost, and moves them to and from the Thrift
 * wire format. The companion object describes the two fields (ids 3 and 20, both I64). It decodes
 * a struct by reading field headers until STOP, and it owns the private helpers that read and
 * write each value. The trait keeps the two values plus a map of unrecognised fields held as raw
 * blobs, so a decoded struct that is written back out still carries them. Every change (setField,
 * unsetField, copy) builds a fresh Immutable instead of mutating the instance, and Proxy forwards
 * all reads to another instance.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import java.util.Arrays
import scala.collection.mutable.Builder

object DataCheckSummary extends ThriftStructCodec3[DataCheckSummary] with Serializable {
  /**
   * Shared empty map handed to every decoded struct that carried no unknown fields, so decode
   * allocates a builder only when one appears.
   */
  private val NoPassthroughFields = Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("DataCheckSummary")
  /**
   * Id 3 and type I64 must match the ids tested in decode, getFieldBlob, setField and unsetField;
   * changing one without the others breaks round trips.
   */
  val ProcessedBytesField = new TField("processedBytes", TType.I64, 3)
  val ProcessedBytesFieldManifest = implicitly[Manifest[Long]]
  /**
   * Ids between 3 and 20 are not known here and are kept as passthrough blobs.
   */
  val LostBytesField = new TField("lostBytes", TType.I64, 20)
  val LostBytesFieldManifest = implicitly[Manifest[Long]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      ProcessedBytesField,
      false,
      ProcessedBytesFieldManifest,
      None,
      None,
      Map(),
      Map()
    ),
    new ThriftStructFieldInfo(
      LostBytesField,
      false,
      LostBytesFieldManifest,
      None,
      None,
      Map(),
      Map()
    )
  )

  lazy val structAnnotations: Map[java.lang.String, java.lang.String] =
    Map[java.lang.String, java.lang.String]()

  /**
   * Validates the struct before it is written; there is nothing to check.
   */
  def validate(_item: DataCheckSummary) {
  }

  /**
   * Delegates to the instance's own write, so validation and passthrough fields are handled there.
   */
  override def encode(_item: DataCheckSummary, _oproto: TProtocol) { _item.write(_oproto) }

  /**
   * A known id arriving with the wrong wire type aborts with a TProtocolException naming both
   * types, while unknown ids are captured whole. Both counts are required, so a stream missing
   * either one throws, even though apply defaults them to zero.
   */
  override def decode(_iprot: TProtocol): DataCheckSummary = {
    var processedBytes: Long = 0L
    var _got_processedBytes = false
    var lostBytes: Long = 0L
    var _got_lostBytes = false
    // Stays null until the first unknown field, so the common case allocates no builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // STOP ends the struct's field list, and readFieldEnd is not called for it.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 3 =>
            _field.`type` match {
              case TType.I64 =>
                processedBytes = readProcessedBytesValue(_iprot)
                _got_processedBytes = true
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'processedBytes' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 20 =>
            _field.`type` match {
              case TType.I64 =>
                lostBytes = readLostBytesValue(_iprot)
                _got_lostBytes = true
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'lostBytes' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          // TFieldBlob.read both advances past the unknown field and keeps its bytes so write can
          // emit them again.
          case _ =>
            if (_passthroughFields == null)
              _passthroughFields = Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Presence is decided by the _got flags, not by the values, because 0 is a legal count on the
    // wire.
    if (!_got_processedBytes) throw new TProtocolException("Required field 'DataCheckSummary' was not found in serialized data for struct DataCheckSummary")
    if (!_got_lostBytes) throw new TProtocolException("Required field 'DataCheckSummary' was not found in serialized data for struct DataCheckSummary")
    new Immutable(
      processedBytes,
      lostBytes,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Both counts default to 0 and there are no passthrough fields; apply(lostBytes = 5) gives
   * processedBytes 0 and lostBytes 5.
   */
  def apply(
    processedBytes: Long = 0L,
    lostBytes: Long = 0L
  ): DataCheckSummary = new Immutable(
    processedBytes,
    lostBytes
  )

  /**
   * The struct is itself the Product2, so matching yields (processedBytes, lostBytes) without
   * building a tuple.
   */
  def unapply(_item: DataCheckSummary): Option[scala.Product2[Long, Long]] = Some(_item)


  @inline private def readProcessedBytesValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  /**
   * Writes header, value and end marker; the bare value writer is also used by getFieldBlob, which
   * needs the value without a header.
   */
  @inline private def writeProcessedBytesField(processedBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ProcessedBytesField)
    writeProcessedBytesValue(processedBytes_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeProcessedBytesValue(processedBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(processedBytes_item)
  }

  @inline private def readLostBytesValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  @inline private def writeLostBytesField(lostBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(LostBytesField)
    writeLostBytesValue(lostBytes_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeLostBytesValue(lostBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(lostBytes_item)
  }

  // Readable name of a Thrift wire type, used in error messages.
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
      // Any byte outside the listed types maps here, so building an error message never fails
      // itself.
      case _            => "UNKNOWN"
    }
  }


  /**
   * Decodes through the companion, so both codecs produce the same Immutable instances.
   */
  object Immutable extends ThriftStructCodec3[DataCheckSummary] with Serializable {
    override def encode(_item: DataCheckSummary, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): DataCheckSummary = DataCheckSummary.decode(_iprot)
  }

  /**
   * The default read-only implementation of DataCheckSummary.  You typically should not need to
   * directly reference this class; instead, use the DataCheckSummary.apply method to construct
   * new instances.
   */
  class Immutable(
    val processedBytes: Long,
    val lostBytes: Long,
    override val _passthroughFields: Map[Short, TFieldBlob])
  extends DataCheckSummary {
    /**
     * Auxiliary constructor with no passthrough fields; both counts default to 0.
     */
    def this(
      processedBytes: Long = 0L,
      lostBytes: Long = 0L
    ) = this(
      processedBytes,
      lostBytes,
      Map.empty
    )
  }

  /**
   * This Proxy trait allows you to extend the DataCheckSummary trait with additional state or
   * behavior and implement the read-only methods from DataCheckSummary using an underlying
   * instance.
   */
  trait Proxy extends DataCheckSummary {
    /**
     * Implementers supply the wrapped instance. Field reads, including the passthrough map, are
     * forwarded to it, while write, setField and copy come from the trait and return plain
     * Immutable values.
     */
    protected def _underlying_DataCheckSummary: DataCheckSummary
    override def processedBytes: Long = _underlying_DataCheckSummary.processedBytes
    override def lostBytes: Long = _underlying_DataCheckSummary.lostBytes
    override def _passthroughFields: Map[Short, TFieldBlob] = _underlying_DataCheckSummary._passthroughFields
  }
}

trait DataCheckSummary
  extends ThriftStruct
  with scala.Product2[Long, Long]
  with java.io.Serializable
{
  import DataCheckSummary._

  def processedBytes: Long
  def lostBytes: Long

  /**
   * Empty by default; Immutable overrides it with the map captured by decode or setField.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty

  /**
   * Product2 positions used by unapply: _1 is processedBytes and _2 is lostBytes.
   */
  def _1 = processedBytes
  def _2 = lostBytes

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Lazy, so a lookup answered by the passthrough map, or an unknown id, never allocates the
    // buffer.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough blob takes precedence over the typed field with the same id.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 3 =>
            writeProcessedBytesValue(processedBytes, _oprot)
            Some(DataCheckSummary.ProcessedBytesField)
          case 20 =>
            writeLostBytesValue(lostBytes, _oprot)
            Some(DataCheckSummary.LostBytesField)
          case _ => None
        }
      // Copies only the written bytes, because the backing array can be longer than what was
      // written; with processedBytes = 1, compact zigzag encoding writes the single byte 0x02.
      _fieldOpt.map(_field =>
        TFieldBlob(_field, Arrays.copyOfRange(_buff.getArray, 0, _buff.length))
      )
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id).map(id ->) }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the resulting field is set.  Otherwise, the field is
   * placed in the passthrough fields map, to be retrieved with `getFieldBlob()`
   */
  def setField(_blob: TFieldBlob): DataCheckSummary = {
    // Starts from the current values so only the field named by the blob changes, and the receiver
    // stays untouched.
    var processedBytes: Long = this.processedBytes
    var lostBytes: Long = this.lostBytes
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 3 =>
        processedBytes = readProcessedBytesValue(_blob.read)
      case 20 =>
        lostBytes = readLostBytesValue(_blob.read)
      case _ =>
        // An existing blob with the same id is replaced, since adding to a Map overwrites the key.
        _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      processedBytes,
      lostBytes,
      _passthroughFields
    )
  }

  /**
   * If the field is known, it is reverted to its default value.  The field id is also
   * removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): DataCheckSummary = {
    var processedBytes: Long = this.processedBytes
    var lostBytes: Long = this.lostBytes

    _fieldId match {
      case 3 =>
        processedBytes = 0L
      case 20 =>
        lostBytes = 0L
      // Unknown ids leave both counts alone; only their passthrough entry is dropped below.
      case _ =>
    }
    // Removing an id that is absent leaves the map unchanged.
    new Immutable(
      processedBytes,
      lostBytes,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Reverts processedBytes to its default value.
   */
  def unsetProcessedBytes: DataCheckSummary = unsetField(3)

  /**
   * Reverts lostBytes to 0 through unsetField(20).
   */
  def unsetLostBytes: DataCheckSummary = unsetField(20)


  /**
   * Writes processedBytes before lostBytes, then every passthrough blob in map iteration order,
   * and closes with the STOP field that ends decode's loop.
   */
  override def write(_oprot: TProtocol) {
    DataCheckSummary.validate(this)
    _oprot.writeStructBegin(Struct)
    writeProcessedBytesField(processedBytes, _oprot)
    writeLostBytesField(lostBytes, _oprot)
    _passthroughFields.values.foreach(_.write(_oprot))
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Keeps the passthrough map unless a replacement is passed.
   */
  def copy(
    processedBytes: Long = this.processedBytes,
    lostBytes: Long = this.lostBytes,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): DataCheckSummary =
    new Immutable(
      processedBytes,
      lostBytes,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[DataCheckSummary]

  /**
   * Compares both counts through the product elements and also requires equal passthrough maps;
   * hashCode covers only the counts, so structs that are equal still share a hash.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[DataCheckSummary]._passthroughFields

  override def hashCode(): Int = runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 2

  /**
   * Index 0 is processedBytes and 1 is lostBytes; any other index throws, which the runtime
   * helpers never hit because productArity is 2.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.processedBytes
    case 1 => this.lostBytes
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  /**
   * Used by toString, which renders e.g. DataCheckSummary(10,2).
   */
  override def productPrefix: String = "DataCheckSummary"
}
