package i2.dedup

import java.nio.ByteBuffer

object GCUtil {
  private[this] lazy val unsafe = {
    val f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
    f.setAccessible(true)
    f.get(null)
  }
  private[this] lazy val invokeCleaner = unsafe.getClass.getMethod("invokeCleaner", classOf[ByteBuffer])

  /**
   * Releases a direct buffer's memory now instead of when it is collected; a heap buffer is left to
   * the garbage collector. The buffer must not be used afterwards.
   */
  def freeBuffer(buffer: ByteBuffer) {
    if (buffer.isDirect) {
      try invokeCleaner.invoke(unsafe, buffer)
      catch { case e: java.lang.reflect.InvocationTargetException => () } // a slice: its owner frees it
    }
  }
}
