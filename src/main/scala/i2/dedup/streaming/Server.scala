/*
 * Shared plumbing for the streaming dedup server: a hash lookup request type, a hex encoder, fixed
 * thread pools that turn blocking work into futures, an atomic counter, a periodic timer wrapper,
 * and the DedupServer contract. Callers wrap blocking repository work in AsyncIO.read or
 * AsyncIO.write and get back a Future. The pool sizes are read only when each pool is first used,
 * so they must be set before that. Nearly every DedupServer operation returns a Future, so its
 * callers compose results instead of blocking.
 */
package i2.dedup.streaming

import i2.dedup.ShaHash
import com.twitter.util.{Duration => TDuration, TimerTask, ExecutorServiceFuturePool, Future, FuturePool, ScheduledThreadPoolTimer}
import org.apache.commons.codec.binary.Hex
import repository.{RepositoryHandle, ReadonlyRepositoryHandle}
import i2.dedup.streaming.fsck.FsckStatusLogging
import java.util.concurrent.{TimeUnit, Executors}
import grizzled.slf4j.Logging
import java.util.concurrent.atomic.AtomicInteger
import java.net.InetSocketAddress
import java.nio.file.{Path, Paths}
import com.twitter.finagle.Thrift
import com.twitter.util.Await
import org.apache.thrift.protocol.TBinaryProtocol

/**
 * Sealed, so every subclass must be declared in this file, and matches on DedupRequest can be
 * checked for exhaustiveness.
 */
sealed abstract class DedupRequest

sealed case class Lookup(h: ShaHash) extends DedupRequest

/**
 * The text goes only into toString; the superclass is built without a message, so getMessage
 * returns null.
 */
class UnexpectedMessage(msg: Any) extends RuntimeException {
  override def toString = "UnexpectedMessage: msg=" + msg
}

object HexEncoder {
  def apply(bytes: Array[Byte]): String = {
    val h = new Hex()
    // Commons Codec encodes each input byte as two lowercase ASCII hex characters, so bytes 0x0a
    // 0xff become "0aff".
    new String(h.encode(bytes), "UTF-8")
  }
}

object AsyncIO extends Logging {
  /**
   * Changing this after the pool has been created has no effect, because the lazy val sizes the
   * pool only once.
   */
  @volatile var readThreads = 16
  @volatile var writeThreads = 4

  lazy val writeIo: ExecutorServiceFuturePool = {
    debug("Starting %d write threads" format writeThreads)
    FuturePool(Executors.newFixedThreadPool(writeThreads))
  }

  lazy val readIo: ExecutorServiceFuturePool = {
    debug("Starting %d read threads" format readThreads)
    FuturePool(Executors.newFixedThreadPool(readThreads))
  }

  /**
   * The by-name f runs on a read pool thread, not on the caller's thread, and its result or
   * exception completes the Future.
   */
  def read[T](f: => T): Future[T] = readIo(f)
  def write[T](f: => T): Future[T] = writeIo(f)

  /**
   * Touching the lazy vals creates any pool not yet used before shutting it down; tasks already
   * queued still run, but new submissions are refused.
   */
  def shutdown() {
    writeIo.executor.shutdown()
    readIo.executor.shutdown()
  }
}

trait AtomicCounter {
  def apply(): Int
  def increment: Int
}

class JUCAtomicCounter(private val initValue: Int) extends AtomicCounter {
  private[this] val c = new AtomicInteger(initValue)

  /**
   * Returns the value after adding one, so a counter built with 0 returns 1 on its first
   * increment.
   */
  override def increment = c.addAndGet(1)
  override def apply() = c.get()
}

private final class MainScheduler {
  /**
   * Two timer threads, so one slow task does not hold back every other scheduled task.
   */
  private[this] val stpt = new ScheduledThreadPoolTimer(2, "SCHEDULER")

  /**
   * The first run comes initial milliseconds after scheduling and then repeats every period
   * milliseconds, so (100, 500) runs f at about 100, 600 and 1100 ms; cancel the returned
   * TimerTask to stop it.
   */
  final def periodic(initial: Long, period: Long)(f: => Unit): TimerTask = {
    val repeat = TDuration(period, TimeUnit.MILLISECONDS)
    stpt.schedule(TDuration(initial, TimeUnit.MILLISECONDS), repeat)(f)
  }

