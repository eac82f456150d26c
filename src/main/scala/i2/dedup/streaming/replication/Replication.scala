/*
 * One replication task: copies object oid from the server at hostname:port into this server's
 * repository. It walks the source object's recovery tree from the root down; a chunk directory whose
 * lead id the local index knows is linked from the local copy without asking the source, and of every
 * other directory only the entries that the local index lacks are fetched (getChunksFromTree, with a
 * bloom filter of those it holds; getSingleChunkBinary for a false positive of the filter). Every
 * chunk goes in the object's order through an engine session, so the object's tree is rebuilt here,
 * and the object is published with its provenance and the figures that Metrics.Collector counted.
 */
package i2.dedup.streaming.replication

import java.io.{ByteArrayOutputStream, DataOutputStream}
import java.nio.ByteBuffer
import com.twitter.finagle.Thrift
import com.twitter.finagle.stats.NullStatsReceiver
import com.twitter.util.{Await, Promise}
import i2.dedup.{BinaryIterativeHashing, BufferedBloomFilter, ShaHash}
import i2.dedup.repo2.{Chunk, ChunkDir, ChunkType, DefaultFormatter, PageId}
import i2.dedup.streaming._
import i2.dedup.streaming.thrift.{DedupService$FinagleClient, ReplicationProcessState => State}
import StreamMsg._

final class Replication(val id: String, req: thrift.ReplicationRequest, server: DedupServer, sessionId: Int) {
  import Replication._

  private[this] val force = req.forceOverwrite.getOrElse(false)
  private[this] val sess = new ClientSession(sessionId, req.oid, if (force) ClientSession.DedupWithOverwrite else ClientSession.Dedup)
  private[this] val metrics = new Metrics.Collector(id)
  private[this] var state: State = State.Waiting
  /** Set once the copy is done: an abort comes too late then. */
  private[this] var closing = false

  def process: thrift.ReplicationProcess = synchronized(thrift.ReplicationProcess(id = id, state = state, req = Some(req), stat = Some(stats())))

  /** Stops the task at its next chunk directory; the object is not published. */
  def abort(): thrift.ReplicationProcess = {
    synchronized {
      if (!closing && (state == State.Waiting || state == State.Running)) state = State.AbortedByUser
    }
    sess.info("Abort requested")
    process
  }

  private[this] def stats() = {
    val s = metrics.toLiveStats()
    thrift.ReplicationStats(
      startTimestamp = Some(s.start),
      currentTimestamp = Some(System.currentTimeMillis()),
      rxBytes = Some(s.rxMdBytes + s.rxRawBytes),
      txBytes = Some(s.txBytes),
      progressRawBytes = Some(s.newRawBytes + s.dupRawBytes + s.skippedBytes),
      skippedRawBytes = Some(s.skippedBytes),
      skippedMdChunks = Some(s.skippedChunks))
  }

  private[this] def checkAbort() {
    if (synchronized(state == State.AbortedByUser)) throw Aborted
  }

  /** Runs the task to its end, on the caller's thread. */
  def run() {
    val begun = synchronized {
      if (state == State.Waiting) state = State.Running
      state == State.Running
    }
    try { if (begun) copy() } catch {
      case Aborted => sess.info("Replication aborted")
    } finally metrics.removeMetrics()
  }

  private[this] def copy() {
    val service = Thrift.client.withProtocolFactory(Server.protocolFactory).newService(req.hostname + ":" + req.port)
    val source = new DedupService$FinagleClient(service, Server.protocolFactory, "", NullStatsReceiver)
    val local = new CachingRecoverEngine(server.newReadonlyHandle(), 10)
    try {
      if (!force && Await.result(server.getObjectMetadata(req.oid).liftToTry).isReturn) throw thrift.ObjectExistsException(req.oid)
      val md = Await.result(source.getObjectMetadata(req.oid))
      val provenance = thrift.ProvenanceRecord(
        uuid = Await.result(source.getRepoUuid()),
        hostname = Some(req.hostname),
        port = Some(req.port),
        timestamp = Some(System.currentTimeMillis()),
        softwareVersion = Some(Await.result(source.getVersion())),
        treeHash = Some(md.treeHash),
        treePageId = Some(md.treePageId))
      Await.result(server.newEngine(sess)(DedupServiceHandler.publish(server, sess, _.copy(
        replicationRequest = Some(req),
        replicationStats = Some(stats()),
        history = Some(md.history.getOrElse(Nil) :+ provenance)))))
      try new Walk(source, local).tree(md) catch {
        case e: Throwable =>
          Await.result(server.stopEngine(sess, userCanceled = true))
          throw e
      }
      val canceled = synchronized {
        closing = true
        state == State.AbortedByUser
      }
      Await.result(server.stopEngine(sess, canceled))
      synchronized { if (!canceled) state = State.FinishedOk }
    } finally {
      local.cleanup()
      service.close()
    }
  }

  /** Asks the engine session. */
  private[this] def ask[A](msg: Promise[A] => DedupMsg): A = {
    val answer = new Promise[A]
    Await.result(sess.broker ! msg(answer))
    Await.result(answer)
  }

