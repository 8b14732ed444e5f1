package io.gallero.sdk.genericdocument

/**
 * FieldDataFormat represents a format of a parsed FieldParsedData information.
 */
public enum class FieldDataFormat {
	ISO_DATE,
	ISO_COUNTRY_ALPHA_2,
	ISO_COUNTRY_ALPHA_3,
	ISO_COUNTRY_NUMERIC,
	ISO_COUNTRY_NAME,
	GENDER;

	/**
	 * The constant name is the JSON form, and fromJson accepts only these names.
	 */
	public fun toJson(): String = name

	public companion object {
		@JvmStatic
		public fun fromJson(json: String): FieldDataFormat = valueOf(json)
	}
}
