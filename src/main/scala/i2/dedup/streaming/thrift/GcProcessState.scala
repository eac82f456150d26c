/*
 * Maps the four GC process states to and from their integer codes and names as a Thrift enum.
 * `apply` throws on an unknown code, `get` returns `None` instead, and `valueOf` looks a state up
 * by its name, ignoring case.
 */
package i2.dedup.streaming.thrift

case object GcProcessState {

  case object Stopped extends GcProcessState {
    val value: Int = 0
    val name: String = "Stopped"
  }
  case object Running extends GcProcessState {
    val value: Int = 1
    val name: String = "Running"
  }
  case object ShutdownRequested extends GcProcessState {
    val value: Int = 2
    val name: String = "ShutdownRequested"
  }
  case object Aborted extends GcProcessState {
    val value: Int = 3
    val name: String = "Aborted"
  }

  /**
   * Each case matches against an object's `value` as a stable identifier, so 2 yields
   * `ShutdownRequested` and 7 throws a `NoSuchElementException` whose message is "7".
   */
  def apply(value: Int): i2.dedup.streaming.thrift.GcProcessState = value match {
    case Stopped.value => Stopped
    case Running.value => Running
    case ShutdownRequested.value => ShutdownRequested
    case Aborted.value => Aborted
    case _ => throw new NoSuchElementException( value.toString )
  }

  def get(value: Int): Option[i2.dedup.streaming.thrift.GcProcessState] = value match {
    case Stopped.value => Some(Stopped)
    case Running.value => Some(Running)
    case ShutdownRequested.value => Some(ShutdownRequested)
    case Aborted.value => Some(Aborted)
    
    case _ => scala.None

  }

  /**
   * The input is lowercased first, so "RUNNING" and "Running" both give `Some(Running)`, while a
   * name with a space or underscore, such as "shutdown_requested", gives `None`.
   */
  def valueOf(name: String): Option[i2.dedup.streaming.thrift.GcProcessState] = name.toLowerCase match {
    case "stopped" => Some(Stopped)
    case "running" => Some(Running)
    case "shutdownrequested" => Some(ShutdownRequested)
    case "aborted" => Some(Aborted)
    case _ => None
  }

  lazy val list = scala.List[i2.dedup.streaming.thrift.GcProcessState](
    Stopped,
    Running,
    ShutdownRequested,
    Aborted
  )
}

sealed trait GcProcessState extends com.twitter.scrooge.ThriftEnum with Serializable
