/*
 * Checks whether data could be recovered without rebuilding it. It walks a RecoveryInfo with
 * repeated resilientRead calls and confirms that each successful read's chunk exists in the
 * engine. Good and failed chunks are tallied in a SimulateCtx, whose result is returned. Each
 * failure is logged with detail chosen by its exception type. A closing summary reports totals,
 * runtime and throughput at info level when nothing failed, and at error level otherwise. The
 * logging hooks are abstract, and the companion object sends them to FsckProgressMeter.
 */
package i2.dedup.streaming.job

import java.nio.ByteBuffer

import i2.dedup.repo2.RecoveryInfo
import i2.dedup.streaming._
import i2.dedup.streaming.thrift.{ChunkNotFoundException, SimulateRecoverResult}
import i2.dedup.streaming.repository.PageNotFoundException

import scala.annotation.tailrec

/**
 * Checks recoverability instead of recovering the data.
 */
sealed trait RecoverabilityCheck extends ((RecoveryInfo.RRFilter, CachingRecoverEngine, => RecoveryInfo) => SimulateRecoverResult) {
  /**
   * ri is by-name, so it is built only when passed to check, after start is taken, and that build
   * time counts toward runtime.
   */
  final override def apply(filter: RecoveryInfo.RRFilter, engine: CachingRecoverEngine, ri: => RecoveryInfo): SimulateRecoverResult = {
    val sctx = new SimulateCtx()

    // resolves each read result against the engine, then records it
    def updater(rr: RecoveryInfo.RRInput): Unit = update(sctx, resolve(engine, rr))

    val start = System.currentTimeMillis()
    check(filter, ri, updater)
    val runtime = System.currentTimeMillis() - start

    val result = sctx.result()
    // Full success needs both 64-bit failure counters at zero, so a single missing chunk switches
    // the summary to the error form.
    if (result.bytesNotRecovered64 == 0 && result.chunksNotRecovered64 == 0) {
      info("Recoverability check performance: TotalBytes: %d. Total Chunks: %d Runtime: %dms Throughput: %s".format(
        result.bytesRecovered,
        result.chunksRecovered,
        runtime,
        FsckProgressMeter.throughput(runtime, result.bytesRecovered)))
    } else {
      error("Check Recoverability performance: recovered bytes: %d. NOT recovered bytes: %d NOT recovered chunks: %d. runtime=%dms r=%s".format(
        result.bytesRecovered,
        result.bytesNotRecovered64,
        result.chunksNotRecovered64,
        runtime,
        result))
    }
    result
  }

  /**
   * Each resilientRead reports its reads through updater and returns the next RecoveryInfo.
   * Recursion stops when hasNext is false, and tailrec keeps long chains from growing the stack.
   */
  @tailrec
  private[this] def check(filter: RecoveryInfo.RRFilter, ri: RecoveryInfo, updater: RecoveryInfo.RRInput => Unit) {
    val ri2 = ri.resilientRead(filter, updater)
    if (ri2.hasNext) {
      check(filter, ri2, updater)
    }
  }

  private[this] def update(sctx: SimulateCtx, in: RecoveryInfo.RRInput) {
    in match {
      case good: RecoveryInfo.RSuccess =>
        // Successful lengths are narrowed to Int here, while failures keep their offset and full
        // length.
        sctx.okChunk(good.length.toInt)
      case fail: RecoveryInfo.RFailed =>
        report(fail)
        sctx.errorChunk(fail.offset, fail.length)
    }
  }

  private[this] def resolve(engine: CachingRecoverEngine, rrResult: RecoveryInfo.RRInput): RecoveryInfo.RRInput = {
    rrResult match {
      case good: RecoveryInfo.RSuccess =>
        try {
          // A successful read still becomes a failure when the engine has no chunk for its hash
          // and page, or when the lookup throws. Reads that had already failed pass through
          // unchanged.
          if (!engine.existsChunk(good.hash, good.pageId)) {
            val e = ChunkNotFoundException(ByteBuffer.wrap(good.hash), good.pageId.toInt)
            RecoveryInfo.RFailed(e, good.offset, good.length)
          } else {
            good
          }
        } catch {
          case e: Throwable =>
            RecoveryInfo.RFailed(e, good.offset, good.length)
        }
      case fail: RecoveryInfo.RFailed =>
        fail
    }
  }

  private[this] def report(fail: RecoveryInfo.RFailed) {
    fail.e match {
      case e: ChunkNotFoundException =>
        // slice gives a view with its own position, so reading the first six hash bytes for the
        // log leaves the checksum buffer's position untouched.
        val h = e.checksum.slice()
        val b0 = h.get()
        val b1 = h.get()
        val b2 = h.get()
        val b3 = h.get()
        val b4 = h.get()
        val b5 = h.get()
        error("Failed to recover chunk: hash=%02x%02x%02x%02x%02x%02x,pageId=%d".format(
          b0, b1, b2, b3, b4, b5, e.pageId))
      case e: PageNotFoundException =>
        error("Failed to find page %d".format(e.pageId))
      case _ =>
        error("simulate recovery found other error: " + fail.e, fail.e)
    }
    // Every failure is also traced with its full record and cause, on top of the type-specific
    // error line.
    trace("what: fail=" + fail, fail.e)
  }

  protected def error(msg: String)

  protected def error(msg: String, e: Throwable)

  protected def info(msg: String)

  protected def debug(msg: String, e: Throwable)

  protected def trace(msg: String, e: Throwable)
}

object RecoverabilityCheck extends RecoverabilityCheck {
  final protected def error(msg: String): Unit = FsckProgressMeter.error(msg)

  final protected def error(msg: String, e: Throwable): Unit = FsckProgressMeter.error(msg, e)

  final protected def info(msg: String): Unit = FsckProgressMeter.info(msg)

  final protected def debug(msg: String, e: Throwable): Unit = FsckProgressMeter.debug(msg, e)

  final protected def trace(msg: String, e: Throwable): Unit = FsckProgressMeter.trace(msg, e)
}
