/*
 * The DedupService handler: answers each Thrift call through the DedupServer it serves.
 */
package i2.dedup.streaming

import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import com.twitter.util.{Await, Future, Promise}
import grizzled.slf4j.Logging
import i2.dedup.ShaHash
import i2.dedup.streaming.thrift._
import scala.collection.JavaConverters._

/**
 * Each open call registers a ClientSession under a fresh id. Later calls find it by id and send a
 * message to its broker with a promise, and the session's engine or ReadSession completes that
 * promise.
 */
final class DedupServiceHandler(server: StreamingServer) extends DedupService.FutureIface with Logging {
  import DedupServiceHandler._

  /**
   * Completed by stopService; its completion also stops the scheduler.
   */
  private[this] val stopRequest = new Promise[Unit]
  private[this] val scheduler = new MainScheduler
  /** Client log lines in the current second. */
  @volatile private[this] var logLines: AtomicCounter = new JUCAtomicCounter(0)
  // Swapping in a fresh counter each second resets the per-second count without locking; @volatile
  // lets appendToLogging see the new counter.
  scheduler.periodic(1000, 1000) { logLines = new JUCAtomicCounter(0) }
  stopRequest.ensure { scheduler.stop() }
  private[this] val sessions = new ConcurrentHashMap[Int, ClientSession]()
  /**
   * Ids start at 1 and are never reused while the handler lives.
   */
  private[this] val sessionIds = new AtomicInteger(0)

  /** Completes when a client has asked the server to stop. */
  def stopped: Future[Unit] = stopRequest

  def getVersion(): Future[String] = Future.value(Server.SoftwareVersion)
  def getRepoLabel(): Future[String] = Future.value(server.label)
  def getRepoUuid(): Future[String] = Future.value(server.uuid)

  def stopService(): Future[Unit] = {
    info("Stop requested by client")
    // updateIfEmpty lets a second stop request pass quietly instead of failing.
    stopRequest.updateIfEmpty(com.twitter.util.Return(()))
    Future.Done
  }

  private[this] def open(objectId: String, mode: ClientSession.Mode)(start: ClientSession => Future[Unit]): Future[Int] = {
    // With 64 sessions open, a new one is refused and nothing is registered.
    if (sessions.size >= MaxSessions) {
      Future.exception(new TooManySessionsException())
    } else {
      val sess = new ClientSession(sessionIds.incrementAndGet(), objectId, mode)
      sessions.put(sess.id, sess)
      sess.info("Session started: " + mode)
      // The session is registered before start runs and removed if start fails, so a client only
      // gets an id it can use. For write sessions, start may wait for a running GC to end first.
      start(sess) map { _ => sess.id } onFailure { _ => sessions.remove(sess.id) }
    }
  }

  /** Runs f on session conid if it is a write session, writing true, or a read session, writing false. */
  private[this] def session[A](conid: Int, writing: Option[Boolean])(f: ClientSession => Future[A]): Future[A] =
    // Some(true) accepts Dedup and DedupWithOverwrite, Some(false) accepts only Recovery, and None
    // accepts any. For example, recover on a Dedup id fails with SessionNotFound, like an unknown
    // id.
    Option(sessions.get(conid)) filter { s => writing.forall(_ == (s.mode != ClientSession.Recovery)) } map f getOrElse {
      Future.exception(new SessionNotFound(conid))
    }

  private[this] def startWrite(objectId: String, mode: ClientSession.Mode) = open(objectId, mode) { sess =>
    // publish runs in the engine loop when End arrives. identity keeps the metadata unchanged.
    server.newEngine(sess)(publish(server, sess, identity))
  }

  def startDedup(filename: String): Future[Int] = startWrite(filename, ClientSession.Dedup)
  def startDedupWithOverwrite(filename: String): Future[Int] = startWrite(filename, ClientSession.DedupWithOverwrite)

