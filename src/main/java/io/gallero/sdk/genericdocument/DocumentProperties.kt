package io.gallero.sdk.genericdocument

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * DocumentProperties holds basic information of a [GenericDocument] type
 */
@Parcelize
public data class DocumentProperties(
	/** Default display text of a document. */
	val defaultDisplayText: String
) : Parcelable
