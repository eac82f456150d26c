/*
 * Defines a Thrift struct holding a required version number (default 1) and three optional lists:
 * activeTasks and pendingTasks of strings, and processes of ReplicationProcess structs. The
 * companion object is the codec that moves the struct to and from a TProtocol. decode reads fields
 * by id (1, 2, 3, 12) into locals, keeps any unrecognized field as a raw TFieldBlob in a
 * passthrough map, and builds an Immutable. write emits version, then the defined lists, then the
 * passthrough blobs, so unknown fields survive a read-write round trip. Every change (copy,
 * setField, unsetField) returns a new Immutable instead of mutating, and each field's per-field
 * read/write helpers are shared by decode, write, getFieldBlob and setField.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import java.util.Arrays
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.collection.mutable.{ArrayBuffer => mutable$ArrayBuffer}
import scala.collection.Map

/**
 * Codec for the struct: decode always builds an Immutable, while encode delegates to the item's
 * own write, so any ListReplicationTasksResult, including a Proxy, encodes through the trait's
 * write.
 */
object ListReplicationTasksResult extends com.twitter.scrooge.ThriftStructCodec3[ListReplicationTasksResult] with Serializable {
  
  /**
   * A second codec whose encode and decode forward to the item's write and to the outer decode, so
   * it has exactly the same wire behaviour as the companion object.
   */
  object Immutable extends ThriftStructCodec3[ListReplicationTasksResult] {
    override def encode(_item: ListReplicationTasksResult, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ListReplicationTasksResult = ListReplicationTasksResult.decode(_iprot)
  }
  
  /**
   * The default read-only implementation of ListReplicationTasksResult.  You typically should not need to
   * directly reference this class; instead, use the ListReplicationTasksResult.apply method to construct
   * new instances.
   */
  class Immutable(
    val version: Int,
    val activeTasks: Option[Seq[String]],
    val processes: Option[Seq[i2.dedup.streaming.thrift.ReplicationProcess]],
    val pendingTasks: Option[Seq[String]],
    override val _passthroughFields: immutable$Map[Short, TFieldBlob])
  extends ListReplicationTasksResult {
    /**
     * Defaults match apply (version 1, all lists None), and the passthrough map is empty, so an
     * instance built this way writes only its known fields.
     */
    def this(
      version: Int = 1,
      activeTasks: Option[Seq[String]] = None,
      processes: Option[Seq[i2.dedup.streaming.thrift.ReplicationProcess]] = None,
      pendingTasks: Option[Seq[String]] = None
    ) = this(
      version,
      activeTasks,
      processes,
      pendingTasks,
      Map.empty
    )
  }
  
  /**
   * Forwards all four fields and the passthrough map to an underlying instance; write, copy,
   * equals and the rest come from the trait and therefore act on the forwarded values.
   */
  trait Proxy extends ListReplicationTasksResult {
    protected def _underlying_ListReplicationTasksResult: ListReplicationTasksResult
    override def version: Int = _underlying_ListReplicationTasksResult.version
    override def activeTasks: Option[Seq[String]] = _underlying_ListReplicationTasksResult.activeTasks
    override def processes: Option[Seq[i2.dedup.streaming.thrift.ReplicationProcess]] = _underlying_ListReplicationTasksResult.processes
    override def pendingTasks: Option[Seq[String]] = _underlying_ListReplicationTasksResult.pendingTasks
    override def _passthroughFields = _underlying_ListReplicationTasksResult._passthroughFields
  }
  
