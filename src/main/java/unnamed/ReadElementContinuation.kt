/*
 * Reads one element by looking at the next token code. It hands off to the matching value, array
 * or object reader of the parser, and reports an error through the lexer for any other code.
 */
package unnamed

class ReadElementContinuation(
    private val parser: ReadElementContinuationParser
) {
    suspend fun run(tokenState: TokenState): ElementResult {

        // branches on the token code reported by the lexer
        return when (parser.lexer.peekToken()) {

            // Codes 1 and 0 both read a plain value and differ only in the flag passed.
            1.toByte() -> {
                parser.readValue(true)
            }

            0.toByte() -> {
                parser.readValue(false)
            }

            8.toByte() -> {
                parser.readArray()
            }

            6.toByte() -> {
                parser.readObject(tokenState)
            }

            else -> {
                parser.lexer.fail("Can't begin reading element, unexpected token")
            }
        }
    }
}
