/*
 * One fsck run: DataCheck over a snapshot of the store's pages, then RecoverabilityCheck
 * of every object the request asks for, one object after another (ObjectsJob run by RunningJob).
 * The summary so far can be read at any time; stop ends the run between two objects. Timestamps
 * are seconds since the epoch, like ObjectMetadata.ctime.
 */
package i2.dedup.streaming
package fsck

import com.twitter.util.{Await, Future, Return, Throw}
import i2.dedup.repo2.{BackingStoreSnapshot, Chunk, CorruptionException, DefaultFormatter, PageId, RecoveryInfo}
import i2.dedup.streaming.job.{DataCheck, ObjectsJob, RecoverabilityCheck, SimpleInterruptor}
import i2.dedup.streaming.repository.PageStore
import i2.dedup.streaming.thrift._
import java.nio.ByteBuffer
import java.nio.file.Files
import scala.collection.mutable

final class FsckRun(server: StreamingServer, req: FsckRequest) {
  import FsckRun._

  private[this] val log = server.fsckLogger()
  private[this] val intr = new SimpleInterruptor
  private[this] val runner = new RunningJob[SimulateRecoverResult]("fsck " + req.requestId)
  private[this] val results = mutable.LinkedHashMap.empty[String, SimulateRecoverResult]
  private[this] var total = Totals.zero
  @volatile private[this] var current = FsckSummary(startTimestamp = now(), fsckRequest = req,
    status = Some(FsckRunStatus.Running), repoState = Some(RepositorySnapshot(maxOffset = server.store.maxOffset, cdate = now())))

  def summary: FsckSummary = current

  /** Asks the run to stop after the object it checks; completes when the run has ended. */
  def stop(): Future[Unit] = {
    if (!done.isDefined && !intr.scheduleStop) runner.abort
    done
  }

  private[this] def run(): Future[Unit] = {
    log.info("fsck %d started".format(req.requestId))
    val from = req.incremental.flatMap(_.limitDataSince).fold(0L)(_.maxOffset)
    val (dc, damage) = dataCheck(from, current.repoState.get.maxOffset)
    current = current.copy(dcSummary = Some(dc))
    val objects = chosenObjects()
    val engine = new CachingRecoverEngine(server.newReadonlyHandle(), 10)
    // Each object is checked on this thread when ObjectsJob makes its task (a completed Future). A
    // stop (runner.abort) waits in RunningJob's queue ahead of the next continuation and so ends the
    // job between two objects.
    val job = ObjectsJob(objects.keys.toSeq) { oid => Future(check(engine, oid, objects(oid))) }
    (if (intr()) Future.None else runner.start(job)) ensure engine.cleanup() flatMap { _ =>
      val stopped = results.size < objects.size
      (if (stopped) job.abort(total) else job.finish(total)) map { t =>
        val problems = results.values.count(_.chunksNotRecovered64 > 0)
        val msg = "%d of %d objects checked, %d with data problems; %d damaged pages%s".format(
          results.size, objects.size, problems, damage.size, damage.map("; " + _).mkString)
        if (problems > 0 || damage.nonEmpty) log.error("fsck: " + msg) else log.info("fsck: " + msg)
        current = current.copy(endTimestamp = Some(now()), statusMsg = Some(msg), rcResults = Some(results.toMap),
          status = Some(if (stopped) FsckRunStatus.StoppedExternally else FsckRunStatus.Stopped),
          rcSummary = Some(t.copy(overallStatus = Some(status(t)))))
      }
    }
  }

  /**
   * DataCheck stops at the first damage; the check then goes on from the page after the damaged
   * one, so that every damaged page is found. Answers the summary and what was found, page by page.
   */
  private[this] def dataCheck(from: Long, until: Long): (DataCheckSummary, List[String]) = {
    var (start, processed, lost, damage) = (from, 0L, 0L, List.empty[String])
    var more = true
    while (more) {
      val snapshot = server.store.snapshot(start, until)
      val counted = new BackingStoreSnapshot {
        def startOffset: Long = snapshot.startOffset
        def enumerate(f: (Long, Chunk.Type) => Unit) {
          snapshot.enumerate { (offset, chunk) => processed += chunk.bytesOnPage; f(offset, chunk) }
        }
      }
      try { DataCheck(counted); more = false } catch {
        case e: CorruptionException =>
          damage ::= "page at offset %d: %s".format(e.offset, e.e)
          lost += (try Files.size(server.store.file(e.offset).path) catch { case _: java.io.IOException => 0L })
          start = e.offset + (1L << PageStore.OffsetBits)
      }
    }
    (DataCheckSummary(processed, lost), damage.reverse)
  }

