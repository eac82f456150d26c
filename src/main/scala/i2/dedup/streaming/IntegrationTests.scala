/*
 * Checks server-side recovery of a stored object against a local reference file, from the command
 * line. The reference file is memory-mapped, a client is opened on port 8080, and a recovery
 * session is started for the object id. For each start offset from seek upward in steps of step,
 * the session is rewound, skipped to that offset, and drained to the end. The recovered bytes are
 * then compared by SHA hash with the same tail of the file. The process exits 1 on the first
 * mismatch, or 0 once every offset has passed.
 */
package i2.dedup.streaming

import java.io.{File, FileInputStream}
import java.nio.{ByteBuffer, MappedByteBuffer}
import java.nio.channels.FileChannel
import java.util.Arrays

import com.twitter.util.{Await, Future}

import i2.dedup.{DirectAllocator, ShaHash}

object RecoveryTest extends grizzled.slf4j.Logging with ClientHelper {
  private[this] type Client = i2.dedup.streaming.thrift.DedupService$FinagleClient

  def main(args: Array[String]): Unit = {
    args match {
      case Array("recover", objectId, "reading", filename) =>
        val withError = Await.result(recoveryCmd(filename, objectId, 0, 1))
        System.exit(if (withError) 1 else 0)
      case Array("recover", objectId, "reading", filename, "seeking", "to", seek, "step", step) =>
        // The two-form variant requires a non-negative seek and a positive step, so the recursion
        // always moves forward.
        require(seek.toInt >= 0)
        require(step.toInt > 0)
        val withError = Await.result(recoveryCmd(filename, objectId, seek.toInt, step.toInt))
        System.exit(if (withError) 1 else 0)
      case _ =>
        System.err.println(
          "Usage: RecoveryTest recover <ObjectId> reading <reference file> [seeking to <offset> step <step>]")
    }
  }

  def recoveryCmd(referenceFilename: String,
                  objectId: String,
                  seek: Int,
                  increase: Int) = {
    withMappedFile(referenceFilename) { buf =>
      withClient(Server.DefaultPort) { implicit c =>
        c.startRecover(objectId).flatMap { implicit sessionId =>
          recover(buf, seek, increase)
        }
      }
    }.onFailure(error("Failed to run recovery test: ", _))
  }

  // Recovers the object from each seek position in turn; yields true on the first hash mismatch.
  private[this] def recover(reference: ByteBuffer,
                            seek: Int,
                            increase: Int)
                           (implicit c: Client,
                            sessionId: Int): Future[Boolean] = {
    // Ends the loop with no failure once the offset reaches the file end; for a 10-byte file with
    // seek 0 and step 4, offsets 0, 4 and 8 are checked, then 12 stops.
    if (seek >= reference.remaining) {
      Future.value(false)
    } else {
      val thisLength = reference.remaining - seek
      recover(c, sessionId, seek, thisLength) flatMap { recoveredData =>
        assert(recoveredData.remaining == thisLength)
        // Duplicate leaves the mapped buffer's own position untouched for later offsets.
        val slice = reference.duplicate().position(seek)
        val referenceHash = ShaHash(slice)
        val hash = ShaHash(recoveredData)
        if (! Arrays.equals(referenceHash.value, hash.value)) {
          System.err.println("Hash check failed: initialSeek: %d length: %d".format(seek, thisLength))
          Future.value(true)
        } else {
          info("Successful run. seek=" + seek)
          recover(reference, seek + increase, increase)
        }
      }
    }
  }
  private[this] def recover(c: Client, sessionId: Int, initialSeek: Int, read: Int): Future[ByteBuffer] = {
    for {
      _ <- c.rewind(sessionId)
      // Rewind always runs first, so each offset reads from the object start.
      _ <- if (initialSeek > 0) c.skip(sessionId, initialSeek) else Future.value(true)
      buf <- recover_(c, sessionId, DirectAllocator.allocate(read))
    } yield buf
  }

  /**
   * Pulls 256 KiB chunks until the server returns an empty one, then flips the buffer so hashing
   * reads from its start.
   */
  private[this] def recover_(c: Client, sessionId: Int, buf: ByteBuffer): Future[ByteBuffer] = {
    c.recover(sessionId, 256 * 1024).flatMap { data =>
      if (data.hasRemaining) {
        buf.put(data)
        recover_(c, sessionId, buf)
      } else {
        buf.flip()
        Future.value(buf)
      }
    }
  }

  private[this] def withMappedFile[A](filename: String)(cb: MappedByteBuffer => A): A = {
    val file = new File(filename)
    val f = new FileInputStream(file)
    try {
      cb(f.getChannel.map(FileChannel.MapMode.READ_ONLY, 0, file.length()))
    } finally { f.close() }
  }

  /**
   * Any return code other than Success ends the process with status 1.
   */
  override protected def exit(rc: ReturnCode.RC): Unit = {
    rc match {
      case ReturnCode.Success => System.exit(0)
      case _ => System.exit(1)
    }
  }

}
