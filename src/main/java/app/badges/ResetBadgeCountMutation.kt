/*
 * Sends the server's resetBadgeCount mutation for one user, client, class and badge type through
 * the Apollo runtime, and parses the reply. The four constructor strings become the operation
 * variables, which the runtime writes into the request body next to the minified query text. The
 * reply is read through Data.FIELDS and ResetBadgeCountReader, using ResetBadgeCount.FIELDS, into
 * a Data that holds an optional ResetBadgeCount. The field arrays, the marshallers and the reader
 * all address fields by array position, so their orders must stay in step. Equality, hashing and
 * toString for the mutation cover only the four input strings.
 */
package app.badges

import app.type.CustomType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import kotlin.jvm.Transient

/**
 * Instances never change after construction: init stores the four inputs in read-only properties,
 * so one object always yields the same variables, request body and hash.
 */
class ResetBadgeCountMutation(userId: String, clientId: String, classId: String, badgeType: String) : Mutation<ResetBadgeCountMutation.Data, ResetBadgeCountMutation.Data, Operation.Variables> {


    val userId : String
    val clientId : String
    val classId : String
    val badgeType : String
    /**
     * Marked transient so JVM serialization skips this anonymous object; it holds no data of its
     * own and reads the outer properties each time valueMap or marshaller runs.
     */
    @Transient
    private val variables : Operation.Variables

    init  {
        this.userId = userId
        this.clientId = clientId
        this.classId = classId
        this.badgeType = badgeType

        // Both members must use the same four names as the variables declared in QUERY_DOCUMENT
        // and referenced in Data.FIELDS, because the server binds the values to those names.
        this.variables =  object : Operation.Variables() {
            override fun valueMap(): Map<String, Any> {
                // A LinkedHashMap keeps insertion order, so the map iterates user_id, client_id,
                // class_id, badge_type, the same order the marshaller below writes them.
                var valueMap : LinkedHashMap<String, Any> = LinkedHashMap()
                valueMap["user_id"] = this@ResetBadgeCountMutation.userId
                valueMap["client_id"] = this@ResetBadgeCountMutation.clientId
                valueMap["class_id"] = this@ResetBadgeCountMutation.classId
                valueMap["badge_type"] = this@ResetBadgeCountMutation.badgeType
                return valueMap

            }

            // The request body composer calls this to write the variables as JSON strings; all
            // four are non-null Strings, matching the String! types in the query.
            override fun marshaller(): InputFieldMarshaller {
                return InputFieldMarshaller.invoke { writer ->
                    writer.writeString("user_id", this@ResetBadgeCountMutation.userId)
                    writer.writeString("client_id",  this@ResetBadgeCountMutation.clientId)
                    writer.writeString("class_id",  this@ResetBadgeCountMutation.classId)
                    writer.writeString("badge_type", this@ResetBadgeCountMutation.badgeType)
                }
            }
        }
    }

    // Hash that identifies this operation
    override fun operationId(): String {
        // Sent in place of the query text when persisted queries are used; it is tied to
        // QUERY_DOCUMENT, so editing the query text without replacing it breaks that lookup.
        return "aeb5ede2fddac22224bc477b01632786cf812349d86cd68400b3fb99b038b39f"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    // Maps the response to Data
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { responseReader ->
            ResetBadgeCountMutation.Data(responseReader.readObject(Data.FIELDS[0], ResetBadgeCountReader))
        }
    }

