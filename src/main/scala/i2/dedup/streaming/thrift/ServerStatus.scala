/*
 * Defines ServerStatus, a Thrift struct with six required fields, together with the codec that
 * moves it to and from a Thrift protocol stream. On the way in, the companion's decode reads
 * fields by id until the stop marker, checks each wire type, keeps unknown ids as raw blobs, and
 * builds an Immutable only after all six fields have been seen. On the way out, the trait's write
 * first runs validate and then emits the known fields in id order, followed by any kept blobs and
 * a stop marker. getFieldBlob, setField, unsetField and copy never modify an instance; each
 * returns a new Immutable, and unknown fields travel along in the passthrough map.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import java.util.Arrays
import scala.collection.immutable.{Map => ImmutableMap}
import scala.collection.mutable.{ArrayBuffer, Builder}
import scala.collection.Map

/**
 * The companion is both the codec and the factory. It holds the field descriptors, the per-field
 * read and write helpers that decode, write, getFieldBlob and setField all share, and the
 * Immutable and Proxy implementations.
 */
object ServerStatus extends ThriftStructCodec3[ServerStatus] {
  /**
   * One shared empty map, used when decoding finds no unknown fields so that no builder has to be
   * allocated.
   */
  private val NoPassthroughFields = ImmutableMap.empty[Short, TFieldBlob]
  val Struct = new TStruct("ServerStatus")
  /**
   * Field id 1 carries a 32-bit int. Because it is a primitive it can never be null, which is why
   * validate and write handle it without a null check.
   */
  val VersionField = new TField("version", TType.I32, 1.toShort)
  val VersionFieldManifest = implicitly[Manifest[Int]]
  /**
   * The ENUM descriptor is the one reported by fieldInfos and getFieldBlob, while the I32
   * descriptor on the next line is the one actually written to the wire. decode accepts either
   * type for id 2.
   */
  val IndexStateField = new TField("indexState", TType.ENUM, 2.toShort)
  val IndexStateFieldI32 = new TField("indexState", TType.I32, 2.toShort)
  val IndexStateFieldManifest = implicitly[Manifest[IndexState]]
  val ServerSoftwareVersionField = new TField("serverSoftwareVersion", TType.STRING, 3.toShort)
  val ServerSoftwareVersionFieldManifest = implicitly[Manifest[String]]
  /**
   * Same pairing as indexState: ENUM for metadata and blobs, I32 for writing, and either type is
   * accepted when reading id 20.
   */
  val GcProcessStateField = new TField("gcProcessState", TType.ENUM, 20.toShort)
  val GcProcessStateFieldI32 = new TField("gcProcessState", TType.I32, 20.toShort)
  val GcProcessStateFieldManifest = implicitly[Manifest[GcProcessState]]
  /**
   * The last GC result is a nested struct under id 21, encoded and decoded by GCStatResult's own
   * codec.
   */
  val LastGcResultField = new TField("lastGcResult", TType.STRUCT, 21.toShort)
  val LastGcResultFieldManifest = implicitly[Manifest[GCStatResult]]
  /**
   * Id 40 is a list of RepositoryInfo structs; fieldInfos also records the element manifest for
   * it.
   */
  val RepositoriesField = new TField("repositories", TType.LIST, 40.toShort)
  val RepositoriesFieldManifest = implicitly[Manifest[Seq[RepositoryInfo]]]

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
      ImmutableMap[String, String](),
      ImmutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      IndexStateField,
      false,
      IndexStateFieldManifest,
      None,
      None,
      ImmutableMap[String, String](),
      ImmutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      ServerSoftwareVersionField,
      false,
      ServerSoftwareVersionFieldManifest,
      None,
      None,
      ImmutableMap[String, String](),
      ImmutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      GcProcessStateField,
      false,
      GcProcessStateFieldManifest,
      None,
      None,
      ImmutableMap[String, String](),
      ImmutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      LastGcResultField,
      false,
      LastGcResultFieldManifest,
      None,
      None,
      ImmutableMap[String, String](),
      ImmutableMap[String, String]()
    ),
    new ThriftStructFieldInfo(
      RepositoriesField,
      false,
      RepositoriesFieldManifest,
      None,
      Some(implicitly[Manifest[RepositoryInfo]]),
      ImmutableMap[String, String](),
      ImmutableMap[String, String]()
    )
  )

  /**
   * The struct carries no annotations, so this map is always empty.
   */
  lazy val structAnnotations: ImmutableMap[String, String] =
    ImmutableMap[String, String]()

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: ServerStatus) {
    // Only the five reference fields are checked, in declaration order, and the first null one
    // throws. version is an Int and cannot be null. Because write calls this before emitting
    // anything, a null field aborts the write with no partial struct on the stream.
    if (_item.indexState == null) throw new TProtocolException("Required field indexState cannot be null")
    if (_item.serverSoftwareVersion == null) throw new TProtocolException("Required field serverSoftwareVersion cannot be null")
    if (_item.gcProcessState == null) throw new TProtocolException("Required field gcProcessState cannot be null")
    if (_item.lastGcResult == null) throw new TProtocolException("Required field lastGcResult cannot be null")
    if (_item.repositories == null) throw new TProtocolException("Required field repositories cannot be null")
  }

  /**
   * Delegates to the instance's write, so encoding validates the struct too.
   */
  override def encode(_item: ServerStatus, _oproto: TProtocol) { _item.write(_oproto) }

  /**
   * Reads one ServerStatus struct from the stream. Each field id has a local slot plus a seen
   * flag; ids that are not recognised are stored as raw blobs. The struct is rejected if any of
   * the six fields is absent or arrives with the wrong wire type.
   */
  override def decode(_iprot: TProtocol): ServerStatus = {
    var version: _root_.scala.Int = 0
    var versionSet: Boolean = false
    var indexState: IndexState = null
    var _got_indexState = false
    var serverSoftwareVersion: String = null
    var _got_serverSoftwareVersion = false
    var gcProcessState: GcProcessState = null
    var _got_gcProcessState = false
    var lastGcResult: GCStatResult = null
    var _got_lastGcResult = false
    // This starts as an empty sequence, yet the field still counts as missing unless id 40
    // actually appears on the stream.
    var repositories: Seq[RepositoryInfo] = Seq[RepositoryInfo]()
    var _got_repositories = false
    // Stays null until the first unknown field is read, so a struct with no unknown fields never
    // creates a builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    // Fields may arrive in any order. If an id repeats, the later value overwrites the earlier one
    // in the local slot.
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // A STOP field header ends the struct; no value follows it, so readFieldEnd is skipped.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { /* VersionField */
            _field.`type` match {
              case TType.I32 => {
                version = readVersionValue(_iprot)
                versionSet = true
              }
              // A wrong type throws straight away instead of skipping the value, because the
              // stream position cannot be trusted once the type is wrong.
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
          case 2 => { /* IndexStateField */
            _field.`type` match {
              // Both I32 and ENUM are accepted. This instance writes I32 (writeIndexStateField),
              // and both carry the same int payload.
              case TType.I32 | TType.ENUM => {
                indexState = readIndexStateValue(_iprot)
                _got_indexState = true
              }
              // For the enum fields, the error message names ENUM as the expected type even though
              // I32 is accepted as well.
              case _actualType => {
                val _expectedType = TType.ENUM
                throw new TProtocolException(
                  "Received wrong type for field 'indexState' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 3 => { /* ServerSoftwareVersionField */
            _field.`type` match {
              case TType.STRING => {
                serverSoftwareVersion = readServerSoftwareVersionValue(_iprot)
                _got_serverSoftwareVersion = true
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'serverSoftwareVersion' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 20 => { /* GcProcessStateField */
            _field.`type` match {
              case TType.I32 | TType.ENUM => {
                gcProcessState = readGcProcessStateValue(_iprot)
                _got_gcProcessState = true
              }
              case _actualType => {
                val _expectedType = TType.ENUM
                throw new TProtocolException(
                  "Received wrong type for field 'gcProcessState' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 21 => { /* LastGcResultField */
            _field.`type` match {
              case TType.STRUCT => {
                lastGcResult = readLastGcResultValue(_iprot)
                _got_lastGcResult = true
              }
              case _actualType => {
                val _expectedType = TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'lastGcResult' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          case 40 => { /* RepositoriesField */
            _field.`type` match {
              case TType.LIST => {
                repositories = readRepositoriesValue(_iprot)
                _got_repositories = true
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'repositories' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
              }
            }
          }
          // An unknown id is read whole into a TFieldBlob, which consumes its value and keeps the
          // stream aligned for the next header. If an unknown id repeats, the map builder keeps
          // the last blob.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = ImmutableMap.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        // Every field that is read, whether known or passed through, is closed before the next
        // header is read.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Presence is checked only after the whole struct has been consumed. For example, a stream
    // carrying only ids 1, 2 and 3 passes the first three checks and throws at the gcProcessState
    // check.
    if (!versionSet) throw new TProtocolException("Required field 'ServerStatus' was not found in serialized data for struct ServerStatus")
    if (!_got_indexState) throw new TProtocolException("Required field 'ServerStatus' was not found in serialized data for struct ServerStatus")
    if (!_got_serverSoftwareVersion) throw new TProtocolException("Required field 'ServerStatus' was not found in serialized data for struct ServerStatus")
    if (!_got_gcProcessState) throw new TProtocolException("Required field 'ServerStatus' was not found in serialized data for struct ServerStatus")
    if (!_got_lastGcResult) throw new TProtocolException("Required field 'ServerStatus' was not found in serialized data for struct ServerStatus")
    if (!_got_repositories) throw new TProtocolException("Required field 'ServerStatus' was not found in serialized data for struct ServerStatus")
    // Unknown fields go into the instance so that a later write can echo them back.
    new Immutable(
      version,
      indexState,
      serverSoftwareVersion,
      gcProcessState,
      lastGcResult,
      repositories,
      if (_passthroughFields == null) NoPassthroughFields else _passthroughFields.result()
    )
  }

  /**
   * Builds an Immutable with no passthrough fields. Nothing is validated here: null arguments are
   * accepted and only fail later, when write calls validate.
   */
  def apply(
    version: _root_.scala.Int,
    indexState: IndexState,
    serverSoftwareVersion: String,
    gcProcessState: GcProcessState,
    lastGcResult: GCStatResult,
    repositories: Seq[RepositoryInfo] = Seq[RepositoryInfo]()
  ): ServerStatus =
    new Immutable(
      version,
      indexState,
      serverSoftwareVersion,
      gcProcessState,
      lastGcResult,
      repositories
    )

  /**
   * Every ServerStatus is itself a Product6 of its fields, so extraction always succeeds and the
   * item is wrapped as it stands.
   */
  def unapply(_item: ServerStatus): _root_.scala.Option[_root_.scala.Product6[Int, IndexState, String, GcProcessState, GCStatResult, Seq[RepositoryInfo]]] = _root_.scala.Some(_item)


  private def readVersionValue(_iprot: TProtocol): _root_.scala.Int = {
    _iprot.readI32()
  }

  /**
   * Each field has three helpers. The Field helper wraps the header and footer around the Value
   * helper, and getFieldBlob uses the Value helper alone to get the bare payload.
   */
  private def writeVersionField(version_item: _root_.scala.Int, _oprot: TProtocol) {
    _oprot.writeFieldBegin(VersionField)
    writeVersionValue(version_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeVersionValue(version_item: _root_.scala.Int, _oprot: TProtocol) {
    _oprot.writeI32(version_item)
  }

  /**
   * The enum is carried as its int code and turned back into an IndexState through IndexState's
   * apply.
   */
  private def readIndexStateValue(_iprot: TProtocol): IndexState = {
    IndexState(_iprot.readI32())
  }

  /**
   * The field is written with the I32 descriptor, and writeIndexStateValue emits the enum's int
   * value.
   */
  private def writeIndexStateField(indexState_item: IndexState, _oprot: TProtocol) {
    _oprot.writeFieldBegin(IndexStateFieldI32)
    writeIndexStateValue(indexState_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeIndexStateValue(indexState_item: IndexState, _oprot: TProtocol) {
    _oprot.writeI32(indexState_item.value)
  }

  private def readServerSoftwareVersionValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  private def writeServerSoftwareVersionField(serverSoftwareVersion_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ServerSoftwareVersionField)
    writeServerSoftwareVersionValue(serverSoftwareVersion_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeServerSoftwareVersionValue(serverSoftwareVersion_item: String, _oprot: TProtocol) {
    _oprot.writeString(serverSoftwareVersion_item)
  }

  /**
   * Mirrors readIndexStateValue: an int code is mapped through GcProcessState's apply.
   */
  private def readGcProcessStateValue(_iprot: TProtocol): GcProcessState = {
    GcProcessState(_iprot.readI32())
  }

  private def writeGcProcessStateField(gcProcessState_item: GcProcessState, _oprot: TProtocol) {
    _oprot.writeFieldBegin(GcProcessStateFieldI32)
    writeGcProcessStateValue(gcProcessState_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeGcProcessStateValue(gcProcessState_item: GcProcessState, _oprot: TProtocol) {
    _oprot.writeI32(gcProcessState_item.value)
  }

  /**
   * Delegates to GCStatResult's codec, which reads the nested struct up to its own stop marker.
   */
  private def readLastGcResultValue(_iprot: TProtocol): GCStatResult = {
    GCStatResult.decode(_iprot)
  }

  private def writeLastGcResultField(lastGcResult_item: GCStatResult, _oprot: TProtocol) {
    _oprot.writeFieldBegin(LastGcResultField)
    writeLastGcResultValue(lastGcResult_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeLastGcResultValue(lastGcResult_item: GCStatResult, _oprot: TProtocol) {
    lastGcResult_item.write(_oprot)
  }

  /**
   * Reads the list header and then exactly the declared number of RepositoryInfo structs, in
   * order. The element type in the header is not checked.
   */
  private def readRepositoriesValue(_iprot: TProtocol): Seq[RepositoryInfo] = {
    val _list = _iprot.readListBegin()
    // An empty list still has its end marker consumed, so the stream stays positioned correctly,
    // and Nil is returned without allocating a buffer.
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      // The buffer is pre-sized to the declared count; for example, a header with size 3 yields a
      // buffer of three decoded structs.
      val _rv = new ArrayBuffer[RepositoryInfo](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          RepositoryInfo.decode(_iprot)
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }

  private def writeRepositoriesField(repositories_item: Seq[RepositoryInfo], _oprot: TProtocol) {
    _oprot.writeFieldBegin(RepositoriesField)
    writeRepositoriesValue(repositories_item, _oprot)
    _oprot.writeFieldEnd()
  }

  private def writeRepositoriesValue(repositories_item: Seq[RepositoryInfo], _oprot: TProtocol) {
    // The header declares STRUCT elements and the sequence's size, taken before iterating, so the
    // count written always matches the number of elements that follow.
    _oprot.writeListBegin(new TList(TType.STRUCT, repositories_item.size))
    repositories_item.foreach { repositories_item_element =>
      repositories_item_element.write(_oprot)
    }
    _oprot.writeListEnd()
  }

  /**
   * Used only to build error messages. It turns a wire type code into a readable name, and any
   * code it does not know becomes UNKNOWN.
   */
  private def ttypeToHuman(byte: Byte): String = {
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

  /**
   * A codec that simply forwards to the companion's encode and decode, so decoding through it also
   * yields an Immutable.
   */
  object Immutable extends ThriftStructCodec3[ServerStatus] {
    override def encode(_item: ServerStatus, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ServerStatus = ServerStatus.decode(_iprot)
  }

  /**
   * The default read-only implementation of ServerStatus.  You typically should not need to
   * directly reference this class; instead, use the ServerStatus.apply method to construct
   * new instances.
   */
  class Immutable(
      val version: _root_.scala.Int,
      val indexState: IndexState,
      val serverSoftwareVersion: String,
      val gcProcessState: GcProcessState,
      val lastGcResult: GCStatResult,
      val repositories: Seq[RepositoryInfo],
      override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
    extends ServerStatus {
    /**
     * This constructor is used by apply and gives the instance an empty passthrough map.
     */
    def this(
      version: _root_.scala.Int,
      indexState: IndexState,
      serverSoftwareVersion: String,
      gcProcessState: GcProcessState,
      lastGcResult: GCStatResult,
      repositories: Seq[RepositoryInfo] = Seq[RepositoryInfo]()
    ) = this(
      version,
      indexState,
      serverSoftwareVersion,
      gcProcessState,
      lastGcResult,
      repositories,
      Map.empty
    )
  }

  /**
   * This Proxy trait allows you to extend the ServerStatus trait with additional state or
   * behavior and implement the read-only methods from ServerStatus using an underlying
   * instance.
   */
  trait Proxy extends ServerStatus {
    /**
     * Subclasses provide the instance that backs this proxy. Every field, including the
     * passthrough map, is read from it on each access and never cached.
     */
    protected def _underlying_ServerStatus: ServerStatus
    override def version: _root_.scala.Int = _underlying_ServerStatus.version
    override def indexState: IndexState = _underlying_ServerStatus.indexState
    override def serverSoftwareVersion: String = _underlying_ServerStatus.serverSoftwareVersion
    override def gcProcessState: GcProcessState = _underlying_ServerStatus.gcProcessState
    override def lastGcResult: GCStatResult = _underlying_ServerStatus.lastGcResult
    override def repositories: Seq[RepositoryInfo] = _underlying_ServerStatus.repositories
    override def _passthroughFields: ImmutableMap[Short, TFieldBlob] = _underlying_ServerStatus._passthroughFields
  }
}

/**
 * The read-only view of the struct. Only field accessors are abstract here; serialisation,
 * field-blob access, equality and the Product6 view are built on top of them.
 */
trait ServerStatus
  extends ThriftStruct
  with _root_.scala.Product6[Int, IndexState, String, GcProcessState, GCStatResult, Seq[RepositoryInfo]]
  with java.io.Serializable
{
  import ServerStatus._

  def version: _root_.scala.Int
  def indexState: IndexState
  def serverSoftwareVersion: String
  def gcProcessState: GcProcessState
  def lastGcResult: GCStatResult
  def repositories: Seq[RepositoryInfo]

  /**
   * Defaults to empty. Immutable overrides it with whatever map it was given.
   */
  def _passthroughFields: ImmutableMap[Short, TFieldBlob] = ImmutableMap.empty[Short, TFieldBlob]
  /**
   * The Product6 projections follow declaration order, so _2 is indexState even though its field
   * id is 2 and _4 is gcProcessState with field id 20.
   */
  def _1 = version
  def _2 = indexState
  def _3 = serverSoftwareVersion
  def _4 = gcProcessState
  def _5 = lastGcResult
  def _6 = repositories

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and non-null, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Both values are lazy, so the buffer and the protocol are only created when a known field
    // actually has to be serialised. The buffer starts at 32 bytes and grows as needed.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough entry with the same id takes priority over serialising the known field.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          // version is always serialised because an Int has no null state.
          case 1 => {
            writeVersionValue(version, _oprot)
            _root_.scala.Some(ServerStatus.VersionField)
          }
          // The payload is the int written by writeIndexStateValue, but the blob is labelled with
          // the ENUM descriptor.
          case 2 => {
            if (indexState ne null) {
              writeIndexStateValue(indexState, _oprot)
              _root_.scala.Some(ServerStatus.IndexStateField)
            } else _root_.scala.None
          }
          case 3 => {
            if (serverSoftwareVersion ne null) {
              writeServerSoftwareVersionValue(serverSoftwareVersion, _oprot)
              _root_.scala.Some(ServerStatus.ServerSoftwareVersionField)
            } else _root_.scala.None
          }
          case 20 => {
            if (gcProcessState ne null) {
              writeGcProcessStateValue(gcProcessState, _oprot)
              _root_.scala.Some(ServerStatus.GcProcessStateField)
            } else _root_.scala.None
          }
          case 21 => {
            if (lastGcResult ne null) {
              writeLastGcResultValue(lastGcResult, _oprot)
              _root_.scala.Some(ServerStatus.LastGcResultField)
            } else _root_.scala.None
          }
          case 40 => {
            if (repositories ne null) {
              writeRepositoriesValue(repositories, _oprot)
              _root_.scala.Some(ServerStatus.RepositoriesField)
            } else _root_.scala.None
          }
          // An id that is neither known nor passed through gives None, and nothing is written.
          case _ => _root_.scala.None
        }
      _fieldOpt match {
        case _root_.scala.Some(_field) =>
          // Only the bytes written so far are copied. The backing array can be longer than the
          // content, and the copy also keeps later writes from changing the blob.
          val _data = Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          _root_.scala.Some(TFieldBlob(_field, _data))
        case _root_.scala.None =>
          _root_.scala.None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): ImmutableMap[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): ServerStatus = {
    // Starts from the current values and replaces only the field whose id matches the blob. The
    // result is a new Immutable; this instance is left as it was.
    var version: _root_.scala.Int = this.version
    var indexState: IndexState = this.indexState
    var serverSoftwareVersion: String = this.serverSoftwareVersion
    var gcProcessState: GcProcessState = this.gcProcessState
    var lastGcResult: GCStatResult = this.lastGcResult
    var repositories: Seq[RepositoryInfo] = this.repositories
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 => {
        // The blob's read gives a protocol positioned at the stored payload, which the same
        // per-field reader that decode uses then parses.
        version = readVersionValue(_blob.read)
      }
      case 2 => {
        indexState = readIndexStateValue(_blob.read)
      }
      case 3 => {
        serverSoftwareVersion = readServerSoftwareVersionValue(_blob.read)
      }
      case 20 => {
        gcProcessState = readGcProcessStateValue(_blob.read)
      }
      case 21 => {
        lastGcResult = readLastGcResultValue(_blob.read)
      }
      case 40 => {
        repositories = readRepositoriesValue(_blob.read)
      }
      // An unknown id is added to the passthrough map, replacing any earlier blob with that id.
      // Known ids never go into this map.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      version,
      indexState,
      serverSoftwareVersion,
      gcProcessState,
      lastGcResult,
      repositories,
      _passthroughFields
    )
  }

  /**
   * If the field is known, it is reverted to its default value; the field id is also
   * removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): ServerStatus = {
    // Resets one field to its starting value: 0 for version, null for the references and an empty
    // sequence for repositories. Unsetting id 2, 3, 20 or 21 therefore leaves a struct whose write
    // throws from validate until that field is set again.
    var version: _root_.scala.Int = this.version
    var indexState: IndexState = this.indexState
    var serverSoftwareVersion: String = this.serverSoftwareVersion
    var gcProcessState: GcProcessState = this.gcProcessState
    var lastGcResult: GCStatResult = this.lastGcResult
    var repositories: Seq[RepositoryInfo] = this.repositories

    _fieldId match {
      case 1 => version = 0
      case 2 => indexState = null
      case 3 => serverSoftwareVersion = null
      case 20 => gcProcessState = null
      case 21 => lastGcResult = null
      case 40 => repositories = Seq[RepositoryInfo]()
      // An unknown id leaves all known fields unchanged; the only effect is that id being removed
      // from the passthrough map below.
      case _ => // unknown field
    }
    // The id is removed from the passthrough map whether or not it is a known field; removing an
    // absent key changes nothing.
    new Immutable(
      version,
      indexState,
      serverSoftwareVersion,
      gcProcessState,
      lastGcResult,
      repositories,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Each convenience method forwards to unsetField with the field's id.
   */
  def unsetVersion: ServerStatus = unsetField(1)

  def unsetIndexState: ServerStatus = unsetField(2)

  def unsetServerSoftwareVersion: ServerStatus = unsetField(3)

  def unsetGcProcessState: ServerStatus = unsetField(20)

  def unsetLastGcResult: ServerStatus = unsetField(21)

  def unsetRepositories: ServerStatus = unsetField(40)


  /**
   * Validation runs before any bytes are written. Known fields follow in ascending id order (1, 2,
   * 3, 20, 21, 40), then the passthrough blobs in map iteration order, then the stop marker that
   * ends decode's loop.
   */
  override def write(_oprot: TProtocol) {
    ServerStatus.validate(this)
    _oprot.writeStructBegin(Struct)
    writeVersionField(version, _oprot)
    if (indexState ne null) writeIndexStateField(indexState, _oprot)
    if (serverSoftwareVersion ne null) writeServerSoftwareVersionField(serverSoftwareVersion, _oprot)
    if (gcProcessState ne null) writeGcProcessStateField(gcProcessState, _oprot)
    if (lastGcResult ne null) writeLastGcResultField(lastGcResult, _oprot)
    if (repositories ne null) writeRepositoriesField(repositories, _oprot)
    // Each stored blob writes its own header and payload, so unknown fields round-trip unchanged.
    _passthroughFields.values.foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Named arguments default to the current values, so copy(version = 5) changes one field and
   * keeps the rest, including the passthrough map. Nothing is validated.
   */
  def copy(
    version: _root_.scala.Int = this.version,
    indexState: IndexState = this.indexState,
    serverSoftwareVersion: String = this.serverSoftwareVersion,
    gcProcessState: GcProcessState = this.gcProcessState,
    lastGcResult: GCStatResult = this.lastGcResult,
    repositories: Seq[RepositoryInfo] = this.repositories,
    _passthroughFields: ImmutableMap[Short, TFieldBlob] = this._passthroughFields
  ): ServerStatus =
    new Immutable(
      version,
      indexState,
      serverSoftwareVersion,
      gcProcessState,
      lastGcResult,
      repositories,
      _passthroughFields
    )

  /**
   * Any ServerStatus implementation can compare equal, including Proxy instances wrapping another
   * instance.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[ServerStatus]

  /**
   * Compares the six product fields and also the passthrough maps. For example, two structs with
   * identical fields but different unknown blobs are not equal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[ServerStatus]._passthroughFields

  /**
   * The hash covers only the six fields. Equal structs still get equal hashes, because equality
   * also requires equal fields.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  /**
   * Arity and elements follow the six declared fields; passthrough fields are excluded from the
   * product view.
   */
  override def productArity: Int = 6

  /**
   * Indexes start at 0 and follow declaration order, not field ids: index 3 is gcProcessState,
   * whose id is 20. Any index outside 0 to 5 throws.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.version
    case 1 => this.indexState
    case 2 => this.serverSoftwareVersion
    case 3 => this.gcProcessState
    case 4 => this.lastGcResult
    case 5 => this.repositories
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  /**
   * toString renders with this prefix, so output reads ServerStatus(...) followed by the six field
   * values.
   */
  override def productPrefix: String = "ServerStatus"
}
