/*
 * Named metrics in one registry for the whole server: a class declares its counters, meters and
 * timers under its basename, a group and a name.
 */
package i2.dedup.metric

import com.codahale.metrics.{Counter, Meter, MetricRegistry, Timer}

trait Instrumentation {
  protected def metricBasename: String

  private[this] def name(group: String, name: String) = MetricRegistry.name(metricBasename, group, name)

  protected def declCounter(group: String, name: String): Counter = Instrumentation.registry.counter(this.name(group, name))
  protected def declMeter(group: String, name: String): Meter = Instrumentation.registry.meter(this.name(group, name))
  protected def declTimer(group: String, name: String): Timer = Instrumentation.registry.timer(this.name(group, name))
  protected def removeMetric(group: String, name: String): Boolean = Instrumentation.registry.remove(this.name(group, name))
}

object Instrumentation {
  val registry = new MetricRegistry
}

object Helper {
  def time[A](timer: Timer)(f: => A): A = {
    val ctx = timer.time()
    try f finally ctx.stop()
  }
}
