package spec.cvlast

import kotlinx.serialization.json.Json

/** Decodes each non-blank line of standard input as a [CVLType] and prints it beside its encoding. */
fun main() {
    // Ends when readLine returns null at end of input; a malformed line throws.
    generateSequence(::readLine).filter { it.isNotBlank() }.forEach { line ->
        val type = Json.decodeFromString(CVLType.serializer(), line)
        println("$type\t${Json.encodeToString(CVLType.serializer(), type)}")
    }
}
