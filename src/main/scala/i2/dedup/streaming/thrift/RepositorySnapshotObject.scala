/*
 * Defines a Thrift struct with two required string fields, objClass (id 1) and url (id 2), and the
 * codec that reads and writes it through any TProtocol. Decoding runs the companion's field loop,
 * which fills locals by field id, keeps unknown ids as raw TFieldBlob passthrough entries and
 * builds an Immutable. Encoding calls the instance's write, which validates first and then emits
 * known fields followed by passthrough blobs. setField, unsetField and copy never mutate; each
 * returns a new Immutable. Proxy forwards every accessor to a wrapped instance.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import java.util.Arrays
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder


object RepositorySnapshotObject extends ThriftStructCodec3[RepositorySnapshotObject] with Serializable {
  /**
   * One shared empty map, so decode allocates no map when the stream carries no unknown fields.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("RepositorySnapshotObject")
  /**
   * The ids 1 and 2 declared here are the same ids that decode, getFieldBlob, setField and
   * unsetField match on, so they must stay in step.
   */
  val ObjClassField = new TField("objClass", TType.STRING, 1)
  val ObjClassFieldManifest = implicitly[Manifest[String]]
  val UrlField = new TField("url", TType.STRING, 2)
  val UrlFieldManifest = implicitly[Manifest[String]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      ObjClassField,
      false,
      ObjClassFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      UrlField,
      false,
      UrlFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    )
  )

  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map[String, String]()

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: RepositorySnapshotObject): Unit = {
    // Only null is rejected, so empty strings pass. Because write calls this first, an instance
    // with either field unset cannot be serialized at all.
    if (_item.objClass == null) throw new TProtocolException("Required field objClass cannot be null")
    if (_item.url == null) throw new TProtocolException("Required field url cannot be null")
  }

  /**
   * Validation is not repeated here because the instance's write performs it.
   */
  override def encode(_item: RepositorySnapshotObject, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  override def decode(_iprot: TProtocol): RepositorySnapshotObject = {
    // Values start as null and the _got flags record presence separately, so the checks after the
    // loop do not depend on what was read.
    var objClass: String = null
    var _got_objClass = false
    var url: String = null
    var _got_url = false
    // The builder is created only when the first unknown field appears.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // A STOP field ends the struct, so the loop needs no field count.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            // A known id with the wrong wire type aborts the decode instead of being skipped; for
            // example, id 1 sent as I32 yields "expected=STRING, actual=I32".
            _field.`type` match {
              case TType.STRING =>
                objClass = readObjClassValue(_iprot)
                _got_objClass = true
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'objClass' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case 2 =>
            _field.`type` match {
              case TType.STRING =>
                url = readUrlValue(_iprot)
                _got_url = true
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'url' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          case _ =>
            // Unknown fields are kept as passthrough blobs.
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            // TFieldBlob.read consumes the field's bytes, so the stream stays aligned. If an
            // unknown id repeats, the later entry replaces the earlier one in the built map.
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        // readFieldEnd runs after every field, known or unknown, keeping begin and end calls
        // paired for the protocol.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // A missing field fails only after the whole struct is read. A field that appears twice simply
    // keeps the last value read.
    if (!_got_objClass) throw new TProtocolException("Required field 'RepositorySnapshotObject' was not found in serialized data for struct RepositorySnapshotObject")
    if (!_got_url) throw new TProtocolException("Required field 'RepositorySnapshotObject' was not found in serialized data for struct RepositorySnapshotObject")
    new Immutable(
      objClass,
      url,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Instances built this way carry no passthrough fields.
   */
  def apply(
    objClass: String,
    url: String
  ): RepositorySnapshotObject = new Immutable(
    objClass,
    url
  )

  /**
   * Returns the instance itself as its Product2, so a pattern such as RepositorySnapshotObject(c,
   * u) binds objClass and url through _1 and _2.
   */
  def unapply(_item: RepositorySnapshotObject): _root_.scala.Option[Product2[String, String]] = _root_.scala.Some(_item)


  private def readObjClassValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  /**
   * Writes the field header around the bare value. write uses this form, while getFieldBlob calls
   * the bare value writer because TFieldBlob carries the header separately.
   */
  private def writeObjClassField(objClass_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ObjClassField)
    writeObjClassValue(objClass_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeObjClassValue(objClass_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeString(objClass_item)
  }

  private def readUrlValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  private def writeUrlField(url_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(UrlField)
    writeUrlValue(url_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeUrlValue(url_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeString(url_item)
  }


  /**
   * Turns a type byte into a readable name for the wrong-type error messages; any unrecognized
   * byte becomes "UNKNOWN".
   */
  private def ttypeToHuman(byte: Byte) = {
    byte match {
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
  }

  /**
   * A codec equivalent to the companion's, so callers holding Immutable as a codec still decode
   * through the shared loop.
   */
  object Immutable extends ThriftStructCodec3[RepositorySnapshotObject] with Serializable {
    override def encode(_item: RepositorySnapshotObject, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): RepositorySnapshotObject = RepositorySnapshotObject.decode(_iprot)
  }

  /**
   * Immutable implementation of RepositorySnapshotObject which preserves passthrough fields to provide
   * forward compatibility.
   */
  class Immutable(
    val objClass: String,
    val url: String,
    override val _passthroughFields: immutable$Map[Short, TFieldBlob]
  ) extends RepositorySnapshotObject {
    /**
     * Used by apply; starts with an empty passthrough map.
     */
    def this(
      objClass: String,
      url: String
    ) = this(
      objClass,
      url,
      immutable$Map.empty[Short, TFieldBlob]
    )
  }

  /**
   * Each accessor reads through to the underlying instance on every call, so a subclass can
   * override just one of them.
   */
  trait Proxy extends RepositorySnapshotObject {
    protected def _underlying_RepositorySnapshotObject: RepositorySnapshotObject
    override def objClass: String = _underlying_RepositorySnapshotObject.objClass
    override def url: String = _underlying_RepositorySnapshotObject.url
    override def _passthroughFields = _underlying_RepositorySnapshotObject._passthroughFields
  }
}

/**
 * Prefer constructing instances of Immutable, explicitly or via apply,
 * since they are the most efficient.
 */
trait RepositorySnapshotObject
  extends ThriftStruct
  with Product2[String, String]
  with java.io.Serializable
{
  import RepositorySnapshotObject._

  def objClass: String
  def url: String

  /**
   * Empty by default; Immutable overrides it with the map it was built with.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  /**
   * These back Product2 and match productElement's order, so equality, hashing and toString all
   * see objClass first.
   */
  def _1 = objClass
  def _2 = url

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Lazy, so the buffer and protocol are created only when a known, non-null field has to be
    // serialized.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    (_passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            // An unset (null) field yields None rather than an empty blob.
            if (objClass ne null) {
              writeObjClassValue(objClass, _oprot)
              _root_.scala.Some(RepositorySnapshotObject.ObjClassField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (url ne null) {
              writeUrlValue(url, _oprot)
              _root_.scala.Some(RepositorySnapshotObject.UrlField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
        }
      _fieldOpt match {
        case _root_.scala.Some(_field) =>
          // The buffer's backing array may be longer than what was written, so only the first
          // length bytes are copied. In compact encoding "abc" is a length varint plus three
          // bytes, giving a 4-byte blob.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          _root_.scala.Some(new TFieldBlob(_field, _data))
        case _root_.scala.None =>
          _root_.scala.None
      }
    })
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): RepositorySnapshotObject = {
    // Starts from the current values so that only the field named by the blob changes.
    var objClass: String = this.objClass
    var url: String = this.url
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        // Known ids are decoded from the blob's own data, and the passthrough map is left as it
        // was.
        objClass = readObjClassValue(_blob.read)
      case 2 =>
        url = readUrlValue(_blob.read)
      case _ =>
        // An unknown id is added, replacing any existing blob with the same id.
        _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      objClass,
      url,
      _passthroughFields
    )
  }

  /**
   * If the field is known, it is set to null; in every case it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): RepositorySnapshotObject = {
    var objClass: String = this.objClass
    var url: String = this.url

    // Setting a known field to null leaves an instance that write rejects until the field is set
    // again through setField or copy.
    _fieldId match {
      case 1 =>
        objClass = null
      case 2 =>
        url = null
      case _ =>
    }
    // The id is removed from passthrough in every case; removing an absent key leaves the map
    // unchanged.
    new Immutable(
      objClass,
      url,
      _passthroughFields - _fieldId
    )
  }

  def unsetObjClass: RepositorySnapshotObject = unsetField(1)

  def unsetUrl: RepositorySnapshotObject = unsetField(2)


  override def write(_oprot: TProtocol): Unit = {
    // Validation runs before any bytes are written, so a null field throws with nothing partially
    // emitted.
    RepositorySnapshotObject.validate(this)
    _oprot.writeStructBegin(Struct)
    if (objClass ne null) writeObjClassField(objClass, _oprot)
    if (url ne null) writeUrlField(url, _oprot)
    // Passthrough blobs follow the known fields in the map's iteration order, and the STOP field
    // then closes the struct.
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Each argument defaults to the current value, so copy(url = u) keeps objClass and the
   * passthrough fields.
   */
  def copy(
    objClass: String = this.objClass,
    url: String = this.url,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): RepositorySnapshotObject =
    new Immutable(
      objClass,
      url,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[RepositorySnapshotObject]

  /**
   * objClass and url are compared element by element, and the passthrough maps must also match, so
   * two instances that differ only in unknown fields are unequal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[RepositorySnapshotObject]._passthroughFields

  /**
   * Only objClass and url feed the hash, and equal instances always have equal values for both, so
   * they still get the same hash.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 2

  /**
   * Index 0 is objClass and index 1 is url; any other index throws with the index as the message.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.objClass
    case 1 => this.url
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  /**
   * Used by toString, which for objClass "a" and url "b" yields RepositorySnapshotObject(a,b).
   */
  override def productPrefix: String = "RepositorySnapshotObject"
}
