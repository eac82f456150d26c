/*
 * Runs two real servers, stores objects on a and has b pull them from a by host and port. It
 * checks the copy, its history and statistics, the limits on tasks and snapshots. It also tests
 * the parts replication uses: handing out chunks by Bloom filter, the filter's sizing and the
 * metrics collector. replicate returns the task id from startReplication. ended polls the task
 * list every 50 ms while the task is Running or Waiting, and returns None for a task that has left
 * the list.
 */
package i2.dedup.streaming

import java.nio.ByteBuffer
import java.nio.file.{Files, Paths}
import org.junit.Assert._
import org.junit.Test
import TestServers._
import i2.dedup.{BinaryIterativeHashing, BufferedBloomFilter}
import i2.dedup.repo2.{Chunk, ChunkType}
import i2.dedup.streaming.replication.{ChunkSource, Metrics}
import i2.dedup.streaming.replication.StreamMsg._
import i2.dedup.streaming.thrift._

/** Snapshot, replication and the chunks a server hands out, on two servers. */
class ReplicationTest {
  // random data, then text that compresses
  private val data = random(7 * 1024 * 1024, 21) ++ (0 until 80000).map("%012d\n".format(_)).mkString.getBytes

  private def replicate(from: Started, to: Started, oid: String, force: Boolean = false): String =
    await(to.client.startReplication(ReplicationRequest(hostname = "localhost", port = from.port, forceOverwrite = Some(force), oid = oid))).id

  /** The task once it has ended; None once it failed and left the list. */
  private def ended(s: Started, id: String): Option[ReplicationProcess] = {
    var p = await(s.client.listReplicationTasks()).processes.get.find(_.id == id)
    while (p.exists(t => t.state == ReplicationProcessState.Running || t.state == ReplicationProcessState.Waiting)) {
      Thread.sleep(50)
      p = await(s.client.listReplicationTasks()).processes.get.find(_.id == id)
    }
    p
  }

  private def read(s: Started, oid: String) = {
    val conid = await(s.client.startRecover(oid))
    try readAll(s.client, conid, 1024 * 1024) finally await(s.client.close(conid))
  }

  @Test def replicatesAnObjectAndFetchesLessOfASimilarOne() {
    val (a, b) = (start(), start())
    try {
      store(a.client, "obj", data)
      assertEquals(ReplicationProcessState.FinishedOk, ended(b, replicate(a, b, "obj")).get.state)
      assertArrayEquals(data, read(b, "obj"))
      val md = await(b.client.getObjectMetadata("obj"))
      assertEquals(await(a.client.getRepoUuid()), md.history.get.last.uuid)
      assertEquals(Some(a.port), md.history.get.last.port)

      val similar = data.clone()
      // Zeroing bytes 7000000 to 7000999 changes only chunk 854 of the 8192-byte chunks the store
      // helper sends, since 854 * 8192 = 6995968 and the next chunk starts at 7004160.
      for (i <- 7000000 until 7001000) similar(i) = 0
      store(a.client, "similar", similar)
      assertEquals(ReplicationProcessState.FinishedOk, ended(b, replicate(a, b, "similar")).get.state)
      assertArrayEquals(similar, read(b, "similar"))
      val (first, second) = (md.replicationStats.get, await(b.client.getObjectMetadata("similar")).replicationStats.get)
      // b fetches under a tenth of the first transfer, yet the progress counts every byte of
      // similar, so the unchanged parts came from b's own repository.
      assertTrue(s"fetched ${second.rxBytes} after ${first.rxBytes}", second.rxBytes.get < first.rxBytes.get / 10)
      assertTrue("whole directories were found here", second.skippedRawBytes.get > 0)
      assertEquals(similar.length.toLong, second.progressRawBytes.get)

      // an object that exists is replaced only with forceOverwrite
      assertEquals(None, ended(b, replicate(a, b, "obj")))
      assertEquals(ReplicationProcessState.FinishedOk, ended(b, replicate(a, b, "obj", force = true)).get.state)
    } finally { a.stop(); b.stop() }
  }

  @Test def abortsListsAndRefusesTasks() {
    val (a, b) = (start(), start())
    try {
      store(a.client, "big", data ++ random(8 * 1024 * 1024, 22))
      val ids = (1 to ReplicationTracker.MaxTasks).map(_ => replicate(a, b, "big"))
      // Once MaxTasks pulls are accepted, one more is refused with RetryLaterException.
      try { replicate(a, b, "big"); fail() } catch { case e: RetryLaterException => () }
      for (id <- ids) assertEquals(ReplicationProcessState.AbortedByUser, await(b.client.abortReplication(id)).state)
      // Aborted tasks stay listed with state AbortedByUser, and no image appears on b.
      assertEquals(ids.toSet, await(b.client.listReplicationTasks()).processes.get.map(_.id).toSet)
      for (id <- ids) assertEquals(ReplicationProcessState.AbortedByUser, ended(b, id).get.state)
      assertEquals(Seq(), await(b.client.listImages()))
      try { await(b.client.abortReplication("no such task")); fail() } catch { case e: SessionNotFound => () }
    } finally { a.stop(); b.stop() }
  }

