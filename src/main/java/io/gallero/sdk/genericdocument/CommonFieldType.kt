package io.gallero.sdk.genericdocument

/**
 * CommonFieldType holds a list of
 * well known predefined field types, that can be used to tag document fields.
 */
public enum class CommonFieldType {
	/** Person's ID (id number) */
	ID,
	/** Person's surname */
	SURNAME,
	/** Person's maiden name */
	MAIDEN_NAME,
	/** Person's given names */
	GIVEN_NAMES,
	/** Person's birthdate */
	BIRTH_DATE,
	/** Person's nationality */
	NATIONALITY,
	/** Person's birthplace */
	BIRTHPLACE,
	/** Document's expiry date */
	EXPIRY_DATE,
	/** Person's eye color */
	EYE_COLOR,
	/** Person's height */
	HEIGHT,
	/** Document's issue date */
	ISSUE_DATE,
	/** Document's issuing authority */
	ISSUING_AUTHORITY,
	/** Person's address */
	ADDRESS,
	/** Person's pseudonym (also known as name or stage name) */
	PSEUDONYM,
	/** Machine readable zone */
	MRZ,
	/** Document's issuing country */
	ISSUING_COUNTRY,
	/** Person's gender */
	GENDER,
	/** Person's hand signature */
	SIGNATURE,
	/** Person's photo */
	PHOTO,
	/** Document's valid from date */
	VALID_FROM_DATE,
	/** Account's routing number */
	ROUTING_NUMBER,
	/** Account's number */
	ACCOUNT_NUMBER,
	/** Document's place of issue */
	PLACE_OF_ISSUE,
	/** Title type */
	TITLE_TYPE,
	/** Remarks */
	REMARKS,
	/** Name */
	NAME,
	/** Card Access Number */
    CARD_ACCESS_NUMBER,
	/** Personal ID */
	PERSONAL_ID
	;

	/**
	 * Serializes as the constant name, so renaming an entry changes the JSON and breaks reading
	 * values written before.
	 */
	public fun toJson(): String = name

	companion object {
		/**
		 * valueOf accepts only an exact, case-sensitive constant name and throws
		 * IllegalArgumentException for anything else, including an empty string.
		 */
		@JvmStatic
		public fun fromJson(json: String): CommonFieldType = valueOf(json)
	}
}