  def testHashes(conid: Int, hashes: ByteBuffer): Future[ByteBuffer] = {
    val answer = new Promise[ByteBuffer]
    session(conid, Some(true)) { sess =>
      val h = hashes.duplicate()
      // hashes holds back-to-back hashes; integer division drops a trailing partial one. With a
      // length of 20, 45 bytes give 2 lookups and the last 5 bytes are ignored. duplicate leaves
      // the caller's position untouched.
      val requests = Seq.fill(h.remaining / ShaHash.Length) {
        val hash = new Array[Byte](ShaHash.Length)
        h.get(hash)
        Lookup(ShaHash(hash))
      }
      // The engine answers one byte per hash, 1 when found, and remembers found locations for
      // later length -1 records.
      sess.broker ! TestHashes(requests, answer)
    } flatMap { _ => answer }
  }

  def append(conid: Int, data: ByteBuffer): Future[Unit] = session(conid, Some(true)) { sess =>
    val done = new Promise[Unit]
    // done completes once the engine has handled every record in data, or fails with the engine's
    // error.
    sess.broker ! Append(data, done)
    done
  }

  /**
   * The ReadSession reads the object's header through server metadata on the readIo pool; the id
   * is answered once startRead succeeds.
   */
  def startRecover(filename: String): Future[Int] = open(filename, ClientSession.Recovery) { s =>
    new ReadSession {
      val sess = s
      val roHandle = server.newReadonlyHandle()
      def pool = AsyncIO.readIo
      def readMetadata(oid: String) = server.getObjectMetadata(oid)
    }.startRead
  }

  /** The next bytes of the object, howManyBytes at the most; none at its end. */
  def recover(conid: Int, howManyBytes: Int): Future[ByteBuffer] = session(conid, Some(false)) { sess =>
    val data = new Promise[ByteBuffer]
    sess.broker ! Recover(howManyBytes, data)
    data rescue {
      // Only the repository-changed errors of DataRecovery become DataCorruptionException; other
      // failures pass through unchanged.
      case RecoverableException.DataRecovery(e) => Future.exception(DataCorruptionException(e.toString))
    }
  }

  def skip(conid: Int, skipBytes: Long): Future[Unit] = session(conid, Some(false)) { sess =>
    // A zero skip is allowed and forwarded; only negative values are refused before reaching the
    // broker.
    if (skipBytes < 0) Future.exception(new IllegalArgumentException("Can't skip backwards: " + skipBytes))
    else sess.broker ! Skip(skipBytes)
  }

  def rewind(conid: Int): Future[Unit] = session(conid, Some(false)) { sess => sess.broker ! Rewind }

  /** Ends a session; a write session publishes its object. */
  private[this] def end(sess: ClientSession, userCanceled: Boolean): Future[Unit] = {
    // Removed first, so later calls with this id get SessionNotFound even if ending fails.
    sessions.remove(sess.id)
    sess.info("Session ends")
    if (sess.mode == ClientSession.Recovery) {
      val stats = new Promise[DedupStats]
      // The read session's stats are awaited but not answered.
      sess.broker ! End(stats)
      stats.unit
    } else {
      // stopEngine marks userCanceled and sends End; the engine loop then runs publish.
      server.stopEngine(sess, userCanceled).unit
    }
  }

  /**
   * None lets close end read and write sessions alike.
   */
  def close(conid: Int): Future[Unit] = session(conid, None)(end(_, userCanceled = false))

  def flushData(): Future[Unit] = server.flushRepo()

  /** Cancels every open session. */
  def cleanup(): Future[Unit] = Future.join(sessions.values.asScala.toList map { end(_, userCanceled = true) })

  /** Writes a client's line into the server's log; more than MaxLogLinesPerSecond lines a second are refused. */
  def appendToLogging(level: LogMessageLevel, logMessage: String): Future[Unit] = {
    // Once the count for the current second passes 100, lines are refused with a 1000 ms retry
    // hint until the counter is swapped.
    if (logLines.increment > MaxLogLinesPerSecond) {
      Future.exception(RetryLaterException(Some(1000)))
    } else LogMessageLevel.get(level.value) match {
      case Some(LogMessageLevel.Debug) => Future(server.debugMsg("client: " + logMessage))
      case Some(LogMessageLevel.Info) => Future(server.infoMsg("client: " + logMessage))
      case Some(LogMessageLevel.Error) => Future(server.errorMsg("client: " + logMessage))
      case None => Future.exception(DataCorruptionException("Unknown log level " + level.value))
    }
  }

