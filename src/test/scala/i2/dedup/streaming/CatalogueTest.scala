/*
 * Tests the object catalogue, per-object key/values and repository key/values against servers from
 * TestServers. Each test drives a server through its client, waits on each call with await and
 * stops it in finally. The restart tests stop the first server and start a second on the same
 * directory, so the second must read what the first wrote.
 */
package i2.dedup.streaming

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets.UTF_8
import org.junit.Assert._
import org.junit.Test
import TestServers._
import i2.dedup.streaming.thrift._

/** The object catalogue, per-object and repository key/values. */
class CatalogueTest {
  private def bytes(s: String) = ByteBuffer.wrap(s.getBytes(UTF_8))
  /**
   * duplicate() keeps decoding from moving the returned buffer's own position.
   */
  private def string(b: Option[ByteBuffer]) = b.map(v => UTF_8.decode(v.duplicate()).toString)

  @Test def listsInspectsAndDeletesObjects() {
    val s = start()
    try {
      store(s.client, "one", random(20000, 10))
      store(s.client, "two/with slash", random(30000, 11))
      // The name with a slash and a space must come back unchanged.
      assertEquals(Seq("one", "two/with slash"), await(s.client.listImages()))
      assertEquals(30000L, await(s.client.getObjectMetadata("two/with slash")).totalBytes)
      await(s.client.deleteObject("one"))
      assertEquals(Seq("two/with slash"), await(s.client.listImages()))
      // Only SessionNotFound is caught, so any other failure, or the AssertionError from fail()
      // when a call succeeds, fails the test.
      for (call <- Seq(s.client.getObjectMetadata("one"), s.client.deleteObject("one")))
        try { await(call); fail() } catch { case e: SessionNotFound => () }
    } finally s.stop()
  }

  @Test def objectKeyValuesStayWithTheObjectAcrossRestarts() {
    val s = start()
    store(s.client, "obj", random(1000, 12))
    await(s.client.objectKvSet1("obj", "owner", bytes("alice")))
    // The second set replaces "alice", so the restarted server must return "bob".
    await(s.client.objectKvSet1("obj", "owner", bytes("bob")))
    await(s.client.objectKvSet1("obj", "tier", bytes("cold")))
    s.stop()
    val again = start(s.dir)
    try {
      assertEquals(Some("bob"), string(await(again.client.objectKvGet("obj", "owner")).value))
      assertEquals(None, await(again.client.objectKvGet("obj", "missing")).value)
      assertEquals(Set("owner", "tier"), await(again.client.objectKvListAll("obj")).items.get.keySet)
      // liftToTry turns a failed call into a Throw rather than an exception from await, so any
      // error type passes.
      for (call <- Seq(again.client.objectKvSet1("nope", "k", bytes("v")), again.client.objectKvGet("nope", "k"), again.client.objectKvListAll("nope")))
        assertTrue(await(call.liftToTry).isThrow)
    } finally again.stop()
  }

  @Test def repositoryKeyValuesAreSetClearedAndKeptAcrossRestarts() {
    val s = start()
    assertEquals(None, await(s.client.kvGet("k")).value)
    await(s.client.kvSet1("k", bytes("1")))
    await(s.client.kvSet1("k", bytes("2")))
    await(s.client.kvSet1("other", bytes("x")))
    // kvClear returns the removed "x", which leaves only "k" for kvListAll after the restart.
    assertEquals(Some("x"), string(await(s.client.kvClear("other")).value))
    s.stop()
    val again = start(s.dir)
    try {
      assertEquals(Some("2"), string(await(again.client.kvGet("k")).value))
      assertEquals(Map("k" -> "2"), await(again.client.kvListAll()).items.get.mapValues(v => string(Some(v)).get).toMap)
      assertEquals(Some("2"), string(await(again.client.kvClear("k")).value))
      assertEquals(None, await(again.client.kvGet("k")).value)
    } finally again.stop()
  }
}
