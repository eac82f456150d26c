/*
 * The one DedupServer: creates or opens the repository folder (version, uuid and label files of
 * Version3ServerPaths, written on the first start and read after) and answers the DedupServer
 * contract over it.
 */
package i2.dedup.streaming

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets.UTF_8
import java.nio.file.{Files, NoSuchFileException, Path, StandardCopyOption}
import java.util.UUID
import com.twitter.util.{Await, Future, Promise, Try}
import grizzled.slf4j.Logging
import i2.dedup.ShaHash
import i2.dedup.repo2.{Chunk, ChunkDir, DefaultFormatter, PageDirectory}
import i2.dedup.streaming.fsck.{FsckRun, FsckStatusLogging}
import i2.dedup.streaming.indexing.Strategy
import i2.dedup.streaming.repository.{FullGc, PageStore, PageStoreHandle, ReadonlyRepositoryHandle, RepositoryHandle}
import com.twitter.scrooge.{ThriftStruct, ThriftStructCodec}
import org.apache.commons.codec.binary.Hex
import org.apache.thrift.protocol.TBinaryProtocol
import scala.collection.JavaConverters._
import org.apache.thrift.transport.{TMemoryBuffer, TMemoryInputTransport}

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

  val store = new PageStore(paths.basedir)
  private[this] val objectsDir = Files.createDirectories(paths.basedir.resolve("objects"))
  private[this] val strategy = new Strategy(TheEngine.SAMPLE_RATE)
  private[this] val tracker = new EngineTracker

  @volatile var indexState: thrift.IndexState = thrift.IndexState.Rebuilding
  /** The index lives in memory: it is rebuilt from the stored pages at every start and after GC. */
  @volatile var indexRebuilt: Future[Unit] = AsyncIO.write(rebuildIndex())

  private[this] def rebuildIndex() {
    indexState = thrift.IndexState.Rebuilding
    try {
      strategy.clear()
      val handle = newHandle()
      val engine = new TheEngine(handle, new DedupStats().handle, strategy)
      val buffer = DefaultFormatter.pageDirectoryBuffer()
      for (f <- store.versions) {
        buffer.clear()
        engine.rebuildIndex(f.offset, store.read(buffer, f.offset))
      }
      handle.close()
      indexState = thrift.IndexState.Ok
      info("Index rebuilt: %d pages, %d entries".format(store.versions.size, strategy.size))
    } catch {
      case e: Exception =>
        indexState = thrift.IndexState.FatalError
        error("Failed to rebuild the index", e)
        throw e
    }
  }

  def close() {
    info("Closing repository " + paths.basedir)
  }

  def newHandle(): RepositoryHandle = new PageStoreHandle(store)
  def newReadonlyHandle(): ReadonlyRepositoryHandle = new PageStoreHandle(store)

  /** Write sessions open, and the GC running: the two exclude each other. */
  private[this] var writers = 0
  private[this] var gc: Option[Future[Unit]] = None

  def newEngine(sess: ClientSession)(cb: (DedupStats, TheEngine) => Unit): Future[Unit] = synchronized {
    gc match {
      case Some(running) =>
        sess.info("Waiting for the GC to finish")
        running transform { _ => newEngine(sess)(cb) }
      case None =>
        writers += 1
        startEngine(sess)(cb) onFailure { _ => synchronized(writers -= 1) }
    }
  }

  private[this] def startEngine(sess: ClientSession)(cb: (DedupStats, TheEngine) => Unit): Future[Unit] = {
    val stats = new DedupStats
    val engine = new TheEngine(newHandle(), stats.handle, strategy, Some(sess))
    engineLoop(sess, stats, engine, cb)
    tracker.track(sess.broker)
  }

  /** Serves the session's messages one at a time; End runs cb and stops the loop. */
  private[this] def engineLoop(sess: ClientSession, stats: DedupStats, engine: TheEngine, cb: (DedupStats, TheEngine) => Unit) {
    sess.broker.recv.sync() onSuccess {
      case End(result) =>
        AsyncIO.write { cb(stats, engine); stats } ensure { synchronized(writers -= 1) } proxyTo result
      case msg =>
        AsyncIO.write(serve(sess, engine, msg)) onFailure { e =>
          sess.error("Failed to serve " + msg, e)
        } ensure engineLoop(sess, stats, engine, cb)
    }
  }

  private[this] def serve(sess: ClientSession, engine: TheEngine, msg: DedupMsg): Unit = msg match {
    case Append(data, result) =>
      result.update(Try(appendRecords(sess, engine, data)))
    case TestHashes(requests, result) =>
      result.update(Try {
        val answer = ByteBuffer.allocate(requests.size)
        for (Lookup(h) <- requests) {
          val location = engine.lookup(h)
          location.foreach(sess.found(ByteBuffer.wrap(h.value)) = _)
          answer.put((if (location.isDefined) 1 else 0).toByte)
        }
        answer.flip()
        answer
      })
    case Find(requests, result) =>
      result.update(Try(requests map { case Lookup(h) => engine.lookup(h) }))
    case Link(chunks, result) =>
      result.update(Try(chunks foreach { case (h, pageId, length) => engine.linkToChunk(h, pageId, length) }))
    case Snapshot(result) =>
      engine.snapshot() proxyTo result
    case m =>
      throw new UnexpectedMessage(m)
  }

  /**
   * append's data is a sequence of records: a chunk's 20-byte SHA-1 hash, a 4-byte length L and L
   * bytes of data; a record with length -1 and no data names a chunk that the repository holds.
   */
  private[this] def appendRecords(sess: ClientSession, engine: TheEngine, data: ByteBuffer) {
    val d = data.duplicate()
    while (d.hasRemaining) {
      val hash = new Array[Byte](ShaHash.Length)
      d.get(hash)
      val length = d.getInt()
      if (length < 0) {
        val (pageId, size) = sess.found.get(ByteBuffer.wrap(hash)).orElse(engine.lookup(ShaHash(hash))).getOrElse {
          throw thrift.ChunkNotFoundException(ByteBuffer.wrap(hash), -1)
        }
        engine.linkToChunk(hash, pageId, size)
      } else {
        require(length <= Chunk.MaxDataBytes, "A chunk holds at most %d bytes, not %d".format(Chunk.MaxDataBytes, length))
        val chunk = d.slice()
        chunk.limit(length)
        d.position(d.position() + length)
        Await.result(engine.append(ShaHash(hash), chunk))
      }
    }
  }

  def stopEngine(sess: ClientSession, userCanceled: Boolean): Future[DedupStats] = {
    sess.userCanceled = userCanceled
    val result = new Promise[DedupStats]
    tracker.stopEngine(sess.broker, End(result)) flatMap { _ => result }
  }

  /** Object headers sit in objects/, one file an object, named by the hex of the object id. */
  private[this] def objectFile(objectId: String) = objectsDir.resolve(HexEncoder(objectId.getBytes(UTF_8)))

  private[this] def publish(objectId: String, hdr: thrift.DedupImageHeader, overwrite: Boolean): String = synchronized {
    val file = objectFile(objectId)
    if (!overwrite && Files.exists(file)) throw thrift.ObjectExistsException(objectId)
    writeStruct(file, hdr)
    info("Published object %s (%d bytes, %d new)".format(objectId, hdr.stat.totalBytes, hdr.stat.newBytes))
    objectId
  }

  def publishObject(objectId: String, hdr: thrift.DedupImageHeader): Future[String] = Future(publish(objectId, hdr, false))
  def forcePublishObject(objectId: String, hdr: thrift.DedupImageHeader): Future[String] = Future(publish(objectId, hdr, true))

  def flushRepo(): Future[Unit] = tracker.broadcast { broker =>
    val result = new Promise[Seq[ChunkDir]]
    broker ! Snapshot(result)
    result
  }.unit


  /** Removes the page files that GC moved to the trash; answers how many went. */
  def purgePages(): Future[Int] = AsyncIO.write {
    val pages = listFiles(store.trashDir).filter(_.getFileName.toString.endsWith(".page"))
    pages.foreach(Files.delete)
    info("Purged %d pages".format(pages.size))
    pages.size
  }

  /** Empties the trash; answers how many bytes went. */
  def deleteTrash(): Future[Long] = AsyncIO.write {
    val files = listFiles(store.trashDir)
    val bytes = files.map(Files.size).sum
    files.foreach(Files.delete)
    info("Deleted %d bytes of trash".format(bytes))
    bytes
  }
  /** The repository's figures, counted from its page files. */
  def repositoryInfo(): thrift.RepositoryInfo = {
    var (netto, brutto, duplicate) = (0L, 0L, 0L)
    val seen = new java.util.HashSet[ByteBuffer]()
    val buffer = DefaultFormatter.pageDirectoryBuffer()
    val pages = store.pages
    for (f <- pages) try {
      store.directory(buffer, f.offset).sample(1) { m: PageDirectory.MetaData =>
        netto += m.length
        if (!seen.add(ByteBuffer.wrap(m.hash))) duplicate += m.length
      }
      brutto += Files.size(f.path)
    } catch {
      case e: NoSuchFileException => debug("Page moved while counting: " + f)
    }
    val trash = listFiles(store.trashDir)
    thrift.RepositoryInfo(uuid, label, thrift.RepositoryStat(
      maxPageId = store.maxPageId.toInt,
      totalPages = pages.size,
      deletedPages = trash.size,
      nettoBytes = netto,
      deletedBytes = trash.map(Files.size).sum,
      duplicateBytes = duplicate,
      bruttoBytes = Some(brutto)), Some(PageStore.MaxPages))
  }

  @volatile private[this] var gcState: thrift.GcProcessState = thrift.GcProcessState.Stopped
  @volatile private[this] var gcResult =
    thrift.GCStatResult(processState = Some(thrift.GcProcessState.Stopped), statusMsg = Some("No GC has run"))

  def gcProcessState(): thrift.GcProcessState = gcState
  def lastGcResult(): Future[thrift.GCStatResult] = Future.value(gcResult)

  /** Starts a full GC unless one runs or write sessions are open; answers its end. */
  def startGc(): Future[Option[Future[Unit]]] = synchronized {
    if (gc.isDefined || writers > 0) {
      info("GC not started: %s".format(if (gc.isDefined) "it runs already" else "write sessions are open"))
      Future.value(None)
    } else {
      val started = System.currentTimeMillis()
      gcState = thrift.GcProcessState.Running
      gcResult = thrift.GCStatResult(startTimestamp = started, processState = Some(gcState), statusMsg = Some("Running"))
      // the index names the old offsets of the pages that GC moved: it is rebuilt before writers come back
      val run = indexRebuilt transform { _ => AsyncIO.write(collect(started)) } transform { _ =>
        indexRebuilt = AsyncIO.write(rebuildIndex())
        indexRebuilt
      } ensure { synchronized(gc = None) }
      gc = Some(run)
      Future.value(Some(run))
    }
  }

  private[this] def collect(started: Long) {
    val full = new FullGc(store, newReadonlyHandle(), () => gcState == thrift.GcProcessState.ShutdownRequested)
    try {
      for (oid <- Await.result(listObjectIds()); (hdr, root) = Await.result(getObjectMetadata(oid)))
        full.mark(root, hdr.stat.treePageId)
      val stat = full.sweep()
      gcState = if (gcState == thrift.GcProcessState.ShutdownRequested) thrift.GcProcessState.Aborted else thrift.GcProcessState.Stopped
      gcResult = thrift.GCStatResult(startTimestamp = started, endTimestamp = Some(System.currentTimeMillis()),
        statusMsg = Some(if (gcState == thrift.GcProcessState.Aborted) "Stopped on request" else "Finished"),
        totalBytesChecked = Some(full.bytesChecked), processedBytes = Some(full.bytesProcessed),
        processState = Some(gcState), gcstat = Some(stat))
      info("GC ended: " + gcResult)
    } catch {
      case e: Exception =>
        error("GC failed", e)
        gcState = thrift.GcProcessState.Aborted
        gcResult = thrift.GCStatResult(startTimestamp = started, endTimestamp = Some(System.currentTimeMillis()),
          statusMsg = Some("Failed: " + e), processState = Some(gcState))
    }
  }

  /** Asks a running GC to stop after the page at hand; answers whether one ran. */
  def stopGc(): Future[Boolean] = synchronized {
    val running = gc.isDefined && gcState == thrift.GcProcessState.Running
    if (running) gcState = thrift.GcProcessState.ShutdownRequested
    Future.value(running)
  }
  private[this] val replications = new ReplicationTracker(this)
  def startReplicationTask(req: thrift.ReplicationRequest): Future[(String, Future[Unit])] = Future(replications.start(req))
  def listReplicationTasks(): Future[ReplicationTracker.SessionCollection] = Future(replications.list)
  def abortReplicationTask(processId: String): Future[ReplicationTracker.RequestOrSession] = Future(replications.abort(processId))
  /** The fsck that runs or ran last. */
  @volatile private[this] var fsck: Option[FsckRun] = None

  /** Starts an fsck, or, while one runs, answers that one: the inner future completes when it has ended. */
  def startFsck(req: thrift.FsckRequest): Future[Future[Unit]] = synchronized {
    val run = fsck.filterNot(_.done.isDefined).getOrElse(new FsckRun(this, req))
    fsck = Some(run)
    Future.value(run.done)
  }
  def stopFsck(): Future[Unit] = fsck.fold(Future.Done)(_.stop())
  def lastFsckSummary(): Future[thrift.FsckSummary] = Future.value(fsck.fold(NoFsck)(_.summary))
  def fsckLogger(): FsckStatusLogging = FsckProgressMeter
  /**
   * After the open sessions have written what they hold: the objects, each by the file URL of its
   * header, and the offset below which every page they need lies. The objects are listed first, so
   * that the pages of every listed object were written before maxOffset is read.
   */
  def makePhysicalSnapshotBlocking(req: thrift.RepositorySnapshotRequest): Future[thrift.RepositorySnapshot] =
    flushRepo() flatMap { _ =>
      AsyncIO.read {
        val objects = listFiles(objectsDir).sorted map { f => thrift.RepositorySnapshotObject("object", f.toUri.toString) }
        thrift.RepositorySnapshot(maxOffset = store.maxOffset, cdate = System.currentTimeMillis(), objects = Some(objects))
      }
    }
  /** The object's chunks become garbage for GC. */
  def deleteObject(oid: String): Future[Unit] = AsyncIO.write {
    synchronized {
      if (!Files.deleteIfExists(objectFile(oid))) throw new thrift.SessionNotFound(-1)
    }
    info("Deleted object " + oid)
  }

  def listObjectIds(): Future[Iterable[String]] = AsyncIO.read {
    listFiles(objectsDir) map { f => new String(Hex.decodeHex(f.getFileName.toString), UTF_8) }
  }

  /** The repository's own key/values, in one file of its folder. */
  private[this] val kvFile = paths.basedir.resolve("kv.si3")

  def kvList(): Map[String, ByteBuffer] =
    if (Files.exists(kvFile)) readStruct(kvFile, thrift.KvListResult).items.getOrElse(Map.empty).toMap else Map.empty

  /** Sets key to value, or clears it for None; answers the value it had. */
  def kvUpdate(key: String, value: Option[ByteBuffer]): Option[ByteBuffer] = synchronized {
    val kvs = kvList()
    writeStruct(kvFile, thrift.KvListResult(Some(value.fold(kvs - key)(v => kvs + (key -> v)))))
    kvs.get(key)
  }
  /** The object's header and the hash of its recovery tree's root; SessionNotFound for an unknown id. */
  def getObjectMetadata(oid: String): Future[(thrift.DedupImageHeader, Array[Byte])] = AsyncIO.read {
    val file = objectFile(oid)
    if (!Files.exists(file)) throw new thrift.SessionNotFound(-1)
    val hdr = readStruct(file, thrift.DedupImageHeader)
    val hash = new Array[Byte](hdr.stat.treeHash.remaining)
    hdr.stat.treeHash.duplicate().get(hash)
    (hdr, hash)
  }
  def debugMsg(msg: Any) { debug(msg) }
  def infoMsg(msg: Any) { info(msg) }
  def errorMsg(msg: Any) { error(msg) }
}