  /**
   * The repository figures are counted from page files on the read pool; the status lists this one
   * repository.
   */
  def getServerStatus(): Future[ServerStatus] = for {
    repository <- AsyncIO.read(server.repositoryInfo())
    gc <- server.lastGcResult()
  } yield ServerStatus(1, server.indexState, Server.SoftwareVersion, server.gcProcessState(), gc, Seq(repository))

  def listImages(): Future[Seq[String]] = server.listObjectIds() map { _.toSeq.sorted }
  /**
   * Only the header's stat is answered; the tree hash is dropped.
   */
  def getObjectMetadata(filename: String): Future[ObjectMetadata] = server.getObjectMetadata(filename) map { _._1.stat }
  def deleteObject(filename: String): Future[Unit] = server.deleteObject(filename)

  private[this] def copy(b: ByteBuffer) = {
    // The copy has the same bytes as b's remaining range and is flipped for reading. For 5 bytes
    // remaining, it has position 0 and limit 5, and b's position does not move.
    val c = ByteBuffer.allocate(b.remaining)
    c.put(b.duplicate())
    c.flip()
    c
  }

  /**
   * The previous value that kvUpdate answers is dropped.
   */
  def kvSet1(key: String, value: ByteBuffer): Future[Unit] = AsyncIO.write(server.kvUpdate(key, Some(copy(value)))).unit
  def kvGet(key: String): Future[KvGetResult] = AsyncIO.read(KvGetResult(server.kvList().get(key)))
  /** Removes key; answers the value it had. */
  def kvClear(key: String): Future[KvGetResult] = AsyncIO.write(KvGetResult(server.kvUpdate(key, None)))
  def kvListAll(): Future[KvListResult] = AsyncIO.read(KvListResult(Some(server.kvList())))

  /** Key/values kept in the object's header. */
  private[this] def objectKvs(oid: String): Future[Map[String, ByteBuffer]] =
    // An object without kvs gives an empty map.
    server.getObjectMetadata(oid) map { _._1.stat.kvs.getOrElse(Map.empty).toMap }

  def objectKvSet1(oid: String, key: String, value: ByteBuffer): Future[Unit] = {
    val v = copy(value)
    AsyncIO.write {
      // Read, modify and publish happen under the server's lock, so two concurrent sets on one
      // server cannot drop each other's key. Await blocks the AsyncIO write thread, and an unknown
      // oid fails with SessionNotFound.
      server.synchronized {
        val (hdr, _) = Await.result(server.getObjectMetadata(oid))
        val kvs = hdr.stat.kvs.getOrElse(Map.empty) + (key -> v)
        // forcePublishObject replaces the existing header file.
        Await.result(server.forcePublishObject(oid, hdr.copy(stat = hdr.stat.copy(kvs = Some(kvs)))))
      }
    }.unit
  }
  def objectKvGet(oid: String, key: String): Future[KvGetResult] = objectKvs(oid) map { kvs => KvGetResult(kvs.get(key)) }
  def objectKvListAll(oid: String): Future[KvListResult] = objectKvs(oid) map { kvs => KvListResult(Some(kvs)) }

  /** 1 when a GC started, 0 when one runs already or write sessions are open. */
  def startFullGc(): Future[Int] = server.startGc() map { started => if (started.isDefined) 1 else 0 }
  def currentGcState(): Future[GcProcessState] = Future.value(server.gcProcessState())
  /** 1 when a running GC was asked to stop, 0 when none ran. */
  def stopGc(): Future[Int] = server.stopGc() map { stopping => if (stopping) 1 else 0 }
  def lastGCStats(): Future[GCStatResult] = server.lastGcResult()
  /**
   * The Int page count is widened to Long.
   */
  def purgePages(): Future[Long] = server.purgePages() map { _.toLong }
  def deleteTrash(): Future[Long] = server.deleteTrash()
  /** Answers once the fsck has started; lastFsckSummary tells how it goes. */
  def startFsck(request: FsckRequest): Future[Unit] = server.startFsck(request).unit
  def lastFsckSummary(): Future[FsckSummary] = server.lastFsckSummary()
  /** Answers once the running fsck has stopped, after the object it checks. */
  def stopFsck(): Future[Unit] = server.stopFsck()
  def makePhysicalSnapshotBlocking(req: RepositorySnapshotRequest): Future[RepositorySnapshot] = server.makePhysicalSnapshotBlocking(req)

