/*
 * A job of tasks that RunningJob runs one after another: next gives the next task and the job that
 * is left after it, merge combines the value so far with a task's value, and finish or abort close
 * the job's value when it ran to its end or was stopped.
 */
package i2.dedup.streaming.job

import com.twitter.util.Future

trait Job[A] {
  /** The next task and the job after it; None when no task is left. */
  def next(): Option[(Future[A], Job[A])]

  def merge(r1: A, r2: A): A

  def finish(r: A): Future[A]

  def abort(r: A): Future[A]
}
