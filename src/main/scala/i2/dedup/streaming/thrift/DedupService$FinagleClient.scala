package i2.dedup.streaming.thrift

import java.nio.ByteBuffer
import com.twitter.finagle.SourcedException
import com.twitter.finagle.Service
import com.twitter.finagle.stats.StatsReceiver
import com.twitter.finagle.thrift.ThriftClientRequest
import com.twitter.scrooge.{ ThriftStruct, ThriftStructCodec }
import com.twitter.util.{ Future, Return, Throw }
import org.apache.thrift.protocol._
import org.apache.thrift.transport.{TMemoryInputTransport, TMemoryBuffer}
import org.apache.thrift.{TApplicationException}

@javax.annotation.Generated(value = Array("com.twitter.scrooge.Compiler"))
class DedupService$FinagleClient (
    val service: Service[ThriftClientRequest, Array[Byte]],
    val protocolFactory: TProtocolFactory,
    val serviceName: String,
    stats: StatsReceiver)
  extends DedupService[Future] {
  // Stats are scoped under the service name when one is given
  private[this] val scopedStats = if (serviceName != "") stats.scope(serviceName) else stats
  // Per-method stats: request, success and failure counters plus a failures scope.
  private[this] object __stats_getVersion {
    val RequestsCounter = scopedStats.scope("getVersion").counter("requests")
    val SuccessCounter = scopedStats.scope("getVersion").counter("success")
    val FailuresCounter = scopedStats.scope("getVersion").counter("failures")
    val FailuresScope = scopedStats.scope("getVersion").scope("failures")
  }
  private[this] object __stats_getRepoLabel {
    val RequestsCounter = scopedStats.scope("getRepoLabel").counter("requests")
    val SuccessCounter = scopedStats.scope("getRepoLabel").counter("success")
    val FailuresCounter = scopedStats.scope("getRepoLabel").counter("failures")
    val FailuresScope = scopedStats.scope("getRepoLabel").scope("failures")
  }
  private[this] object __stats_getRepoUuid {
    val RequestsCounter = scopedStats.scope("getRepoUuid").counter("requests")
    val SuccessCounter = scopedStats.scope("getRepoUuid").counter("success")
    val FailuresCounter = scopedStats.scope("getRepoUuid").counter("failures")
    val FailuresScope = scopedStats.scope("getRepoUuid").scope("failures")
  }
  private[this] object __stats_appendToLogging {
    val RequestsCounter = scopedStats.scope("appendToLogging").counter("requests")
    val SuccessCounter = scopedStats.scope("appendToLogging").counter("success")
    val FailuresCounter = scopedStats.scope("appendToLogging").counter("failures")
    val FailuresScope = scopedStats.scope("appendToLogging").scope("failures")
  }
  private[this] object __stats_getServerStatus {
    val RequestsCounter = scopedStats.scope("getServerStatus").counter("requests")
    val SuccessCounter = scopedStats.scope("getServerStatus").counter("success")
    val FailuresCounter = scopedStats.scope("getServerStatus").counter("failures")
    val FailuresScope = scopedStats.scope("getServerStatus").scope("failures")
  }
  private[this] object __stats_purgePages {
    val RequestsCounter = scopedStats.scope("purgePages").counter("requests")
    val SuccessCounter = scopedStats.scope("purgePages").counter("success")
    val FailuresCounter = scopedStats.scope("purgePages").counter("failures")
    val FailuresScope = scopedStats.scope("purgePages").scope("failures")
  }
  private[this] object __stats_deleteTrash {
    val RequestsCounter = scopedStats.scope("deleteTrash").counter("requests")
    val SuccessCounter = scopedStats.scope("deleteTrash").counter("success")
    val FailuresCounter = scopedStats.scope("deleteTrash").counter("failures")
    val FailuresScope = scopedStats.scope("deleteTrash").scope("failures")
  }
  private[this] object __stats_stopService {
    val RequestsCounter = scopedStats.scope("stopService").counter("requests")
    val SuccessCounter = scopedStats.scope("stopService").counter("success")
    val FailuresCounter = scopedStats.scope("stopService").counter("failures")
    val FailuresScope = scopedStats.scope("stopService").scope("failures")
  }
  private[this] object __stats_flushData {
    val RequestsCounter = scopedStats.scope("flushData").counter("requests")
    val SuccessCounter = scopedStats.scope("flushData").counter("success")
    val FailuresCounter = scopedStats.scope("flushData").counter("failures")
    val FailuresScope = scopedStats.scope("flushData").scope("failures")
  }
  private[this] object __stats_startDedup {
    val RequestsCounter = scopedStats.scope("startDedup").counter("requests")
    val SuccessCounter = scopedStats.scope("startDedup").counter("success")
    val FailuresCounter = scopedStats.scope("startDedup").counter("failures")
    val FailuresScope = scopedStats.scope("startDedup").scope("failures")
  }
  private[this] object __stats_startDedupWithOverwrite {
    val RequestsCounter = scopedStats.scope("startDedupWithOverwrite").counter("requests")
    val SuccessCounter = scopedStats.scope("startDedupWithOverwrite").counter("success")
    val FailuresCounter = scopedStats.scope("startDedupWithOverwrite").counter("failures")
    val FailuresScope = scopedStats.scope("startDedupWithOverwrite").scope("failures")
  }
  private[this] object __stats_testHashes {
    val RequestsCounter = scopedStats.scope("testHashes").counter("requests")
    val SuccessCounter = scopedStats.scope("testHashes").counter("success")
    val FailuresCounter = scopedStats.scope("testHashes").counter("failures")
    val FailuresScope = scopedStats.scope("testHashes").scope("failures")
  }
  private[this] object __stats_append {
    val RequestsCounter = scopedStats.scope("append").counter("requests")
    val SuccessCounter = scopedStats.scope("append").counter("success")
    val FailuresCounter = scopedStats.scope("append").counter("failures")
    val FailuresScope = scopedStats.scope("append").scope("failures")
  }
  private[this] object __stats_startRecover {
    val RequestsCounter = scopedStats.scope("startRecover").counter("requests")
    val SuccessCounter = scopedStats.scope("startRecover").counter("success")
    val FailuresCounter = scopedStats.scope("startRecover").counter("failures")
    val FailuresScope = scopedStats.scope("startRecover").scope("failures")
  }
  private[this] object __stats_recover {
    val RequestsCounter = scopedStats.scope("recover").counter("requests")
    val SuccessCounter = scopedStats.scope("recover").counter("success")
    val FailuresCounter = scopedStats.scope("recover").counter("failures")
    val FailuresScope = scopedStats.scope("recover").scope("failures")
  }
  private[this] object __stats_skip {
    val RequestsCounter = scopedStats.scope("skip").counter("requests")
    val SuccessCounter = scopedStats.scope("skip").counter("success")
    val FailuresCounter = scopedStats.scope("skip").counter("failures")
    val FailuresScope = scopedStats.scope("skip").scope("failures")
  }
  private[this] object __stats_rewind {
    val RequestsCounter = scopedStats.scope("rewind").counter("requests")
    val SuccessCounter = scopedStats.scope("rewind").counter("success")
    val FailuresCounter = scopedStats.scope("rewind").counter("failures")
    val FailuresScope = scopedStats.scope("rewind").scope("failures")
  }
  private[this] object __stats_close {
    val RequestsCounter = scopedStats.scope("close").counter("requests")
    val SuccessCounter = scopedStats.scope("close").counter("success")
    val FailuresCounter = scopedStats.scope("close").counter("failures")
    val FailuresScope = scopedStats.scope("close").scope("failures")
  }
  private[this] object __stats_cleanup {
    val RequestsCounter = scopedStats.scope("cleanup").counter("requests")
    val SuccessCounter = scopedStats.scope("cleanup").counter("success")
    val FailuresCounter = scopedStats.scope("cleanup").counter("failures")
    val FailuresScope = scopedStats.scope("cleanup").scope("failures")
  }
  private[this] object __stats_startFullGc {
    val RequestsCounter = scopedStats.scope("startFullGc").counter("requests")
    val SuccessCounter = scopedStats.scope("startFullGc").counter("success")
    val FailuresCounter = scopedStats.scope("startFullGc").counter("failures")
    val FailuresScope = scopedStats.scope("startFullGc").scope("failures")
  }
  private[this] object __stats_currentGcState {
    val RequestsCounter = scopedStats.scope("currentGcState").counter("requests")
    val SuccessCounter = scopedStats.scope("currentGcState").counter("success")
    val FailuresCounter = scopedStats.scope("currentGcState").counter("failures")
    val FailuresScope = scopedStats.scope("currentGcState").scope("failures")
  }
  private[this] object __stats_stopGc {
    val RequestsCounter = scopedStats.scope("stopGc").counter("requests")
    val SuccessCounter = scopedStats.scope("stopGc").counter("success")
    val FailuresCounter = scopedStats.scope("stopGc").counter("failures")
    val FailuresScope = scopedStats.scope("stopGc").scope("failures")
  }
  private[this] object __stats_lastGCStats {
    val RequestsCounter = scopedStats.scope("lastGCStats").counter("requests")
    val SuccessCounter = scopedStats.scope("lastGCStats").counter("success")
    val FailuresCounter = scopedStats.scope("lastGCStats").counter("failures")
    val FailuresScope = scopedStats.scope("lastGCStats").scope("failures")
  }
  private[this] object __stats_startFsck {
    val RequestsCounter = scopedStats.scope("startFsck").counter("requests")
    val SuccessCounter = scopedStats.scope("startFsck").counter("success")
    val FailuresCounter = scopedStats.scope("startFsck").counter("failures")
    val FailuresScope = scopedStats.scope("startFsck").scope("failures")
  }
  private[this] object __stats_lastFsckSummary {
    val RequestsCounter = scopedStats.scope("lastFsckSummary").counter("requests")
    val SuccessCounter = scopedStats.scope("lastFsckSummary").counter("success")
    val FailuresCounter = scopedStats.scope("lastFsckSummary").counter("failures")
    val FailuresScope = scopedStats.scope("lastFsckSummary").scope("failures")
  }
  private[this] object __stats_stopFsck {
      val RequestsCounter = scopedStats.scope("stopFsck").counter("requests")
      val SuccessCounter = scopedStats.scope("stopFsck").counter("success")
      val FailuresCounter = scopedStats.scope("stopFsck").counter("failures")
      val FailuresScope = scopedStats.scope("stopFsck").scope("failures")
    }

    private[this] object __stats_makePhysicalSnapshotBlocking {
      val RequestsCounter = scopedStats.scope("makePhysicalSnapshotBlocking").counter("requests")
      val SuccessCounter = scopedStats.scope("makePhysicalSnapshotBlocking").counter("success")
      val FailuresCounter = scopedStats.scope("makePhysicalSnapshotBlocking").counter("failures")
      val FailuresScope = scopedStats.scope("makePhysicalSnapshotBlocking").scope("failures")
    }

    private[this] object __stats_listImages {
      val RequestsCounter = scopedStats.scope("listImages").counter("requests")
      val SuccessCounter = scopedStats.scope("listImages").counter("success")
      val FailuresCounter = scopedStats.scope("listImages").counter("failures")
      val FailuresScope = scopedStats.scope("listImages").scope("failures")
    }

    private[this] object __stats_getObjectMetadata {
      val RequestsCounter = scopedStats.scope("getObjectMetadata").counter("requests")
      val SuccessCounter = scopedStats.scope("getObjectMetadata").counter("success")
      val FailuresCounter = scopedStats.scope("getObjectMetadata").counter("failures")
      val FailuresScope = scopedStats.scope("getObjectMetadata").scope("failures")
    }

    private[this] object __stats_deleteObject {
      val RequestsCounter = scopedStats.scope("deleteObject").counter("requests")
      val SuccessCounter = scopedStats.scope("deleteObject").counter("success")
      val FailuresCounter = scopedStats.scope("deleteObject").counter("failures")
      val FailuresScope = scopedStats.scope("deleteObject").scope("failures")
    }

    private[this] object __stats_kvSet1 {
      val RequestsCounter = scopedStats.scope("kvSet1").counter("requests")
      val SuccessCounter = scopedStats.scope("kvSet1").counter("success")
      val FailuresCounter = scopedStats.scope("kvSet1").counter("failures")
      val FailuresScope = scopedStats.scope("kvSet1").scope("failures")
    }

    private[this] object __stats_kvGet {
      val RequestsCounter = scopedStats.scope("kvGet").counter("requests")
      val SuccessCounter = scopedStats.scope("kvGet").counter("success")
      val FailuresCounter = scopedStats.scope("kvGet").counter("failures")
      val FailuresScope = scopedStats.scope("kvGet").scope("failures")
    }

    private[this] object __stats_kvClear {
      val RequestsCounter = scopedStats.scope("kvClear").counter("requests")
      val SuccessCounter = scopedStats.scope("kvClear").counter("success")
      val FailuresCounter = scopedStats.scope("kvClear").counter("failures")
      val FailuresScope = scopedStats.scope("kvClear").scope("failures")
    }

    private[this] object __stats_kvListAll {
      val RequestsCounter = scopedStats.scope("kvListAll").counter("requests")
      val SuccessCounter = scopedStats.scope("kvListAll").counter("success")
      val FailuresCounter = scopedStats.scope("kvListAll").counter("failures")
      val FailuresScope = scopedStats.scope("kvListAll").scope("failures")
    }

    private[this] object __stats_objectKvSet1 {
      val RequestsCounter = scopedStats.scope("objectKvSet1").counter("requests")
      val SuccessCounter = scopedStats.scope("objectKvSet1").counter("success")
      val FailuresCounter = scopedStats.scope("objectKvSet1").counter("failures")
      val FailuresScope = scopedStats.scope("objectKvSet1").scope("failures")
    }

    private[this] object __stats_objectKvGet {
      val RequestsCounter = scopedStats.scope("objectKvGet").counter("requests")
      val SuccessCounter = scopedStats.scope("objectKvGet").counter("success")
      val FailuresCounter = scopedStats.scope("objectKvGet").counter("failures")
      val FailuresScope = scopedStats.scope("objectKvGet").scope("failures")
    }

    private[this] object __stats_objectKvListAll {
      val RequestsCounter = scopedStats.scope("objectKvListAll").counter("requests")
      val SuccessCounter = scopedStats.scope("objectKvListAll").counter("success")
      val FailuresCounter = scopedStats.scope("objectKvListAll").counter("failures")
      val FailuresScope = scopedStats.scope("objectKvListAll").scope("failures")
    }

    private[this] object __stats_getSingleChunkBinary {
      val RequestsCounter = scopedStats.scope("getSingleChunkBinary").counter("requests")
      val SuccessCounter = scopedStats.scope("getSingleChunkBinary").counter("success")
      val FailuresCounter = scopedStats.scope("getSingleChunkBinary").counter("failures")
      val FailuresScope = scopedStats.scope("getSingleChunkBinary").scope("failures")
    }

    private[this] object __stats_getChunksFromTree {
      val RequestsCounter = scopedStats.scope("getChunksFromTree").counter("requests")
      val SuccessCounter = scopedStats.scope("getChunksFromTree").counter("success")
      val FailuresCounter = scopedStats.scope("getChunksFromTree").counter("failures")
      val FailuresScope = scopedStats.scope("getChunksFromTree").scope("failures")
    }

    private[this] object __stats_startReplication {
      val RequestsCounter = scopedStats.scope("startReplication").counter("requests")
      val SuccessCounter = scopedStats.scope("startReplication").counter("success")
      val FailuresCounter = scopedStats.scope("startReplication").counter("failures")
      val FailuresScope = scopedStats.scope("startReplication").scope("failures")
    }

    private[this] object __stats_listReplicationTasks {
      val RequestsCounter = scopedStats.scope("listReplicationTasks").counter("requests")
      val SuccessCounter = scopedStats.scope("listReplicationTasks").counter("success")
      val FailuresCounter = scopedStats.scope("listReplicationTasks").counter("failures")
      val FailuresScope = scopedStats.scope("listReplicationTasks").scope("failures")
    }

    private[this] object __stats_abortReplication {
      val RequestsCounter = scopedStats.scope("abortReplication").counter("requests")
      val SuccessCounter = scopedStats.scope("abortReplication").counter("success")
      val FailuresCounter = scopedStats.scope("abortReplication").counter("failures")
      val FailuresScope = scopedStats.scope("abortReplication").scope("failures")
    }

  protected def encodeRequest(name: String, args: ThriftStruct): ThriftClientRequest = {
    val buf = new TMemoryBuffer(512)
    val oprot = protocolFactory.getProtocol(buf)

    oprot.writeMessageBegin(new TMessage(name, TMessageType.CALL, 0))
    args.write(oprot)
    oprot.writeMessageEnd()

    val bytes = java.util.Arrays.copyOfRange(buf.getArray, 0, buf.length)
    new ThriftClientRequest(bytes, false)
  }

  protected def decodeResponse[T <: ThriftStruct](resBytes: Array[Byte], codec: ThriftStructCodec[T]): T = {
    val iprot = protocolFactory.getProtocol(new TMemoryInputTransport(resBytes))
    val msg = iprot.readMessageBegin()
    try {
      if (msg.`type` == TMessageType.EXCEPTION) {
        val exception = {
          val e = TApplicationException.read(iprot)
          if (serviceName != "") e match {
            case e: SourcedException => e.serviceName = serviceName
            case _ =>
          }
          e
        }

        throw exception
      } else {
        codec.decode(iprot)
      }
    } finally {
      iprot.readMessageEnd()
    }
  }

  protected def missingResult(name: String) = new TApplicationException(
    TApplicationException.MISSING_RESULT,
    name + " failed: unknown result")

  protected def setServiceName(ex: Exception): Exception = {
    if (serviceName == "") ex else {
      ex match {
        case ex: SourcedException => ex.serviceName = serviceName
        case _ =>
      }
      ex
    }
  }

  def getVersion(): Future[String] = {
    __stats_getVersion.RequestsCounter.incr()
    this.service(encodeRequest("getVersion", DedupService.getVersion$args())) flatMap { response =>
      val result = decodeResponse(response, DedupService.getVersion$result)
      val exception: Future[Nothing] = null
      if (result.success.isDefined) {
        Future.value(result.success.get)
      } else if (exception == null) {
        Future.exception(missingResult("getVersion"))
      } else {
        exception
      }
    }  respond { response => response match {
      case Return(_) =>
        __stats_getVersion.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_getVersion.FailuresCounter.incr()
        __stats_getVersion.FailuresScope.counter(ex.getClass.getName).incr()
    }}
  }

  def getRepoLabel(): Future[String] = {
    __stats_getRepoLabel.RequestsCounter.incr()
    this.service(encodeRequest("getRepoLabel", DedupService.getRepoLabel$args())) flatMap { response =>
      val result = decodeResponse(response, DedupService.getRepoLabel$result)
      val exception: Future[Nothing] = null
      if (result.success.isDefined) {
        Future.value(result.success.get)
      } else if (exception == null) {
        Future.exception(missingResult("getRepoLabel"))
      } else {
        exception
      }
    }  respond { response => response match {
      case Return(_) =>
        __stats_getRepoLabel.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_getRepoLabel.FailuresCounter.incr()
        __stats_getRepoLabel.FailuresScope.counter(ex.getClass.getName).incr()
    }}
  }

  def getRepoUuid(): Future[String] = {
    __stats_getRepoUuid.RequestsCounter.incr()
    this.service(encodeRequest("getRepoUuid", DedupService.getRepoUuid$args())) flatMap { response =>
      val result = decodeResponse(response, DedupService.getRepoUuid$result)
      val exception: Future[Nothing] = null
      if (result.success.isDefined) {
        Future.value(result.success.get)
      } else if (exception == null) {
        Future.exception(missingResult("getRepoUuid"))
      } else {
        exception
      }
    }  respond { response => response match {
      case Return(_) =>
        __stats_getRepoUuid.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_getRepoUuid.FailuresCounter.incr()
        __stats_getRepoUuid.FailuresScope.counter(ex.getClass.getName).incr()
    }}
  }

  def appendToLogging(level: LogMessageLevel, logMessage: String): Future[Unit] = {
    __stats_appendToLogging.RequestsCounter.incr()
    this.service(encodeRequest("appendToLogging", DedupService.appendToLogging$args(level, logMessage))) flatMap { response =>
      val result = decodeResponse(response, DedupService.appendToLogging$result)
            if (result.tooManyMessages.isDefined) {
              Future.exception(setServiceName(result.tooManyMessages.get))
            } else if (result.unknownLevel.isDefined) {
              Future.exception(setServiceName(result.unknownLevel.get))
            } else {
        Future.Done
      }
    }  respond { response => response match {
      case Return(_) =>
        __stats_appendToLogging.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_appendToLogging.FailuresCounter.incr()
        __stats_appendToLogging.FailuresScope.counter(ex.getClass.getName).incr()
    }}
  }

  def getServerStatus(): Future[ServerStatus] = {
    __stats_getServerStatus.RequestsCounter.incr()
    this.service(encodeRequest("getServerStatus", DedupService.getServerStatus$args())) flatMap { response =>
      val result = decodeResponse(response, DedupService.getServerStatus$result)
      val exception: Future[Nothing] = null
      if (result.success.isDefined) {
        Future.value(result.success.get)
      } else if (exception == null) {
        Future.exception(missingResult("getServerStatus"))
      } else {
        exception
      }
    }  respond { response => response match {
      case Return(_) =>
        __stats_getServerStatus.SuccessCounter.incr()
      case Throw(ex) =>
        __stats_getServerStatus.FailuresCounter.incr()
        __stats_getServerStatus.FailuresScope.counter(ex.getClass.getName).incr()
    }}
  }


  def purgePages(): Future[Long] = {
    __stats_purgePages.RequestsCounter.incr()
    this.service((encodeRequest("purgePages", DedupService.purgePages$args()))) flatMap { response =>
        val result = decodeResponse(response, DedupService.purgePages$result)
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
    this.service((encodeRequest("deleteTrash", DedupService.deleteTrash$args()))) flatMap { response =>
        val result = decodeResponse(response, DedupService.deleteTrash$result)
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
    this.service((encodeRequest("stopService", DedupService.stopService$args()))) flatMap { response =>
        val result = decodeResponse(response, DedupService.stopService$result)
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
    this.service((encodeRequest("flushData", DedupService.flushData$args()))) flatMap { response =>
        val result = decodeResponse(response, DedupService.flushData$result)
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
    this.service((encodeRequest("startDedup", DedupService.startDedup$args(filename)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.startDedup$result)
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
    this.service((encodeRequest("startDedupWithOverwrite", DedupService.startDedupWithOverwrite$args(filename)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.startDedupWithOverwrite$result)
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
    this.service((encodeRequest("testHashes", DedupService.testHashes$args(conid, hashes)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.testHashes$result)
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
    this.service((encodeRequest("append", DedupService.append$args(conid, data)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.append$result)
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
    this.service((encodeRequest("startRecover", DedupService.startRecover$args(filename)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.startRecover$result)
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
    this.service((encodeRequest("recover", DedupService.recover$args(conid, howManyBytes)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.recover$result)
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
    this.service((encodeRequest("skip", DedupService.skip$args(conid, skipBytes)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.skip$result)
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
    this.service((encodeRequest("rewind", DedupService.rewind$args(conid)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.rewind$result)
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
    this.service((encodeRequest("close", DedupService.close$args(conid)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.close$result)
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
    this.service((encodeRequest("cleanup", DedupService.cleanup$args()))) flatMap { response =>
        val result = decodeResponse(response, DedupService.cleanup$result)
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
    this.service((encodeRequest("startFullGc", DedupService.startFullGc$args()))) flatMap { response =>
        val result = decodeResponse(response, DedupService.startFullGc$result)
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
    this.service((encodeRequest("currentGcState", DedupService.currentGcState$args()))) flatMap { response =>
        val result = decodeResponse(response, DedupService.currentGcState$result)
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
    this.service((encodeRequest("stopGc", DedupService.stopGc$args()))) flatMap { response =>
        val result = decodeResponse(response, DedupService.stopGc$result)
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
    this.service((encodeRequest("lastGCStats", DedupService.lastGCStats$args()))) flatMap { response =>
        val result = decodeResponse(response, DedupService.lastGCStats$result)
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
    this.service((encodeRequest("startFsck", DedupService.startFsck$args(request)))) flatMap { response =>
        val result = decodeResponse(response, DedupService.startFsck$result)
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


    def lastFsckSummary(): com.twitter.util.Future[FsckSummary] = {
      __stats_lastFsckSummary.RequestsCounter.incr()
      this.service(encodeRequest("lastFsckSummary", DedupService.lastFsckSummary$args())) flatMap { response =>
        val result = decodeResponse(response, DedupService.lastFsckSummary$result)
        result.success.map { value =>
          com.twitter.util.Future.value(value)
        }.getOrElse {
          com.twitter.util.Future.exception(missingResult("lastFsckSummary"))
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_lastFsckSummary.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_lastFsckSummary.FailuresCounter.incr()
          __stats_lastFsckSummary.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def stopFsck(): com.twitter.util.Future[Unit] = {
      __stats_stopFsck.RequestsCounter.incr()
      this.service(encodeRequest("stopFsck", DedupService.stopFsck$args())) flatMap { response =>
        val result = decodeResponse(response, DedupService.stopFsck$result)
        com.twitter.util.Future.Done
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_stopFsck.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_stopFsck.FailuresCounter.incr()
          __stats_stopFsck.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def makePhysicalSnapshotBlocking(req: RepositorySnapshotRequest): com.twitter.util.Future[RepositorySnapshot] = {
      __stats_makePhysicalSnapshotBlocking.RequestsCounter.incr()
      this.service(encodeRequest("makePhysicalSnapshotBlocking", DedupService.makePhysicalSnapshotBlocking$args(req))) flatMap { response =>
        val result = decodeResponse(response, DedupService.makePhysicalSnapshotBlocking$result)
        result.success.map { value =>
          com.twitter.util.Future.value(value)
        }.getOrElse {
          com.twitter.util.Future.exception(missingResult("makePhysicalSnapshotBlocking"))
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_makePhysicalSnapshotBlocking.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_makePhysicalSnapshotBlocking.FailuresCounter.incr()
          __stats_makePhysicalSnapshotBlocking.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def listImages(): com.twitter.util.Future[Seq[String]] = {
      __stats_listImages.RequestsCounter.incr()
      this.service(encodeRequest("listImages", DedupService.listImages$args())) flatMap { response =>
        val result = decodeResponse(response, DedupService.listImages$result)
        result.success.map { value =>
          com.twitter.util.Future.value(value)
        }.getOrElse {
          com.twitter.util.Future.exception(missingResult("listImages"))
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_listImages.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_listImages.FailuresCounter.incr()
          __stats_listImages.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def getObjectMetadata(filename: String): com.twitter.util.Future[ObjectMetadata] = {
      __stats_getObjectMetadata.RequestsCounter.incr()
      this.service(encodeRequest("getObjectMetadata", DedupService.getObjectMetadata$args(filename))) flatMap { response =>
        val result = decodeResponse(response, DedupService.getObjectMetadata$result)
        val exception = result.notFound.map { exn =>
          com.twitter.util.Future.exception(setServiceName(exn))
        }
        result.success.map { value =>
          com.twitter.util.Future.value(value)
        }.orElse {
          exception
        }.getOrElse {
          com.twitter.util.Future.exception(missingResult("getObjectMetadata"))
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_getObjectMetadata.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_getObjectMetadata.FailuresCounter.incr()
          __stats_getObjectMetadata.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def deleteObject(filename: String): com.twitter.util.Future[Unit] = {
      __stats_deleteObject.RequestsCounter.incr()
      this.service(encodeRequest("deleteObject", DedupService.deleteObject$args(filename))) flatMap { response =>
        val result = decodeResponse(response, DedupService.deleteObject$result)
        result.notFound.map { exn =>
          com.twitter.util.Future.exception(setServiceName(exn))
        }.getOrElse {
          com.twitter.util.Future.Done
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_deleteObject.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_deleteObject.FailuresCounter.incr()
          __stats_deleteObject.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def kvSet1(key: String, value: java.nio.ByteBuffer): com.twitter.util.Future[Unit] = {
      __stats_kvSet1.RequestsCounter.incr()
      this.service(encodeRequest("kvSet1", DedupService.kvSet1$args(key, value))) flatMap { response =>
        val result = decodeResponse(response, DedupService.kvSet1$result)
        com.twitter.util.Future.Done
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_kvSet1.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_kvSet1.FailuresCounter.incr()
          __stats_kvSet1.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def kvGet(key: String): com.twitter.util.Future[KvGetResult] = {
      __stats_kvGet.RequestsCounter.incr()
      this.service(encodeRequest("kvGet", DedupService.kvGet$args(key))) flatMap { response =>
        val result = decodeResponse(response, DedupService.kvGet$result)
        result.success.map { value =>
          com.twitter.util.Future.value(value)
        }.getOrElse {
          com.twitter.util.Future.exception(missingResult("kvGet"))
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_kvGet.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_kvGet.FailuresCounter.incr()
          __stats_kvGet.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def kvClear(key: String): com.twitter.util.Future[KvGetResult] = {
      __stats_kvClear.RequestsCounter.incr()
      this.service(encodeRequest("kvClear", DedupService.kvClear$args(key))) flatMap { response =>
        val result = decodeResponse(response, DedupService.kvClear$result)
        result.success.map { value =>
          com.twitter.util.Future.value(value)
        }.getOrElse {
          com.twitter.util.Future.exception(missingResult("kvClear"))
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_kvClear.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_kvClear.FailuresCounter.incr()
          __stats_kvClear.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def kvListAll(): com.twitter.util.Future[KvListResult] = {
      __stats_kvListAll.RequestsCounter.incr()
      this.service(encodeRequest("kvListAll", DedupService.kvListAll$args())) flatMap { response =>
        val result = decodeResponse(response, DedupService.kvListAll$result)
        result.success.map { value =>
          com.twitter.util.Future.value(value)
        }.getOrElse {
          com.twitter.util.Future.exception(missingResult("kvListAll"))
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_kvListAll.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_kvListAll.FailuresCounter.incr()
          __stats_kvListAll.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def objectKvSet1(oid: String, key: String, value: java.nio.ByteBuffer): com.twitter.util.Future[Unit] = {
      __stats_objectKvSet1.RequestsCounter.incr()
      this.service(encodeRequest("objectKvSet1", DedupService.objectKvSet1$args(oid, key, value))) flatMap { response =>
        val result = decodeResponse(response, DedupService.objectKvSet1$result)
        com.twitter.util.Future.Done
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_objectKvSet1.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_objectKvSet1.FailuresCounter.incr()
          __stats_objectKvSet1.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def objectKvGet(oid: String, key: String): com.twitter.util.Future[KvGetResult] = {
      __stats_objectKvGet.RequestsCounter.incr()
      this.service(encodeRequest("objectKvGet", DedupService.objectKvGet$args(oid, key))) flatMap { response =>
        val result = decodeResponse(response, DedupService.objectKvGet$result)
        result.success.map { value =>
          com.twitter.util.Future.value(value)
        }.getOrElse {
          com.twitter.util.Future.exception(missingResult("objectKvGet"))
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_objectKvGet.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_objectKvGet.FailuresCounter.incr()
          __stats_objectKvGet.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def objectKvListAll(oid: String): com.twitter.util.Future[KvListResult] = {
      __stats_objectKvListAll.RequestsCounter.incr()
      this.service(encodeRequest("objectKvListAll", DedupService.objectKvListAll$args(oid))) flatMap { response =>
        val result = decodeResponse(response, DedupService.objectKvListAll$result)
        result.success.map { value =>
          com.twitter.util.Future.value(value)
        }.getOrElse {
          com.twitter.util.Future.exception(missingResult("objectKvListAll"))
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_objectKvListAll.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_objectKvListAll.FailuresCounter.incr()
          __stats_objectKvListAll.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def getSingleChunkBinary(hash: java.nio.ByteBuffer, pageId: Long): com.twitter.util.Future[java.nio.ByteBuffer] = {
      __stats_getSingleChunkBinary.RequestsCounter.incr()
      this.service(encodeRequest("getSingleChunkBinary", DedupService.getSingleChunkBinary$args(hash, pageId))) flatMap { response =>
        val result = decodeResponse(response, DedupService.getSingleChunkBinary$result)
        result.success.map { value =>
          com.twitter.util.Future.value(value)
        }.getOrElse {
          com.twitter.util.Future.exception(missingResult("getSingleChunkBinary"))
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_getSingleChunkBinary.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_getSingleChunkBinary.FailuresCounter.incr()
          __stats_getSingleChunkBinary.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def getChunksFromTree(hash: java.nio.ByteBuffer, pageId: Long, filter: java.nio.ByteBuffer): com.twitter.util.Future[java.nio.ByteBuffer] = {
      __stats_getChunksFromTree.RequestsCounter.incr()
      this.service(encodeRequest("getChunksFromTree", DedupService.getChunksFromTree$args(hash, pageId, filter))) flatMap { response =>
        val result = decodeResponse(response, DedupService.getChunksFromTree$result)
        result.success.map { value =>
          com.twitter.util.Future.value(value)
        }.getOrElse {
          com.twitter.util.Future.exception(missingResult("getChunksFromTree"))
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_getChunksFromTree.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_getChunksFromTree.FailuresCounter.incr()
          __stats_getChunksFromTree.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def startReplication(req: ReplicationRequest): com.twitter.util.Future[StartReplicationResult] = {
      __stats_startReplication.RequestsCounter.incr()
      this.service(encodeRequest("startReplication", DedupService.startReplication$args(req))) flatMap { response =>
        val result = decodeResponse(response, DedupService.startReplication$result)
        val exception = result.later.map { exn =>
          com.twitter.util.Future.exception(setServiceName(exn))
        }
        result.success.map { value =>
          com.twitter.util.Future.value(value)
        }.orElse {
          exception
        }.getOrElse {
          com.twitter.util.Future.exception(missingResult("startReplication"))
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_startReplication.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_startReplication.FailuresCounter.incr()
          __stats_startReplication.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def listReplicationTasks(): com.twitter.util.Future[ListReplicationTasksResult] = {
      __stats_listReplicationTasks.RequestsCounter.incr()
      this.service(encodeRequest("listReplicationTasks", DedupService.listReplicationTasks$args())) flatMap { response =>
        val result = decodeResponse(response, DedupService.listReplicationTasks$result)
        result.success.map { value =>
          com.twitter.util.Future.value(value)
        }.getOrElse {
          com.twitter.util.Future.exception(missingResult("listReplicationTasks"))
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_listReplicationTasks.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_listReplicationTasks.FailuresCounter.incr()
          __stats_listReplicationTasks.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
    def abortReplication(id: String): com.twitter.util.Future[ReplicationProcess] = {
      __stats_abortReplication.RequestsCounter.incr()
      this.service(encodeRequest("abortReplication", DedupService.abortReplication$args(id))) flatMap { response =>
        val result = decodeResponse(response, DedupService.abortReplication$result)
        val exception = result.notFound.map { exn =>
          com.twitter.util.Future.exception(setServiceName(exn))
        }
        result.success.map { value =>
          com.twitter.util.Future.value(value)
        }.orElse {
          exception
        }.getOrElse {
          com.twitter.util.Future.exception(missingResult("abortReplication"))
        }
      } respond {
        case com.twitter.util.Return(_) =>
          __stats_abortReplication.SuccessCounter.incr()
        case com.twitter.util.Throw(ex) =>
          __stats_abortReplication.FailuresCounter.incr()
          __stats_abortReplication.FailuresScope.counter(ex.getClass.getName).incr()
      }
    }
}
