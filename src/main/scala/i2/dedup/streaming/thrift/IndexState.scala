/*
 * Defines the three index states as a Thrift enum with integer codes 0 to 2. Codes are converted
 * strictly by `apply` or optionally by `get`, and names by `valueOf` regardless of case.
 */
package i2.dedup.streaming.thrift

case object IndexState {

  case object FatalError extends IndexState {
    val value: Int = 0
    val name: String = "FatalError"
  }
  case object Ok extends IndexState {
    val value: Int = 1
    val name: String = "Ok"
  }
  case object Rebuilding extends IndexState {
    val value: Int = 2
    val name: String = "Rebuilding"
  }

  def apply(value: Int): i2.dedup.streaming.thrift.IndexState = value match {
    case FatalError.value => FatalError
    case Ok.value => Ok
    case Rebuilding.value => Rebuilding
    // Any code outside 0 to 2, such as -1, throws with the code itself as the message.
    case _ => throw new NoSuchElementException( value.toString )
  }

  def get(value: Int): Option[i2.dedup.streaming.thrift.IndexState] = value match {
    case FatalError.value => Some(FatalError)
    case Ok.value => Some(Ok)
    case Rebuilding.value => Some(Rebuilding)
    
    case _ => scala.None

  }

  def valueOf(name: String): Option[i2.dedup.streaming.thrift.IndexState] = name.toLowerCase match {
    case "fatalerror" => Some(FatalError)
    case "ok" => Some(Ok)
    case "rebuilding" => Some(Rebuilding)
    case _ => None
  }

  /**
   * Built on first access and kept in ascending code order, so `FatalError` comes first.
   */
  lazy val list = scala.List[i2.dedup.streaming.thrift.IndexState](
    FatalError,
    Ok,
    Rebuilding
  )
}

sealed trait IndexState extends com.twitter.scrooge.ThriftEnum with Serializable
