/*
 * Checks rules of the write path: how TheEngine closes chunk directories and how pages fill up.
 * Also checks that a chunk found by testHashes can be named after its page was written, when
 * compression is kept, and that a restart rebuilds the index. The directory test drives PageStore
 * and TheEngine directly and reads the root back with chunkDir; the others go through a real
 * server.
 */
package i2.dedup.streaming

import java.nio.ByteBuffer
import java.nio.file.Files
import org.junit.Assert._
import org.junit.Test
import TestServers._
import i2.dedup.repo2._
import i2.dedup.streaming.indexing.Strategy
import i2.dedup.streaming.repository.{PageStore, PageStoreHandle}
import scala.collection.JavaConverters._

/** The rules the write path rests on. */
class WritePathRulesTest {
  /** Reads the chunk directory stored under leadId in page pageId. */
  private def chunkDir(handle: PageStoreHandle, leadId: Array[Byte], pageId: PageId): ChunkDir = {
    // Samples every entry of the page and keeps the offset of the one whose hash equals leadId,
    // then reads that chunk into a 2048-byte buffer and parses it as a directory.
    val page = handle.readPage(handle.newPageHeaderBuffer, pageId).get
    var offset = -1L
    page.sample(1) { (o, _, h) => if (java.util.Arrays.equals(h, leadId)) offset = o }
    val buf = DefaultFormatter.chunkdirBuffer(2048)
    handle.readChunk(buf, offset)
    DefaultFormatter.chunkDir(buf)
  }

  @Test def aStructIsUnequalToATupleOfItsFields() {
    assertFalse(thrift.PageHashParams(1, 2) == ((1, 2)))
  }

  @Test def chunkDirectoriesCloseAtCutHashesAfter512AndAlwaysAt2048() {
    val store = new PageStore(tempDir())
    val handle = new PageStoreHandle(store)
    val engine = new TheEngine(handle, new DedupStats().handle, new Strategy(10))
    val cuts = Set(100, 700)
    for (i <- 0 until 3000) {
      val hash = sha1(BigInt(i).toByteArray)
      // A first hash byte of 0 makes entries 100 and 700 cut hashes; every other entry starts with
      // 1.
      hash(0) = if (cuts(i)) 0 else 1
      engine.linkToChunk(hash, 1L, 100)
    }
    val (rootId, rootPage) = await(engine.cleanup())
    val root = chunkDir(new PageStoreHandle(store), rootId, rootPage)
    assertEquals(1, root.level)
    // The cut at 100 comes before 512 entries and is passed by, and the cut at 700 closes a
    // directory of 701 entries. The next directory closes at 2048 entries, and the last 251 close
    // at cleanup: 3000 entries of 100 bytes.
    assertEquals(Seq(701 * 100L, 2048 * 100L, 251 * 100L), (0 until root.count).map(root.length))
    assertEquals(300000L, root.totalBytes)
  }

  @Test def fullPagesAreWrittenAndANewOneStarted() {
    val s = start()
    try {
      store(s.client, "big", random(2560 * 1024, 3))
      val pages = Files.list(s.dir.resolve("pages")).iterator.asScala.toList
      val dataPages = pages.filter(p => Files.size(p) > 200 * 1024)
      // 2560 KiB of random data fills three pages of over 200 KiB, and no page file exceeds the
      // formatter buffer.
      assertEquals(3, dataPages.size)
      assertTrue(pages.forall(p => Files.size(p) <= DefaultFormatter.FormatterBufferBytes))
    } finally s.stop()
  }

  @Test def aChunkThatTestHashesFoundCanBeNamedAfterItsPageWasWritten() {
    val s = start()
    try {
      val chunks = (0 until 128).map(i => random(8192, 100 + i))
      def record(c: Array[Byte], known: Boolean) = {
        val b = ByteBuffer.allocate(24 + (if (known) 0 else c.length))
        b.put(sha1(c))
        if (known) b.putInt(-1) else b.putInt(c.length).put(c)
        b.array
      }
      val conid = await(s.client.startDedup("obj"))
      // 127 chunks fill a page; the 128th starts the next one, before chunk 5 is named again
      await(s.client.append(conid, ByteBuffer.wrap(chunks.take(127).flatMap(record(_, known = false)).toArray)))
      val known = await(s.client.testHashes(conid, ByteBuffer.wrap(sha1(chunks(127)) ++ sha1(chunks(5)))))
      // testHashes answers 0 for chunk 127, which is new, and 1 for chunk 5, which is known. Chunk
      // 5 is then named by hash alone after 128 new chunks.
      assertEquals(Seq(0, 1), (0 until 2).map(i => known.get(known.position() + i).toInt))
      await(s.client.append(conid, ByteBuffer.wrap(record(chunks(127), known = false) ++ record(chunks(5), known = true))))
      await(s.client.close(conid))
      val back = await(s.client.startRecover("obj"))
      assertArrayEquals((chunks :+ chunks(5)).flatten.toArray, readAll(s.client, back, 1 << 20))
    } finally s.stop()
  }

  @Test def compressionIsKeptOnlyWhenSmaller() {
    val zeros = Chunk.Raw(ByteBuffer.allocate(8192), new Array[Byte](20))
    val compressed = Compression.compressOpt(zeros)
    assertTrue(compressed.isDefined)
    // bytesInData keeps the 8192 uncompressed bytes, and decompressing yields the zeros again;
    // random bytes don't shrink, so compressOpt returns None.
    assertEquals(8192, compressed.get.bytesInData)
    val back = ByteBuffer.allocate(8192)
    Chunk.decompressBody(back, compressed.get)
    assertEquals(ByteBuffer.allocate(8192), back.flip())
    assertEquals(None, Compression.compressOpt(Chunk.Raw(ByteBuffer.wrap(random(8192, 4)), new Array[Byte](20))))
  }

  @Test def theIndexIsRebuiltAtStartAndFindsOldChunks() {
    val data = random(2 * 1024 * 1024, 5)
    val first = start()
    store(first.client, "a", data)
    first.stop()
    val second = start(first.dir)
    try {
      await(second.running.server.indexRebuilt)
      store(second.client, "again", data)
      // After the restart and rebuild, storing the same data adds no new bytes.
      assertEquals(0L, await(second.running.server.getObjectMetadata("again"))._1.stat.newBytes)
    } finally second.stop()
  }
}