  final def stop() {
    stpt.stop()
  }
}

trait DedupServer {
  def newEngine(sess: ClientSession)(cb: (DedupStats, TheEngine) => Unit): Future[Unit]
  def stopEngine(sess: ClientSession, userCanceled: Boolean): Future[DedupStats]

  def publishObject(objectId: String, hdr: thrift.DedupImageHeader) : Future[String]
  def forcePublishObject(objectId: String, hdr: thrift.DedupImageHeader): Future[String]
  def purgePages(): Future[Int]
  def deleteTrash(): Future[Long]

  def repositoryInfo(): thrift.RepositoryInfo

  def gcProcessState(): thrift.GcProcessState
  def startGc(): Future[Option[Future[Unit]]]
  def stopGc(): Future[Boolean]
  def lastGcResult(): Future[thrift.GCStatResult]

  def flushRepo(): Future[Unit]
  def newHandle(): RepositoryHandle
  def newReadonlyHandle(): ReadonlyRepositoryHandle

  def startReplicationTask(req: thrift.ReplicationRequest): Future[(String, Future[Unit])]
  def listReplicationTasks(): Future[ReplicationTracker.SessionCollection]
  def abortReplicationTask(processId: String): Future[ReplicationTracker.RequestOrSession]

  def startFsck(req: thrift.FsckRequest): Future[Future[Unit]]
  def stopFsck(): Future[Unit]
  def lastFsckSummary(): Future[thrift.FsckSummary]
  def fsckLogger(): FsckStatusLogging

  def makePhysicalSnapshotBlocking(req: thrift.RepositorySnapshotRequest): Future[thrift.RepositorySnapshot]

  def deleteObject(oid: String): Future[Unit]

  def listObjectIds(): Future[Iterable[String]]
  def getObjectMetadata(oid: String): Future[(thrift.DedupImageHeader, Array[Byte])]

  def debugMsg(msg: Any)
  def infoMsg(msg: Any)
  def errorMsg(msg: Any)
}

/**
 * The repository folder that a server serves; its files sit under basedir.
 */
final case class ServerPaths(basedir: Path)

/**
 * The start: `Server <basedir> [port]` creates or opens the repository in basedir and serves
 * DedupService on the port (8080 by default) until a client calls stopService.
 */
object Server extends Logging {
  val SoftwareVersion = "3.0.0"
  val DefaultPort = 8080

  // finagle's default Thrift protocol fails on Java 9+; clients must use the same factory
  val protocolFactory = new TBinaryProtocol.Factory()

  final class Running(val server: StreamingServer, handler: DedupServiceHandler, port: Int) {
    private[this] val listening =
      Thrift.server.withProtocolFactory(protocolFactory).serveIface(new InetSocketAddress(port), handler)

    def boundPort: Int = listening.boundAddress.asInstanceOf[InetSocketAddress].getPort

    /**
     * Completes once stopService was called and the server has shut down; the grace period lets
     * the answer to stopService go out first.
     */
    val stopped: Future[Unit] = handler.stopped
      .flatMap { _ => listening.close(TDuration.fromSeconds(2)) }
      .ensure { server.close() }
  }

  def start(paths: ServerPaths, port: Int): Running = {
    val server = new StreamingServer(paths)
    new Running(server, new DedupServiceHandler(server), port)
  }

  def main(args: Array[String]) {
    val (basedir, port) = args match {
      case Array(dir) => (dir, DefaultPort)
      case Array(dir, p) => (dir, p.toInt)
      case _ =>
        System.err.println("Usage: Server <basedir> [port]")
        sys.exit(2)
    }
    val running = start(ServerPaths(Paths.get(basedir)), port)
    info("Serving %s on port %d".format(basedir, running.boundPort))
    Await.result(running.stopped)
    info("Server stopped.")
    AsyncIO.shutdown()
    sys.exit(0)
  }
}
