/*
 * Declares reads of a string, integer or custom-typed value per response field.
 */
package app.json

import com.apollographql.apollo.api.ResponseField

interface FieldReader {

  fun readString(field: ResponseField): String?
  fun readInteger(field: ResponseField): Int?
  fun <T> readValue(field: ResponseField.CustomTypeField): T?

}
