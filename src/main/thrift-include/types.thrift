// Include-only IDL of the checked-in generated types in src/main/scala/i2/dedup/streaming/thrift (no code is generated from this file).
namespace scala i2.dedup.streaming.thrift
namespace java i2.dedup.streaming.thrift

// ---------------------------------------------------------------------------
// Enums
// ---------------------------------------------------------------------------

enum LogMessageLevel {
  Debug = 2,
  Info = 4,
  Error = 6
}

enum IndexState {
  FatalError = 0,
  Ok = 1,
  Rebuilding = 2
}

enum GcProcessState {
  Stopped = 0,
  Running = 1,
  ShutdownRequested = 2,
  Aborted = 3
}

enum FsckRunStatus {
  Stopped = 0,
  Running = 1,
  StoppedExternally = 2,
  StoppedAbnormally = 4
}

enum FsckObjectCheckCommandEnum {
  Skip = 0,
  IncrementalRecheck = 1,
  IncrementalContinue = 2,
  FullCheck = 3
}

enum ReplicationProcessState {
  Waiting = 0,
  Running = 1,
  FinishedOk = 2,
  AbortedByUser = 3
}

enum SimulateRecoverResultStatus {
  Ok = 1,
  DataProblem = 2,
  StoppedByUser = 3,
  InternalError = 4
}

// ---------------------------------------------------------------------------
// Repository / page-hash structs
// ---------------------------------------------------------------------------

struct PageHashParams {
  2: required i32 sampleRate
  3: required i32 maxPages
}

struct RepositoryStat {
  1: required i32 maxPageId = 0
  2: required i32 totalPages = 0
  3: required i32 deletedPages = 0
  4: required i64 nettoBytes = 0
  5: required i64 deletedBytes
  6: required i64 duplicateBytes = 0
  7: optional i64 bruttoBytes
}

struct PageHashHeader {
  1: required i32 version
  2: required i64 creationDate
  3: required i64 lastOpenDate
  4: required i64 maxOffset
  5: required i64 maxPageId
  10: required PageHashParams params
  20: required RepositoryStat stat
  30: required string serverString
}

struct RepositoryInfo {
  1: required string uuid
  2: required string label
  10: required RepositoryStat stat
  11: optional i64 maxPages
}

// ---------------------------------------------------------------------------
// GC / server status
// ---------------------------------------------------------------------------

struct GCStat {
  1: i32 pagesPruned
  2: i32 pagesGCd
  3: i64 pagesIgnored
  4: i64 bytesWritten
  5: i64 bytesGCd
  6: optional i64 pagesGCd64
  7: optional i64 pagesPruned64
}

struct GCStatResult {
  2: required i32 version = 1
  3: required i64 startTimestamp = 0
  4: optional i64 endTimestamp
  5: optional string statusMsg
  6: optional i64 totalBytesChecked
  7: optional i64 processedBytes
  8: optional GcProcessState processState
  1: optional GCStat gcstat
}

struct ServerStatus {
  1: required i32 version
  2: required IndexState indexState
  3: required string serverSoftwareVersion
  20: required GcProcessState gcProcessState
  21: required GCStatResult lastGcResult
  40: required list<RepositoryInfo> repositories
}

// ---------------------------------------------------------------------------
// Replication
// ---------------------------------------------------------------------------

struct ReplicationRequest {
  1: required i32 version = 1
  2: required string hostname
  3: required i32 port
  4: optional bool forceOverwrite
  10: required string oid
}

struct ReplicationStats {
  1: required i32 version = 1
  2: optional i64 startTimestamp
  3: optional i64 currentTimestamp
  10: optional i64 rxBytes
  11: optional i64 txBytes
  20: optional i64 progressRawBytes
  21: optional i64 skippedRawBytes
  22: optional i64 skippedMdChunks
}

struct ReplicationProcess {
  1: required i32 version = 1
  2: required string id
  3: required ReplicationProcessState state
  10: optional ReplicationRequest req
  11: optional ReplicationStats stat
}

struct ListReplicationTasksResult {
  1: required i32 version = 1
  2: optional list<string> activeTasks
  3: optional list<ReplicationProcess> processes
  12: optional list<string> pendingTasks
}

