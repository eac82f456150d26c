/*
 * Runs a Job's tasks one after another, merging each task's value into the value so far, until the
 * job has no next task or an abort arrives. Between tasks the loop waits on msgBus for a
 * continuation or an abort, so an abort only takes effect between tasks. finishLoop hands the
 * job's result to every abort caller's promise.
 */
package i2.dedup.streaming

import com.twitter.concurrent.Broker
import com.twitter.util.{Future, Promise}
import grizzled.slf4j.Logging
import i2.dedup.streaming.job.Job

private class RunningJob[A](name: String) extends Logging {
  import RunningJob._

  private[this] val msgBus = new Broker[Msg[A]]
  private[this] val resultReqs = new Broker[Promise[Option[A]]]

  def start(j: Job[A]): Future[Option[A]] = {
    val result = j.next() match {
      case Some((task, j2)) =>
        task flatMap { a =>
          // The next job step goes through msgBus instead of being run directly, so a pending
          // abort can be received before it.
          msgBus ! Cont(j2)
          runLoop(a)
        }
      case None =>
        Future.value(None)
    }
    result ensure finishLoop(result)
  }

  private[this] def runTask(task: Future[A], j: Job[A], prevResult: Option[A]): Future[Option[A]] = {
    task flatMap { a2 =>
      // The first task's value is kept as is; later values are combined with merge.
      val result = prevResult map { j.merge(_,a2) } getOrElse { a2 }
      msgBus ! Cont(j)
      runLoop(result)
    } onFailure { e: Throwable =>
      error("RunningJob[%s] Failed to run task: %s" format (name, e.getMessage))
      debug("RunningJob[%s] What: " format name, e)
    }
  }

  // Waits for the next message: an abort ends the job with the current value, a continuation runs the next task
  private[this] def runLoop(a: A): Future[Option[A]] = {
    msgBus.recv apply {
      case AbortRequested => Future.value(Some(a))
      case Cont(j) =>
        j.next() match {
          case Some((task, j2)) => runTask(task, j2, Some(a))
          case None => Future.value(Some(a))
        }
    } sync() flatten
  }

  private[this] def finishLoop(result: Future[Option[A]]): Unit = {
    debug("RunningJob[%s] finished. result=%s" format (name, result))
    msgBus.recv apply {
      m => debug("RunningJob[%s]: dropping late message %s" format (name, m)); finishLoop(result)
    } or resultReqs.recv.apply { p => result.proxyTo(p); finishLoop(result) } sync()
  }

  def abort: Future[Option[A]] = {
    msgBus ! AbortRequested
    val result = new Promise[Option[A]]
    resultReqs ! result
    result
  }
}

private object RunningJob {
  sealed private trait Msg[+A]
  private case class Cont[A](j: Job[A]) extends Msg[A]
  private object AbortRequested extends Msg[Nothing]
}
