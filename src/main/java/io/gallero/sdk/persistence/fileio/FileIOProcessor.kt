package io.gallero.sdk.persistence.fileio

/**
 * Reads and writes the SDK's files, raw and as images, with or without encryption.
 */
interface FileIOProcessor : BaseFileIOProcessor, ImageFileIOProcessor