object StreamingServer {
  val RepositoryVersion = "3"

  private val NoFsck = thrift.FsckSummary(fsckRequest = thrift.FsckRequest(requestId = 0),
    status = Some(thrift.FsckRunStatus.Stopped), statusMsg = Some("No fsck has run"))

  /** Writes a Thrift struct into file, replacing what was there in one step. */
  private def writeStruct(file: Path, struct: ThriftStruct) {
    val buf = new TMemoryBuffer(1024)
    struct.write(new TBinaryProtocol(buf))
    val tmp = Files.write(file.resolveSibling(file.getFileName + ".new"), java.util.Arrays.copyOf(buf.getArray, buf.length))
    Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
  }

  private def readStruct[T <: ThriftStruct](file: Path, codec: ThriftStructCodec[T]): T =
    codec.decode(new TBinaryProtocol(new TMemoryInputTransport(Files.readAllBytes(file))))

  /** The files of a folder, without those that are being written. */
  private def listFiles(dir: Path): List[Path] = {
    val s = Files.list(dir)
    try s.iterator.asScala.filterNot(_.getFileName.toString.endsWith(".new")).toList finally s.close()
  }

  private def write(p: Path, s: String) { Files.write(p, s.getBytes(UTF_8)) }
  private def read(p: Path): String = new String(Files.readAllBytes(p), UTF_8).trim
}
