/*
 * Drives full garbage collection through a real server's client and checks what it prunes,
 * rewrites and leaves, and that live objects still read back whole. gc expects startFullGc to
 * answer 1. awaitGcEnd then polls every 20 ms while the state is Running or ShutdownRequested, and
 * returns the last GC statistics. readBack reads an object through a recovery session in 1 MiB
 * steps and always closes the session.
 */
package i2.dedup.streaming

import org.junit.Assert._
import org.junit.Test
import TestServers._
import i2.dedup.streaming.thrift._

/** Garbage collection and reclaiming its space, and the rules they rest on. */
class GcTest {
  private def gc(s: Started): GCStatResult = {
    assertEquals(1, await(s.client.startFullGc()))
    awaitGcEnd(s)
  }

  private def awaitGcEnd(s: Started): GCStatResult = {
    while (Set[GcProcessState](GcProcessState.Running, GcProcessState.ShutdownRequested)(await(s.client.currentGcState())))
      Thread.sleep(20)
    await(s.client.lastGCStats())
  }

  private def readBack(s: Started, oid: String): Array[Byte] = {
    val conid = await(s.client.startRecover(oid))
    try readAll(s.client, conid, 1 << 20) finally await(s.client.close(conid))
  }

  @Test def deletedObjectsSpaceIsReclaimed() {
    val s = start()
    try {
      val kept = random(2 * 1024 * 1024, 20)
      store(s.client, "kept", kept)
      store(s.client, "gone", random(3 * 1024 * 1024, 21))
      await(s.client.deleteObject("gone"))
      val before = folderBytes(s.dir.resolve("pages"))
      val result = gc(s)
      assertEquals(Some(GcProcessState.Stopped), result.processState)
      // With 3 MiB deleted, at least three pages are pruned. purgePages then reports at least
      // three, and after deleteTrash the pages and trash folders together hold over 3 MiB less
      // than before.
      assertTrue(result.gcstat.get.pagesPruned >= 3)
      assertEquals(GcProcessState.Stopped, await(s.client.getServerStatus()).gcProcessState)
      assertTrue(await(s.client.purgePages()) >= 3)
      await(s.client.deleteTrash())
      assertTrue(folderBytes(s.dir.resolve("pages")) + folderBytes(s.dir.resolve("trash")) < before - 3 * 1024 * 1024)
      assertArrayEquals(kept, readBack(s, "kept"))
    } finally s.stop()
  }

  @Test def aStopEndsTheGcBetweenPages() {
    val s = start()
    try {
      store(s.client, "gone", random(24 * 1024 * 1024, 22))
      await(s.client.deleteObject("gone"))
      // the write threads are held, so the GC cannot end before the stop comes
      val held = new java.util.concurrent.CountDownLatch(1)
      // Each write thread gets a task that blocks on the latch. The finally block releases the
      // latch even when an assertion fails, so the server can go on and stop.
      for (_ <- 1 to AsyncIO.writeThreads) AsyncIO.write(held.await())
      try {
        assertEquals(1, await(s.client.startFullGc()))
        assertEquals(1, await(s.client.stopGc()))
      } finally held.countDown()
      val stopped = awaitGcEnd(s)
      assertEquals(Some(GcProcessState.Aborted), stopped.processState)
      // An aborted GC has pruned nothing, and a second stopGc answers 0 since no GC is running.
      assertEquals(0, stopped.gcstat.get.pagesPruned)
      assertEquals(0, await(s.client.stopGc()))
      // whatever the stopped GC left, the next one collects
      val next = gc(s).gcstat.get
      assertEquals(Some(GcProcessState.Stopped), await(s.client.lastGCStats()).processState)
      assertTrue(next.pagesPruned >= 24)
    } finally s.stop()
  }

  @Test def pagesWithoutGarbageStayAndSharedChunksSurvive() {
    val s = start()
    try {
      val shared = random(2 * 1024 * 1024, 23)
      store(s.client, "a", shared)
      val untouched = gc(s).gcstat.get
      assertEquals((0, 0), (untouched.pagesPruned, untouched.pagesGCd))
      assertTrue(untouched.pagesIgnored > 0)
      // b's last page holds chunks that c shares, and chunks of b alone
      val b = random(1536 * 1024, 24)
      store(s.client, "b", b)
      // b is 192 chunks of 8192 bytes, and c repeats b from chunk 160 on, its last 32 chunks.
      store(s.client, "c", b.drop(160 * 8192))
      await(s.client.deleteObject("b"))
      val swept = gc(s).gcstat.get
      assertTrue(swept.pagesGCd >= 1)
      assertArrayEquals(shared, readBack(s, "a"))
      assertArrayEquals(b.drop(160 * 8192), readBack(s, "c"))
    } finally s.stop()
  }
}
