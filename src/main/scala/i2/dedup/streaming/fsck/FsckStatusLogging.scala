/*
 * The log an fsck reports its findings and progress to (DedupServer.fsckLogger): one logger for
 * the data check, the recoverability check and the run around them.
 */
package i2.dedup.streaming.fsck

import grizzled.slf4j.Logger

trait FsckStatusLogging {
  private[this] lazy val logger = Logger(getClass)

  def error(msg: String) { logger.error(msg) }
  def error(msg: String, e: Throwable) { logger.error(msg, e) }
  def info(msg: String) { logger.info(msg) }
  def debug(msg: String, e: Throwable) { logger.debug(msg, e) }
  def trace(msg: String, e: Throwable) { logger.trace(msg, e) }
}
