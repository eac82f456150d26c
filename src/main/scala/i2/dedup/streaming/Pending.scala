/*
 * Types that the DedupServer contract names and that later issues write; declared here until then.
 */
package i2.dedup.streaming

final class TheEngine private ()
final class ClientSession private ()
final class DedupStats private ()
object ReplicationTracker {
  type SessionCollection = Seq[thrift.ReplicationProcess]
  type RequestOrSession = thrift.ReplicationProcess
}