  /**
   * Shared empty map that decode uses when no unknown field was seen, so no builder result is
   * needed in the common case.
   */
  private val NoPassthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty
  val Struct = new TStruct("ListReplicationTasksResult")
  /**
   * Field ids 1, 2, 3 and 12 are each field's identity on the wire; decode, getFieldBlob, setField
   * and unsetField all switch on these same numbers, so a change here needs the matching cases
   * changed too.
   */
  val VersionField = new TField("version", TType.I32, 1)
  val VersionFieldManifest = implicitly[Manifest[Int]]
  val ActiveTasksField = new TField("activeTasks", TType.LIST, 2)
  val ActiveTasksFieldManifest = implicitly[Manifest[Seq[String]]]
  val ProcessesField = new TField("processes", TType.LIST, 3)
  val ProcessesFieldManifest = implicitly[Manifest[Seq[i2.dedup.streaming.thrift.ReplicationProcess]]]
  val PendingTasksField = new TField("pendingTasks", TType.LIST, 12)
  val PendingTasksFieldManifest = implicitly[Manifest[Seq[String]]]
  
  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: List[ThriftStructFieldInfo] = List(
    new ThriftStructFieldInfo(
      VersionField,
      false,
      VersionFieldManifest,
      None,
      None,
      immutable$Map.empty,
      immutable$Map.empty
    ),
    new ThriftStructFieldInfo(
      ActiveTasksField,
      true,
      ActiveTasksFieldManifest,
      None,
      _root_.scala.Some(implicitly[Manifest[String]]),
      immutable$Map.empty,
      immutable$Map.empty
    ),
    new ThriftStructFieldInfo(
      ProcessesField,
      true,
      ProcessesFieldManifest,
      None,
      _root_.scala.Some(implicitly[Manifest[i2.dedup.streaming.thrift.ReplicationProcess]]),
      immutable$Map.empty,
      immutable$Map.empty
    ),
    new ThriftStructFieldInfo(
      PendingTasksField,
      true,
      PendingTasksFieldManifest,
      None,
      _root_.scala.Some(implicitly[Manifest[String]]),
      immutable$Map.empty,
      immutable$Map.empty
    )
  )
  
  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]
  
  def validate(_item: ListReplicationTasksResult) {
  }
  
  override def encode(_item: ListReplicationTasksResult, _oproto: TProtocol) { _item.write(_oproto) }
  
