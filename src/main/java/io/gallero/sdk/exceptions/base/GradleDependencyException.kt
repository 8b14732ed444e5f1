package io.gallero.sdk.exceptions.base

/**
 * Base of the errors about the app's Gradle dependencies on optional SDK modules.
 */
open class GradleDependencyException(message: String) : RuntimeException(message)