  private final class Walk(source: DedupService$FinagleClient, local: CachingRecoverEngine) {
    def tree(md: thrift.ObjectMetadata) {
      val root = bytes(md.treeHash)
      localDirs(Seq(root)).head match {
        case Some(d) =>
          metrics.update(Dup(ChunkType.Refs, d.totalBytes))
          linkLocal(d)
        case None =>
          val d = ChunkSource.dir(single(root, md.treePageId, raw = false))
          metrics.update(New(ChunkType.Refs, d.totalBytes))
          walk(d, root, md.treePageId)
      }
      metrics.update(DoneTree(0))
    }

    private[this] def find(keys: Seq[Array[Byte]]) = ask[Seq[Option[(PageId, Int)]]](Find(keys.map(k => Lookup(ShaHash(k))), _))

    private[this] def localChunk(key: Array[Byte], pageId: PageId) =
      local.readChunk(DefaultFormatter.chunkdirBuffer(DirCapacity), key, pageId)

    /** For each lead id, the chunk directory it names in this repository, if the index knows it. */
    private[this] def localDirs(keys: Seq[Array[Byte]]): Seq[Option[ChunkDir]] =
      keys.zip(find(keys)) map { case (key, found) =>
        found map { case (pageId, _) => localChunk(key, pageId) } collect { case c: Chunk.Refs => ChunkSource.dir(c) }
      }

    private[this] def linkLocal(d: ChunkDir) {
      if (d.level == 0) ask[Unit](Link((0 until d.count).map(i => (d.hash(i), d.entryPageId(i), d.length(i).toInt)), _))
      else for (i <- 0 until d.count) linkLocal(ChunkSource.dir(localChunk(d.hash(i), d.entryPageId(i))))
    }

    private[this] def walk(d: ChunkDir, key: Array[Byte], pageId: PageId) {
      checkAbort()
      val keys = (0 until d.count).map(d.hash)
      if (d.level == 0) {
        val found = find(keys)
        val got = fetch(key, pageId, keys, found.map(_.isDefined), raw = true)
        // runs of chunks held here are linked, runs of fetched ones appended, in the object's order
        val links = Vector.newBuilder[(Array[Byte], PageId, Int)]
        var linking = false
        val bytes = new ByteArrayOutputStream()
        val records = new DataOutputStream(bytes)
        def flush() {
          if (linking) ask[Unit](Link(links.result(), _))
          else if (bytes.size > 0) ask[Unit](Append(ByteBuffer.wrap(bytes.toByteArray), _))
          links.clear()
          bytes.reset()
        }
        for (i <- keys.indices) {
          if (linking != found(i).isDefined) flush()
          linking = found(i).isDefined
          found(i) match {
            case Some((p, _)) =>
              links += ((keys(i), p, d.length(i).toInt))
              metrics.update(Dup(ChunkType.Raw, d.length(i)))
            case None =>
              val data = ChunkSource.data(got.getOrElse(ByteBuffer.wrap(keys(i)), single(keys(i), d.entryPageId(i), raw = true)))
              records.write(keys(i))
              records.writeInt(data.remaining)
              records.write(data.array, data.arrayOffset + data.position(), data.remaining)
              metrics.update(New(ChunkType.Raw, d.length(i)))
          }
        }
        flush()
      } else {
        val locals = localDirs(keys)
        val got = fetch(key, pageId, keys, locals.map(_.isDefined), raw = false)
        for (i <- keys.indices) locals(i) match {
          case Some(child) =>
            metrics.update(Dup(ChunkType.Refs, child.totalBytes))
            linkLocal(child)
          case None =>
            val child = ChunkSource.dir(got.getOrElse(ByteBuffer.wrap(keys(i)), single(keys(i), d.entryPageId(i), raw = false)))
            metrics.update(New(ChunkType.Refs, child.totalBytes))
            walk(child, keys(i), d.entryPageId(i))
        }
      }
    }

    /** The entries of the source's directory key that are not held here, by key. */
    private[this] def fetch(key: Array[Byte], pageId: PageId, keys: Seq[Array[Byte]], held: Seq[Boolean], raw: Boolean): Map[ByteBuffer, Chunk.Type] =
      if (held.forall(identity)) Map.empty else {
        val filter = BufferedBloomFilter(keys.size, ErrorRate)(BinaryIterativeHashing)
        for ((k, true) <- keys.zip(held)) filter.insert(k)(BinaryIterativeHashing)
        val f = filter.bytes
        metrics.onTxBytes(key.length + 8 + f.remaining)
        val answer = Await.result(source.getChunksFromTree(ByteBuffer.wrap(key), pageId, f))
        received(answer.remaining, raw)
        ChunkSource.records(answer)
      }

    private[this] def single(key: Array[Byte], pageId: PageId, raw: Boolean): Chunk.Type = {
      metrics.onTxBytes(key.length + 8)
      val answer = Await.result(source.getSingleChunkBinary(ByteBuffer.wrap(key), pageId))
      received(answer.remaining, raw)
      ChunkSource.next(answer.duplicate())
    }

    private[this] def received(bytes: Int, raw: Boolean) {
      if (raw) metrics.onGetChunksRequest(bytes) else metrics.onGetMetadataRequest(bytes)
    }

    private[this] def bytes(b: ByteBuffer) = {
      val a = new Array[Byte](b.remaining)
      b.duplicate().get(a)
      a
    }
  }
}

object Replication {
  val ErrorRate = 0.01
  /** Entries of the largest chunk directory the engine writes. */
  private val DirCapacity = 2048

  private object Aborted extends RuntimeException("Aborted by user")
}
