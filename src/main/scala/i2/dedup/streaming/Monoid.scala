/*
 * Declares a zero value and a binary sum for combining values of A.
 */
package i2.dedup.streaming

trait Monoid[A] {
  def zero: A

  def sum(a1: A, a2: A): A
}
