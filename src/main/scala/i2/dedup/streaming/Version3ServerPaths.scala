/*
 * Resolves the fixed version, uuid and label file paths under a ServerPaths base directory and
 * lists all three in allPaths.
 */
package i2.dedup.streaming

import java.nio.file.Path

final case class Version3ServerPaths(p: ServerPaths) {
  lazy val versionFile: Path = p.basedir.resolve("version.si3")
  lazy val uuidFile: Path = p.basedir.resolve("uuid.si3")
  lazy val labelFile: Path = p.basedir.resolve("label.si3")

  lazy val allPaths: IndexedSeq[Path] = {
    IndexedSeq(versionFile, uuidFile, labelFile)
  }
}