  /**
   * The objects to check, by id: not those the request's commands Skip, and, unless a command names
   * them, not those older than incremental.limitObjectsSince.
   */
  private[this] def chosenObjects(): mutable.LinkedHashMap[String, (DedupImageHeader, Array[Byte])] = {
    val commands = req.incremental.flatMap(_.objectCommands).getOrElse(Nil).map(c => c.oid -> c.cmd).toMap
    val since = req.incremental.flatMap(_.limitObjectsSince)
    val chosen = mutable.LinkedHashMap.empty[String, (DedupImageHeader, Array[Byte])]
    for {
      oid <- Await.result(server.listObjectIds()).toSeq.sorted
      if commands.get(oid) != Some(FsckObjectCheckCommandEnum.Skip)
      (hdr, hash) <- try Some(Await.result(server.getObjectMetadata(oid))) catch { case _: SessionNotFound => None }
      if commands.contains(oid) || since.forall(hdr.stat.ctime >= _)
    } chosen(oid) = (hdr, hash)
    chosen
  }

  private[this] def check(engine: CachingRecoverEngine, oid: String, obj: (DedupImageHeader, Array[Byte])): SimulateRecoverResult = {
    val (hdr, hash) = obj
    log.info("fsck: checking object " + oid)
    val chunkReader = (h: Array[Byte], pageId: PageId, into: ByteBuffer) => {
      engine.readChunk(into, h, pageId)
      DefaultFormatter.chunkDir(into)
    }
    val r = try RecoverabilityCheck(RecoveryInfo.AllNodes, engine,
      RecoveryInfo(hash, hdr.stat.treePageId, () => DefaultFormatter.chunkdirBuffer(2048), chunkReader))
    catch {
      case e: Exception =>
        log.error("fsck: can't read the recovery tree of object " + oid, e)
        val ctx = new SimulateCtx
        ctx.errorChunk(0, hdr.stat.totalBytes)
        ctx.result()
    }
    val result = r.copy(overallStatus = Some(status(r)))
    results(oid) = result
    total = Totals.sum(total, result)
    current = current.copy(rcResults = Some(results.toMap), rcSummary = Some(total))
    result
  }

  /** Completes when the run has ended, whichever way; declared last, as it starts the run. */
  val done: Future[Unit] = AsyncIO.read(run()).flatten transform {
    case Return(_) => Future.Done
    case Throw(e) =>
      log.error("fsck %d failed".format(req.requestId), e)
      current = current.copy(endTimestamp = Some(now()), status = Some(FsckRunStatus.StoppedAbnormally), statusMsg = Some("fsck failed: " + e))
      Future.Done
  }
}

object FsckRun {
  private def now(): Long = System.currentTimeMillis() / 1000

  private def status(r: SimulateRecoverResult): SimulateRecoverResultStatus =
    if (r.aborted) SimulateRecoverResultStatus.StoppedByUser
    else if (r.chunksNotRecovered64 == 0) SimulateRecoverResultStatus.Ok
    else SimulateRecoverResultStatus.DataProblem

  /** Adds up the objects' results; their failed regions stay with each object. */
  private object Totals extends Monoid[SimulateRecoverResult] {
    val zero = SimulateRecoverResult(bytesNotRecovered64 = 0, chunksNotRecovered64 = 0)

    def sum(a: SimulateRecoverResult, b: SimulateRecoverResult): SimulateRecoverResult = {
      val (bytes, chunks) = (a.bytesNotRecovered64 + b.bytesNotRecovered64, a.chunksNotRecovered64 + b.chunksNotRecovered64)
      SimulateRecoverResult(a.bytesRecovered + b.bytesRecovered, a.chunksRecovered + b.chunksRecovered,
        bytesNotRecovered32 = Some(bytes.min(Int.MaxValue).toInt), chunksNotRecovered32 = Some(chunks.min(Int.MaxValue).toInt),
        bytesNotRecovered64 = bytes, chunksNotRecovered64 = chunks, serverRuntime = a.serverRuntime + b.serverRuntime)
    }
  }
}
