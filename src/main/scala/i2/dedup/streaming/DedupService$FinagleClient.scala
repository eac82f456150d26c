package i2.dedup.streaming

import com.twitter.util.Future
import javax.annotation.Generated

@Generated("com.twitter.scrooge.Compiler")
class DedupService$FinagleClient extends DedupService[Future] {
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
}
