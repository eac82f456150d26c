/*
 * Checks the server status figures after two objects are stored. Also checks that lines sent with
 * appendToLogging reach the StreamingServer logger at their own level, until the server refuses a
 * flood.
 */
package i2.dedup.streaming

import ch.qos.logback.classic.{Level, Logger}
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.read.ListAppender
import org.junit.Assert._
import org.junit.Test
import org.slf4j.LoggerFactory
import TestServers._
import i2.dedup.streaming.thrift._
import scala.collection.JavaConverters._

/** The server reports its status and logs its clients' lines. */
class StatusTest {
  @Test def reportsIndexGcAndRepositoryFigures() {
    val s = start()
    try {
      await(s.running.server.indexRebuilt)
      store(s.client, "a", random(1500 * 1024, 9))
      // b is the same seed-9 data as a, so netto bytes count 1500 KiB once, while brutto equals
      // the size of the pages folder.
      store(s.client, "b", random(1500 * 1024, 9))
      val status = await(s.client.getServerStatus())
      assertEquals(IndexState.Ok, status.indexState)
      assertEquals(Server.SoftwareVersion, status.serverSoftwareVersion)
      assertEquals(GcProcessState.Stopped, status.gcProcessState)
      val repo = status.repositories.head
      assertEquals(await(s.client.getRepoUuid()), repo.uuid)
      val stat = repo.stat
      assertTrue(stat.totalPages >= 3)
      assertTrue(stat.nettoBytes >= 1500 * 1024 && stat.nettoBytes < 1600 * 1024)
      assertTrue(stat.bruttoBytes.get > stat.nettoBytes)
      assertEquals(0, stat.deletedPages)
      assertEquals(folderBytes(s.dir.resolve("pages")), stat.bruttoBytes.get)
    } finally s.stop()
  }

  @Test def clientLinesGoIntoTheLogAtTheirLevelUntilTooMany() {
    // A ListAppender on the server's logger captures the events; it is attached before the server
    // starts and detached after it stops.
    val logger = LoggerFactory.getLogger(classOf[StreamingServer]).asInstanceOf[Logger]
    val lines = new ListAppender[ILoggingEvent]
    lines.start()
    logger.addAppender(lines)
    val s = start()
    try {
      await(s.client.appendToLogging(LogMessageLevel.Debug, "d-line"))
      await(s.client.appendToLogging(LogMessageLevel.Info, "i-line"))
      await(s.client.appendToLogging(LogMessageLevel.Error, "e-line"))
      val seen = lines.list.asScala.filter(_.getFormattedMessage.contains("-line")).map(e => (e.getLevel, e.getFormattedMessage))
      assertEquals(Seq((Level.DEBUG, "client: d-line"), (Level.INFO, "client: i-line"), (Level.ERROR, "client: e-line")), seen)
      // liftToTry keeps a refused call from throwing, so all 200 replies are gathered, and at
      // least one must be a RetryLaterException.
      val refused = (1 to 200).map(i => s.client.appendToLogging(LogMessageLevel.Debug, "flood " + i).liftToTry).map(await)
      assertTrue(refused.exists(r => r.isThrow && r.throwable.isInstanceOf[RetryLaterException]))
    } finally {
      s.stop()
      logger.detachAppender(lines)
    }
  }
}
