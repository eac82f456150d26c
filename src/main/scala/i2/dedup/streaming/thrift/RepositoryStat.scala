/*
 * Holds one record of repository statistics as a Thrift struct: three Int page counts and four
 * Long byte counts with ids 1 to 7, the last one optional. The companion object is the codec.
 * decode reads fields from a TProtocol into local variables, checks that ids 1 to 6 all arrived,
 * and builds an Immutable. write sends the fields back in id order, followed by any unknown fields
 * kept as raw blobs. Both directions share the companion's private read and write helpers, as do
 * the single-field blob methods getFieldBlob and setField, which use TCompactProtocol. Instances
 * never change: setField, unsetField and copy each return a new Immutable.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import java.util.Arrays
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.collection.Map


/**
 * Each TField below pairs a field name with a wire type and an id. These ids must agree with the
 * id cases in decode, getFieldBlob, setField and unsetField and with the element order in
 * productElement, or values land in the wrong field.
 */
object RepositoryStat extends ThriftStructCodec3[RepositoryStat]  with Serializable {
  /**
   * decode returns this one shared empty map when it met no unknown field, so it never allocates a
   * builder for that common case.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("RepositoryStat")
  /**
   * Id 1 must arrive as I32; decode throws on any other wire type for this id.
   */
  val MaxPageIdField = new TField("maxPageId", TType.I32, 1)
  val MaxPageIdFieldManifest = implicitly[Manifest[Int]]
  val TotalPagesField = new TField("totalPages", TType.I32, 2)
  val TotalPagesFieldManifest = implicitly[Manifest[Int]]
  val DeletedPagesField = new TField("deletedPages", TType.I32, 3)
  val DeletedPagesFieldManifest = implicitly[Manifest[Int]]
  /**
   * The byte counts use I64 on the wire and Long in memory, unlike the I32 page counts above.
   */
  val NettoBytesField = new TField("nettoBytes", TType.I64, 4)
  val NettoBytesFieldManifest = implicitly[Manifest[Long]]
  val DeletedBytesField = new TField("deletedBytes", TType.I64, 5)
  val DeletedBytesFieldManifest = implicitly[Manifest[Long]]
  val DuplicateBytesField = new TField("duplicateBytes", TType.I64, 6)
  val DuplicateBytesFieldManifest = implicitly[Manifest[Long]]
  /**
   * This is the only field whose value is an Option; write leaves it out entirely when it is None.
   */
  val BruttoBytesField = new TField("bruttoBytes", TType.I64, 7)
  val BruttoBytesFieldManifest = implicitly[Manifest[Long]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      MaxPageIdField,
      false,
      MaxPageIdFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      TotalPagesField,
      false,
      TotalPagesFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      DeletedPagesField,
      false,
      DeletedPagesFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      NettoBytesField,
      false,
      NettoBytesFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      DeletedBytesField,
      false,
      DeletedBytesFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      DuplicateBytesField,
      false,
      DuplicateBytesFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    ),
    new ThriftStructFieldInfo(
      BruttoBytesField,
      true,
      BruttoBytesFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String]
    )
  )

  /**
   * The struct has no annotations, so this map stays empty.
   */
  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: RepositoryStat) {
  }

  /**
   * Goes through the instance's own write, so validate also runs on this path.
   */
  override def encode(_item: RepositoryStat, _oproto: TProtocol) { _item.write(_oproto) }
  /**
   * Reads fields until STOP in whatever order they arrive. If an id repeats, its later value
   * replaces the earlier one.
   */
  override def decode(_iprot: TProtocol): RepositoryStat = {
    // Defaults are zero. The paired _got flags tell a field that arrived with value 0 apart from a
    // field that never arrived.
    var maxPageId: Int = 0
    var _got_maxPageId = false
    var totalPages: Int = 0
    var _got_totalPages = false
    var deletedPages: Int = 0
    var _got_deletedPages = false
    var nettoBytes: Long = 0L
    var _got_nettoBytes = false
    var deletedBytes: Long = 0L
    var _got_deletedBytes = false
    var duplicateBytes: Long = 0L
    var _got_duplicateBytes = false
    // Starts as None, so an absent field 7 decodes as None rather than 0.
    var bruttoBytes: Option[Long] = _root_.scala.None
    // Stays null until the first unknown id appears, which lets a struct with only known fields
    // skip the builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // The STOP marker ends the struct and is not followed by readFieldEnd, so the loop just
      // stops.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => {
            _field.`type` match {
              case TType.I32 => {
                maxPageId = readMaxPageIdValue(_iprot)
                _got_maxPageId = true
              }
              // A known id with the wrong wire type aborts the whole decode. For example, id 1
              // sent as I64 gives the message "expected=I32, actual=I64".
              case _actualType => {
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'maxPageId' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 2 => {
            _field.`type` match {
              case TType.I32 => {
                totalPages = readTotalPagesValue(_iprot)
                _got_totalPages = true
              }
              case _actualType => {
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'totalPages' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 3 => {
            _field.`type` match {
              case TType.I32 => {
                deletedPages = readDeletedPagesValue(_iprot)
                _got_deletedPages = true
              }
              case _actualType => {
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'deletedPages' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 4 => {
            _field.`type` match {
              case TType.I64 => {
                nettoBytes = readNettoBytesValue(_iprot)
                _got_nettoBytes = true
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'nettoBytes' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 5 => {
            _field.`type` match {
              case TType.I64 => {
                deletedBytes = readDeletedBytesValue(_iprot)
                _got_deletedBytes = true
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'deletedBytes' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 6 => {
            _field.`type` match {
              case TType.I64 => {
                duplicateBytes = readDuplicateBytesValue(_iprot)
                _got_duplicateBytes = true
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'duplicateBytes' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // Field 7 sets no _got flag, because its absence is legal and is shown by None.
          case 7 => {
            _field.`type` match {
              case TType.I64 => {
                bruttoBytes = _root_.scala.Some(readBruttoBytesValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'bruttoBytes' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // An unknown id is kept as a raw TFieldBlob keyed by id, so write can send it on
          // unchanged. If the id repeats, the map keeps the last blob.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        // Every field other than STOP is closed here, after whichever branch consumed its value.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // These checks run only after the whole struct has been read. If any of ids 1 to 6 never
    // arrived, decode throws even when the other fields are present; field 7 is not checked.
    if (!_got_maxPageId) throw new TProtocolException("Required field 'RepositoryStat' was not found in serialized data for struct RepositoryStat")
    if (!_got_totalPages) throw new TProtocolException("Required field 'RepositoryStat' was not found in serialized data for struct RepositoryStat")
    if (!_got_deletedPages) throw new TProtocolException("Required field 'RepositoryStat' was not found in serialized data for struct RepositoryStat")
    if (!_got_nettoBytes) throw new TProtocolException("Required field 'RepositoryStat' was not found in serialized data for struct RepositoryStat")
    if (!_got_deletedBytes) throw new TProtocolException("Required field 'RepositoryStat' was not found in serialized data for struct RepositoryStat")
    if (!_got_duplicateBytes) throw new TProtocolException("Required field 'RepositoryStat' was not found in serialized data for struct RepositoryStat")
    // The result carries the unknown fields, or the shared empty map when there were none.
    new Immutable(
      maxPageId,
      totalPages,
      deletedPages,
      nettoBytes,
      deletedBytes,
      duplicateBytes,
      bruttoBytes,
      if (_passthroughFields == null) NoPassthroughFields else _passthroughFields.result()
    )
  }

  /**
   * Every parameter has a default except deletedBytes, so callers must always pass it. The result
   * has no passthrough fields, because the auxiliary constructor supplies an empty map.
   */
  def apply(
    maxPageId: Int = 0,
    totalPages: Int = 0,
    deletedPages: Int = 0,
    nettoBytes: Long = 0L,
    deletedBytes: Long,
    duplicateBytes: Long = 0L,
    bruttoBytes: Option[Long] = _root_.scala.None
  ): RepositoryStat = new Immutable(
    maxPageId,
    totalPages,
    deletedPages,
    nettoBytes,
    deletedBytes,
    duplicateBytes,
    bruttoBytes
  )

  /**
   * Returns the item itself as the Product7, so a pattern match extracts the seven values in
   * field-id order.
   */
  def unapply(_item: RepositoryStat): _root_.scala.Option[Product7[Int, Int, Int, Long, Long, Long, Option[Long]]] = _root_.scala.Some(_item)


  /**
   * The read helpers consume only the value. The caller has already read the field header and
   * closes the field afterwards.
   */
  private def readMaxPageIdValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  /**
   * Writes the header, value and end marker. The value-only writer below is kept separate because
   * getFieldBlob stores the header in the TFieldBlob and needs just the encoded value bytes.
   */
  private def writeMaxPageIdField(maxPageId_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(MaxPageIdField)
    writeMaxPageIdValue(maxPageId_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeMaxPageIdValue(maxPageId_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(maxPageId_item)
  }

  private def readTotalPagesValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  private def writeTotalPagesField(totalPages_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(TotalPagesField)
    writeTotalPagesValue(totalPages_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeTotalPagesValue(totalPages_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(totalPages_item)
  }

  private def readDeletedPagesValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  private def writeDeletedPagesField(deletedPages_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(DeletedPagesField)
    writeDeletedPagesValue(deletedPages_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeDeletedPagesValue(deletedPages_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(deletedPages_item)
  }

  private def readNettoBytesValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeNettoBytesField(nettoBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(NettoBytesField)
    writeNettoBytesValue(nettoBytes_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeNettoBytesValue(nettoBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(nettoBytes_item)
  }

  private def readDeletedBytesValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeDeletedBytesField(deletedBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(DeletedBytesField)
    writeDeletedBytesValue(deletedBytes_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeDeletedBytesValue(deletedBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(deletedBytes_item)
  }

  private def readDuplicateBytesValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  private def writeDuplicateBytesField(duplicateBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(DuplicateBytesField)
    writeDuplicateBytesValue(duplicateBytes_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeDuplicateBytesValue(duplicateBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(duplicateBytes_item)
  }

  /**
   * setField and decode both wrap this plain Long in Some.
   */
  private def readBruttoBytesValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  /**
   * Takes the unwrapped Long, so callers must check bruttoBytes.isDefined before calling it, as
   * write does.
   */
  private def writeBruttoBytesField(bruttoBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(BruttoBytesField)
    writeBruttoBytesValue(bruttoBytes_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeBruttoBytesValue(bruttoBytes_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(bruttoBytes_item)
  }


  /**
   * Human-readable name of a Thrift wire type, used in error messages.
   */
  private def ttypeToHuman(byte: Byte): String = {
    // Turns type codes into names for the wrong-type messages in decode. Any code not listed, for
    // example from a newer protocol, yields "UNKNOWN" instead of throwing.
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
   * A second codec with the same behaviour as the companion: encode goes through write, and decode
   * forwards to RepositoryStat.decode.
   */
  object Immutable extends ThriftStructCodec3[RepositoryStat] with Serializable {
    override def encode(_item: RepositoryStat, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): RepositoryStat = RepositoryStat.decode(_iprot)
  }

  /**
   * The default read-only implementation of RepositoryStat.  You typically should not need to
   * directly reference this class; instead, use the RepositoryStat.apply method to construct
   * new instances.
   */
  class Immutable(
    val maxPageId: Int,
    val totalPages: Int,
    val deletedPages: Int,
    val nettoBytes: Long,
    val deletedBytes: Long,
    val duplicateBytes: Long,
    val bruttoBytes: Option[Long],
    override val _passthroughFields: immutable$Map[Short, TFieldBlob])
  extends RepositoryStat {
    /**
     * Uses the same defaults as apply, again without a default for deletedBytes, and starts with
     * no passthrough fields.
     */
    def this(
      maxPageId: Int = 0,
      totalPages: Int = 0,
      deletedPages: Int = 0,
      nettoBytes: Long = 0L,
      deletedBytes: Long,
      duplicateBytes: Long = 0L,
      bruttoBytes: Option[Long] = _root_.scala.None
    ) = this(
      maxPageId,
      totalPages,
      deletedPages,
      nettoBytes,
      deletedBytes,
      duplicateBytes,
      bruttoBytes,
      Map.empty
    )
  }

  /**
   * This Proxy trait allows you to extend the RepositoryStat trait with additional state or
   * behavior and implement the read-only methods from RepositoryStat using an underlying
   * instance.
   */
  trait Proxy extends RepositoryStat {
    /**
     * A subclass supplies the wrapped instance. Every accessor, _passthroughFields included,
     * forwards to it, so write, equals, copy and the blob methods act on the wrapped data.
     */
    protected def _underlying_RepositoryStat: RepositoryStat
    override def maxPageId: Int = _underlying_RepositoryStat.maxPageId
    override def totalPages: Int = _underlying_RepositoryStat.totalPages
    override def deletedPages: Int = _underlying_RepositoryStat.deletedPages
    override def nettoBytes: Long = _underlying_RepositoryStat.nettoBytes
    override def deletedBytes: Long = _underlying_RepositoryStat.deletedBytes
    override def duplicateBytes: Long = _underlying_RepositoryStat.duplicateBytes
    override def bruttoBytes: Option[Long] = _underlying_RepositoryStat.bruttoBytes
    override def _passthroughFields: immutable$Map[Short, TFieldBlob] = _underlying_RepositoryStat._passthroughFields
  }
}

/**
 * Extends Product7 so that ScalaRunTime's generic equals, hashCode and toString can walk the seven
 * fields through productElement.
 */
trait RepositoryStat
  extends ThriftStruct
  with Product7[Int, Int, Int, Long, Long, Long, Option[Long]]
  with java.io.Serializable
{
  import RepositoryStat._

  def maxPageId: Int
  def totalPages: Int
  def deletedPages: Int
  def nettoBytes: Long
  def deletedBytes: Long
  def duplicateBytes: Long
  def bruttoBytes: Option[Long]

  /**
   * Empty by default; Immutable overrides it with whatever decode, setField or copy supplied.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  /**
   * _1 to _7 follow field ids 1 to 7.
   */
  def _1: Int = maxPageId
  def _2: Int = totalPages
  def _3: Int = deletedPages
  def _4: Long = nettoBytes
  def _5: Long = deletedBytes
  def _6: Long = duplicateBytes
  def _7: Option[Long] = bruttoBytes

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and not optional and set to None, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // The buffer and protocol are lazy, so they are created only when the passthrough map has no
    // entry and a known field has to be encoded. The 32-byte size is a starting capacity that
    // grows as needed.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough entry for the id takes precedence over encoding the current field value.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 => {
            writeMaxPageIdValue(maxPageId, _oprot)
            _root_.scala.Some(RepositoryStat.MaxPageIdField)
          }
          case 2 => {
            writeTotalPagesValue(totalPages, _oprot)
            _root_.scala.Some(RepositoryStat.TotalPagesField)
          }
          case 3 => {
            writeDeletedPagesValue(deletedPages, _oprot)
            _root_.scala.Some(RepositoryStat.DeletedPagesField)
          }
          case 4 => {
            writeNettoBytesValue(nettoBytes, _oprot)
            _root_.scala.Some(RepositoryStat.NettoBytesField)
          }
          case 5 => {
            writeDeletedBytesValue(deletedBytes, _oprot)
            _root_.scala.Some(RepositoryStat.DeletedBytesField)
          }
          case 6 => {
            writeDuplicateBytesValue(duplicateBytes, _oprot)
            _root_.scala.Some(RepositoryStat.DuplicateBytesField)
          }
          case 7 => {
            // An unset optional field gives None, exactly like an unknown id.
            if (bruttoBytes.isDefined) {
              writeBruttoBytesValue(bruttoBytes.get, _oprot)
              _root_.scala.Some(RepositoryStat.BruttoBytesField)
            } else {
              _root_.scala.None
            }
          }
          case _ => _root_.scala.None
        }
      _fieldOpt match {
        case _root_.scala.Some(_field) =>
          // Copies only the bytes actually written, because the backing array can be longer than
          // the data. For example, maxPageId 300 zigzag-encodes to 600, which takes a 2-byte
          // varint, so the blob holds 2 bytes, not 32.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          _root_.scala.Some(TFieldBlob(_field, _data))
        case _root_.scala.None =>
          _root_.scala.None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob()` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown and passthrough fields are enabled, then the blob will be stored in
   * _passthroughFields.
   */
  def setField(_blob: TFieldBlob): RepositoryStat = {
    // Every field starts from its current value, so only the field named by the blob differs in
    // the result.
    var maxPageId: Int = this.maxPageId
    var totalPages: Int = this.totalPages
    var deletedPages: Int = this.deletedPages
    var nettoBytes: Long = this.nettoBytes
    var deletedBytes: Long = this.deletedBytes
    var duplicateBytes: Long = this.duplicateBytes
    var bruttoBytes: Option[Long] = this.bruttoBytes
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 => {
        // _blob.read gives a protocol over the blob's bytes, and the same read helper as decode
        // pulls the value from it.
        maxPageId = readMaxPageIdValue(_blob.read)
      }
      case 2 => {
        totalPages = readTotalPagesValue(_blob.read)
      }
      case 3 => {
        deletedPages = readDeletedPagesValue(_blob.read)
      }
      case 4 => {
        nettoBytes = readNettoBytesValue(_blob.read)
      }
      case 5 => {
        deletedBytes = readDeletedBytesValue(_blob.read)
      }
      case 6 => {
        duplicateBytes = readDuplicateBytesValue(_blob.read)
      }
      case 7 => {
        // Wrapping in Some makes field 7 present, so write will send it afterwards.
        bruttoBytes = _root_.scala.Some(readBruttoBytesValue(_blob.read))
      }
      // Only unknown ids go into passthrough; an entry with the same id is replaced. Known ids
      // never touch this map.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      maxPageId,
      totalPages,
      deletedPages,
      nettoBytes,
      deletedBytes,
      duplicateBytes,
      bruttoBytes,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): RepositoryStat = {
    // Copies all current values so that only the named field is reset.
    var maxPageId: Int = this.maxPageId
    var totalPages: Int = this.totalPages
    var deletedPages: Int = this.deletedPages
    var nettoBytes: Long = this.nettoBytes
    var deletedBytes: Long = this.deletedBytes
    var duplicateBytes: Long = this.duplicateBytes
    var bruttoBytes: Option[Long] = this.bruttoBytes

    // Fields 1 to 6 go back to their zero defaults and field 7 becomes None. An unknown id changes
    // no typed field.
    _fieldId match {
      case 1 => maxPageId = 0
      case 2 => totalPages = 0
      case 3 => deletedPages = 0
      case 4 => nettoBytes = 0L
      case 5 => deletedBytes = 0L
      case 6 => duplicateBytes = 0L
      case 7 => bruttoBytes = _root_.scala.None
      case _ =>
    }
    // The id is removed from passthrough for every call, so unsetField(9) drops a kept blob with
    // id 9 and leaves the other entries.
    new Immutable(
      maxPageId,
      totalPages,
      deletedPages,
      nettoBytes,
      deletedBytes,
      duplicateBytes,
      bruttoBytes,
      _passthroughFields - _fieldId
    )
  }

  /**
   * These shortcuts pass the matching field id to unsetField.
   */
  def unsetMaxPageId: RepositoryStat = unsetField(1)

  def unsetTotalPages: RepositoryStat = unsetField(2)

  def unsetDeletedPages: RepositoryStat = unsetField(3)

  def unsetNettoBytes: RepositoryStat = unsetField(4)

  def unsetDeletedBytes: RepositoryStat = unsetField(5)

  def unsetDuplicateBytes: RepositoryStat = unsetField(6)

  def unsetBruttoBytes: RepositoryStat = unsetField(7)


  /**
   * Runs validate first, then writes fields 1 to 7 in id order and the kept unknown fields in map
   * iteration order, and finishes with STOP. Because an absent field 7 is omitted and unknown ids
   * are echoed, decoding this output restores an equal value.
   */
  override def write(_oprot: TProtocol) {
    RepositoryStat.validate(this)
    _oprot.writeStructBegin(Struct)
    writeMaxPageIdField(maxPageId, _oprot)
    writeTotalPagesField(totalPages, _oprot)
    writeDeletedPagesField(deletedPages, _oprot)
    writeNettoBytesField(nettoBytes, _oprot)
    writeDeletedBytesField(deletedBytes, _oprot)
    writeDuplicateBytesField(duplicateBytes, _oprot)
    if (bruttoBytes.isDefined) writeBruttoBytesField(bruttoBytes.get, _oprot)
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Unlike apply, copy keeps the current passthrough fields unless a new map is passed in.
   */
  def copy(
    maxPageId: Int = this.maxPageId,
    totalPages: Int = this.totalPages,
    deletedPages: Int = this.deletedPages,
    nettoBytes: Long = this.nettoBytes,
    deletedBytes: Long = this.deletedBytes,
    duplicateBytes: Long = this.duplicateBytes,
    bruttoBytes: Option[Long] = this.bruttoBytes,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): RepositoryStat =
    new Immutable(
      maxPageId,
      totalPages,
      deletedPages,
      nettoBytes,
      deletedBytes,
      duplicateBytes,
      bruttoBytes,
      _passthroughFields
    )

  /**
   * Accepts any RepositoryStat, so an Immutable and a Proxy holding the same values can compare
   * equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[RepositoryStat]

  /**
   * First compares the seven product elements, then the passthrough maps. The cast runs only after
   * canEqual and _equals have returned true, so other is already a RepositoryStat.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[RepositoryStat]._passthroughFields

  /**
   * Hashes only the seven fields. Two values that differ only in passthrough fields therefore
   * share a hash, which still agrees with the stricter equals.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 7

  /**
   * Indexes start at zero, so element 0 is field id 1. Any index outside 0 to 6 throws, with the
   * index as the message.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.maxPageId
    case 1 => this.totalPages
    case 2 => this.deletedPages
    case 3 => this.nettoBytes
    case 4 => this.deletedBytes
    case 5 => this.duplicateBytes
    case 6 => this.bruttoBytes
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  /**
   * toString combines this prefix with the elements. For example, it prints
   * RepositoryStat(5,10,2,4096,0,0,None).
   */
  override def productPrefix: String = "RepositoryStat"
}
