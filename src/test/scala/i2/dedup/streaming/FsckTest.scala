/*
 * Runs fsck through a real server's client and checks its reports, then tests the parts it rests
 * on directly: DataCheck on one formatted page, and RunningJob with ObjectsJob for a stop between
 * objects. The fsck helper starts a run and polls the last summary until its status leaves
 * Running. Pages are damaged between two runs by editing or deleting files in the pages folder.
 */
package i2.dedup.streaming

import java.nio.ByteBuffer
import java.nio.file.{Files, Path}
import scala.collection.JavaConverters._
import scala.collection.mutable.ArrayBuffer
import com.twitter.util.{Future, FuturePool}
import org.junit.Assert._
import org.junit.Test
import TestServers._
import i2.dedup.repo2._
import i2.dedup.streaming.job.{DataCheck, ObjectsJob}
import i2.dedup.streaming.thrift._

/** Fsck finds damaged and missing pages and the objects' regions they hold; and its rules. */
class FsckTest {
  /**
   * Polls every 20 ms and returns on any status other than Running.
   */
  private def fsck(s: Started, req: FsckRequest): FsckSummary = {
    await(s.client.startFsck(req))
    var summary = await(s.client.lastFsckSummary())
    while (summary.status == Some(FsckRunStatus.Running)) {
      Thread.sleep(20)
      summary = await(s.client.lastFsckSummary())
    }
    summary
  }

  /**
   * Objects a, b and c get 100000 random bytes each, from seeds 20, 21 and 22, so the store helper
   * sends each as 12 chunks of 8192 bytes and one of 1696.
   */
  private def storeThree(s: Started) {
    for ((oid, i) <- Seq("a", "b", "c").zipWithIndex) store(s.client, oid, random(100000, 20 + i))
  }

  @Test def reportsDamagedAndMissingPagesWithTheRegionsTheyHold() {
    val s = start()
    try {
      assertEquals(Some("No fsck has run"), await(s.client.lastFsckSummary()).statusMsg)
      storeThree(s)
      val clean = fsck(s, FsckRequest(1))
      assertEquals(Some(FsckRunStatus.Stopped), clean.status)
      // On an intact repository the data check covers exactly the bytes of the pages folder and
      // loses none.
      assertEquals(DataCheckSummary(folderBytes(s.dir.resolve("pages")), 0), clean.dcSummary.get)
      assertEquals(Seq("a", "b", "c").map(_ -> Some(SimulateRecoverResultStatus.Ok)).toMap, clean.rcResults.get.mapValues(_.overallStatus))
      // each object wrote its data page, then the page of its recovery tree
      val pages: Seq[Path] = Files.list(s.dir.resolve("pages")).iterator.asScala.toSeq.sortBy(_.getFileName.toString.takeWhile(_ != '-').toInt)
      val b = Files.readAllBytes(pages(2))
      b(Chunk.HeaderBytes + PageDirectory.HeaderBytes) = (b(Chunk.HeaderBytes + PageDirectory.HeaderBytes) ^ 1).toByte // the first listed hash
      Files.write(pages(2), b)
      Files.delete(pages(4))
      val damaged = fsck(s, FsckRequest(2))
      assertEquals(Some(SimulateRecoverResultStatus.Ok), damaged.rcResults.get("a").overallStatus)
      assertEquals(Some(SimulateRecoverResultStatus.DataProblem), damaged.rcResults.get("b").overallStatus)
      // b loses only its first chunk, the one whose listed hash was flipped; c loses all 100000
      // bytes because page 4, its data page, was deleted.
      assertEquals(Seq(ObjectRegion(0, Some(8192), 8192)), damaged.rcResults.get("b").failedRegions)
      assertEquals(Seq(ObjectRegion(0, Some(100000), 100000)), damaged.rcResults.get("c").failedRegions)
      assertEquals(8192L + 100000, damaged.rcSummary.get.bytesNotRecovered64)
      // The data check counts only the altered page as lost, at its full length.
      assertEquals(b.length.toLong, damaged.dcSummary.get.lostBytes)
      assertTrue(damaged.statusMsg.get, damaged.statusMsg.get.contains("2 damaged pages"))
    } finally s.stop()
  }

