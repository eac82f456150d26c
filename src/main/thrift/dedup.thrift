// The DedupService interface. The types it names are declared in the include-only
// thrift-include/types.thrift, whose generated code is checked in; scrooge generates
// the service itself from this file at build time.
namespace scala i2.dedup.streaming.thrift
namespace java i2.dedup.streaming.thrift

include "types.thrift"

struct RepositorySnapshotRequest {
}

struct StartReplicationResult {
  1: string id
}

// The declared errors are the existing exception types: SessionNotFound (conid -1 when no session is meant)
// for an unknown session, object or replication task; RetryLaterException when the server asks the client to
// come back later; DataCorruptionException with a message for data it can't take or give.
service DedupService {
  string getVersion()
  string getRepoLabel()
  string getRepoUuid()
  void appendToLogging(1: types.LogMessageLevel level, 2: string logMessage)
    throws (1: types.RetryLaterException tooManyMessages, 2: types.DataCorruptionException unknownLevel)
  types.ServerStatus getServerStatus()
  i64 purgePages()
  i64 deleteTrash()
  void stopService()
  void flushData()

  i32 startDedup(1: string filename) throws (1: types.TooManySessionsException tooManySessions)
  i32 startDedupWithOverwrite(1: string filename) throws (1: types.TooManySessionsException tooManySessions)
  binary testHashes(1: i32 conid, 2: binary hashes) throws (1: types.SessionNotFound notFound)
  void append(1: i32 conid, 2: binary data) throws (1: types.SessionNotFound notFound)
  i32 startRecover(1: string filename)
    throws (1: types.TooManySessionsException tooManySessions, 2: types.SessionNotFound notFound,
            3: types.ChunkNotFoundException chunkNotFound, 4: types.DataCorruptionException dataCorruptionException)
  binary recover(1: i32 conid, 2: i32 howManyBytes)
    throws (1: types.SessionNotFound notFound, 2: types.DataCorruptionException dataCorruptionException)
  void skip(1: i32 conid, 2: i64 skipBytes) throws (1: types.SessionNotFound notFound)
  void rewind(1: i32 conid) throws (1: types.SessionNotFound notFound)
  void close(1: i32 conid) throws (1: types.SessionNotFound notFound, 2: types.ObjectExistsException objExists)
  void cleanup()

  i32 startFullGc()
  types.GcProcessState currentGcState()
  i32 stopGc()
  types.GCStatResult lastGCStats()

  void startFsck(1: types.FsckRequest request)
  types.FsckSummary lastFsckSummary()
  void stopFsck()

  types.RepositorySnapshot makePhysicalSnapshotBlocking(1: RepositorySnapshotRequest req)

  list<string> listImages()
  types.ObjectMetadata getObjectMetadata(1: string filename) throws (1: types.SessionNotFound notFound)
  void deleteObject(1: string filename) throws (1: types.SessionNotFound notFound)

  void kvSet1(1: string key, 2: binary value)
  types.KvGetResult kvGet(1: string key)
  types.KvGetResult kvClear(1: string key)
  types.KvListResult kvListAll()
  void objectKvSet1(1: string oid, 2: string key, 3: binary value)
  types.KvGetResult objectKvGet(1: string oid, 2: string key)
  types.KvListResult objectKvListAll(1: string oid)

  binary getSingleChunkBinary(1: binary hash, 2: i64 pageId)
  binary getChunksFromTree(1: binary hash, 2: i64 pageId, 3: binary filter)

  StartReplicationResult startReplication(1: types.ReplicationRequest req) throws (1: types.RetryLaterException later)
  types.ListReplicationTasksResult listReplicationTasks()
  types.ReplicationProcess abortReplication(1: string id) throws (1: types.SessionNotFound notFound)
}
