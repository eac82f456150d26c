/*
 * Defines a closed set of four replication process states, each with a fixed integer code and
 * name, plus lookups from a code or a name back to the state object.
 */
package i2.dedup.streaming.thrift

import com.twitter.scrooge.ThriftEnum

sealed trait ReplicationProcessState extends ThriftEnum with Serializable

case object ReplicationProcessState {

  case object Waiting extends ReplicationProcessState {
    val value: Int = 0
    val name: String = "Waiting"
  }

  case object Running extends ReplicationProcessState {
    val value: Int = 1
    val name: String = "Running"
  }

  case object FinishedOk extends ReplicationProcessState {
    val value: Int = 2
    val name: String = "FinishedOk"
  }

  case object AbortedByUser extends ReplicationProcessState {
    val value: Int = 3
    val name: String = "AbortedByUser"
  }

  /**
   * Strict decoding: any code outside 0 to 3, such as 7, throws NoSuchElementException with
   * message "7".
   */
  def apply(value: Int): ReplicationProcessState = value match {
    case 0 => Waiting
    case 1 => Running
    case 2 => FinishedOk
    case 3 => AbortedByUser
    case _ => throw new NoSuchElementException(value.toString)
  }

  /**
   * Same mapping as apply, but an unknown code gives None, so callers can handle it without
   * catching exceptions.
   */
  def get(value: Int): Option[ReplicationProcessState] = value match {
    case 0 => Some(Waiting)
    case 1 => Some(Running)
    case 2 => Some(FinishedOk)
    case 3 => Some(AbortedByUser)
    case _ => None
  }

  // Case-insensitive lookup by name
  def valueOf(name: String): Option[ReplicationProcessState] = name.toLowerCase match {
    // Lowercasing means "FINISHEDOK" also matches, but surrounding spaces are not trimmed, so "
    // waiting" gives None.
    case "waiting" => Some(Waiting)
    case "running" => Some(Running)
    case "finishedok" => Some(FinishedOk)
    case "abortedbyuser" => Some(AbortedByUser)
    case _ => None
  }

  /**
   * Ordered by code, so list(i).value equals i; it is built on first access.
   */
  lazy val list: List[ReplicationProcessState] = List(Waiting, Running, FinishedOk, AbortedByUser)
}