// ---------------------------------------------------------------------------
// Object metadata
// ---------------------------------------------------------------------------

struct ProvenanceRecord {
  1: required i32 version = 1
  2: required string uuid
  3: optional string hostname
  4: optional i32 port
  5: optional i64 timestamp
  6: optional string softwareVersion
  10: optional binary treeHash
  11: optional i64 treePageId
}

struct ObjectMetadata {
  1: required i16 version
  3: required i64 totalChunks
  4: required i64 newChunks
  5: required i64 totalBytes
  6: required i64 newBytes
  7: required i32 runtime
  8: required i32 ctime
  9: optional bool userCanceled
  10: optional string softwareVersion
  20: required binary treeHash
  21: required i64 treePageId
  40: optional ReplicationRequest replicationRequest
  41: optional ReplicationStats replicationStats
  50: optional list<ProvenanceRecord> history
  60: optional map<string, binary> kvs
}

struct DedupImageHeader {
  1: required i16 version
  7: required ObjectMetadata stat
}

// ---------------------------------------------------------------------------
// Key/value store
// ---------------------------------------------------------------------------

struct KvGetResult {
  1: optional binary value
}

struct KvListResult {
  1: optional map<string, binary> items
}

// ---------------------------------------------------------------------------
// Snapshots and fsck
// ---------------------------------------------------------------------------

struct RepositorySnapshotObject {
  1: required string objClass
  2: required string url
}

struct RepositorySnapshot {
  1: required i32 version = 1
  2: required i64 maxOffset
  3: required i64 cdate
  11: optional list<RepositorySnapshotObject> objects
}

struct FsckObjectCheckCommand {
  1: required string oid
  2: required FsckObjectCheckCommandEnum cmd
}

struct FsckIncrementalInfo {
  3: required i32 version = 2
  1: optional RepositorySnapshot limitDataSince
  2: optional i64 limitObjectsSince
  10: optional RepositorySnapshot limitMetadataSince
  20: optional list<FsckObjectCheckCommand> objectCommands
}

struct FsckRequest {
  1: required i64 requestId
  10: optional i64 autopurgeThreshold
  11: optional FsckIncrementalInfo incremental
}

struct DataCheckSummary {
  3: required i64 processedBytes = 0
  20: required i64 lostBytes = 0
}

struct ObjectRegion {
  1: required i64 relOffset
  2: optional i32 length32
  3: required i64 length
}

struct SimulateRecoverResult {
  1: required i64 bytesRecovered = 0
  2: required i64 chunksRecovered = 0
  // bool default written as 0 (false): scrooge 3.16 has no true/false literals.
  3: required bool aborted = 0
  4: optional SimulateRecoverResultStatus overallStatus
  11: optional i32 bytesNotRecovered32
  12: optional i32 chunksNotRecovered32
  13: required i64 bytesNotRecovered64
  14: required i64 chunksNotRecovered64
  20: required i64 serverRuntime = 0
  30: list<ObjectRegion> failedRegions
}

struct FsckSummary {
  1: required i32 version = 1
  2: required i64 startTimestamp = 0
  3: optional i64 endTimestamp
  4: required FsckRequest fsckRequest
  5: optional string statusMsg
  6: optional FsckRunStatus status
  10: optional DataCheckSummary dcSummary
  20: optional SimulateRecoverResult rcSummary
  21: optional map<string, SimulateRecoverResult> rcResults
  22: optional RepositorySnapshot repoState
  30: optional FsckIncrementalInfo restartInfo
}

// ---------------------------------------------------------------------------
// Exceptions
// ---------------------------------------------------------------------------

exception ChunkNotFoundException {
  1: binary checksum
  2: i32 pageId
}

exception DataCorruptionException {
  1: required string message
}

exception ObjectExistsException {
  1: string objectId
}

exception PageFileNotFoundException {
  1: i32 pageId
}

exception RetryLaterException {
  1: optional i32 backOffForMs
}

exception SessionNotFound {
  1: i32 conid
}

exception TooManySessionsException {
}
