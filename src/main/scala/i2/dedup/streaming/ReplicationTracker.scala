package i2.dedup.streaming

/** Tracks replication tasks: written with replication. */
object ReplicationTracker {
  type SessionCollection = Seq[thrift.ReplicationProcess]
  type RequestOrSession = thrift.ReplicationProcess
}
