/*
 * Defines the getUserBadgesQuery GraphQL operation for Apollo from its user_id and client_id
 * arguments. Requests are composed by OperationRequestBodyComposer from this object, its variables
 * and the minified QUERY_DOCUMENT. Responses go through SimpleOperationResponseParser into
 * ResponseMapper, which hands the single getUserBadges field to GetUserBadgesObjectMapper. Every
 * reader, writer and cast indexes into a FIELDS array, so those arrays must keep their order.
 */
package app.badges

import app.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Both arguments are non-null, matching the String! declarations in QUERY_DOCUMENT; as a data
 * class, two queries with equal arguments are equal.
 */
data class GetUserBadgesQuery(
  val user_id: String,
  val client_id: String
) : Query<GetUserBadgesQuery.Data2, GetUserBadgesQuery.Data2, Operation.Variables> {

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {

        /**
         * These key names must match the $user_id and $client_id variable names declared in
         * QUERY_DOCUMENT.
         */
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("user_id", user_id)
          writer.writeString("client_id", client_id)
        }
      }
    }

    override fun valueMap(): Map<String, Any> {
      return mapOf(
        "user_id" to user_id,
        "client_id" to client_id
      )
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data2?): Data2? = data

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun operationId(): String =
    "a95e5a60ed6ace61a7062d6a3a93ba63c8ee9c31f6e239892ec0ef18e12696cc"

  override fun responseFieldMapper(): ResponseFieldMapper<Data2> {
    return ResponseMapper()
  }

  /**
   * The shorter overloads below fix autoPersistQueries to false and withQueryDocument to true; the
   * no-argument one also uses ScalarTypeAdapters.DEFAULT instead of the client's adapters.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Every parse overload ends here: ByteString inputs are first written into an okio Buffer, and
   * the one-argument forms use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data2> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data2> =
    parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data2> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data2> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Top-level response data; getUserBadges is null when the server returns null for that optional
   * field.
   */
  class Data2(
    val getUserBadges: GetUserBadgesObject?
  ) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(FIELDS[0], getUserBadges?.marshaller())
    }

    // Equality and hashCode depend only on getUserBadges; Kotlin's nullable hashCode gives 0 when
    // it is null.
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data2) return false

      if (getUserBadges != other.getUserBadges) return false

      return true
    }

    override fun hashCode(): Int {
      return getUserBadges.hashCode()
    }

    override fun toString(): String {
      return "Data(getUserBadges=$getUserBadges)"
    }

    companion object {
      /**
       * Each argument is described as a Variable reference to the operation variable of the same
       * name, not a literal value; the true flag marks getUserBadges optional.
       */
      val FIELDS: Array<ResponseField> = run {
        val getUserBadgesArgs: Map<String, Any> = mapOf(
          "user_id" to mapOf(
            "kind" to "Variable",
            "variableName" to "user_id"
          ),
          "client_id" to mapOf(
            "kind" to "Variable",
            "variableName" to "client_id"
          )
        )

        arrayOf(
          ResponseField.forObject(
            "getUserBadges",
            "getUserBadges",
            getUserBadgesArgs,
            true,
            null
          )
        )


      }
    }

  }

  /**
   * Reads Data2.FIELDS[0] as a nested object and delegates its six fields to
   * GetUserBadgesObjectMapper.
   */
  class ResponseMapper : ResponseFieldMapper<Data2> {

    override fun map(responseReader: ResponseReader): Data2 {
      val appletResponse = Data2(
        responseReader.readObject<GetUserBadgesObject>(Data2.FIELDS[0], GetUserBadgesObjectMapper)
      )
      return appletResponse
    }
  }

  /**
   * badges is an AWSJSON custom scalar typed Any?, so its runtime type depends on the adapter in
   * use; with ApiClientProvider's adapter it is a String.
   */
  class GetUserBadgesObject(
    val __typename: String,
    val badges: Any?,
    val class_id: String?,
    val client_id: String,
    val total_badges: Int?,
    val user_id: String
  ) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      // The cast holds only while index 1 stays the forCustomType entry in FIELDS.
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, badges)
      writer.writeString(FIELDS[2], class_id)
      writer.writeString(FIELDS[3], client_id)
      writer.writeInt(FIELDS[4], total_badges)
      writer.writeString(FIELDS[5], user_id)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetUserBadgesObject) return false

      if (__typename != other.__typename) return false
      if (badges != other.badges) return false
      if (class_id != other.class_id) return false
      if (client_id != other.client_id) return false
      if (total_badges != other.total_badges) return false
      if (user_id != other.user_id) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + badges.hashCode()
      result = 31 * result + (class_id?.hashCode() ?: 0)
      result = 31 * result + client_id.hashCode()
      result = 31 * result + (total_badges?.hashCode() ?: 0)
      result = 31 * result + user_id.hashCode()
      return result
    }

    override fun toString(): String {
      return "GetUserBadges(__typename=$__typename, badges=$badges, class_id=$class_id, client_id=$client_id, " +
        "total_badges=$total_badges, user_id=$user_id)"
    }

    companion object {
      /**
       * Positions 0 to 5 are what the mapper, the marshaller and the casts index into; the boolean
       * argument is false only for __typename, client_id and user_id.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("badges", "badges", null, true, CustomType.AWSJSON, null),
        ResponseField.forString("class_id", "class_id", null, true, null),
        ResponseField.forString("client_id", "client_id", null, false, null),
        ResponseField.forInt("total_badges", "total_badges", null, true, null),
        ResponseField.forString("user_id", "user_id", null, false, null)
      )
    }

  }

  companion object {
    /**
     * The ${'$'} escapes put literal dollar signs into the raw string, and trimMargin strips each
     * line up to its leading pipe before the minifier compacts the text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
    |query getUserBadgesQuery(${'$'}user_id: String!, ${'$'}client_id: String!) {
    |  getUserBadges(user_id: ${'$'}user_id, client_id: ${'$'}client_id) {
    |    __typename
    |    badges
    |    class_id
    |    client_id
    |    total_badges
    |    user_id
    |  }
    |}
    """.trimMargin("|")
    )

    /**
     * Returns the same name that QUERY_DOCUMENT declares for the operation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getUserBadgesQuery"
    }
  }

}
