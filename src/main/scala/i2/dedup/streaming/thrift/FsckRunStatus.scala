/*
 * Represents a run status as a closed set of four Thrift enum values, each with a numeric code and
 * a name, and converts back from either code or name.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.ThriftEnum


sealed trait FsckRunStatus extends ThriftEnum with Serializable

case object FsckRunStatus {
  case object Stopped extends FsckRunStatus {
    val value: Int = 0
    val name: String = "Stopped"
  }
  case object Running extends FsckRunStatus {
    val value: Int = 1
    val name: String = "Running"
  }

  case object StoppedExternally extends FsckRunStatus {
    val value: Int = 2
    val name: String = "StoppedExternally"
  }

  /**
   * Codes skip 3, so apply(3) throws and get(3) gives None.
   */
  case object StoppedAbnormally extends FsckRunStatus {
    val value: Int = 4
    val name: String = "StoppedAbnormally"
  }

  /**
   * Unknown codes throw NoSuchElementException carrying the code, e.g. apply(7); use get for a
   * non-throwing lookup.
   */
  def apply(value: Int): FsckRunStatus = value match {
    case 0 => Stopped
    case 1 => Running
    case 2 => StoppedExternally
    case 4 => StoppedAbnormally
    case _ => throw new NoSuchElementException(value.toString)
  }

  def get(value: Int): Option[FsckRunStatus] = value match {
    case 0 => Some(Stopped)
    case 1 => Some(Running)
    case 2 => Some(StoppedExternally)
    case 4 => Some(StoppedAbnormally)
    case _ => None
  }

  /**
   * Lowercases the input first, so "RUNNING" and "running" both give Running.
   */
  def valueOf(name: String): Option[FsckRunStatus] = name.toLowerCase match {
    case "stopped" => Some(Stopped)
    case "running" => Some(Running)
    case "stoppedexternally" => Some(StoppedExternally)
    case "stoppedabnormally" => Some(StoppedAbnormally)
    case _ => None
  }

  /**
   * Keeps code order: 0, 1, 2, 4.
   */
  lazy val list: List[FsckRunStatus] = List(Stopped, Running, StoppedExternally, StoppedAbnormally)
}