    /**
     * Nothing needs wrapping, because the Mutation type parameters declare the same Data type for
     * the response and for the exposed data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    // Builds the request body
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                   scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // autoPersistQueries controls whether the operationId hash goes into the body, and
        // withQueryDocument controls whether the full query text does.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * The shorter overloads fix the defaults: no persisted-query hash and always the full query
     * text; the no-argument form also falls back to ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Every parse overload ends here, where the parser builds Data through responseFieldMapper and
     * collects any GraphQL errors into the Response.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Writes the bytes into an okio Buffer so the source-based overload can read them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Two mutations are equal when all four inputs match; the transient variables object is not
     * compared because it is derived from those same inputs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResetBadgeCountMutation) return false

        if (userId != other.userId) return false
        if (clientId != other.clientId) return false
        if (classId != other.classId) return false
        if (badgeType != other.badgeType) return false

        return true
    }

    /**
     * Uses a 31-multiplier combination over the same four fields as equals, so equal mutations
     * hash alike; Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + clientId.hashCode()
        result = 31 * result + classId.hashCode()
        result = 31 * result + badgeType.hashCode()
        return result
    }

    override fun toString(): String {
        // Labels each value with the snake_case name it has as a query variable.
        return "ResetBadgeCountMutation(user_id=$userId, client_id=$clientId, class_id=$classId, badge_type=$badgeType)"
    }


    companion object {

        /**
         * The text is minified before it is stored, and the result is what d()
         * returns. Field names here must match ResetBadgeCount.FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        mutation resetBadgeCount(${'$'}user_id: String!, ${'$'}client_id: String!, ${'$'}class_id: String!, ${'$'}badge_type: String!) {
          resetBadgeCount(input: {user_id: ${'$'}user_id, client_id: ${'$'}client_id, class_id: ${'$'}class_id, badge_type: ${'$'}badge_type}) {
            __typename
            badge_type
            badges
            class_id
            client_id
            user_id
          }
        }""".trimIndent())

        /**
         * Must match the name written after the mutation keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String

            {
                return "resetBadgeCount"
            }
        }
    }

    /**
     * Top-level result; resetBadgeCount can be null because FIELDS[0] is declared optional, so a
     * reply with no object still yields a Data.
     */
    class Data(val resetBadgeCount: ResetBadgeCount?) : Operation.Data {
        /**
         * Writes the object under FIELDS[0]; a null resetBadgeCount writes a null object in its
         * place.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(FIELDS[0], resetBadgeCount?.marshaller())
        }

        override fun toString(): String {
            return "Data(resetBadgeCount=$resetBadgeCount)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Compares exact classes rather than using is, so a subclass instance is never equal
            // to a Data.
            if (javaClass != other?.javaClass) return false

            other as Data

            if (resetBadgeCount != other.resetBadgeCount) return false

            return true
        }

        override fun hashCode(): Int {
            // A null result hashes to 0.
            return resetBadgeCount?.hashCode() ?: 0
        }


        companion object {
            /**
             * The arguments map mirrors the query: input is an object whose four entries each
             * point to an operation variable by name (kind Variable), so the runtime resolves them
             * against variables() rather than holding literal values.
             */
            val FIELDS = arrayOf(
                    ResponseField.forObject("resetBadgeCount", "resetBadgeCount", mapOf<String, Any>("input" to mapOf<String, Any>("user_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "user_id"), "client_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "client_id"), "class_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "class_id"), "badge_type" to mapOf<String, Any>("kind" to "Variable", "variableName" to "badge_type"))), true, null)
            )


        }
    }


    /**
     * Holds the object the mutation returns. badges is the only nullable property and carries the
     * AWSJSON scalar as an untyped value that the scalar adapters decode.
     */
    class ResetBadgeCount(val badges: Any?, val typename: String, val badgeType: String, val classId: String, val clientId: String, val userId: String) {

        /**
         * Writes each property under the FIELDS entry at the index ResetBadgeCountReader reads it
         * from, for example badgeType under FIELDS[1] and badges under FIELDS[2].
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], typename)
            writer.writeString(FIELDS[1], badgeType)
            // The cast is needed because writeCustom takes a CustomTypeField, which names the
            // AWSJSON scalar whose adapter encodes badges.
            writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, badges)
            writer.writeString(FIELDS[3], classId)
            writer.writeString(FIELDS[4], clientId)
            writer.writeString(FIELDS[5], userId)
        }

        override fun toString(): String {
            return "ResetBadgeCount(__typename=$typename, badge_type=$badgeType, badges=$badges, class_id=$classId, client_id=$clientId, user_id=$userId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ResetBadgeCount

            if (typename != other.typename) return false
            if (badgeType != other.badgeType) return false
            if (badges != other.badges) return false
            if (classId != other.classId) return false
            if (clientId != other.clientId) return false
            if (userId != other.userId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + badgeType.hashCode()
            // badges is the only nullable member, so only it needs the 0 fallback; when badges is
            // null this step reduces to 31 * result + 0.
            result = 31 * result + (badges?.hashCode() ?: 0)
            result = 31 * result + classId.hashCode()
            result = 31 * result + clientId.hashCode()
            result = 31 * result + userId.hashCode()
            return result
        }


        companion object {
            /**
             * Index order matters: ResetBadgeCountReader reads by position 0 to 5, so reordering
             * this array changes which value lands in each property. Entry 2 is the badges field
             * and is cast to ResponseField.CustomTypeField when read.
             */
            val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("badge_type", "badge_type", null, false, null),
                    ResponseField.forCustomType("badges", "badges", null, true, CustomType.AWSJSON, null),
                    ResponseField.forString("class_id", "class_id", null, false, null),
                    ResponseField.forString("client_id", "client_id", null, false, null),
                    ResponseField.forString("user_id", "user_id", null, false, null)
            )


        }
    }

}
