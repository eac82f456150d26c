// Finagle client of DedupService. Each remote call sends its request, decodes the reply,
// and updates the per-method stats counters.
/**
 * This is auto-generated code, edit at your own risk.
 */
package i2.dedup.streaming {

  @javax.annotation.Generated(value = Array("com.twitter.scrooge.Compiler"))
  class FinagleClient
    extends DedupService[com.twitter.util.Future] {

    def lastFsckSummary(): com.twitter.util.Future[FsckSummary] = {
      __stats_lastFsckSummary.RequestsCounter.incr()
      this.service(encodeRequest("lastFsckSummary", DedupService.lastFsckSummary.args())) flatMap { response =>
        val result = decodeResponse(response, DedupService.lastFsckSummary.result)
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
      this.service(encodeRequest("stopFsck", DedupService.stopFsck.args())) flatMap { response =>
        val result = decodeResponse(response, DedupService.stopFsck.result)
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
      this.service(encodeRequest("makePhysicalSnapshotBlocking", DedupService.makePhysicalSnapshotBlocking.args(req))) flatMap { response =>
        val result = decodeResponse(response, DedupService.makePhysicalSnapshotBlocking.result)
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
      this.service(encodeRequest("listImages", DedupService.listImages.args())) flatMap { response =>
        val result = decodeResponse(response, DedupService.listImages.result)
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
      this.service(encodeRequest("getObjectMetadata", DedupService.getObjectMetadata.args(filename))) flatMap { response =>
        val result = decodeResponse(response, DedupService.getObjectMetadata.result)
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
      this.service(encodeRequest("deleteObject", DedupService.deleteObject.args(filename))) flatMap { response =>
        val result = decodeResponse(response, DedupService.deleteObject.result)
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
      this.service(encodeRequest("kvSet1", DedupService.kvSet1.args(key, value))) flatMap { response =>
        val result = decodeResponse(response, DedupService.kvSet1.result)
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
      this.service(encodeRequest("kvGet", DedupService.kvGet.args(key))) flatMap { response =>
        val result = decodeResponse(response, DedupService.kvGet.result)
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
      this.service(encodeRequest("kvClear", DedupService.kvClear.args(key))) flatMap { response =>
        val result = decodeResponse(response, DedupService.kvClear.result)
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
      this.service(encodeRequest("kvListAll", DedupService.kvListAll.args())) flatMap { response =>
        val result = decodeResponse(response, DedupService.kvListAll.result)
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
      this.service(encodeRequest("objectKvSet1", DedupService.objectKvSet1.args(oid, key, value))) flatMap { response =>
        val result = decodeResponse(response, DedupService.objectKvSet1.result)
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
      this.service(encodeRequest("objectKvGet", DedupService.objectKvGet.args(oid, key))) flatMap { response =>
        val result = decodeResponse(response, DedupService.objectKvGet.result)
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
      this.service(encodeRequest("objectKvListAll", DedupService.objectKvListAll.args(oid))) flatMap { response =>
        val result = decodeResponse(response, DedupService.objectKvListAll.result)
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
      this.service(encodeRequest("getSingleChunkBinary", DedupService.getSingleChunkBinary.args(hash, pageId))) flatMap { response =>
        val result = decodeResponse(response, DedupService.getSingleChunkBinary.result)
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
      this.service(encodeRequest("getChunksFromTree", DedupService.getChunksFromTree.args(hash, pageId, filter))) flatMap { response =>
        val result = decodeResponse(response, DedupService.getChunksFromTree.result)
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
      this.service(encodeRequest("startReplication", DedupService.startReplication.args(req))) flatMap { response =>
        val result = decodeResponse(response, DedupService.startReplication.result)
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
      this.service(encodeRequest("listReplicationTasks", DedupService.listReplicationTasks.args())) flatMap { response =>
        val result = decodeResponse(response, DedupService.listReplicationTasks.result)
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
      this.service(encodeRequest("abortReplication", DedupService.abortReplication.args(id))) flatMap { response =>
        val result = decodeResponse(response, DedupService.abortReplication.result)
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
}
