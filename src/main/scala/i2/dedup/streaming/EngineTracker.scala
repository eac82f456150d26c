/*
 * Keeps a set of engine brokers behind one internal broker, so only the receive loop touches the
 * mutable list. Public methods send a message, and the loop handles each one before calling itself
 * to wait for the next. Broadcast applies a caller's function to every tracked broker and
 * completes the caller's promise with the results.
 */
package i2.dedup.streaming

import com.twitter.concurrent.Broker
import com.twitter.util.{Future, Promise}
import grizzled.slf4j.Logging
import scala.collection.mutable.ArrayBuffer

// Simple helper for performing engine start/stop and also scatter/gather.
final class EngineTracker extends Logging {
  import EngineTracker._

  private[this] val tracker = new Broker[TrackerMsg]

  // Must stay after the tracker field, because the loop reads it while the object is being
  // constructed.
  receiveLoop(ArrayBuffer.empty)

  private[this] final def receiveLoop(engines: ArrayBuffer[Broker[DedupMsg]]) {
    tracker.recv {
      case New(broker) =>
        debug(s"Now tracking $broker")
        receiveLoop(engines += broker)
      case StopEngine(broker, msg) =>
        debug(s"Stopping engine $broker")
        // The engine is removed before the end message is forwarded, so broadcasts handled
        // afterwards skip it.
        engines -= broker
        debug(f"Dumping list of tracked engines (total ${engines.length}%d):")
        for (engine <- engines)
          debug(s"Engine: $engine")
        debug("Finished engine list.")
        broker ! msg
        receiveLoop(engines)
      case Broadcast(promise, msg) =>
        // Results follow tracking order. If any engine's future fails, the promise fails, and with
        // no engines it gets an empty Seq.
        Future.collect(engines map msg) proxyTo promise
        receiveLoop(engines)
    } sync() onFailure { e =>
      error(s"Failed to execute EngineTracker: $e", e)
    }
  }

  def track(broker: Broker[DedupMsg]): Future[Unit] = tracker ! New(broker)

  // Stop the engine from receiving any new requests.
  def stopEngine(broker: Broker[DedupMsg], msg: End): Future[Unit] =
    tracker ! StopEngine(broker, msg)

  def broadcast[A](msg: Broker[DedupMsg] => Future[A]): Future[Seq[A]] = {
    val p = new Promise[Seq[A]]()
    tracker ! Broadcast(p, msg)
    p
  }
}

private object EngineTracker {
  sealed trait TrackerMsg
  final case class New(broker: Broker[DedupMsg]) extends TrackerMsg
  final case class StopEngine(broker: Broker[DedupMsg], msg: End) extends TrackerMsg
  final case class Broadcast[A](
    promise: Promise[Seq[A]],
    msg: Broker[DedupMsg] => Future[A])
      extends TrackerMsg
}
