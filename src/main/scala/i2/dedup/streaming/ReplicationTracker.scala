/*
 * The replication tasks of a server: starts each on a thread of its own, at most MaxTasks at a time
 * (more are refused with RetryLaterException), lists them with their state and figures, and aborts
 * them. A task that fails is logged and dropped from the list.
 */
package i2.dedup.streaming

import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import com.twitter.util.{Future, FuturePool}
import grizzled.slf4j.Logging
import i2.dedup.streaming.replication.Replication
import scala.collection.mutable

final class ReplicationTracker(server: DedupServer) extends Logging {
  import ReplicationTracker._

  private[this] val tasks = mutable.LinkedHashMap.empty[String, Replication]
  private[this] var running = 0
  private[this] val sessionIds = new AtomicInteger(0)

  /** Starts a task; answers its id and its end. */
  def start(req: thrift.ReplicationRequest): (String, Future[Unit]) = synchronized {
    if (running >= MaxTasks) throw thrift.RetryLaterException(Some(RetryAfterMs))
    val task = new Replication(UUID.randomUUID().toString, req, server, sessionIds.incrementAndGet())
    tasks(task.id) = task
    running += 1
    info("Replication %s of %s from %s:%d".format(task.id, req.oid, req.hostname, req.port))
    val done = FuturePool.unboundedPool(task.run()) onFailure { e =>
      error("Replication %s of %s failed".format(task.id, req.oid), e)
      synchronized(tasks -= task.id)
    } ensure synchronized(running -= 1)
    (task.id, done)
  }

  def list: SessionCollection = synchronized(tasks.values.toList).map(_.process)

  def abort(id: String): RequestOrSession =
    synchronized(tasks.get(id)).getOrElse(throw new thrift.SessionNotFound(-1)).abort()
}

object ReplicationTracker {
  type SessionCollection = Seq[thrift.ReplicationProcess]
  type RequestOrSession = thrift.ReplicationProcess

  val MaxTasks = 4
  val RetryAfterMs = 5000
}
