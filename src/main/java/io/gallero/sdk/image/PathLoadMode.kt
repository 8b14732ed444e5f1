/*
 * Lists ways of loading from a path, using each constant's name as its JSON value.
 */
package io.gallero.sdk.image

enum class PathLoadMode {
    EAGER, LAZY, LAZY_WITH_COPY;
    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): PathLoadMode = valueOf(json)
    }
}
