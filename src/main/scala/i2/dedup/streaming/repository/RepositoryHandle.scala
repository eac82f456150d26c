package i2.dedup.streaming.repository

trait RepositoryHandle
trait ReadonlyRepositoryHandle
