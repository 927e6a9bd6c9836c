/*
 * Part of the stand-in for the chat service (see ChatServer.kt): reads the GraphQL documents that the
 * chat SDK sends (operations, fields with aliases and arguments, named and inline fragments, variables)
 * and writes stored objects in the shape that a selection set asks for. Directives and schema validation
 * are not covered.
 */
package localserver.chat

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

internal class GraphQLException(message: String) : Exception(message)

/** A field whose value depends on its arguments (the root fields). */
internal fun interface Resolver {
    fun resolve(arguments: Map<String, Any?>): Any?
}

internal sealed class Selection
internal class Field(val alias: String?, val name: String, val arguments: Map<String, Any?>, val selections: List<Selection>) : Selection()
internal class FragmentSpread(val name: String) : Selection()
internal class InlineFragment(val typeCondition: String?, val selections: List<Selection>) : Selection()
internal class Operation(val type: String, val name: String?, val selections: List<Selection>)
private class Variable(val name: String)
private class Token(val kind: Char, val text: String)

/** One GraphQL request: the document, the operation that it names and the variables sent with it. */
internal class GraphQLRequest(body: JsonObject) {
    private val fragments = HashMap<String, InlineFragment>()
    val operation: Operation
    private val variables: Map<String, Any?>

    init {
        val query = body["query"]?.jsonPrimitive?.contentOrNull ?: throw GraphQLException("Must provide a query.")
        val operations = Parser(lex(query)).document(fragments)
        val name = body["operationName"]?.jsonPrimitive?.contentOrNull
        operation = operations.singleOrNull { name == null || it.name == name }
            ?: throw GraphQLException(if (name == null) "Must provide operation name if query contains multiple operations." else "Unknown operation named \"$name\".")
        @Suppress("UNCHECKED_CAST")
        variables = (body["variables"]?.toValue() as? Map<String, Any?>).orEmpty()
    }

    fun arguments(field: Field): Map<String, Any?> = field.arguments.mapValues { resolve(it.value) }

    /** The operation's data on [root]: a map holding "__typename" whose values are scalars, lists, such maps or [Resolver]s. */
    fun execute(root: Map<String, Any?>): JsonObject = project(root, operation.selections)

    private fun resolve(value: Any?): Any? = when (value) {
        is Variable -> variables[value.name]
        is List<*> -> value.map { resolve(it) }
        is Map<*, *> -> value.entries.associate { it.key as String to resolve(it.value) }
        else -> value
    }

    private fun project(obj: Map<String, Any?>, selections: List<Selection>): JsonObject {
        val fields = LinkedHashMap<String, MutableList<Field>>()
        collect(obj["__typename"], selections, fields)
        return JsonObject(fields.mapValues { (_, same) ->
            val field = same[0]
            val value = when {
                field.name == "__typename" -> obj["__typename"]
                !obj.containsKey(field.name) -> throw GraphQLException("Cannot query field \"${field.name}\" on type \"${obj["__typename"]}\".")
                else -> obj[field.name].let { if (it is Resolver) it.resolve(arguments(field)) else it }
            }
            toJson(value, same.flatMap { it.selections })
        })
    }

    /** Groups the fields that apply to an object of [type] by response name, as GraphQL's CollectFields does. */
    private fun collect(type: Any?, selections: List<Selection>, into: MutableMap<String, MutableList<Field>>) {
        for (selection in selections) when (selection) {
            is Field -> into.getOrPut(selection.alias ?: selection.name) { ArrayList() } += selection
            is InlineFragment -> if (selection.typeCondition == null || selection.typeCondition == type) collect(type, selection.selections, into)
            is FragmentSpread -> {
                val fragment = fragments[selection.name] ?: throw GraphQLException("Unknown fragment \"${selection.name}\".")
                // A type condition must equal the object's __typename exactly, here and for inline
                // fragments; GraphQL also applies a fragment on an interface or union to each
                // object type that belongs to it.
                if (fragment.typeCondition == type) collect(type, fragment.selections, into)
            }
        }
    }

    private fun toJson(value: Any?, selections: List<Selection>): JsonElement = when (value) {
        null -> JsonNull
        is Map<*, *> -> @Suppress("UNCHECKED_CAST") project(value as Map<String, Any?>, selections)
        is List<*> -> JsonArray(value.map { toJson(it, selections) })
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }
}

internal fun JsonElement.toValue(): Any? = when (this) {
    JsonNull -> null
    is JsonObject -> mapValues { it.value.toValue() }
    is JsonArray -> map { it.toValue() }
    is JsonPrimitive -> if (isString) content else booleanOrNull ?: longOrNull ?: content.toDouble()
}

internal fun Map<String, Any?>.string(name: String): String =
    this[name] as? String ?: throw GraphQLException("Argument \"$name\" of type \"String!\" is required.")

internal fun Map<String, Any?>.long(name: String): Long =
    (this[name] as? Number)?.toLong() ?: throw GraphQLException("Argument \"$name\" of type \"Long!\" is required.")

