package app.json

import api.Query

interface FieldReader {

  fun readString(field: Query): String
  /**
   * Returns null when the field has no integer value.
   */
  fun readInteger(field: Query): Int?
  fun <T> readValue(field: Query.Field): T

}
