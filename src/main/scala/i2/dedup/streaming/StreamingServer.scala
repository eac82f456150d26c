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
import java.util.concurrent.ConcurrentHashMap
import com.twitter.util.{Await, Future, Promise, Try}
import grizzled.slf4j.Logging
import i2.dedup.ShaHash
import i2.dedup.repo2.{Chunk, ChunkDir, DefaultFormatter, IllegalChunkTypeException, PageDirectory}
import i2.dedup.streaming.fsck.{FsckRun, FsckStatusLogging}
import i2.dedup.streaming.indexing.Strategy
import i2.dedup.streaming.repository.{PageStore, PageStoreHandle, ReadonlyRepositoryHandle, RepositoryHandle}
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
  private[this] val openHandles = ConcurrentHashMap.newKeySet[PageStoreHandle]()
  private[this] val tracker = new EngineTracker

  @volatile var indexState: thrift.IndexState = thrift.IndexState.Rebuilding
  /** The index lives in memory: it is rebuilt from the stored pages at every start. */
  val indexRebuilt: Future[Unit] = AsyncIO.write {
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
  } onFailure { e =>
    indexState = thrift.IndexState.FatalError
    error("Failed to rebuild the index", e)
  }

  def close() {
    info("Closing repository " + paths.basedir)
  }

  def newHandle(): RepositoryHandle = new PageStoreHandle(store, openHandles)
  def newReadonlyHandle(): ReadonlyRepositoryHandle = new PageStoreHandle(store, openHandles)

  def newEngine(sess: ClientSession)(cb: (DedupStats, TheEngine) => Unit): Future[Unit] = {
    val stats = new DedupStats
    val engine = new TheEngine(newHandle(), stats.handle, strategy, Some(sess))
    engineLoop(sess, stats, engine, cb)
    tracker.track(sess.broker)
  }

  /** Serves the session's messages one at a time; End runs cb and stops the loop. */
  private[this] def engineLoop(sess: ClientSession, stats: DedupStats, engine: TheEngine, cb: (DedupStats, TheEngine) => Unit) {
    sess.broker.recv.sync() onSuccess {
      case End(result) =>
        AsyncIO.write { cb(stats, engine); stats } proxyTo result
      case msg =>
        AsyncIO.write(serve(sess, engine, msg)) onFailure { e =>
          sess.error("Failed to serve " + msg, e)
        } ensure engineLoop(sess, stats, engine, cb)
    }
  }

  private[this] def serve(sess: ClientSession, engine: TheEngine, msg: DedupMsg): Unit = msg match {
    case Append(data, result) =>
      result.update(Try(appendRecords(engine, data)))
    case TestHashes(requests, result) =>
      result.update(Try {
        val answer = ByteBuffer.allocate(requests.size)
        for (Lookup(h) <- requests) answer.put((if (engine.lookup(h).isDefined) 1 else 0).toByte)
        answer.flip()
        answer
      })
    case Snapshot(result) =>
      engine.snapshot() proxyTo result
    case m =>
      throw new UnexpectedMessage(m)
  }

  /**
   * append's data is a sequence of records: a chunk's 20-byte SHA-1 hash, a 4-byte length L and L
   * bytes of data; a record with length -1 and no data names a chunk that the repository holds.
   */
  private[this] def appendRecords(engine: TheEngine, data: ByteBuffer) {
    val d = data.duplicate()
    while (d.hasRemaining) {
      val hash = new Array[Byte](ShaHash.Length)
      d.get(hash)
      val length = d.getInt()
      if (length < 0) {
        val (pageId, size) = engine.lookup(ShaHash(hash)).getOrElse {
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

  private[this] def notYet(what: String) = new UnsupportedOperationException(what + " is not available in this version yet")
  private[this] def later[A](what: String): Future[A] = Future.exception(notYet(what))

  def purgePages(): Future[Int] = later("purgePages")
  def deleteTrash(): Future[Long] = later("deleteTrash")
  /** The repository's figures, counted from its page files. */
  def repositoryInfo(): thrift.RepositoryInfo = {
    var (netto, brutto, duplicate) = (0L, 0L, 0L)
    val seen = new java.util.HashSet[ByteBuffer]()
    val buffer = DefaultFormatter.pageDirectoryBuffer()
    val pages = store.pages
    for (f <- pages) try {
      buffer.clear()
      val dir = store.read(buffer, f.offset) match {
        case Chunk.Page(body) => DefaultFormatter.pageDirectory(f.offset, body)
        case c => throw new IllegalChunkTypeException(c.ctype)
      }
      dir.sample(1) { m: PageDirectory.MetaData =>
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

  def gcProcessState(): thrift.GcProcessState = thrift.GcProcessState.Stopped
  def startGc(): Future[Option[Future[Unit]]] = later("startGc")
  def stopGc(): Future[Boolean] = later("stopGc")
  def lastGcResult(): Future[thrift.GCStatResult] =
    Future.value(thrift.GCStatResult(processState = Some(thrift.GcProcessState.Stopped), statusMsg = Some("No GC has run")))
  def startReplicationTask(req: thrift.ReplicationRequest): Future[(String, Future[Unit])] = later("startReplicationTask")
  def listReplicationTasks(): Future[ReplicationTracker.SessionCollection] = later("listReplicationTasks")
  def abortReplicationTask(processId: String): Future[ReplicationTracker.RequestOrSession] = later("abortReplicationTask")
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
  def makePhysicalSnapshotBlocking(req: thrift.RepositorySnapshotRequest): Future[thrift.RepositorySnapshot] = later("makePhysicalSnapshotBlocking")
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
