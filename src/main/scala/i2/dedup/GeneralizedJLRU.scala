package i2.dedup

import org.apache.commons.collections4.MapIterator
import org.apache.commons.collections4.map.{AbstractLinkedMap, LRUMap}

/**
 * A least recently used map of at most maxSize entries, keys of any type, that tells its eviction
 * listener of each entry it drops to make room; the listener answers whether the entry may go.
 */
final class GeneralizedJLRU(maxSize: Int) {
  @volatile private[this] var listener: Option[GeneralizedJLRU.EvictionListener] = None

  private[this] val map = new LRUMap[AnyRef, AnyRef](maxSize) {
    override protected def removeLRU(entry: AbstractLinkedMap.LinkEntry[AnyRef, AnyRef]): Boolean =
      listener.forall(_.onEviction(entry.getKey, entry.getValue))
  }

  def setEvictionListener(l: GeneralizedJLRU.EvictionListener) {
    listener = Option(l)
  }

  def get(key: Any): AnyRef = map.get(key)
  def containsKey(key: Any): Boolean = map.containsKey(key)
  def put(key: Any, value: AnyRef): AnyRef = map.put(key.asInstanceOf[AnyRef], value)
  def remove(key: Any): AnyRef = map.remove(key)
  def size(): Int = map.size()
  def clear() { map.clear() }
  def mapIterator(): MapIterator[AnyRef, AnyRef] = map.mapIterator()
}

object GeneralizedJLRU {
  trait EvictionListener {
    def onEviction(key: AnyRef, value: AnyRef): Boolean
  }
}