private fun lex(source: String): List<Token> {
    val tokens = ArrayList<Token>()
    var i = 0
    while (i < source.length) {
        val c = source[i]
        when {
            c.isWhitespace() || c == ',' || c == '\uFEFF' -> i++
            c == '#' -> while (i < source.length && source[i] != '\n') i++
            source.startsWith("...", i) -> { tokens += Token('P', "..."); i += 3 }
            c in "{}()[]:!\$=@" -> { tokens += Token('P', c.toString()); i++ }
            // Triple-quoted block strings, which GraphQL supports, are not recognized here: the
            // opening quotes are read as an empty string followed by an ordinary one.
            c == '"' -> {
                val text = StringBuilder()
                i++
                while (source.getOrNull(i) != '"') {
                    var ch = source.getOrNull(i) ?: throw GraphQLException("Syntax Error: Unterminated string.")
                    if (ch == '\\') {
                        // Any other escaped character is kept as it stands, while GraphQL allows
                        // only quote, backslash, slash, b, f, n, r, t and u escapes and rejects
                        // the rest as a syntax error.
                        ch = when (val escaped = source[++i]) {
                            'n' -> '\n'
                            't' -> '\t'
                            'r' -> '\r'
                            'b' -> '\b'
                            'f' -> '\u000C'
                            'u' -> source.substring(i + 1, i + 5).toInt(16).toChar().also { i += 4 }
                            else -> escaped
                        }
                    }
                    text.append(ch)
                    i++
                }
                i++
                tokens += Token('S', text.toString())
            }
            c == '-' || c.isDigit() -> {
                val start = i++
                while (i < source.length && (source[i].isLetterOrDigit() || source[i] in ".+-")) i++
                tokens += Token('D', source.substring(start, i))
            }
            c == '_' || c.isLetter() -> {
                val start = i
                while (i < source.length && (source[i] == '_' || source[i].isLetterOrDigit())) i++
                tokens += Token('N', source.substring(start, i))
            }
            else -> throw GraphQLException("Syntax Error: Unexpected character \"$c\".")
        }
    }
    return tokens
}

private class Parser(private val tokens: List<Token>) {
    private var i = 0

    private fun at(text: String) = i < tokens.size && tokens[i].kind != 'S' && tokens[i].text == text

    private fun next(): Token = tokens.getOrNull(i++) ?: throw GraphQLException("Syntax Error: Unexpected <EOF>.")

    private fun expect(text: String) {
        val token = next()
        if (token.kind == 'S' || token.text != text) throw GraphQLException("Syntax Error: Expected \"$text\", found \"${token.text}\".")
    }

    private fun name(): String {
        val token = next()
        if (token.kind != 'N') throw GraphQLException("Syntax Error: Expected Name, found \"${token.text}\".")
        return token.text
    }

    fun document(fragments: MutableMap<String, InlineFragment>): List<Operation> {
        val operations = ArrayList<Operation>()
        while (i < tokens.size) {
            if (at("{")) {
                operations += Operation("query", null, selectionSet())
                continue
            }
            val keyword = name()
            if (keyword == "fragment") {
                val fragmentName = name()
                expect("on")
                // A later fragment with the same name replaces the earlier one, where GraphQL
                // validation rejects duplicate fragment names.
                fragments[fragmentName] = InlineFragment(name(), selectionSet())
                continue
            }
            if (keyword !in setOf("query", "mutation", "subscription")) throw GraphQLException("Syntax Error: Unexpected Name \"$keyword\".")
            val operationName = if (tokens.getOrNull(i)?.kind == 'N') name() else null
            // Variable definitions only declare types (checked by the client); their values come with the request.
            if (at("(")) {
                // Default values are skipped along with the types, so a variable that the request
                // leaves out resolves to null here, whereas GraphQL would use its declared
                // default.
                while (!at(")")) next()
                i++
            }
            operations += Operation(keyword, operationName, selectionSet())
        }
        return operations
    }

    private fun selectionSet(): List<Selection> {
        expect("{")
        val selections = ArrayList<Selection>()
        while (!at("}")) selections += selection()
        i++
        return selections
    }

    private fun selection(): Selection {
        if (at("...")) {
            i++
            return when {
                at("on") -> { i++; InlineFragment(name(), selectionSet()) }
                at("{") -> InlineFragment(null, selectionSet())
                else -> FragmentSpread(name())
            }
        }
        var alias: String? = null
        var fieldName = name()
        if (at(":")) {
            i++
            alias = fieldName
            fieldName = name()
        }
        val arguments = LinkedHashMap<String, Any?>()
        if (at("(")) {
            i++
            while (!at(")")) {
                val argument = name()
                expect(":")
                arguments[argument] = value()
            }
            i++
        }
        return Field(alias, fieldName, arguments, if (at("{")) selectionSet() else emptyList())
    }

    private fun value(): Any? {
        val token = next()
        return when {
            token.kind == 'S' -> token.text
            token.kind == 'D' -> token.text.toLongOrNull() ?: token.text.toDouble()
            token.text == "$" -> Variable(name())
            token.text == "[" -> ArrayList<Any?>().also { while (!at("]")) it += value(); i++ }
            token.text == "{" -> LinkedHashMap<String, Any?>().also { while (!at("}")) { val key = name(); expect(":"); it[key] = value() }; i++ }
            token.kind == 'N' -> when (token.text) {
                "true" -> true
                "false" -> false
                "null" -> null
                else -> token.text
            }
            else -> throw GraphQLException("Syntax Error: Unexpected \"${token.text}\".")
        }
    }
}
