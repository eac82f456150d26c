/*
 * Starts a server on a new folder and reads its uuid, label and version, then restarts it on the
 * same folder to see both kept. It also checks that another new folder gets another uuid.
 */
package i2.dedup.streaming

import org.junit.Assert._
import org.junit.Test
import TestServers._

/** The server starts on a folder, names itself and its repository, and stops. */
class ServerStartTest {
  @Test def identifiesItselfAcrossRestarts() {
    val first = start()
    val uuid = await(first.client.getRepoUuid())
    val label = await(first.client.getRepoLabel())
    assertEquals(Server.SoftwareVersion, await(first.client.getVersion()))
    // 36 characters is the text form of a UUID.
    assertEquals(36, uuid.length)
    assertEquals(first.dir.getFileName.toString, label)
    first.stop()

    val second = start(first.dir)
    assertEquals(uuid, await(second.client.getRepoUuid()))
    assertEquals(label, await(second.client.getRepoLabel()))
    second.stop()

    assertNotEquals(uuid, { val other = start(); try await(other.client.getRepoUuid()) finally other.stop() })
  }
}
