package i2.dedup.streaming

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

}
