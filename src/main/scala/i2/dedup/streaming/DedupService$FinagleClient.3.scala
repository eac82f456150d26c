package i2.dedup.streaming

import java.nio.ByteBuffer
import com.twitter.util.{Future, Throw, Return}

/**
 * Generated Code - don't edit!
 */

@javax.annotation.Generated(value = Array("com.twitter.scrooge.Compiler"))
class FinagleClient extends DedupService[Future] {
  import DedupService._

  def purgePages(): Future[Long] = {
    __stats_purgePages.RequestsCounter.incr()
    this.service((encodeRequest("purgePages", purgePagesArgs()))) flatMap { response =>
        val result = decodeResponse(response, purgePagesResult)
        val exception: Future[Long] =
          null

        if (result.success.isDefined) {
          Future.value(result.success.get)
        } else if (exception != null) {
          exception
        } else {
          Future.exception(missingResult("purgePages"))
        }
    } respond {
      case Return(_) =>
        __stats_purgePages.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_purgePages.FailuresCounter.incr()
        __stats_purgePages.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def deleteTrash(): Future[Long] = {
    __stats_deleteTrash.RequestsCounter.incr()
    this.service((encodeRequest("deleteTrash", deleteTrashArgs()))) flatMap { response =>
        val result = decodeResponse(response, deleteTrashResult)
        val exception: Future[Long] =
          null

        if (result.success.isDefined) {
          Future.value(result.success.get)
        } else if (exception != null) {
          exception
        } else {
          Future.exception(missingResult("deleteTrash"))
        }
    } respond {
      case Return(_) =>
        __stats_deleteTrash.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_deleteTrash.FailuresCounter.incr()
        __stats_deleteTrash.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def stopService(): Future[Unit] = {
    __stats_stopService.RequestsCounter.incr()
    this.service((encodeRequest("stopService", stopServiceArgs()))) flatMap { response =>
        val result = decodeResponse(response, stopServiceResult)
        val exception: Future[Unit] =
          null

        if (exception != null) {
          exception
        } else {
          Future.Done
        }
    } respond {
      case Return(_) =>
        __stats_stopService.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_stopService.FailuresCounter.incr()
        __stats_stopService.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def flushData(): Future[Unit] = {
    __stats_flushData.RequestsCounter.incr()
    this.service((encodeRequest("flushData", flushDataArgs()))) flatMap { response =>
        val result = decodeResponse(response, flushDataResult)
        val exception: Future[Unit] =
          null

        if (exception != null) {
          exception
        } else {
          Future.Done
        }
    } respond {
      case Return(_) =>
        __stats_flushData.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_flushData.FailuresCounter.incr()
        __stats_flushData.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def startDedup(filename: String): Future[Int] = {
    __stats_startDedup.RequestsCounter.incr()
    this.service((encodeRequest("startDedup", DedupService.startDedupArgs(filename)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.startDedupResult)
        val exception: Future[Int] =
          if (result.tooManySessions.isDefined) Future.exception(setServiceName(result.tooManySessions.get))
          else null

        if (result.success.isDefined) {
          Future.value(result.success.get)
        } else if (exception != null) {
          exception
        } else {
          Future.exception(missingResult("startDedup"))
        }
    } respond {
      case Return(_) =>
        __stats_startDedup.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_startDedup.FailuresCounter.incr()
        __stats_startDedup.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def startDedupWithOverwrite(filename: String): Future[Int] = {
    __stats_startDedupWithOverwrite.RequestsCounter.incr()
    this.service((encodeRequest("startDedupWithOverwrite", DedupService.startDedupWithOverwriteArgs(filename)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.startDedupWithOverwriteResult)
        val exception: Future[Int] =
          if (result.tooManySessions.isDefined) Future.exception(setServiceName(result.tooManySessions.get))
          else null

        if (result.success.isDefined) {
          Future.value(result.success.get)
        } else if (exception != null) {
          exception
        } else {
          Future.exception(missingResult("startDedupWithOverwrite"))
        }
    } respond {
      case Return(_) =>
        __stats_startDedupWithOverwrite.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_startDedupWithOverwrite.FailuresCounter.incr()
        __stats_startDedupWithOverwrite.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def testHashes(conid: Int, hashes: ByteBuffer): Future[ByteBuffer] = {
    __stats_testHashes.RequestsCounter.incr()
    this.service((encodeRequest("testHashes", DedupService.testHashesArgs(conid, hashes)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.testHashesResult)
        val exception: Future[ByteBuffer] =
          if (result.notFound.isDefined) Future.exception(setServiceName(result.notFound.get))
          else null

        if (result.success.isDefined) {
          Future.value(result.success.get)
        } else if (exception != null) {
          exception
        } else {
          Future.exception(missingResult("testHashes"))
        }
    } respond {
      case Return(_) =>
        __stats_testHashes.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_testHashes.FailuresCounter.incr()
        __stats_testHashes.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def append(conid: Int, data: ByteBuffer): Future[Unit] = {
    __stats_append.RequestsCounter.incr()
    this.service((encodeRequest("append", DedupService.appendArgs(conid, data)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.appendResult)
        val exception: Future[Unit] =
          if (result.notFound.isDefined) Future.exception(setServiceName(result.notFound.get))
          else null

        if (exception != null) {
          exception
        } else {
          Future.Done
        }
    } respond {
      case Return(_) =>
        __stats_append.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_append.FailuresCounter.incr()
        __stats_append.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def startRecover(filename: String): Future[Int] = {
    __stats_startRecover.RequestsCounter.incr()
    this.service((encodeRequest("startRecover", DedupService.startRecoverArgs(filename)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.startRecoverResult)
        val exception: Future[Int] =
          if (result.tooManySessions.isDefined) Future.exception(setServiceName(result.tooManySessions.get))
          else if (result.notFound.isDefined) Future.exception(setServiceName(result.notFound.get))
          else if (result.chunkNotFound.isDefined) Future.exception(setServiceName(result.chunkNotFound.get))
          else if (result.dataCorruptionException.isDefined) Future.exception(setServiceName(result.dataCorruptionException.get))
          else null

        if (result.success.isDefined) {
          Future.value(result.success.get)
        } else if (exception != null) {
          exception
        } else {
          Future.exception(missingResult("startRecover"))
        }
    } respond {
      case Return(_) =>
        __stats_startRecover.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_startRecover.FailuresCounter.incr()
        __stats_startRecover.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def recover(conid: Int, howManyBytes: Int): Future[ByteBuffer] = {
    __stats_recover.RequestsCounter.incr()
    this.service((encodeRequest("recover", DedupService.recoverArgs(conid, howManyBytes)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.recoverResult)
        val exception: Future[ByteBuffer] =
          if (result.notFound.isDefined) Future.exception(setServiceName(result.notFound.get))
          else if (result.dataCorruptionException.isDefined) Future.exception(setServiceName(result.dataCorruptionException.get))
          else null

        if (result.success.isDefined) {
          Future.value(result.success.get)
        } else if (exception != null) {
          exception
        } else {
          Future.exception(missingResult("recover"))
        }
    } respond {
      case Return(_) =>
        __stats_recover.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_recover.FailuresCounter.incr()
        __stats_recover.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def skip(conid: Int, skipBytes: Long): Future[Unit] = {
    __stats_skip.RequestsCounter.incr()
    this.service((encodeRequest("skip", DedupService.skipArgs(conid, skipBytes)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.skipResult)
        val exception: Future[Unit] =
          if (result.notFound.isDefined) Future.exception(setServiceName(result.notFound.get))
          else null

        if (exception != null) {
          exception
        } else {
          Future.Done
        }
    } respond {
      case Return(_) =>
        __stats_skip.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_skip.FailuresCounter.incr()
        __stats_skip.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def rewind(conid: Int): Future[Unit] = {
    __stats_rewind.RequestsCounter.incr()
    this.service((encodeRequest("rewind", DedupService.rewindArgs(conid)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.rewindResult)
        val exception: Future[Unit] =
          if (result.notFound.isDefined) Future.exception(setServiceName(result.notFound.get))
          else null

        if (exception != null) {
          exception
        } else {
          Future.Done
        }
    } respond {
      case Return(_) =>
        __stats_rewind.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_rewind.FailuresCounter.incr()
        __stats_rewind.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def close(conid: Int): Future[Unit] = {
    __stats_close.RequestsCounter.incr()
    this.service((encodeRequest("close", DedupService.closeArgs(conid)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.closeResult)
        val exception: Future[Unit] =
          if (result.notFound.isDefined) Future.exception(setServiceName(result.notFound.get))
          else if (result.objExists.isDefined) Future.exception(setServiceName(result.objExists.get))
          else null

        if (exception != null) {
          exception
        } else {
          Future.Done
        }
    } respond {
      case Return(_) =>
        __stats_close.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_close.FailuresCounter.incr()
        __stats_close.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def cleanup(): Future[Unit] = {
    __stats_cleanup.RequestsCounter.incr()
    this.service((encodeRequest("cleanup", cleanupArgs()))) flatMap { response =>
        val result = decodeResponse(response, cleanupResult)
        val exception: Future[Unit] =
          null

        if (exception != null) {
          exception
        } else {
          Future.Done
        }
    } respond {
      case Return(_) =>
        __stats_cleanup.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_cleanup.FailuresCounter.incr()
        __stats_cleanup.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def startFullGc(): Future[Int] = {
    __stats_startFullGc.RequestsCounter.incr()
    this.service((encodeRequest("startFullGc", startFullGcArgs()))) flatMap { response =>
        val result = decodeResponse(response, startFullGcResult)
        val exception: Future[Int] =
          null

        if (result.success.isDefined) {
          Future.value(result.success.get)
        } else if (exception != null) {
          exception
        } else {
          Future.exception(missingResult("startFullGc"))
        }
    } respond {
      case Return(_) =>
        __stats_startFullGc.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_startFullGc.FailuresCounter.incr()
        __stats_startFullGc.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def currentGcState(): Future[GcProcessState] = {
    __stats_currentGcState.RequestsCounter.incr()
    this.service((encodeRequest("currentGcState", currentGcStateArgs()))) flatMap { response =>
        val result = decodeResponse(response, currentGcStateResult)
        val exception: Future[GcProcessState] =
          null

        if (result.success.isDefined) {
          Future.value(result.success.get)
        } else if (exception != null) {
          exception
        } else {
          Future.exception(missingResult("currentGcState"))
        }
    } respond {
      case Return(_) =>
        __stats_currentGcState.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_currentGcState.FailuresCounter.incr()
        __stats_currentGcState.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def stopGc(): Future[Int] = {
    __stats_stopGc.RequestsCounter.incr()
    this.service((encodeRequest("stopGc", stopGcArgs()))) flatMap { response =>
        val result = decodeResponse(response, stopGcResult)
        val exception: Future[Int] =
          null

        if (result.success.isDefined) {
          Future.value(result.success.get)
        } else if (exception != null) {
          exception
        } else {
          Future.exception(missingResult("stopGc"))
        }
    } respond {
      case Return(_) =>
        __stats_stopGc.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_stopGc.FailuresCounter.incr()
        __stats_stopGc.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def lastGCStats(): Future[GCStatResult] = {
    __stats_lastGCStats.RequestsCounter.incr()
    this.service((encodeRequest("lastGCStats", lastGCStatsArgs()))) flatMap { response =>
        val result = decodeResponse(response, lastGCStatsResult)
        val exception: Future[GCStatResult] =
          null

        if (result.success.isDefined) {
          Future.value(result.success.get)
        } else if (exception != null) {
          exception
        } else {
          Future.exception(missingResult("lastGCStats"))
        }
    } respond {
      case Return(_) =>
        __stats_lastGCStats.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_lastGCStats.FailuresCounter.incr()
        __stats_lastGCStats.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

  def startFsck(request: FsckRequest): Future[Unit] = {
    __stats_startFsck.RequestsCounter.incr()
    this.service((encodeRequest("startFsck", startFsckArgs(request)))) flatMap { response =>
        val result = decodeResponse(response, startFsckResult)
        val exception: Future[Unit] =
          null

        if (exception != null) {
          exception
        } else {
          Future.Done
        }
    } respond {
      case Return(_) =>
        __stats_startFsck.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_startFsck.FailuresCounter.incr()
        __stats_startFsck.FailuresScope.counter(ex.getClass.getName).incr()
    }
  }

}
