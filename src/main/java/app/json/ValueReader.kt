package app.json

import app.response.reader.ObjectResponseReader

/**
 * Reads a value from [ObjectResponseReader].
 */
interface ValueReader<T> {

  /**
   * @param objectResponseReader from which T should be read.
   * @return a value T.
   */
  fun read(objectResponseReader: ObjectResponseReader<*>): T


  companion object {
    val startValue = 0
  }
}
