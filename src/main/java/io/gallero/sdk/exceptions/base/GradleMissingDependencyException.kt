package io.gallero.sdk.exceptions.base

/**
 * Thrown when an optional SDK module the configuration asks for is not among the app's
 * dependencies.
 */
open class GradleMissingDependencyException(message: String) : GradleDependencyException(message)
