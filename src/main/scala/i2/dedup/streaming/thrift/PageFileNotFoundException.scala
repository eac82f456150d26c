/*
 * Models an exception that carries one Int page id and can also travel as a Thrift struct. The
 * companion's decode reads fields until the STOP marker. It takes pageId from field 1 and keeps
 * every other field id as a raw TFieldBlob, so that write can send those fields back out
 * unchanged. Instances are immutable: setField, unsetField and copy all build a new object.
 * getFieldBlob encodes a known field into compact-protocol bytes only when it is asked for.
 */
package i2.dedup.streaming.thrift

import com.twitter.finagle.SourcedException
import com.twitter.scrooge.{ TFieldBlob, ThriftException, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo }
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{ Map => immutable$Map }
import scala.collection.mutable.Builder
import scala.collection.Map

object PageFileNotFoundException extends ThriftStructCodec3[PageFileNotFoundException] with Serializable {
  /**
   * Shared by every decode that meets no unknown field, so no builder or map is allocated in the
   * common case.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("PageFileNotFoundException")
  /**
   * Id 1 with type I32 must agree with the id 1 cases in decode, getFieldBlob, setField and
   * unsetField.
   */
  val PageIdField = new TField("pageId", TType.I32, 1)
  val PageIdFieldManifest = implicitly[Manifest[Int]]

  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map[String, String]()

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      PageIdField,
      false,
      PageIdFieldManifest,
      None,
      None,
      immutable$Map(),
      immutable$Map()
    )
  )

  
  /**
   * Performs no checks, because a primitive Int always holds a valid value; write still calls it
   * before any bytes go out.
   */
  def validate(_item: PageFileNotFoundException) {
  }

  override def encode(_item: PageFileNotFoundException, _oproto: TProtocol) { _item.write(_oproto) }
  override def decode(_iprot: TProtocol): PageFileNotFoundException = {
    // Starts at 0, so a message without field 1 decodes to pageId 0 instead of failing.
    var pageId: Int = 0
    // Stays null until the first unknown field arrives; the null check at construction then picks
    // the shared empty map.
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
                pageId = readPageIdValue(_iprot)
              // Field 1 with any other wire type aborts decoding, and the message names both
              // types, e.g. expected=I32, actual=STRING.
              case _actualType =>
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'pageId' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case _ =>
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            // TFieldBlob.read consumes the field's payload, which keeps the stream aligned for the
            // next readFieldBegin; if an id repeats, the later blob replaces the earlier one in
            // the map.
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    new PageFileNotFoundException(
      pageId,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  def apply(
    pageId: Int
  ): PageFileNotFoundException =
    new PageFileNotFoundException(
      pageId
    )

  /**
   * Always returns Some, since pageId is never absent.
   */
  def unapply(_item: PageFileNotFoundException): Option[Int] = Some(_item.pageId)


  private def readPageIdValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }

  private def writePageIdField(pageId_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(PageIdField)
    writePageIdValue(pageId_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writePageIdValue(pageId_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(pageId_item)
  }


  /**
   * Converts a wire type code into a readable name for the wrong-type message; any code outside
   * the table reads as UNKNOWN.
   */
  private def ttypeToHuman(byte: Byte) = {
    byte match {
      case 0x00 => "STOP"
      case 0x01 => "VOID"
      case 0x02 => "BOOL"
      case 0x03 => "BYTE"
      case 0x04 => "DOUBLE"
      case 0x06 => "I16"
      case 0x08 => "I32"
      case 0x0a => "I64"
      case 0x0b => "STRING"
      case 0x0c => "STRUCT"
      case 0x0d => "MAP"
      case 0x0e => "SET"
      case 0x0f => "LIST"
      case 0x10 => "ENUM"
      case _ => "UNKNOWN"
    }
  }
}

class PageFileNotFoundException(
  val pageId: Int,
  val _passthroughFields: immutable$Map[Short, TFieldBlob]
) extends _root_.scala.Exception with ThriftException with SourcedException with ThriftStruct
  with Product1[Int] with java.io.Serializable
{
  import PageFileNotFoundException._

  /**
   * Builds an instance with no passthrough fields, as apply does.
   */
  def this(
    pageId: Int
  ) = this(
    pageId,
    Map.empty
  )

  def _1: Int = pageId

  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // scratch buffer used to encode a known field into a blob
    lazy val _buff = new TMemoryBuffer(32)
    // Both are lazy, so a buffer is allocated only when a known field id actually needs encoding.
    lazy val _oprot = new TCompactProtocol(_buff)
    // A stored passthrough blob under the requested id takes precedence over encoding the typed
    // field.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            writePageIdValue(pageId, _oprot)
            _root_.scala.Some(PageFileNotFoundException.PageIdField)
          case _ => _root_.scala.None
        }
      _fieldOpt match {
        case _root_.scala.Some(_field) =>
          // The backing array can be longer than the bytes written, so only the first length bytes
          // are copied into the blob.
          val _data = _buff.getArray
          val _length = _buff.length()
          _root_.scala.Some(new TFieldBlob(_field, java.util.Arrays.copyOfRange(_data, 0, _length)))
        case _root_.scala.None =>
          _root_.scala.None
      }
    }
  }

  /**
   * Ids that have no blob are dropped, and repeated ids collapse into a single map entry.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    ids.flatMap { id => getFieldBlob(id) map { id -> _ } }.toMap

  def setField(_blob: TFieldBlob): PageFileNotFoundException = {
    var pageId: Int = this.pageId
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        // The blob's payload is read as an I32 and replaces pageId; a blob with any other id is
        // added to the passthrough map, replacing an entry with the same id.
        pageId = readPageIdValue(_blob.read)
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new PageFileNotFoundException(
      pageId,
      _passthroughFields
    )
  }

  /**
   * Resets the field with the given id to its default value and drops
   * any passthrough field stored under that id.
   */
  def unsetField(_fieldId: Short): PageFileNotFoundException = {
    var pageId: Int = this.pageId

    _fieldId match {
      case 1 =>
        // Resets pageId to its decode default of 0; the passthrough removal below applies to every
        // id.
        pageId = 0
      case _ =>
    }
    new PageFileNotFoundException(
      pageId,
      _passthroughFields - _fieldId
    )
  }

  def unsetPageId: PageFileNotFoundException = unsetField(1)


  override def write(_oprot: TProtocol) {
    PageFileNotFoundException.validate(this)
    _oprot.writeStructBegin(Struct)
    writePageIdField(pageId, _oprot)
    // Passthrough blobs follow pageId in the map's iteration order and precede the stop marker
    // that ends the struct.
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  def copy(
    pageId: Int = this.pageId,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): PageFileNotFoundException =
    new PageFileNotFoundException(
      pageId,
      _passthroughFields
    )

  override def canEqual(other: _root_.scala.Any): _root_.scala.Boolean = other.isInstanceOf[PageFileNotFoundException]

  override def equals(other: _root_.scala.Any): _root_.scala.Boolean =
    // canEqual checks the class, the runtime helper compares pageId, and the passthrough maps are
    // compared as well; hashCode uses pageId only, which still gives equal objects equal hashes.
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[PageFileNotFoundException]._passthroughFields

  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): _root_.scala.Predef.String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 1

  override def productElement(n: Int): _root_.scala.Any = n match {
    case 0 => this.pageId
    // The only valid index is 0, because productArity is 1.
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  override def productPrefix: _root_.scala.Predef.String = "PageFileNotFoundException"
}