  @Test def dataCheckComparesHashThenOffsetThenLength() {
    val (pageOffset, data) = (1L << 24, random(100, 1))
    var dir: ByteBuffer = null
    // The write callback keeps the page's directory buffer and places the page at offset 1 << 24;
    // the single listed 100-byte chunk belongs at listedAt, just past the page.
    val f = new DefaultFormatter(1, DefaultFormatter.formatterBuffer(), { (_, bs) => dir = bs.head.duplicate(); pageOffset })
    f.append(ChunkType.Raw, sha1(data), ByteBuffer.wrap(data), data.length)
    f.writeDown()
    val page = Chunk.read(dir)
    val listedAt = pageOffset + page.bytesOnPage
    // A mismatch is raised at the page's offset, and the second word of the inner message names
    // the field that failed first.
    def found(offset: Long, bytes: Array[Byte], hash: Array[Byte]): String = try {
      DataCheck(new BackingStoreSnapshot {
        def startOffset = pageOffset
        def enumerate(f: (Long, Chunk.Type) => Unit) { f(pageOffset, page); f(offset, Chunk.Raw(ByteBuffer.wrap(bytes), hash)) }
      })
      "nothing"
    } catch {
      case e: CorruptionException =>
        assertEquals(pageOffset, e.offset)
        e.e.getMessage.split(' ')(1)
    }
    val other = random(50, 2)
    // The hash is compared first, then the offset, then the length; here the chunk is 50 bytes
    // against the 100 listed.
    assertEquals("checksum", found(listedAt + 1, other, sha1(other)))
    assertEquals("offset", found(listedAt + 1, other, sha1(data)))
    assertEquals("length", found(listedAt, other, sha1(data)))
    assertEquals("nothing", found(listedAt, data, sha1(data)))
  }

  @Test(timeout = 20000) def tasksThatEndLaterRunInTurnAndAStopTakesEffectBetweenThem() {
    def run(stopAt: Option[String]) = {
      val runner = new RunningJob[SimulateRecoverResult]("test")
      val checked = ArrayBuffer.empty[String]
      var stopped: Future[Option[SimulateRecoverResult]] = Future.None
      val job = ObjectsJob(Seq("a", "b", "c")) { oid =>
        checked += oid
        if (stopAt == Some(oid)) stopped = runner.abort // as stopFsck while oid is checked
        // n is the task's 1-based position, so a result's bytesRecovered tells how many objects
        // had started.
        val n = checked.size
        FuturePool.unboundedPool(SimulateRecoverResult(bytesRecovered = n, bytesNotRecovered64 = 0, chunksNotRecovered64 = 0))
      }
      val result = await(runner.start(job)).map(_.bytesRecovered)
      (checked.toList, result, await(stopped).map(_.bytesRecovered))
    }
    assertEquals((List("a", "b", "c"), Some(3L), None), run(None))
    // Aborting during b leaves c unchecked, and both the run and the abort yield b's result of 2;
    // with no abort, stopped stays Future.None.
    assertEquals((List("a", "b"), Some(2L), Some(2L)), run(Some("b")))
  }

  @Test def incrementalRequestSkipsObjects() {
    val s = start()
    try {
      storeThree(s)
      // a is skipped by its command and b gets a full check; c has no command.
      val commands = Seq(FsckObjectCheckCommand("a", FsckObjectCheckCommandEnum.Skip), FsckObjectCheckCommand("b", FsckObjectCheckCommandEnum.FullCheck))
      // every object is older than an hour from now: only b, that a command names, is checked
      val since = System.currentTimeMillis() / 1000 + 3600
      val summary = fsck(s, FsckRequest(3, incremental = Some(FsckIncrementalInfo(limitObjectsSince = Some(since), objectCommands = Some(commands)))))
      assertEquals(Set("b"), summary.rcResults.get.keySet)
    } finally s.stop()
  }
}
