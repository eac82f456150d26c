/*
 * For command-line clients: a DedupService client to a server on this machine, and the process's
 * return codes.
 */
package i2.dedup.streaming

import com.twitter.finagle.Thrift
import com.twitter.finagle.stats.NullStatsReceiver
import com.twitter.util.Future
import i2.dedup.streaming.thrift.DedupService$FinagleClient

object ReturnCode {
  sealed trait RC
  case object Success extends RC
  case object Failure extends RC
}

trait ClientHelper {
  /** Runs f with a client of the server on port port of this machine, and closes the client after. */
  def withClient[A](port: Int)(f: DedupService$FinagleClient => Future[A]): Future[A] = {
    val service = Thrift.client.withProtocolFactory(Server.protocolFactory).newService("localhost:" + port)
    val client = new DedupService$FinagleClient(service, Server.protocolFactory, "", NullStatsReceiver)
    f(client) ensure { service.close() }
  }

  protected def exit(rc: ReturnCode.RC): Unit
}
