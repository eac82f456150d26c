package i2.dedup.streaming.thrift

@javax.annotation.Generated(value = Array("com.twitter.scrooge.Compiler"))
sealed trait SimulateRecoverResultStatus extends com.twitter.scrooge.ThriftEnum with Serializable

@javax.annotation.Generated(value = Array("com.twitter.scrooge.Compiler"))
case object SimulateRecoverResultStatus {

  /**
   * Recovery simulation was completed successfully.
   */
  case object Ok extends SimulateRecoverResultStatus { val value = 1; val name = "Ok" }

  /**
   * Simulation failed because of a problem with the data.
   */
  case object DataProblem extends SimulateRecoverResultStatus { val value = 2; val name = "DataProblem" }

  /**
   * Simulation was stopped by user prior to successful or unsuccessful completion.
   */
  case object StoppedByUser extends SimulateRecoverResultStatus { val value = 3; val name = "StoppedByUser" }

  /**
   * Simulation failed for internal reasons.
   */
  case object InternalError extends SimulateRecoverResultStatus { val value = 4; val name = "InternalError" }

  /**
   * Find the enum by its integer value, as defined in the Thrift IDL.
   * @throws NoSuchElementException
   */
  def apply(value: Int): SimulateRecoverResultStatus = {
    value match {
      case 1 => SimulateRecoverResultStatus.Ok
      case 2 => SimulateRecoverResultStatus.DataProblem
      case 3 => SimulateRecoverResultStatus.StoppedByUser
      case 4 => SimulateRecoverResultStatus.InternalError
      case _ => throw new NoSuchElementException(value.toString)
    }
  }

  def get(value: Int): Option[SimulateRecoverResultStatus] = {
    value match {
      case 1 => Some(SimulateRecoverResultStatus.Ok)
      case 2 => Some(SimulateRecoverResultStatus.DataProblem)
      case 3 => Some(SimulateRecoverResultStatus.StoppedByUser)
      case 4 => Some(SimulateRecoverResultStatus.InternalError)
      case _ => None
    }
  }

  /**
   * Find the enum by its name, as defined in the Thrift IDL,
   * ignoring case.
   */
  def valueOf(name: String): Option[SimulateRecoverResultStatus] = {
    name.toLowerCase match {
      case "ok" => Some(SimulateRecoverResultStatus.Ok)
      case "dataproblem" => Some(SimulateRecoverResultStatus.DataProblem)
      case "stoppedbyuser" => Some(SimulateRecoverResultStatus.StoppedByUser)
      case "internalerror" => Some(SimulateRecoverResultStatus.InternalError)
      case _ => None
    }
  }

  lazy val list: List[SimulateRecoverResultStatus] = scala.List[SimulateRecoverResultStatus](
    SimulateRecoverResultStatus.Ok,
    SimulateRecoverResultStatus.DataProblem,
    SimulateRecoverResultStatus.StoppedByUser,
    SimulateRecoverResultStatus.InternalError
  )
}
