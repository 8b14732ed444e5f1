package unnamed

/**
 * True for a colour written as "#" and eight hex digits (alpha and three channels).
 */
fun String.isHex(): Boolean =
    length == 9 && this[0] == '#' && substring(1).all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }
