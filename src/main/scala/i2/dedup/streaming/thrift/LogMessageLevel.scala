/*
 * Converts between the integer values of a three-member Thrift enum, its case-insensitive names
 * and the case objects Debug, Info and Error. apply and get use the same integer match and differ
 * only on unknown input: apply throws, get returns None. valueOf lowercases the name before
 * matching.
 */
package i2.dedup.streaming.thrift

sealed trait LogMessageLevel extends _root_.com.twitter.scrooge.ThriftEnum with Serializable

case object LogMessageLevel {

  /**
   * Find the enum by its integer value, as defined in the Thrift IDL.
   * @throws NoSuchElementException if the value is not found.
   */
  def apply(value: Int): LogMessageLevel = {
    value match {
      // Debug.value is a stable path, so this case compares value for equality instead of binding
      // a new variable.
      case Debug.value => Debug
      case Info.value => Info
      case Error.value => Error
      case _ => throw new NoSuchElementException(value.toString)
    }
  }

  /**
   * Find the enum by its integer value, as defined in the Thrift IDL.
   */
  def get(value: Int): Option[LogMessageLevel] = {
    value match {
      case Debug.value => scala.Some(Debug)
      case Info.value => scala.Some(Info)
      case Error.value => scala.Some(Error)
      case _ => scala.None
    }
  }

  /**
   * Find the enum by its case-insensitive name, as defined in the Thrift IDL.
   */
  def valueOf(name: String): scala.Option[LogMessageLevel] = {
    name.toLowerCase match {
      case "debug" => scala.Some(Debug)
      case "info" => scala.Some(Info)
      case "error" => scala.Some(Error)
      case _ => scala.None
    }
  }

  /**
   * All possible values of LogMessageLevel.
   */
  lazy val list: scala.List[LogMessageLevel] = scala.List[LogMessageLevel](
    Debug,
    Info,
    Error
  )

  case object Debug extends LogMessageLevel {
    val value = 2
    val name = "Debug"
  }

  case object Info extends LogMessageLevel {
    /**
     * Values go up in steps of two, so an input such as 3 or 5 matches no case.
     */
    val value = 4
    val name = "Info"
  }

  case object Error extends LogMessageLevel {
    val value = 6
    val name = "Error"
  }

}
