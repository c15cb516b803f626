/*
 * Runs a stored FieldReader-receiver function with an ObjectResponseReader as its receiver.
 */
package app.json

import app.response.reader.ObjectResponseReader

class ReaderAdapter(
    val readerFunction: FieldReader.() -> Any
) {

  fun read(reader: ObjectResponseReader<*>): Any {
    return reader.readerFunction()
  }
}
