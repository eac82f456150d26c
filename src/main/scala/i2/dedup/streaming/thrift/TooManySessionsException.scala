/*
 * Carries a Thrift exception struct that declares no fields of its own. The companion's decode
 * reads every incoming field, whatever its id, into a raw TFieldBlob keyed by that id. The class's
 * write emits those blobs again, so fields this type does not know survive a round trip. Instances
 * are immutable: setField, unsetField and copy each return a new object holding an updated
 * passthrough map. Equality rests on that map.
 */
package i2.dedup.streaming.thrift

object TooManySessionsException extends com.twitter.scrooge.ThriftStructCodec3[TooManySessionsException] with Serializable {
  private val NoPassthroughFields = scala.collection.immutable.Map.empty[Short, com.twitter.scrooge.TFieldBlob]
  val Struct = new org.apache.thrift.protocol.TStruct("TooManySessionsException")


  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List[com.twitter.scrooge.ThriftStructFieldInfo](

  )

  lazy val structAnnotations: scala.collection.immutable.Map[String, String] =
    scala.collection.immutable.Map[String, String](
    )

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: TooManySessionsException): Unit = {
  }

  override def encode(_item: TooManySessionsException, _oproto: org.apache.thrift.protocol.TProtocol): Unit = {
    _item.write(_oproto)
  }

  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): TooManySessionsException = {
    // The builder stays null until the first field arrives, so a struct with no fields gets the
    // shared NoPassthroughFields map and no empty map is built.
    var _passthroughFields: scala.collection.mutable.Builder[(Short, com.twitter.scrooge.TFieldBlob), scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob]] = null
    var _done = false
    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // STOP ends the struct. Every other field, whatever its id, takes the catch-all case below.
      if (_field.`type` == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      }
      else {
        _field.id match {
          case _ =>
            if (_passthroughFields == null)
              _passthroughFields = scala.collection.immutable.Map.newBuilder[Short, com.twitter.scrooge.TFieldBlob]
            // TFieldBlob.read consumes the field's value from the protocol and keeps it so that
            // write can emit it again. If an id repeats, the map builder keeps the later value.
            _passthroughFields += (_field.id -> com.twitter.scrooge.TFieldBlob.read(_field, _iprot))
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    new _root_.i2.dedup.streaming.thrift.TooManySessionsException(
      _passthroughFields =
        if (_passthroughFields == null)
          NoPassthroughFields
        else
          _passthroughFields.result()
    )
  }

  def apply(
  ): TooManySessionsException =
    new TooManySessionsException(
    )

  def unapply(_item: TooManySessionsException): Boolean = true

  private def ttypeToHuman(byte: Byte) = byte match {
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

class TooManySessionsException(
  val _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob]
)
  extends Exception
  with com.twitter.scrooge.ThriftException
  with com.twitter.finagle.SourcedException
  with com.twitter.scrooge.ThriftStruct
  with Product
  with java.io.Serializable
{
  import TooManySessionsException._

  // Java-friendly constructor
  def this() =
    this(
      _passthroughFields = Map.empty
    )



  /**
   * Gets a field blob.
   */
  def getFieldBlob(_fieldId: Short): Option[com.twitter.scrooge.TFieldBlob] = {
    // These are lazy, so no buffer or protocol is created when the lookup ends in the passthrough
    // map or in None. With no declared fields _fieldOpt is always None, so only passthrough blobs
    // are ever returned.
    lazy val _buff = new org.apache.thrift.transport.TMemoryBuffer(32)
    lazy val _oprot = new org.apache.thrift.protocol.TCompactProtocol(_buff)
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[org.apache.thrift.protocol.TField] =
        _fieldId match {
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) =>
          val _data = java.util.Arrays.copyOfRange(_buff.getArray(), 0, _buff.length())
          Some(com.twitter.scrooge.TFieldBlob(_field, _data))
        case None =>
          None
      }
    }
  }

  /**
   * Collects TFieldBlobs in a map keyed by field IDs.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, com.twitter.scrooge.TFieldBlob] = {
    // flatMap drops ids that have no blob, and repeated ids collapse to one map entry.
    ids.flatMap { id => getFieldBlob(id).map { id -> _ } }.toMap
  }

  /**
   * Sets a field using a TFieldBlob.
   */
  def setField(_blob: com.twitter.scrooge.TFieldBlob): TooManySessionsException = {
    // This local var shadows the field. += on the immutable map yields a new map, so this instance
    // is left unchanged, and a blob whose id already exists replaces the old entry.
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new TooManySessionsException(_passthroughFields)
  }

  /**
   * Unsets a field using its field ID.
   */
  def unsetField(_fieldId: Short): TooManySessionsException = {
    _fieldId match {
      // Removing an id that is absent still returns a new, equal instance.
      case _ => new TooManySessionsException(_passthroughFields - _fieldId)
    }
  }

  override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    TooManySessionsException.validate(this)
    _oprot.writeStructBegin(Struct)
    // Blobs are written in the map's iteration order, which need not match the order in which they
    // were read.
    _passthroughFields.values foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  def copy(
    _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] = this._passthroughFields
  ): TooManySessionsException =
    new TooManySessionsException(
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[TooManySessionsException]

  override def equals(other: Any): Boolean =
    // canEqual checks the class and _equals the zero product elements, so comparing the
    // passthrough maps is what tells two instances apart.
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[TooManySessionsException]._passthroughFields

  /**
   * Because productArity is 0, the hash leaves out the passthrough fields, so instances that
   * differ only there share a hash while staying unequal.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 0

  override def productElement(n: Int): Any = n match {
    // With arity zero, every index is out of range.
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  override def productPrefix: String = "TooManySessionsException"
}
