/*
 * The DedupService handler: answers each Thrift call through the DedupServer it serves. Calls whose
 * job is not delivered yet fail with an error that says so.
 */
package i2.dedup.streaming

import java.nio.ByteBuffer
import com.twitter.util.{Future, Promise}
import grizzled.slf4j.Logging
import i2.dedup.streaming.thrift._

final class DedupServiceHandler(server: StreamingServer) extends DedupService.FutureIface with Logging {
  private[this] val stopRequest = new Promise[Unit]

  /** Completes when a client has asked the server to stop. */
  def stopped: Future[Unit] = stopRequest

  private[this] def notYet(call: String): Future[Nothing] =
    Future.exception(new UnsupportedOperationException(call + " is not available in this version yet"))

  def getVersion(): Future[String] = Future.value(Server.SoftwareVersion)
  def getRepoLabel(): Future[String] = Future.value(server.label)
  def getRepoUuid(): Future[String] = Future.value(server.uuid)

  def stopService(): Future[Unit] = {
    info("Stop requested by client")
    stopRequest.updateIfEmpty(com.twitter.util.Return(()))
    Future.Done
  }

  def appendToLogging(level: LogMessageLevel, logMessage: String): Future[Unit] = notYet("appendToLogging")
  def getServerStatus(): Future[ServerStatus] = notYet("getServerStatus")
  def purgePages(): Future[Long] = notYet("purgePages")
  def deleteTrash(): Future[Long] = notYet("deleteTrash")
  def flushData(): Future[Unit] = notYet("flushData")
  def startDedup(filename: String): Future[Int] = notYet("startDedup")
  def startDedupWithOverwrite(filename: String): Future[Int] = notYet("startDedupWithOverwrite")
  def testHashes(conid: Int, hashes: ByteBuffer): Future[ByteBuffer] = notYet("testHashes")
  def append(conid: Int, data: ByteBuffer): Future[Unit] = notYet("append")
  def startRecover(filename: String): Future[Int] = notYet("startRecover")
  def recover(conid: Int, howManyBytes: Int): Future[ByteBuffer] = notYet("recover")
  def skip(conid: Int, skipBytes: Long): Future[Unit] = notYet("skip")
  def rewind(conid: Int): Future[Unit] = notYet("rewind")
  def close(conid: Int): Future[Unit] = notYet("close")
  def cleanup(): Future[Unit] = notYet("cleanup")
  def startFullGc(): Future[Int] = notYet("startFullGc")
  def currentGcState(): Future[GcProcessState] = notYet("currentGcState")
  def stopGc(): Future[Int] = notYet("stopGc")
  def lastGCStats(): Future[GCStatResult] = notYet("lastGCStats")
  def startFsck(request: FsckRequest): Future[Unit] = notYet("startFsck")
  def lastFsckSummary(): Future[FsckSummary] = notYet("lastFsckSummary")
  def stopFsck(): Future[Unit] = notYet("stopFsck")
  def makePhysicalSnapshotBlocking(req: RepositorySnapshotRequest): Future[RepositorySnapshot] = notYet("makePhysicalSnapshotBlocking")
  def listImages(): Future[Seq[String]] = notYet("listImages")
  def getObjectMetadata(filename: String): Future[ObjectMetadata] = notYet("getObjectMetadata")
  def deleteObject(filename: String): Future[Unit] = notYet("deleteObject")
  def kvSet1(key: String, value: ByteBuffer): Future[Unit] = notYet("kvSet1")
  def kvGet(key: String): Future[KvGetResult] = notYet("kvGet")
  def kvClear(key: String): Future[KvGetResult] = notYet("kvClear")
  def kvListAll(): Future[KvListResult] = notYet("kvListAll")
  def objectKvSet1(oid: String, key: String, value: ByteBuffer): Future[Unit] = notYet("objectKvSet1")
  def objectKvGet(oid: String, key: String): Future[KvGetResult] = notYet("objectKvGet")
  def objectKvListAll(oid: String): Future[KvListResult] = notYet("objectKvListAll")
  def getSingleChunkBinary(hash: ByteBuffer, pageId: Long): Future[ByteBuffer] = notYet("getSingleChunkBinary")
  def getChunksFromTree(hash: ByteBuffer, pageId: Long, filter: ByteBuffer): Future[ByteBuffer] = notYet("getChunksFromTree")
  def startReplication(req: ReplicationRequest): Future[StartReplicationResult] = notYet("startReplication")
  def listReplicationTasks(): Future[ListReplicationTasksResult] = notYet("listReplicationTasks")
  def abortReplication(id: String): Future[ReplicationProcess] = notYet("abortReplication")
}
