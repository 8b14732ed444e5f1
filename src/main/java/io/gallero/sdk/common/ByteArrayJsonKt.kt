/*
 * Encodes bytes as Base64 text; Android's DEFAULT flag wraps long output across lines.
 */
@file:JvmName("ByteArrayJsonKt")

package io.gallero.sdk.common

import android.util.Base64

fun ByteArray.toBase64(): String = String(Base64.encode(this, Base64.DEFAULT))