  /**
   * Fields may arrive in any order until STOP. If the same id appears twice, the later value
   * overwrites the earlier one. version starts at 1, but only _got_version proves field 1 was
   * present, so a stream without it is rejected even though a default exists.
   */
  override def decode(_iprot: TProtocol): ListReplicationTasksResult = {
    var version: Int = 1
    var _got_version = false
    var activeTasks: Option[Seq[String]] = None
    var processes: Option[Seq[i2.dedup.streaming.thrift.ReplicationProcess]] = None
    var pendingTasks: Option[Seq[String]] = None
    // Stays null until the first unknown field, so a message with only known fields allocates no
    // builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    
    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          // A known id with the wrong wire type is a protocol error rather than being skipped; for
          // example, field 1 sent as a STRING fails with expected=I32, actual=STRING.
          case 1 => { // version
            _field.`type` match {
              case TType.I32 => {
                version = readVersionValue(_iprot)
                _got_version = true
              }
              case _actualType => {
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'version' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { // activeTasks
            _field.`type` match {
              case TType.LIST => {
                activeTasks = Some(readActiveTasksValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'activeTasks' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 3 => { // processes
            _field.`type` match {
              case TType.LIST => {
                processes = Some(readProcessesValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'processes' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 12 => { // pendingTasks
            _field.`type` match {
              case TType.LIST => {
                pendingTasks = Some(readPendingTasksValue(_iprot))
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'pendingTasks' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // Unknown ids are captured whole by TFieldBlob.read, which also consumes their bytes so
          // the next readFieldBegin starts at the following field. Because the result is a map, a
          // repeated unknown id keeps only its last blob.
          case _ => {
            if (_passthroughFields eq null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()
    
    // Only version is mandatory; each list left unseen stays None.
    if (!_got_version) throw new TProtocolException("Required field 'ListReplicationTasksResult' was not found in serialized data for struct ListReplicationTasksResult")
    new Immutable(
      version,
      activeTasks,
      processes,
      pendingTasks,
      if (_passthroughFields eq null) NoPassthroughFields else _passthroughFields.result()
    )
  }
  
  /**
   * Create a new ListReplicationTasksResult instance from the passed in values.
   */
  def apply(
    version: Int = 1,
    activeTasks: Option[Seq[String]] = None,
    processes: Option[Seq[i2.dedup.streaming.thrift.ReplicationProcess]] = None,
    pendingTasks: Option[Seq[String]] = None
  ): ListReplicationTasksResult =
    // Instances made here carry no passthrough fields; only decode, setField or copy can attach
    // them.
    new Immutable(
      version,
      activeTasks,
      processes,
      pendingTasks
    )
  
  /**
   * Returns the item itself as its Product4, so a pattern match extracts (version, activeTasks,
   * processes, pendingTasks) and never sees passthrough fields.
   */
  def unapply(_item: ListReplicationTasksResult): _root_.scala.Option[_root_.scala.Product4[Int, Option[Seq[String]], Option[Seq[i2.dedup.streaming.thrift.ReplicationProcess]], Option[Seq[String]]]] = _root_.scala.Some(_item)
  
  
  private def readVersionValue(_iprot: TProtocol): Int = {
    _iprot.readI32()
  }
  
  /**
   * The Field variant wraps the value in a field header and end marker for write. The Value
   * variant writes the bare value, which getFieldBlob stores beside a separately kept TField.
   */
  private def writeVersionField(version_item: Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(VersionField)
    writeVersionValue(version_item, _oprot)
    _oprot.writeFieldEnd()
  }
  
  private def writeVersionValue(version_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(version_item)
  }
  
  /**
   * Reads the list header, then exactly size strings into a buffer presized to that count. A
   * zero-size list still consumes the list end and returns Nil, so an empty list on the wire
   * decodes to Some(Nil), not None.
   */
  private def readActiveTasksValue(_iprot: TProtocol): Seq[String] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      val _rv = new mutable$ArrayBuffer[String](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          _iprot.readString()
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }
  
  private def writeActiveTasksField(activeTasks_item: Seq[String], _oprot: TProtocol) {
    _oprot.writeFieldBegin(ActiveTasksField)
    writeActiveTasksValue(activeTasks_item, _oprot)
    _oprot.writeFieldEnd()
  }
  
  /**
   * The header declares element type STRING and the Seq's size, which must equal the number of
   * strings written after it for a reader to stay in step.
   */
  private def writeActiveTasksValue(activeTasks_item: Seq[String], _oprot: TProtocol) {
    _oprot.writeListBegin(new TList(TType.STRING, activeTasks_item.size))
    activeTasks_item.foreach { activeTasks_item_element =>
      _oprot.writeString(activeTasks_item_element)
    }
    _oprot.writeListEnd()
  }
  
  /**
   * Same shape as the string reader, but each element is a full nested struct read by
   * ReplicationProcess.decode up to that struct's own STOP.
   */
  private def readProcessesValue(_iprot: TProtocol): Seq[i2.dedup.streaming.thrift.ReplicationProcess] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      val _rv = new mutable$ArrayBuffer[i2.dedup.streaming.thrift.ReplicationProcess](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          i2.dedup.streaming.thrift.ReplicationProcess.decode(_iprot)
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }
  
  private def writeProcessesField(processes_item: Seq[i2.dedup.streaming.thrift.ReplicationProcess], _oprot: TProtocol) {
    _oprot.writeFieldBegin(ProcessesField)
    writeProcessesValue(processes_item, _oprot)
    _oprot.writeFieldEnd()
  }
  
  /**
   * Elements are written with their own write, producing nested structs that
   * ReplicationProcess.decode reads back in readProcessesValue.
   */
  private def writeProcessesValue(processes_item: Seq[i2.dedup.streaming.thrift.ReplicationProcess], _oprot: TProtocol) {
    _oprot.writeListBegin(new TList(TType.STRUCT, processes_item.size))
    processes_item.foreach { processes_item_element =>
      processes_item_element.write(_oprot)
    }
    _oprot.writeListEnd()
  }
  
  /**
   * Identical in shape to readActiveTasksValue: an empty wire list becomes Nil, and otherwise
   * exactly size strings are read.
   */
  private def readPendingTasksValue(_iprot: TProtocol): Seq[String] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      val _rv = new mutable$ArrayBuffer[String](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          _iprot.readString()
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }
  
  private def writePendingTasksField(pendingTasks_item: Seq[String], _oprot: TProtocol) {
    _oprot.writeFieldBegin(PendingTasksField)
    writePendingTasksValue(pendingTasks_item, _oprot)
    _oprot.writeFieldEnd()
  }
  
  private def writePendingTasksValue(pendingTasks_item: Seq[String], _oprot: TProtocol) {
    _oprot.writeListBegin(new TList(TType.STRING, pendingTasks_item.size))
    pendingTasks_item.foreach { pendingTasks_item_element =>
      _oprot.writeString(pendingTasks_item_element)
    }
    _oprot.writeListEnd()
  }
  
  
  
  /* Convert a TType to a human-readable string.  For example "STRING"
   * instead of "st".  Used for error messages. */
  private def ttypeToHuman(byte: Byte): String =
    // Only used to build protocol error messages; any unlisted code becomes UNKNOWN, so building
    // the message never fails.
    byte match {
      case TType.STOP =>   "STOP"
      case TType.VOID =>   "VOID"
      case TType.BOOL =>   "BOOL"
      case TType.BYTE =>   "BYTE"
      case TType.DOUBLE => "DOUBLE"
      case TType.I16 =>    "I16"
      case TType.I32 =>    "I32"
      case TType.I64 =>    "I64"
      case TType.STRING => "STRING"
      case TType.STRUCT => "STRUCT"
      case TType.MAP =>    "MAP"
      case TType.SET =>    "SET"
      case TType.LIST =>   "LIST"
      case TType.ENUM =>   "ENUM"
      case _ =>          "UNKNOWN"
    }
}
/**
 * Common interface for every representation; equality, hashing, printing and the Product view are
 * all built on the four fields, and passthrough fields count only in equals.
 */
trait ListReplicationTasksResult
  extends ThriftStruct
  with _root_.scala.Product4[Int, Option[Seq[String]], Option[Seq[i2.dedup.streaming.thrift.ReplicationProcess]], Option[Seq[String]]]
  with java.io.Serializable
{
  import ListReplicationTasksResult._
  
  def version: Int
  def activeTasks: Option[Seq[String]]
  def processes: Option[Seq[i2.dedup.streaming.thrift.ReplicationProcess]]
  def pendingTasks: Option[Seq[String]]
  
  /**
   * Empty by default; Immutable and Proxy override it with the map that decode, setField or copy
   * supplied.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty
  def _1 = version
  def _2 = activeTasks
  def _3 = processes
  def _4 = pendingTasks
  
  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Lazy, so nothing is allocated when the passthrough map already holds the id or the requested
    // field is unset; 32 is only the buffer's starting size.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // The passthrough map is consulted first, so an entry stored under an id there is returned
    // as-is without re-serializing the field.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          // version is required, so it is always serialized when requested.
          case 1 =>
            if (true) {
              writeVersionValue(version, _oprot)
              Some(ListReplicationTasksResult.VersionField)
            } else {
              None
            }
          case 2 =>
            if (activeTasks.isDefined) {
              writeActiveTasksValue(activeTasks.get, _oprot)
              Some(ListReplicationTasksResult.ActiveTasksField)
            } else {
              None
            }
          case 3 =>
            if (processes.isDefined) {
              writeProcessesValue(processes.get, _oprot)
              Some(ListReplicationTasksResult.ProcessesField)
            } else {
              None
            }
          case 12 =>
            if (pendingTasks.isDefined) {
              writePendingTasksValue(pendingTasks.get, _oprot)
              Some(ListReplicationTasksResult.PendingTasksField)
            } else {
              None
            }
          case _ => None
        }
      _fieldOpt match {
        case Some(_field) =>
          // getArray exposes the buffer's whole backing array, which can be longer than what was
          // written, so only the first length bytes are copied into the blob.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          Some(new TFieldBlob(_field, _data))
        case None =>
          None
      }
    }
  }
  
  /**
   * Collects the TFieldBlobs of the given field ids, keyed by field id.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    // Ids with no blob, such as unknown ids absent from passthrough or optional fields set to
    // None, are dropped rather than mapped; a repeated id yields a single entry.
    ids.flatMap { id => getFieldBlob(id).map { id -> _ } }.toMap
  
  /**
   * Sets a field using a TFieldBlob. Any known field will be deserialized into the struct.
   * Any unknown field will be added to the passthrough fields, which are serialized along with the
   * other fields when calling 'write' 
   */
  def setField(_blob: TFieldBlob): ListReplicationTasksResult = {
    // Starts from the current values and replaces only the field named by the blob's id, decoding
    // its bytes with the same read helpers decode uses. For example, a blob for id 2 holding two
    // strings yields activeTasks = Some of those two. Unknown ids are added to, or replace an
    // entry in, the passthrough map.
    var version: Int = this.version
    var activeTasks: Option[Seq[String]] = this.activeTasks
    var processes: Option[Seq[i2.dedup.streaming.thrift.ReplicationProcess]] = this.processes
    var pendingTasks: Option[Seq[String]] = this.pendingTasks
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 => version = readVersionValue(_blob.read)
      case 2 => activeTasks = Some(readActiveTasksValue(_blob.read))
      case 3 => processes = Some(readProcessesValue(_blob.read))
      case 12 => pendingTasks = Some(readPendingTasksValue(_blob.read))
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      version,
      activeTasks,
      processes,
      pendingTasks,
      _passthroughFields
    )
  }
  
  /**
   * If the specified field is optional, it is set to None.  
   * Otherwise, if the field is known, it is reverted to its default value; 
   * if the field is unknown, it is removed from the passthroughFields map, if present. 
   */
  def unsetField(_fieldId: Short): ListReplicationTasksResult = {
    // Known ids revert to their defaults: version becomes 1 and the lists become None. The id is
    // also removed from the passthrough map in every case, which does nothing when the id is not a
    // key there.
    var version: Int = this.version
    var activeTasks: Option[Seq[String]] = this.activeTasks
    var processes: Option[Seq[i2.dedup.streaming.thrift.ReplicationProcess]] = this.processes
    var pendingTasks: Option[Seq[String]] = this.pendingTasks
    
    _fieldId match {
      case 1 => version = 1
      case 2 => activeTasks = None
      case 3 => processes = None
      case 12 => pendingTasks = None
      case _ =>
    }
    new Immutable(
      version,
      activeTasks,
      processes,
      pendingTasks,
      _passthroughFields - _fieldId
    )
  }
  
  def unsetVersion: ListReplicationTasksResult = unsetField(1)
  
  def unsetActiveTasks: ListReplicationTasksResult = unsetField(2)
  
  def unsetProcesses: ListReplicationTasksResult = unsetField(3)
  
  def unsetPendingTasks: ListReplicationTasksResult = unsetField(12)
  
  
  
  /**
   * Output order is fixed: version, then each defined list in id order, then passthrough blobs in
   * map iteration order, then STOP. A None list is omitted entirely, while Some(Nil) writes an
   * empty list, so the two survive a round trip as distinct values.
   */
  override def write(_oprot: TProtocol) {
    ListReplicationTasksResult.validate(this)
    _oprot.writeStructBegin(Struct)
    writeVersionField(version, _oprot)
    if (activeTasks.isDefined) writeActiveTasksField(activeTasks.get, _oprot)
    if (processes.isDefined) writeProcessesField(processes.get, _oprot)
    if (pendingTasks.isDefined) writePendingTasksField(pendingTasks.get, _oprot)
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }
  
  /**
   * By default the passthrough map is carried over, so unknown fields decoded earlier are still
   * written by the copy.
   */
  def copy(
    version: Int = this.version,
    activeTasks: Option[Seq[String]] = this.activeTasks,
    processes: Option[Seq[i2.dedup.streaming.thrift.ReplicationProcess]] = this.processes,
    pendingTasks: Option[Seq[String]] = this.pendingTasks,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): ListReplicationTasksResult =
    new Immutable(
      version,
      activeTasks,
      processes,
      pendingTasks,
      _passthroughFields
    )
  
  override def canEqual(other: Any): Boolean = other.isInstanceOf[ListReplicationTasksResult]
  
  /**
   * After canEqual, ScalaRunTime._equals compares the four product elements; the passthrough
   * maps must also match. hashCode ignores passthrough fields, which stays consistent because
   * equal objects still agree on the four fields.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[ListReplicationTasksResult]._passthroughFields
  
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)
  
  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)
  
  
  override def productArity: Int = 4
  
  /**
   * Indices 0 to 3 map to the fields in declaration order; any other index throws
   * IndexOutOfBoundsException, matching productArity of 4.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.version
    case 1 => this.activeTasks
    case 2 => this.processes
    case 3 => this.pendingTasks
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }
  
  override def productPrefix: String = "ListReplicationTasksResult"
}
