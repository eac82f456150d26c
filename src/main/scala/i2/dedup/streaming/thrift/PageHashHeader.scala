/*
 * Defines the Thrift record PageHashHeader and converts it to and from any Thrift TProtocol. The
 * record holds an Int version, four Long values, nested PageHashParams and RepositoryStat records
 * and a serverString. Reading goes through the companion's decode, which walks the incoming fields
 * by id, rejects wrong wire types and missing fields, and keeps unknown ids as raw TFieldBlob
 * passthrough entries. Writing goes through the trait's write, which runs validate first and then
 * emits the known fields followed by those blobs. Instances never change: apply, copy, setField
 * and unsetField each build a new Immutable. The per-field read and write helpers are shared by
 * decode, write, getFieldBlob and setField, so changing how one field is encoded changes all four
 * paths.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder

object PageHashHeader extends ThriftStructCodec3[PageHashHeader] {
  /**
   * One shared empty map that decode gives to every header with no unknown fields, so the common
   * case allocates no map of its own.
   */
  private val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("PageHashHeader")
  /**
   * The last argument is the field id that write puts on the wire, from 1 for version up to 30 for
   * serverString. It must match the case labels in decode, getFieldBlob, setField and unsetField;
   * changing it in one place only makes written headers unreadable by decode.
   */
  val VersionField = new TField("version", 8, 1)
  /**
   * Each Manifest records a field's Scala type for the fieldInfos list only; encoding and decoding
   * never consult it.
   */
  val VersionFieldManifest = implicitly[Manifest[Int]]
  val CreationDateField = new TField("creationDate", 10, 2)
  val CreationDateFieldManifest = implicitly[Manifest[Long]]
  val LastOpenDateField = new TField("lastOpenDate", 10, 3)
  val LastOpenDateFieldManifest = implicitly[Manifest[Long]]
  val MaxOffsetField = new TField("maxOffset", 10, 4)
  val MaxOffsetFieldManifest = implicitly[Manifest[Long]]
  val MaxPageIdField = new TField("maxPageId", 10, 5)
  val MaxPageIdFieldManifest = implicitly[Manifest[Long]]
  val ParamsField = new TField("params", 12, 10)
  val ParamsFieldManifest = implicitly[Manifest[PageHashParams]]
  val StatField = new TField("stat", 12, 20)
  val StatFieldManifest = implicitly[Manifest[RepositoryStat]]
  val ServerStringField = new TField("serverString", 11, 30)
  val ServerStringFieldManifest = implicitly[Manifest[String]]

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
      immutable$Map[String, String](
      ),
      immutable$Map[String, String](
      )
    ),
    new ThriftStructFieldInfo(
      CreationDateField,
      false,
      CreationDateFieldManifest,
      None,
      None,
      immutable$Map[String, String](
      ),
      immutable$Map[String, String](
      )
    ),
    new ThriftStructFieldInfo(
      LastOpenDateField,
      false,
      LastOpenDateFieldManifest,
      None,
      None,
      immutable$Map[String, String](
      ),
      immutable$Map[String, String](
      )
    ),
    new ThriftStructFieldInfo(
      MaxOffsetField,
      false,
      MaxOffsetFieldManifest,
      None,
      None,
      immutable$Map[String, String](
      ),
      immutable$Map[String, String](
      )
    ),
    new ThriftStructFieldInfo(
      MaxPageIdField,
      false,
      MaxPageIdFieldManifest,
      None,
      None,
      immutable$Map[String, String](
      ),
      immutable$Map[String, String](
      )
    ),
    new ThriftStructFieldInfo(
      ParamsField,
      false,
      ParamsFieldManifest,
      None,
      None,
      immutable$Map[String, String](
      ),
      immutable$Map[String, String](
      )
    ),
    new ThriftStructFieldInfo(
      StatField,
      false,
      StatFieldManifest,
      None,
      None,
      immutable$Map[String, String](
      ),
      immutable$Map[String, String](
      )
    ),
    new ThriftStructFieldInfo(
      ServerStringField,
      false,
      ServerStringFieldManifest,
      None,
      None,
      immutable$Map[String, String](
      ),
      immutable$Map[String, String](
      )
    )
  )

  /**
   * There are no struct-level annotations, so this map is always empty.
   */
  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map[String, String](
    )

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: PageHashHeader) {
    // Only the three reference fields are checked, because the five numeric fields are primitives
    // and cannot be null. write calls this before emitting anything. A header built through apply
    // or unsetField with params = null therefore fails at write time, and nothing at all reaches
    // the protocol.
    if (_item.params == null) throw new TProtocolException("Required field params cannot be null")
    if (_item.stat == null) throw new TProtocolException("Required field stat cannot be null")
    if (_item.serverString == null) throw new TProtocolException("Required field serverString cannot be null")
  }

  /**
   * Forwards to the instance's write, so encoding through the codec goes through the same validate
   * call as writing directly.
   */
  override def encode(_item: PageHashHeader, _oproto: TProtocol) { _item.write(_oproto) }

  override def decode(_iprot: TProtocol): PageHashHeader = {
    // Each field gets a value and an _isSet flag. A primitive left at 0 cannot tell an absent
    // field from one sent as 0, and the flags are what the required-field checks after the loop
    // test.
    var version: Int = 0
    var version_isSet: Boolean = false
    var creationDate: Long = 0L
    var creationDate_isSet: Boolean = false
    var lastOpenDate: Long = 0L
    var lastOpenDate_isSet: Boolean = false
    var maxOffset: Long = 0L
    var maxOffset_isSet: Boolean = false
    var maxPageId: Long = 0L
    var maxPageId_isSet: Boolean = false
    var params: PageHashParams = null
    var params_isSet: Boolean = false
    var stat: RepositoryStat = null
    var stat_isSet: Boolean = false
    var serverString: String = null
    var serverString_isSet: Boolean = false
    // Stays null until the first unknown field id arrives, so a builder is only created when one
    // is needed.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    // Reads field headers until the STOP marker and handles each field by id. If a known id
    // arrives with a wire type other than the expected one, the whole decode aborts with a
    // TProtocolException that names both types. If an id repeats, the later value overwrites the
    // earlier one.
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // STOP ends the struct and carries no value, so it is not followed by readFieldEnd.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => {
            _field.`type` match {
              case TType.I32 => {
                version = readVersionValue(_iprot)
                version_isSet = true
              }
              case _actualType =>
                val _expectedType = TType.I32
                throw new TProtocolException(
                  "Received wrong type for field 'version' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          // creationDate, lastOpenDate, maxOffset and maxPageId all share the same I64 wire type,
          // so only the id tells them apart; sending one under another's id is accepted silently.
          case 2 => {
            _field.`type` match {
              case TType.I64 => {
                creationDate = readCreationDateValue(_iprot)
                creationDate_isSet = true
              }
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'creationDate' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          case 3 => {
            _field.`type` match {
              case TType.I64 => {
                lastOpenDate = readLastOpenDateValue(_iprot)
                lastOpenDate_isSet = true
              }
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'lastOpenDate' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          case 4 => {
            _field.`type` match {
              case TType.I64 => {
                maxOffset = readMaxOffsetValue(_iprot)
                maxOffset_isSet = true
              }
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'maxOffset' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          case 5 => {
            _field.`type` match {
              case TType.I64 => {
                maxPageId = readMaxPageIdValue(_iprot)
                maxPageId_isSet = true
              }
              case _actualType =>
                val _expectedType = TType.I64
                throw new TProtocolException(
                  "Received wrong type for field 'maxPageId' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          // Nested records are decoded recursively by their own codecs, so any exception inside
          // PageHashParams or RepositoryStat aborts this decode as well.
          case 10 => {
            _field.`type` match {
              case TType.STRUCT => {
                params = readParamsValue(_iprot)
                params_isSet = true
              }
              case _actualType =>
                val _expectedType = TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'params' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          // The ids 10, 20 and 30 leave gaps after 5; an id falling in a gap, such as 7, is not an
          // error and goes to the passthrough branch below.
          case 20 => {
            _field.`type` match {
              case TType.STRUCT => {
                stat = readStatValue(_iprot)
                stat_isSet = true
              }
              case _actualType =>
                val _expectedType = TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'stat' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          case 30 => {
            _field.`type` match {
              case TType.STRING => {
                serverString = readServerStringValue(_iprot)
                serverString_isSet = true
              }
              case _actualType =>
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'serverString' (expected=%s, actual=%s).".format(
                    ttypeToHuman(_expectedType),
                    ttypeToHuman(_actualType)
                  )
                )
            }
          }
          // An id not listed above, for example 40, is read whole as a TFieldBlob holding its
          // field header and raw value, and kept so that write can emit it again. A repeated
          // unknown id keeps only its last value in the resulting map.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        // Runs after every field, known or unknown, to keep the protocol's field framing balanced.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // All eight fields are required. A stream missing any of them, including one holding only
    // STOP, throws here after the struct has been read to its end. Every check raises the same
    // message, so the exception text does not say which field was absent.
    if (!version_isSet) throw new TProtocolException("Required field 'PageHashHeader' was not found in serialized data for struct PageHashHeader")
    if (!creationDate_isSet) throw new TProtocolException("Required field 'PageHashHeader' was not found in serialized data for struct PageHashHeader")
    if (!lastOpenDate_isSet) throw new TProtocolException("Required field 'PageHashHeader' was not found in serialized data for struct PageHashHeader")
    if (!maxOffset_isSet) throw new TProtocolException("Required field 'PageHashHeader' was not found in serialized data for struct PageHashHeader")
    if (!maxPageId_isSet) throw new TProtocolException("Required field 'PageHashHeader' was not found in serialized data for struct PageHashHeader")
    if (!params_isSet) throw new TProtocolException("Required field 'PageHashHeader' was not found in serialized data for struct PageHashHeader")
    if (!stat_isSet) throw new TProtocolException("Required field 'PageHashHeader' was not found in serialized data for struct PageHashHeader")
    if (!serverString_isSet) throw new TProtocolException("Required field 'PageHashHeader' was not found in serialized data for struct PageHashHeader")
    // The passthrough map is the shared empty one when no unknown ids were seen, and otherwise the
    // builder's result.
    new Immutable(
      version,
      creationDate,
      lastOpenDate,
      maxOffset,
      maxPageId,
      params,
      stat,
      serverString,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Builds a header with no passthrough fields and does no validation. Null reference arguments
   * are accepted here and are only rejected when the header is written.
   */
  def apply(
    version: Int,
    creationDate: Long,
    lastOpenDate: Long,
    maxOffset: Long,
    maxPageId: Long,
    params: PageHashParams,
    stat: RepositoryStat,
    serverString: String
  ): PageHashHeader = new Immutable(
    version,
    creationDate,
    lastOpenDate,
    maxOffset,
    maxPageId,
    params,
    stat,
    serverString
  )

  /**
   * Works because every PageHashHeader is itself a Product8, so a pattern match binds the eight
   * values in declaration order through _1 to _8.
   */
  def unapply(_item: PageHashHeader): Option[scala.Product8[Int, Long, Long, Long, Long, PageHashParams, RepositoryStat, String]] = Some(_item)

  /**
   * Read Version value.
   *
   * @note Exceptions from the underlying `_iprot` will be propagated.
   *
   * @param _iprot The input `TProtocol` to read from.
   */
  @inline private def readVersionValue(_iprot: TProtocol): Int = {
    // Reads the bare value only. The field header has already been consumed, by readFieldBegin in
    // decode or inside the blob's read in setField.
    _iprot.readI32()
  }

  /**
   * Write the 'version' field value to an output `TProtocol`. Also writes
   * the field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param version_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeVersionField(version_item: Int, _oprot: TProtocol) {
    // Wraps the value in its field header so decode can dispatch on id 1. getFieldBlob calls
    // writeVersionValue instead, because a TFieldBlob keeps the header separately from the bytes.
    _oprot.writeFieldBegin(VersionField)
    writeVersionValue(version_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * Write the `version` value to an output `TProtocol`. Does
   * not write field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param version_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeVersionValue(version_item: Int, _oprot: TProtocol) {
    _oprot.writeI32(version_item)
  }

  /**
   * Read CreationDate value.
   *
   * @note Exceptions from the underlying `_iprot` will be propagated.
   *
   * @param _iprot The input `TProtocol` to read from.
   */
  @inline private def readCreationDateValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  /**
   * Write the 'creationDate' field value to an output `TProtocol`. Also writes
   * the field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param creationDate_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeCreationDateField(creationDate_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(CreationDateField)
    writeCreationDateValue(creationDate_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * Write the `creationDate` value to an output `TProtocol`. Does
   * not write field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param creationDate_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeCreationDateValue(creationDate_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(creationDate_item)
  }

  /**
   * Read LastOpenDate value.
   *
   * @note Exceptions from the underlying `_iprot` will be propagated.
   *
   * @param _iprot The input `TProtocol` to read from.
   */
  @inline private def readLastOpenDateValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  /**
   * Write the 'lastOpenDate' field value to an output `TProtocol`. Also writes
   * the field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param lastOpenDate_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeLastOpenDateField(lastOpenDate_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(LastOpenDateField)
    writeLastOpenDateValue(lastOpenDate_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * Write the `lastOpenDate` value to an output `TProtocol`. Does
   * not write field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param lastOpenDate_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeLastOpenDateValue(lastOpenDate_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(lastOpenDate_item)
  }

  /**
   * Read MaxOffset value.
   *
   * @note Exceptions from the underlying `_iprot` will be propagated.
   *
   * @param _iprot The input `TProtocol` to read from.
   */
  @inline private def readMaxOffsetValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  /**
   * Write the 'maxOffset' field value to an output `TProtocol`. Also writes
   * the field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param maxOffset_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeMaxOffsetField(maxOffset_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(MaxOffsetField)
    writeMaxOffsetValue(maxOffset_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * Write the `maxOffset` value to an output `TProtocol`. Does
   * not write field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param maxOffset_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeMaxOffsetValue(maxOffset_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(maxOffset_item)
  }

  /**
   * Read MaxPageId value.
   *
   * @note Exceptions from the underlying `_iprot` will be propagated.
   *
   * @param _iprot The input `TProtocol` to read from.
   */
  @inline private def readMaxPageIdValue(_iprot: TProtocol): Long = {
    _iprot.readI64()
  }

  /**
   * Write the 'maxPageId' field value to an output `TProtocol`. Also writes
   * the field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param maxPageId_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeMaxPageIdField(maxPageId_item: Long, _oprot: TProtocol) {
    _oprot.writeFieldBegin(MaxPageIdField)
    writeMaxPageIdValue(maxPageId_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * Write the `maxPageId` value to an output `TProtocol`. Does
   * not write field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param maxPageId_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeMaxPageIdValue(maxPageId_item: Long, _oprot: TProtocol) {
    _oprot.writeI64(maxPageId_item)
  }

  /**
   * Read Params value.
   *
   * @note Exceptions from the underlying `_iprot` will be propagated.
   *
   * @param _iprot The input `TProtocol` to read from.
   */
  @inline private def readParamsValue(_iprot: TProtocol): PageHashParams = {
    // Any exception from the nested codec propagates unchanged and aborts the enclosing decode or
    // setField.
    PageHashParams.decode(_iprot)
  }

  /**
   * Write the 'params' field value to an output `TProtocol`. Also writes
   * the field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param params_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeParamsField(params_item: PageHashParams, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ParamsField)
    writeParamsValue(params_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * Write the `params` value to an output `TProtocol`. Does
   * not write field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param params_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeParamsValue(params_item: PageHashParams, _oprot: TProtocol) {
    params_item.write(_oprot)
  }

  /**
   * Read Stat value.
   *
   * @note Exceptions from the underlying `_iprot` will be propagated.
   *
   * @param _iprot The input `TProtocol` to read from.
   */
  @inline private def readStatValue(_iprot: TProtocol): RepositoryStat = {
    // Like params, this reads a whole nested struct up to its own STOP before control returns to
    // the outer loop.
    RepositoryStat.decode(_iprot)
  }

  /**
   * Write the 'stat' field value to an output `TProtocol`. Also writes
   * the field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param stat_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeStatField(stat_item: RepositoryStat, _oprot: TProtocol) {
    _oprot.writeFieldBegin(StatField)
    writeStatValue(stat_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * Write the `stat` value to an output `TProtocol`. Does
   * not write field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param stat_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeStatValue(stat_item: RepositoryStat, _oprot: TProtocol) {
    stat_item.write(_oprot)
  }

  /**
   * Read ServerString value.
   *
   * @note Exceptions from the underlying `_iprot` will be propagated.
   *
   * @param _iprot The input `TProtocol` to read from.
   */
  @inline private def readServerStringValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  /**
   * Write the 'serverString' field value to an output `TProtocol`. Also writes
   * the field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param serverString_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeServerStringField(serverString_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(ServerStringField)
    writeServerStringValue(serverString_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * Write the `serverString` value to an output `TProtocol`. Does
   * not write field begin/end events.
   *
   * @note Exceptions from the underlying `_oprot` will be propagated.
   *
   * @param serverString_item The value to write.
   * @param _oprot The output `TProtocol` to write to.
   */
  @inline private def writeServerStringValue(serverString_item: String, _oprot: TProtocol) {
    _oprot.writeString(serverString_item)
  }

  /**
   * Returns a human-friendly description of the ttype
   *
   * @param byte TType byte value, as defined in org.apache.thrift.protocol.TType
   */
  private def ttypeToHuman(byte: Byte) = {
    // Used only to build the wrong-type messages in decode. Any code outside this list prints as
    // UNKNOWN instead of causing a second failure.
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
   * Codec for the Immutable class. Both directions forward to the companion, so Immutable.decode
   * applies exactly the same checks and returns the same kind of value.
   */
  object Immutable extends ThriftStructCodec3[PageHashHeader] {
    override def encode(_item: PageHashHeader, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): PageHashHeader = PageHashHeader.decode(_iprot)
  }

  /**
   * The default read-only implementation of PageHashHeader.  You typically should not need to
   * directly reference this class; instead, use the PageHashHeader.apply method to construct
   * new instances.
   */
  class Immutable(
    val version: Int,
    val creationDate: Long,
    val lastOpenDate: Long,
    val maxOffset: Long,
    val maxPageId: Long,
    val params: PageHashParams,
    val stat: RepositoryStat,
    val serverString: String,
    override val _passthroughFields: immutable$Map[Short, TFieldBlob]
  ) extends PageHashHeader {
    /**
     * Convenience constructor used by apply: the same eight values with an empty passthrough map.
     */
    def this(
      version: Int,
      creationDate: Long,
      lastOpenDate: Long,
      maxOffset: Long,
      maxPageId: Long,
      params: PageHashParams,
      stat: RepositoryStat,
      serverString: String
    ) = this(
      version,
      creationDate,
      lastOpenDate,
      maxOffset,
      maxPageId,
      params,
      stat,
      serverString,
      Map.empty
    )
  }

  /**
   * A wrapper only has to supply _underlying_PageHashHeader. Every accessor, passthrough fields
   * included, reads through to that instance on each call. Inherited methods such as write, copy
   * and equals then work on the delegated values.
   */
  trait Proxy extends PageHashHeader {
    protected def _underlying_PageHashHeader: PageHashHeader
    override def version: Int = _underlying_PageHashHeader.version
    override def creationDate: Long = _underlying_PageHashHeader.creationDate
    override def lastOpenDate: Long = _underlying_PageHashHeader.lastOpenDate
    override def maxOffset: Long = _underlying_PageHashHeader.maxOffset
    override def maxPageId: Long = _underlying_PageHashHeader.maxPageId
    override def params: PageHashParams = _underlying_PageHashHeader.params
    override def stat: RepositoryStat = _underlying_PageHashHeader.stat
    override def serverString: String = _underlying_PageHashHeader.serverString
    override def _passthroughFields: immutable$Map[Short, TFieldBlob] = _underlying_PageHashHeader._passthroughFields
  }
}

/**
 * Behaviour shared by every header implementation: encoding, blob access, field replacement,
 * copying, and Product-based equality, hashing and printing. An implementation supplies the eight
 * accessors and may override the passthrough map.
 */
trait PageHashHeader
  extends ThriftStruct
  with scala.Product8[Int, Long, Long, Long, Long, PageHashParams, RepositoryStat, String]
  with java.io.Serializable
{
  import PageHashHeader._

  def version: Int
  def creationDate: Long
  def lastOpenDate: Long
  def maxOffset: Long
  def maxPageId: Long
  def params: PageHashParams
  def stat: RepositoryStat
  def serverString: String

  /**
   * Default for implementations that never carry unknown fields; Immutable overrides it with the
   * map it was built with.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  /**
   * Positions follow declaration order, not Thrift ids, so _6 is params (id 10) and _8 is
   * serverString (id 30).
   */
  def _1 = version
  def _2 = creationDate
  def _3 = lastOpenDate
  def _4 = maxOffset
  def _5 = maxPageId
  def _6 = params
  def _7 = stat
  def _8 = serverString

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Both values are lazy, so a passthrough hit or an unknown id allocates no buffer. The first
    // write into _oprot creates _buff, which starts at 32 bytes and grows as needed.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough entry with this id wins over a known field with the same id; that can only
    // arise when such a map was supplied through copy or the constructor.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          // For a known id only the bare value is encoded with TCompactProtocol, and the returned
          // TField supplies the header. For example, id 4 with maxOffset = 7 yields
          // Some(TFieldBlob(MaxOffsetField, the compact bytes for 7)).
          case 1 =>
            writeVersionValue(version, _oprot)
            _root_.scala.Some(PageHashHeader.VersionField)
          case 2 =>
            writeCreationDateValue(creationDate, _oprot)
            _root_.scala.Some(PageHashHeader.CreationDateField)
          case 3 =>
            writeLastOpenDateValue(lastOpenDate, _oprot)
            _root_.scala.Some(PageHashHeader.LastOpenDateField)
          case 4 =>
            writeMaxOffsetValue(maxOffset, _oprot)
            _root_.scala.Some(PageHashHeader.MaxOffsetField)
          case 5 =>
            writeMaxPageIdValue(maxPageId, _oprot)
            _root_.scala.Some(PageHashHeader.MaxPageIdField)
          case 10 =>
            // A null reference field gives None instead of throwing, unlike write, which rejects
            // nulls through validate.
            if (params ne null) {
              writeParamsValue(params, _oprot)
              _root_.scala.Some(PageHashHeader.ParamsField)
            } else {
              _root_.scala.None
            }
          case 20 =>
            if (stat ne null) {
              writeStatValue(stat, _oprot)
              _root_.scala.Some(PageHashHeader.StatField)
            } else {
              _root_.scala.None
            }
          case 30 =>
            if (serverString ne null) {
              writeServerStringValue(serverString, _oprot)
              _root_.scala.Some(PageHashHeader.ServerStringField)
            } else {
              _root_.scala.None
            }
          case _ => _root_.scala.None
        }
      _fieldOpt match {
        case _root_.scala.Some(_field) =>
          // The buffer's backing array can be longer than the bytes actually written, so only the
          // first length bytes are copied. The blob gets its own array.
          val _data = java.util.Arrays.copyOfRange(_buff.getArray, 0, _buff.length)
          _root_.scala.Some(TFieldBlob(_field, _data))
        case _root_.scala.None =>
          _root_.scala.None
      }
    }
  }

  /**
   * Collects TFieldBlobs in a binary format using TCompactProtocol.
   *
   * @see getFieldBlob()
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map (id -> _) }).toMap

  /**
   * Sets a field using a TFieldBlob. Any known field will be deserialized into
   * the case class, and any unknown field id will be placed in the passthrough
   * fields map. Note, only the original binary representation of the field is
   * retained; any optional protocol information is not.
   */
  def setField(_blob: TFieldBlob): PageHashHeader = {
    // Starts from the receiver's current values so that only the field named by the blob changes;
    // the receiver itself is left as it was.
    var version: Int = this.version
    var creationDate: Long = this.creationDate
    var lastOpenDate: Long = this.lastOpenDate
    var maxOffset: Long = this.maxOffset
    var maxPageId: Long = this.maxPageId
    var params: PageHashParams = this.params
    var stat: RepositoryStat = this.stat
    var serverString: String = this.serverString
    var _passthroughFields = this._passthroughFields
    // Known ids are decoded from the blob's bytes with the same read helpers decode uses, and a
    // malformed value throws from them. Unlike decode, this does not compare the blob's declared
    // wire type with the expected one. Unknown ids go into passthrough and replace any earlier
    // blob with the same id.
    _blob.id match {
      case 1 =>
      version = readVersionValue(_blob.read)
      case 2 =>
      creationDate = readCreationDateValue(_blob.read)
      case 3 =>
      lastOpenDate = readLastOpenDateValue(_blob.read)
      case 4 =>
      maxOffset = readMaxOffsetValue(_blob.read)
      case 5 =>
      maxPageId = readMaxPageIdValue(_blob.read)
      case 10 =>
      params = readParamsValue(_blob.read)
      case 20 =>
      stat = readStatValue(_blob.read)
      case 30 =>
      serverString = readServerStringValue(_blob.read)
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      version,
      creationDate,
      lastOpenDate,
      maxOffset,
      maxPageId,
      params,
      stat,
      serverString,
      _passthroughFields
    )
  }

  /**
   * If the field is known, it is reverted to its default value; if the field is
   * unknown, it is removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): PageHashHeader = {
    // Resets the chosen field to the same default decode starts from: 0 for the numeric fields and
    // null for params, stat and serverString. The result can still be held and copied. Unsetting
    // any of the last three makes write throw in validate, while an unset numeric field is simply
    // written as 0.
    var version: Int = this.version
    var creationDate: Long = this.creationDate
    var lastOpenDate: Long = this.lastOpenDate
    var maxOffset: Long = this.maxOffset
    var maxPageId: Long = this.maxPageId
    var params: PageHashParams = this.params
    var stat: RepositoryStat = this.stat
    var serverString: String = this.serverString

    _fieldId match {
      case 1 =>
        version = 0
      case 2 =>
        creationDate = 0L
      case 3 =>
        lastOpenDate = 0L
      case 4 =>
        maxOffset = 0L
      case 5 =>
        maxPageId = 0L
      case 10 =>
        params = null
      case 20 =>
        stat = null
      case 30 =>
        serverString = null
      // Unknown ids leave every known field as it is; only the passthrough removal below affects
      // them.
      case _ =>
    }
    // The id is removed from passthrough on every call, known or not; removing a key that is
    // absent leaves the map unchanged.
    new Immutable(
      version,
      creationDate,
      lastOpenDate,
      maxOffset,
      maxPageId,
      params,
      stat,
      serverString,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Unsets the version field
   */
  def unsetVersion: PageHashHeader = unsetField(1)

  /**
   * Unsets the creationDate field
   */
  def unsetCreationDate: PageHashHeader = unsetField(2)

  /**
   * Unsets the lastOpenDate field
   */
  def unsetLastOpenDate: PageHashHeader = unsetField(3)

  /**
   * Unsets the maxOffset field
   */
  def unsetMaxOffset: PageHashHeader = unsetField(4)

  /**
   * Unsets the maxPageId field
   */
  def unsetMaxPageId: PageHashHeader = unsetField(5)

  /**
   * Unsets the params field
   */
  def unsetParams: PageHashHeader = unsetField(10)

  /**
   * Unsets the stat field
   */
  def unsetStat: PageHashHeader = unsetField(20)

  /**
   * Unsets the serverString field
   */
  def unsetServerString: PageHashHeader = unsetField(30)


  /**
   * validate runs before writeStructBegin, so an invalid header emits no partial struct. Known
   * fields follow in ascending id order, then the passthrough blobs in the map's iteration order,
   * then the STOP marker that decode's loop waits for.
   */
  override def write(_oprot: TProtocol) {
    PageHashHeader.validate(this)
    _oprot.writeStructBegin(Struct)
    writeVersionField(version, _oprot)
    writeCreationDateField(creationDate, _oprot)
    writeLastOpenDateField(lastOpenDate, _oprot)
    writeMaxOffsetField(maxOffset, _oprot)
    writeMaxPageIdField(maxPageId, _oprot)
    if (params ne null) writeParamsField(params, _oprot)
    if (stat ne null) writeStatField(stat, _oprot)
    if (serverString ne null) writeServerStringField(serverString, _oprot)
    // Re-emits the unknown fields kept by decode or setField, so they survive a decode-then-write
    // round trip.
    _passthroughFields.values foreach { _.write(_oprot) }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Every parameter defaults to the current value, so copy(maxPageId = 9) changes only that field
   * and keeps the passthrough map. Like apply, copy does no validation.
   */
  def copy(
    version: Int = this.version,
    creationDate: Long = this.creationDate,
    lastOpenDate: Long = this.lastOpenDate,
    maxOffset: Long = this.maxOffset,
    maxPageId: Long = this.maxPageId,
    params: PageHashParams = this.params,
    stat: RepositoryStat = this.stat,
    serverString: String = this.serverString,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): PageHashHeader =
    new Immutable(
      version,
      creationDate,
      lastOpenDate,
      maxOffset,
      maxPageId,
      params,
      stat,
      serverString,
      _passthroughFields
    )

  /**
   * Lets any PageHashHeader implementation, Immutable or Proxy, equal another one that holds the
   * same values.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[PageHashHeader]

  /**
   * After canEqual, ScalaRunTime._equals compares the eight product elements in order.
   * Passthrough maps are compared separately, so two headers with equal values but different
   * unknown fields are unequal.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) && _root_.scala.runtime.ScalaRunTime._equals(this, other) &&
      _passthroughFields == other.asInstanceOf[PageHashHeader]._passthroughFields

  /**
   * Hashes only the eight product elements. This stays consistent with equals, because headers
   * that are equal always have equal elements.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  /**
   * Prints as PageHashHeader(...) with the eight values, using productPrefix and productElement;
   * passthrough fields are not shown.
   */
  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  /**
   * Must stay 8 to match the Product8 type and the cases in productElement, which equality,
   * hashing and printing all iterate over.
   */
  override def productArity: Int = 8

  /**
   * Indexes are zero-based in declaration order, so productElement(5) and _6 both give params. Any
   * index outside 0 to 7 throws IndexOutOfBoundsException.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.version
    case 1 => this.creationDate
    case 2 => this.lastOpenDate
    case 3 => this.maxOffset
    case 4 => this.maxPageId
    case 5 => this.params
    case 6 => this.stat
    case 7 => this.serverString
    case _ => throw new IndexOutOfBoundsException(n.toString)
  }

  /**
   * Supplies the name toString prints before the values.
   */
  override def productPrefix: String = "PageHashHeader"
}
