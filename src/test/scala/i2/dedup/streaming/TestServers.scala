package i2.dedup.streaming

import java.nio.file.{Files, Path}
import com.twitter.finagle.Thrift
import com.twitter.finagle.stats.NullStatsReceiver
import com.twitter.util.{Await, Future}
import i2.dedup.streaming.thrift.DedupService$FinagleClient

/** Starts real servers on free localhost ports in temporary folders, and clients for them. */
object TestServers {
  def tempDir(): Path = Files.createTempDirectory("dedup-test")

  final class Started(val dir: Path) {
    val running: Server.Running = Server.start(ServerPaths(dir), 0)
    val port: Int = running.boundPort
    private[this] val service = Thrift.client.withProtocolFactory(Server.protocolFactory).newService("localhost:" + port)
    val client = new DedupService$FinagleClient(service, Server.protocolFactory, "", NullStatsReceiver)

    def stop() {
      Await.result(client.stopService())
      Await.result(running.stopped)
      Await.result(service.close())
    }
  }

  def start(dir: Path = tempDir()): Started = new Started(dir)

  def await[A](f: Future[A]): A = Await.result(f)
}
