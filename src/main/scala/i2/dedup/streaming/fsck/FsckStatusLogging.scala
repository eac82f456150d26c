package i2.dedup.streaming.fsck

trait FsckStatusLogging
