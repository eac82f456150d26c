/*
 * Stores 3 MiB as a, then the same 3 MiB plus 512 KiB as b, and checks that b adds under 1 MiB
 * both by its stats and on disk.
 */
package i2.dedup.streaming

import org.junit.Assert._
import org.junit.Test
import TestServers._
import i2.dedup.streaming.thrift.SessionNotFound

/** Storing objects keeps each distinct chunk once. */
class StoreTest {
  @Test def secondObjectStoresOnlyWhatIsNew() {
    val s = start()
    try {
      val shared = random(3 * 1024 * 1024, 1)
      store(s.client, "a", shared)
      val afterA = folderBytes(s.dir)
      store(s.client, "b", shared ++ random(512 * 1024, 2))
      val grown = folderBytes(s.dir) - afterA
      val a = await(s.running.server.getObjectMetadata("a"))._1.stat
      val b = await(s.running.server.getObjectMetadata("b"))._1.stat
      assertEquals(shared.length.toLong, a.totalBytes)
      assertEquals(shared.length + 512 * 1024L, b.totalBytes)
      assertTrue(s"b added ${b.newBytes} new bytes", b.newBytes < 1024 * 1024)
      assertTrue(s"the folder grew by $grown", grown < 1024 * 1024)
      // Appending to a session id that was never opened fails with SessionNotFound, which carries
      // that id.
      try { await(s.client.append(4711, java.nio.ByteBuffer.allocate(0))); fail() }
      catch { case e: SessionNotFound => assertEquals(4711, e.conid) }
    } finally s.stop()
  }
}
