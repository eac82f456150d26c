/*
 * Test helpers. Started runs a server on a folder with a Finagle Thrift client to it. store and
 * readAll play a client's side of writing and reading an object. random, sha1 and folderBytes
 * supply data, hashes and sizes to compare.
 */
package i2.dedup.streaming

import java.nio.ByteBuffer
import java.nio.file.{Files, Path}
import scala.collection.JavaConverters._
import com.twitter.finagle.Thrift
import com.twitter.finagle.stats.NullStatsReceiver
import com.twitter.util.{Await, Future}
import i2.dedup.streaming.thrift.DedupService$FinagleClient

/** Starts real servers on free localhost ports in temporary folders, and clients for them. */
object TestServers {
  def tempDir(): Path = Files.createTempDirectory("dedup-test")

  final class Started(val dir: Path, requestedPort: Int) {
    /**
     * With port 0 the server picks a free port; boundPort is the port it got, and the client
     * connects there with the server's own protocol factory.
     */
    val running: Server.Running = Server.start(ServerPaths(dir), requestedPort)
    val port: Int = running.boundPort
    private[this] val service = Thrift.client.withProtocolFactory(Server.protocolFactory).newService("localhost:" + port)
    val client = new DedupService$FinagleClient(service, Server.protocolFactory, "", NullStatsReceiver)

    /**
     * Stop the service first, wait until the server has stopped, then close the client's
     * transport.
     */
    def stop() {
      Await.result(client.stopService())
      Await.result(running.stopped)
      Await.result(service.close())
    }
  }

  def start(dir: Path = tempDir(), port: Int = 0): Started = new Started(dir, port)

  def await[A](f: Future[A]): A = Await.result(f)

  def sha1(b: Array[Byte]): Array[Byte] = java.security.MessageDigest.getInstance("SHA-1").digest(b)

  /** A client's side of storing an object: 8 KiB chunks, testHashes, then only the chunks the server lacks. */
  def store(client: DedupService$FinagleClient, oid: String, data: Array[Byte], overwrite: Boolean = false) {
    val conid = await(if (overwrite) client.startDedupWithOverwrite(oid) else client.startDedup(oid))
    val chunks = data.grouped(8192).toSeq
    val hashes = chunks.map(sha1)
    val known = await(client.testHashes(conid, ByteBuffer.wrap(hashes.flatten.toArray)))
    for (batch <- chunks.zip(hashes).zipWithIndex.grouped(64)) {
      // Each record is the 20-byte hash and a 4-byte int, then the chunk unless the int is -1. The
      // buffer is sized as if every chunk were sent, and flip limits it to what was written.
      val records = ByteBuffer.allocate(batch.map(_._1._1.length + 24).sum)
      for (((chunk, hash), i) <- batch) {
        records.put(hash)
        // i counts chunks over the whole object, matching the one byte per hash that testHashes
        // returned; 1 means the server has the chunk.
        if (known.get(known.position() + i) == 1) records.putInt(-1) else records.putInt(chunk.length).put(chunk)
      }
      records.flip()
      await(client.append(conid, records))
    }
    await(client.close(conid))
  }

  /** Reads session conid to its end, step bytes a call. */
  def readAll(client: DedupService$FinagleClient, conid: Int, step: Int): Array[Byte] = {
    val out = new java.io.ByteArrayOutputStream()
    var data = await(client.recover(conid, step))
    // The first empty reply ends the read.
    while (data.hasRemaining) {
      val b = new Array[Byte](data.remaining)
      data.get(b)
      out.write(b)
      data = await(client.recover(conid, step))
    }
    out.toByteArray
  }

  def random(n: Int, seed: Long): Array[Byte] = {
    val b = new Array[Byte](n)
    new java.util.Random(seed).nextBytes(b)
    b
  }

  def folderBytes(dir: Path): Long = {
    val s = Files.walk(dir)
    try s.iterator.asScala.filter(Files.isRegularFile(_)).map(Files.size).sum finally s.close()
  }
}
