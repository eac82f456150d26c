package i2.dedup.streaming

import java.nio.file.Files
import org.junit.Assert._
import org.junit.Test
import TestServers._
import i2.dedup.streaming.thrift.SessionNotFound

/** An object reads back byte for byte, from any offset; and the rules it rests on. */
class RecoverTest {
  private val data = random(3 * 1024 * 1024 + 1234, 7)

  @Test def readsBackWholeAfterSkipAndRewind() {
    val s = start()
    try {
      store(s.client, "obj", data)
      val conid = await(s.client.startRecover("obj"))
      assertArrayEquals(data, readAll(s.client, conid, 256 * 1024))
      await(s.client.rewind(conid))
      await(s.client.skip(conid, 1000001))
      assertArrayEquals(data.drop(1000001), readAll(s.client, conid, 256 * 1024))
      await(s.client.close(conid))
    } finally s.stop()
  }

  @Test def chunksSplitAcrossCallsSkipsPastTheEndAndUnknownObjects() {
    val s = start()
    try {
      store(s.client, "obj", data)
      val conid = await(s.client.startRecover("obj"))
      assertArrayEquals(data, readAll(s.client, conid, 5000))
      await(s.client.rewind(conid))
      await(s.client.skip(conid, 3000))
      await(s.client.skip(conid, data.length.toLong))
      assertEquals(0, await(s.client.recover(conid, 4096)).remaining)
      try { await(s.client.startRecover("no such object")); fail() }
      catch { case e: SessionNotFound => () }
    } finally s.stop()
  }

  @Test def aReadReloadedAfterTheRepositoryChangedGoesOnFromTheByteItReached() {
    val s = start()
    try {
      store(s.client, "obj", random(4 * 8192, 9))
      val conid = await(s.client.startRecover("obj"))
      assertEquals(3000, await(s.client.recover(conid, 3000)).remaining)
      // the chunks the session reads from go to the trash: the session reloads the object as it is now
      val now = random(4 * 8192, 10)
      store(s.client, "obj", now, overwrite = true)
      assertEquals(1, await(s.client.startFullGc()))
      while (await(s.client.currentGcState()) == thrift.GcProcessState.Running) Thread.sleep(20)
      val next = await(s.client.recover(conid, 8192))
      assertEquals(java.nio.ByteBuffer.wrap(now, 3000, 8192), next)
      await(s.client.close(conid))
    } finally s.stop()
  }
}

/** RecoveryTest checks a stored object against a local file, through a server on port 8080. */
class RecoveryCommandTest {
  @Test def matchingAndDifferingFiles() {
    val s = start(port = 8080)
    try {
      val data = random(1024 * 1024 + 77, 8)
      store(s.client, "file", data)
      store(s.client, "small", data.take(700))
      val file = Files.write(Files.createTempFile("reference", ".bin"), data)
      // without seeking, RecoveryTest checks from every offset: fit for small files
      assertFalse(await(RecoveryTest.recoveryCmd(Files.write(Files.createTempFile("small", ".bin"), data.take(700)).toString, "small", 0, 1)))
      assertFalse(await(RecoveryTest.recoveryCmd(file.toString, "file", 1000, 300000)))
      data(500000) = (data(500000) + 1).toByte
      Files.write(file, data)
      assertTrue(await(RecoveryTest.recoveryCmd(file.toString, "file", 0, 1)))
    } finally s.stop()
  }
}