  private[this] def bytes(b: ByteBuffer) = {
    // Copies b's remaining bytes without moving its position.
    val a = new Array[Byte](b.remaining)
    b.duplicate().get(a)
    a
  }

  /** The stored chunk, header first (see replication.ChunkSource). */
  def getSingleChunkBinary(hash: ByteBuffer, pageId: Long): Future[ByteBuffer] =
    // Each call opens its own read-only handle.
    AsyncIO.read(replication.ChunkSource.single(server.newReadonlyHandle(), bytes(hash), pageId))
  def getChunksFromTree(hash: ByteBuffer, pageId: Long, filter: ByteBuffer): Future[ByteBuffer] =
    AsyncIO.read(replication.ChunkSource.fromTree(server.newReadonlyHandle(), bytes(hash), pageId, filter))

  def startReplication(req: ReplicationRequest): Future[StartReplicationResult] =
    // The task's end future is dropped; only its id is answered.
    server.startReplicationTask(req) map { case (id, _) => StartReplicationResult(id) }
  def listReplicationTasks(): Future[ListReplicationTasksResult] = server.listReplicationTasks() map { ps =>
    // Some even when no task is in that state.
    def ids(state: ReplicationProcessState) = Some(ps.filter(_.state == state).map(_.id))
    ListReplicationTasksResult(activeTasks = ids(ReplicationProcessState.Running), processes = Some(ps),
      pendingTasks = ids(ReplicationProcessState.Waiting))
  }
  def abortReplication(id: String): Future[ReplicationProcess] = server.abortReplicationTask(id)
}

object DedupServiceHandler {
  /**
   * Open sessions of all kinds count toward this limit.
   */
  val MaxSessions = 64
  val MaxLogLinesPerSecond = 100

  /**
   * Ends a write session: writes what the engine holds and, unless canceled, publishes the object
   * with the metadata that more adds to its own.
   */
  def publish(server: DedupServer, sess: ClientSession, more: ObjectMetadata => ObjectMetadata)(stats: DedupStats, engine: TheEngine) {
    // Awaited even for a canceled session, so the engine writes out what it holds before deciding.
    // It yields the recovery tree's root hash and page id.
    val (treeHash, treePageId) = Await.result(engine.cleanup())
    if (sess.userCanceled) {
      sess.info("Canceled; the object is not published")
    } else {
      // runtime is in milliseconds since the session started, and ctime is the start time in
      // seconds.
      val md = ObjectMetadata(
        version = 1,
        totalChunks = stats.totalChunks,
        newChunks = stats.newChunks,
        totalBytes = stats.totalBytes,
        newBytes = stats.newBytes,
        runtime = (System.currentTimeMillis() - sess.started).toInt,
        ctime = (sess.started / 1000).toInt,
        userCanceled = Some(false),
        softwareVersion = Some(Server.SoftwareVersion),
        treeHash = ByteBuffer.wrap(treeHash),
        treePageId = treePageId)
      // more is applied last, so it can override any field set above.
      val hdr = DedupImageHeader(version = 1, stat = more(md))
      // A plain Dedup session fails with ObjectExistsException when the object exists. Await
      // rethrows it in the engine loop, which fails End's result and so close.
      Await.result(
        if (sess.mode == ClientSession.DedupWithOverwrite) server.forcePublishObject(sess.objectId, hdr)
        else server.publishObject(sess.objectId, hdr))
    }
  }
}