  @Test def snapshotListsTheObjects() {
    val s = start()
    try {
      store(s.client, "one", random(20000, 23))
      store(s.client, "two", random(30000, 24))
      val snap = await(s.client.makePhysicalSnapshotBlocking(RepositorySnapshotRequest()))
      // Every page in the store lies below the snapshot's maxOffset.
      assertTrue(s.running.server.store.pages.forall(_.offset < snap.maxOffset))
      val headers = snap.objects.get.map(o => Paths.get(new java.net.URI(o.url)))
      // Each listed url is a file URI whose file name is the hex of its oid, in the order the
      // objects were stored.
      assertEquals(Seq("one", "two").map(oid => HexEncoder(oid.getBytes)), headers.map(_.getFileName.toString))
      assertTrue(headers.forall(Files.exists(_)))
    } finally s.stop()
  }

  @Test def handsOutChunksTheFilterDoesNotHold() {
    val s = start()
    try {
      store(s.client, "obj", data.take(100 * 8192))
      val md = await(s.client.getObjectMetadata("obj"))
      val root = ChunkSource.dir(ChunkSource.next(await(s.client.getSingleChunkBinary(md.treeHash, md.treePageId))))
      // 100 chunks of 8192 bytes give a root directory of 100 hashes, and only the even-indexed
      // ones go into the filter.
      assertEquals(100, root.count)
      val filter = BufferedBloomFilter(100, 0.01)(BinaryIterativeHashing)
      for (i <- 0 until 100 by 2) filter.insert(root.hash(i))(BinaryIterativeHashing)
      val chunks = ChunkSource.records(await(s.client.getChunksFromTree(md.treeHash, md.treePageId, filter.bytes)))
      // Only chunks the filter does not hold come back, so at most the 50 odd ones. More than 40
      // must come back, since a false positive at 1% can drop a few odd ones.
      assertTrue(chunks.size <= 50 && chunks.size > 40)
      for ((key, c) <- chunks) {
        val i = (0 until 100).find(i => ByteBuffer.wrap(root.hash(i)) == key).get
        assertTrue(i % 2 == 1)
        assertEquals(ByteBuffer.wrap(data, i * 8192, 8192), ChunkSource.data(c))
      }
    } finally s.stop()
  }

  @Test def bloomFilterSizingInsertAndLookup() {
    val f = BufferedBloomFilter(1000, 0.01)(BinaryIterativeHashing)
    val header = f.bytes
    // The int at byte 12 is the hash count, 7, and the int at byte 8 is 1199, the size of the bits
    // that follow the 16 header bytes. These match the usual sizing: 1000 keys at 1% need about
    // 9585 bits, which is 1199 bytes.
    assertEquals(Seq(1199, 7), Seq(header.getInt(8), header.getInt(12)))
    assertEquals(16 + 1199, header.remaining)
    val keys = (0 until 1000).map(i => sha1(BigInt(i).toByteArray))
    // insert tells whether the key already looked present: false the first time, true for the same
    // key again.
    assertFalse(f.insert(keys(0))(BinaryIterativeHashing))
    assertTrue(f.insert(keys(0))(BinaryIterativeHashing))
    keys.foreach(f.insert(_)(BinaryIterativeHashing))
    assertTrue(f.size > 990)
    val back = BufferedBloomFilter.read(f.bytes)
    assertTrue(keys.forall(back.maybeContained(_)(BinaryIterativeHashing)))
    val others = (1000 until 11000).map(i => sha1(BigInt(i).toByteArray))
    // Of 10000 keys never inserted, fewer than 300 may match. At a 0.6 rate the filter uses a
    // single hash function and must still reject over 2000.
    assertTrue(others.count(back.maybeContained(_)(BinaryIterativeHashing)) < 300)
    val oneHash = BufferedBloomFilter(1000, 0.6)(BinaryIterativeHashing)
    assertEquals(1, oneHash.bytes.getInt(12))
    keys.foreach(oneHash.insert(_)(BinaryIterativeHashing))
    assertTrue(others.count(oneHash.maybeContained(_)(BinaryIterativeHashing)) < 8000)
  }

  @Test def metricsCountByKindAndCheckTheObjectSize() {
    val m = new Metrics.Collector("test-counts")
    try {
      Seq(New(ChunkType.Refs, 100), Dup(ChunkType.Refs, 10), New(ChunkType.Raw, 60), Dup(ChunkType.Raw, 30), New(ChunkType.Refs, 60),
        DoneTree(1)).foreach(m.update)
      m.onGetChunksRequest(70)
      m.update(DoneTree(0))
      val s = m.toLiveStats()
      // Raw new 60, raw duplicate 30 and skipped 10 add up to the object size of 100. The two new
      // Refs chunks count as metadata, and 70 is what onGetChunksRequest reported. After one more
      // raw byte, the closing DoneTree(0) throws AssertionError.
      assertEquals(Seq(Some(100L), 2L, 1L, 1L, 60L, 30L, 10L, 1L, 70L), Seq(s.objectSize, s.newMdChunks, s.newRawChunks, s.dupRawChunks,
        s.newRawBytes, s.dupRawBytes, s.skippedBytes, s.skippedChunks, s.rxRawBytes))
      m.update(New(ChunkType.Raw, 1))
      try { m.update(DoneTree(0)); fail() } catch { case e: AssertionError => () }
    } finally m.removeMetrics()
  }
}
