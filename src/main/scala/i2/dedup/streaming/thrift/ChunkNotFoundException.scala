/*
 * Defines a Thrift exception that carries a binary checksum and an integer page id, together with
 * a companion codec that reads and writes it over any TProtocol. decode walks the incoming fields
 * until STOP and fills checksum (id 1) and pageId (id 2). Any other field id is kept as a raw
 * TFieldBlob in a passthrough map. write emits the known fields and then replays those blobs, so
 * unknown fields survive a decode-encode round trip. Instances are immutable: setField, unsetField
 * and copy each build a new exception. The companion's private per-field read and write helpers
 * serve both the codec and the instance's blob methods, so each field's wire encoding lives in one
 * place.
 */
package i2.dedup.streaming.thrift

import java.nio.ByteBuffer
import java.util.Arrays
import com.twitter.finagle.SourcedException
import com.twitter.scrooge.{
  TFieldBlob, ThriftException, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.collection.Map

object ChunkNotFoundException extends ThriftStructCodec3[ChunkNotFoundException] with Serializable {
  /**
   * Shared empty map that decode returns when no unknown field appears, so the common case
   * allocates no builder.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("ChunkNotFoundException")
  val ChecksumField = new TField("checksum", TType.STRING, 1)
  val ChecksumFieldManifest = implicitly[Manifest[ByteBuffer]]
  val PageIdField = new TField("pageId", TType.I32, 2)
  val PageIdFieldManifest = implicitly[Manifest[Int]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      ChecksumField,
      false,
      ChecksumFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    ),
    new ThriftStructFieldInfo(
      PageIdField,
      false,
      PageIdFieldManifest,
      None,
      None,
      immutable$Map[String, String](),
      immutable$Map[String, String]()
    )
  )

  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map[String, String]()

  def validate(_item: ChunkNotFoundException) {
  }

  override def encode(_item: ChunkNotFoundException, _oproto: TProtocol) { _item.write(_oproto) }

  override def decode(_iprot: TProtocol): ChunkNotFoundException = {
    // Defaults for fields missing from the input: checksum stays null and pageId stays 0, the same
    // values unsetField produces.
    var checksum: ByteBuffer = null
    var pageId: _root_.scala.Int = 0
    // Created only on the first unknown field id and left null otherwise.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // STOP ends the struct, and no readFieldEnd follows it.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { /* checksum */
            _field.`type` match {
              case TType.STRING => {
                checksum = readChecksumValue(_iprot)
              }
              // A known id arriving with the wrong wire type fails the whole decode instead of
              // being skipped or kept as passthrough.
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'checksum' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { /* pageId */
            _field.`type` match {
              case TType.I32 => {
                pageId = readPageIdValue(_iprot)
              }
              case _actualType => {
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'pageId' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // Any other id, for example a field 3 sent by a newer peer, is captured whole so that
          // write can send it on unchanged.
          case _ =>
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            // If the same unknown id appears twice, the map keeps the later blob.
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    new ChunkNotFoundException(
      checksum,
      pageId,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  def apply(
    checksum: ByteBuffer,
    pageId: Int
  ): ChunkNotFoundException =
    new ChunkNotFoundException(
      checksum,
      pageId
    )

  /**
   * Works because the class is itself a Product2, whose _1 and _2 give checksum and pageId.
   */
  def unapply(_item: ChunkNotFoundException): Option[Product2[ByteBuffer, Int]] = Some(_item)

  private def readChecksumValue(_iprot: TProtocol): ByteBuffer = {
    _iprot.readBinary()
  }

  private def writeChecksumField(checksum_item: ByteBuffer, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ChecksumField)
    writeChecksumValue(checksum_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeChecksumValue(checksum_item: ByteBuffer, _oprot: TProtocol) {
    _oprot.writeBinary(checksum_item)
  }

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

  // Human-readable names of thrift wire types, used in error messages.
  private def ttypeToHuman(byte: Byte) = {
    byte match {
      case 0 => "STOP"
      case 1 => "VOID"
      case 2 => "BOOL"
      case 3 => "BYTE"
      case 4 => "DOUBLE"
      case 6 => "I16"
      case 8 => "I32"
      case 10 => "I64"
      case 11 => "STRING"
      case 12 => "STRUCT"
      case 13 => "MAP"
      case 14 => "SET"
      case 15 => "LIST"
      case 16 => "ENUM"
      case _ => "UNKNOWN"
    }
  }

}

/**
 * Thrift exception raised when the chunk with the given checksum is not found on a page.
 */
class ChunkNotFoundException(
    val checksum: ByteBuffer,
    val pageId: Int,
    val _passthroughFields: immutable$Map[Short, TFieldBlob])
  extends Exception
  with ThriftException
  with SourcedException
  with ThriftStruct
  with Product2[ByteBuffer, Int]
  with java.io.Serializable
{
  import ChunkNotFoundException._

  /**
   * Used by apply and starts with no passthrough fields.
   */
  def this(
    checksum: ByteBuffer,
    pageId: Int
  ) = this(
    checksum,
    pageId,
    Map.empty
  )

  def _1 = checksum
  def _2 = pageId

  /**
   * A stored passthrough blob for the id wins. Otherwise a known field is encoded into a small
   * in-memory buffer with TCompactProtocol and wrapped as a blob. A null checksum gives None,
   * pageId always gives a blob (even when it is 0), and any other id gives None.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Lazy, so the buffer and protocol are created only when a known field actually has to be
    // encoded.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            if (checksum ne null) {
              writeChecksumValue(checksum, _oprot)
              Some(ChecksumField)
            } else {
              None
            }
          case 2 =>
            writePageIdValue(pageId, _oprot)
            Some(PageIdField)
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) =>
          // Copies only the written length, because the backing array can be larger than what was
          // written.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          Some(new TFieldBlob(_field, _data))
        case None =>
          None
      }
    }
  }

  /**
   * Ids that yield no blob are dropped, and repeated ids collapse into one map entry.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Ids 1 and 2 are decoded from the blob's own protocol into the typed fields. Any other id is
   * added to passthrough and replaces an earlier blob with the same id.
   */
  def setField(_blob: TFieldBlob): ChunkNotFoundException = {
    var checksum: ByteBuffer = this.checksum
    var pageId: Int = this.pageId
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 =>
        checksum = readChecksumValue(_blob.read)
      case 2 =>
        pageId = readPageIdValue(_blob.read)
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new ChunkNotFoundException(
      checksum,
      pageId,
      _passthroughFields
    )
  }

  /**
   * Resets a known field to the default decode would give it and removes the id from passthrough.
   * An unknown id that is not stored leaves the result equal to this one.
   */
  def unsetField(_fieldId: Short): ChunkNotFoundException = {
    var checksum: ByteBuffer = this.checksum
    var pageId: Int = this.pageId

    _fieldId match {
      case 1 =>
        checksum = null
      case 2 =>
        pageId = 0
      case _ =>
    }
    new ChunkNotFoundException(
      checksum,
      pageId,
      _passthroughFields - _fieldId
    )
  }

  def unsetChecksum: ChunkNotFoundException = unsetField(1)

  def unsetPageId: ChunkNotFoundException = unsetField(2)

  override def write(_oprot: TProtocol) {
    ChunkNotFoundException.validate(this)
    _oprot.writeStructBegin(Struct)
    // A null checksum is left off the wire, so a reader decodes it back as null. pageId is always
    // written, so a value of 0 cannot be told apart from an unset one.
    if (checksum ne null) writeChecksumField(checksum, _oprot)
    writePageIdField(pageId, _oprot)
    // Unknown fields follow the known ones in the map's iteration order, and each blob writes its
    // own field header.
    _passthroughFields.values foreach { _.write(_oprot) }
    // The stop marker must come before the struct end, because decode stops reading fields when it
    // meets it.
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  def copy(
    checksum: ByteBuffer = this.checksum,
    pageId: Int = this.pageId,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): ChunkNotFoundException =
    new ChunkNotFoundException(
      checksum,
      pageId,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[ChunkNotFoundException]

  /**
   * _equals compares only checksum and pageId through the product view, so the passthrough maps
   * are compared separately here. hashCode leaves them out, which stays consistent because equal
   * objects still agree on checksum and pageId.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[ChunkNotFoundException]._passthroughFields

  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)

  override def productArity: Int = 2

  /**
   * Indices 0 and 1 feed _equals, _hashCode and _toString; any other index throws.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.checksum
    case 1 => this.pageId
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  override def productPrefix: String = "ChunkNotFoundException"
}
