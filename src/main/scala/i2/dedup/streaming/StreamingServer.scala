/*
 * The one DedupServer: creates or opens the repository folder (version, uuid and label files of
 * Version3ServerPaths, written on the first start and read after) and answers the DedupServer
 * contract over it.
 */
package i2.dedup.streaming

import java.nio.charset.StandardCharsets.UTF_8
import java.nio.file.{Files, Path}
import java.util.UUID
import com.twitter.util.Future
import grizzled.slf4j.Logging
import i2.dedup.streaming.fsck.FsckStatusLogging
import i2.dedup.streaming.repository.{ReadonlyRepositoryHandle, RepositoryHandle}

final class StreamingServer(val paths: ServerPaths) extends DedupServer with Logging {
  import StreamingServer._

  private[this] val files = Version3ServerPaths(paths)

  Files.createDirectories(paths.basedir)
  if (!Files.exists(files.versionFile)) {
    info("Creating repository in " + paths.basedir)
    write(files.uuidFile, UUID.randomUUID().toString)
    write(files.labelFile, Option(paths.basedir.toAbsolutePath.getFileName).map(_.toString).getOrElse("repository"))
    // written last: a folder with a version file is a complete repository
    write(files.versionFile, RepositoryVersion)
  }
  private[this] val version = read(files.versionFile)
  require(version == RepositoryVersion, "Repository %s has version %s, not %s".format(paths.basedir, version, RepositoryVersion))

  val uuid: String = read(files.uuidFile)
  val label: String = read(files.labelFile)
  info("Opened repository %s (uuid %s, label %s)".format(paths.basedir, uuid, label))

  def close() {
    info("Closing repository " + paths.basedir)
  }

  private[this] def notYet(what: String) = new UnsupportedOperationException(what + " is not available in this version yet")
  private[this] def later[A](what: String): Future[A] = Future.exception(notYet(what))

  def newEngine(sess: ClientSession)(cb: (DedupStats, TheEngine) => Unit): Future[Unit] = later("newEngine")
  def stopEngine(sess: ClientSession, userCanceled: Boolean): Future[DedupStats] = later("stopEngine")
  def publishObject(objectId: String, hdr: thrift.DedupImageHeader): Future[String] = later("publishObject")
  def forcePublishObject(objectId: String, hdr: thrift.DedupImageHeader): Future[String] = later("forcePublishObject")
  def purgePages(): Future[Int] = later("purgePages")
  def deleteTrash(): Future[Long] = later("deleteTrash")
  def repositoryInfo(): thrift.RepositoryInfo = throw notYet("repositoryInfo")
  def gcProcessState(): thrift.GcProcessState = throw notYet("gcProcessState")
  def startGc(): Future[Option[Future[Unit]]] = later("startGc")
  def stopGc(): Future[Boolean] = later("stopGc")
  def lastGcResult(): Future[thrift.GCStatResult] = later("lastGcResult")
  def flushRepo(): Future[Unit] = later("flushRepo")
  def newHandle(): RepositoryHandle = throw notYet("newHandle")
  def newReadonlyHandle(): ReadonlyRepositoryHandle = throw notYet("newReadonlyHandle")
  def startReplicationTask(req: thrift.ReplicationRequest): Future[(String, Future[Unit])] = later("startReplicationTask")
  def listReplicationTasks(): Future[ReplicationTracker.SessionCollection] = later("listReplicationTasks")
  def abortReplicationTask(processId: String): Future[ReplicationTracker.RequestOrSession] = later("abortReplicationTask")
  def startFsck(req: thrift.FsckRequest): Future[Future[Unit]] = later("startFsck")
  def stopFsck(): Future[Unit] = later("stopFsck")
  def lastFsckSummary(): Future[thrift.FsckSummary] = later("lastFsckSummary")
  def fsckLogger(): FsckStatusLogging = throw notYet("fsckLogger")
  def makePhysicalSnapshotBlocking(req: thrift.RepositorySnapshotRequest): Future[thrift.RepositorySnapshot] = later("makePhysicalSnapshotBlocking")
  def deleteObject(oid: String): Future[Unit] = later("deleteObject")
  def listObjectIds(): Future[Iterable[String]] = later("listObjectIds")
  def getObjectMetadata(oid: String): Future[(thrift.DedupImageHeader, Array[Byte])] = later("getObjectMetadata")
  def debugMsg(msg: Any) { debug(msg) }
  def infoMsg(msg: Any) { info(msg) }
  def errorMsg(msg: Any) { error(msg) }
}

object StreamingServer {
  val RepositoryVersion = "3"

  private def write(p: Path, s: String) { Files.write(p, s.getBytes(UTF_8)) }
  private def read(p: Path): String = new String(Files.readAllBytes(p), UTF_8).trim
}
