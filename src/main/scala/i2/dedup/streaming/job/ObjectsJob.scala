/*
 * Turns a queue of object ids into a Job that yields one simulated-recovery task per id. Each call
 * to next takes the head id and builds its task with the supplied generator. It also returns a new
 * immutable job holding the remaining ids. An empty queue ends the job. Merging keeps only the
 * later result, and abort marks the result as aborted.
 */
package i2.dedup.streaming.job

import com.twitter.util.Future
import grizzled.slf4j.Logging
import i2.dedup.streaming.job.ObjectsJob.TaskGen
import i2.dedup.streaming.thrift.SimulateRecoverResult

import scala.collection.immutable.Queue

/**
 * Job that processes the supplied sequence of objects.
 */
final case class ObjectsJob(gen: TaskGen, objects: Queue[String], counter: Int) extends Job[SimulateRecoverResult] with Logging {
  override def finish(r: SimulateRecoverResult): Future[SimulateRecoverResult] = Future.value(r)

  override def abort(r: SimulateRecoverResult): Future[SimulateRecoverResult] = Future.value(r.copy(aborted = true))

  override def merge(r1: SimulateRecoverResult, r2: SimulateRecoverResult): SimulateRecoverResult = r2

  override def next: Option[(Future[SimulateRecoverResult], Job[SimulateRecoverResult])] = {
    if (objects.isEmpty) {
      None
    } else {
      val (oid, q2) = objects.dequeue
      // The counter starts at 1, so for ids a and b the first next returns a's task and a job
      // holding only b with counter 2.
      Some((genTask(oid), this.copy(objects = q2, counter = counter + 1)))
    }
  }

  private[this] def genTask(oid: String): Future[SimulateRecoverResult] =
    gen(oid)
}

object ObjectsJob {
  type TaskGen = String => Future[SimulateRecoverResult]

  def apply(oids: Seq[String])(gen: TaskGen) : Job[SimulateRecoverResult] = {
    ObjectsJob(gen, Queue.apply(oids: _*), 1)
  }
}
