package guru.ide

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Base of the hand-written Apollo queries: the document, the variables that are present, and the response read
 * into the query's Data class, whose fields carry GitLab's GraphQL names.
 */
abstract class GqlQuery<D : Query.Data>(private val dataType: Class<D>, private val document: String) : Query<D> {

    /**
     * An absent variable is left out of the request, so the server default applies.
     */
    protected abstract fun variables(): Map<String, Optional<*>>

    override fun document(): String = document

    // The operation name in the document is the class name.
    override fun name(): String = javaClass.simpleName

    override fun id(): String = name()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        variables().forEach { (name, value) ->
            if (value is Optional.Present<*>) {
                writer.name(name)
                NullableAnyAdapter.toJson(writer, customScalarAdapters, value.value)
            }
        }
    }

    override fun adapter(): Adapter<D> = object : Adapter<D> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): D =
            MAPPER.convertValue(AnyAdapter.fromJson(reader, customScalarAdapters), dataType)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: D) =
            AnyAdapter.toJson(writer, customScalarAdapters, MAPPER.convertValue(value, Map::class.java))
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    companion object {
        // Unknown enum values read as the enum's default (UNKNOWN__) or null.
        private val MAPPER = ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE, true)
            .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
    }
}
