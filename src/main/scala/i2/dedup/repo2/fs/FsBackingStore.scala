/*
 * Declares an empty SimpleBackingStoreTest object with no members in this package.
 */
package i2.dedup.repo2.fs

object SimpleBackingStoreTest
