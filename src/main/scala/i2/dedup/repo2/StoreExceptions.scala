package i2.dedup.repo2

import java.io.IOException
import java.nio.file.{NoSuchFileException, Path}

/** A page file that the repository lists is gone, for example moved to the trash by GC. */
final class DataFileNotFoundException(file: Path) extends NoSuchFileException(file.toString)

final class DataFileNotReadableException(file: Path, reason: String) extends IOException(file + ": " + reason) {
  def getFile: Path = file
  def getReason: String = reason
}

final class IllegalChunkTypeException(val ctype: ChunkType.Type) extends IllegalStateException("Unexpected chunk type " + ctype)

/** What the data check found wrong in a page. */
final class DataException(msg: String) extends IOException(msg)

/** Damage found in the page at offset: e says what. */
final class CorruptionException(val offset: Long, val e: Throwable) extends IOException("Data corruption at offset " + offset + ": " + e.getMessage, e)
