package i2.dedup.streaming

import i2.dedup.repo2.{DataFileNotFoundException, DataFileNotReadableException}
import i2.dedup.streaming.repository.PageNotFoundException

object RecoverableException {
  /**
   * Errors a reader meets when the repository changed under it, for example when GC moved a page:
   * reading the object's header again and going on from the same offset can recover from them.
   */
  object DataRecovery {
    def unapply(e: Throwable): Option[Throwable] = e match {
      case _: thrift.ChunkNotFoundException | _: PageNotFoundException | _: thrift.PageFileNotFoundException |
           _: DataFileNotFoundException | _: DataFileNotReadableException => Some(e)
      case _ => None
    }
  }
}
