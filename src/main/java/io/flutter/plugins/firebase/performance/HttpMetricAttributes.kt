/*
 * Holds optional HTTP metric values (response code, request and response payload sizes, content
 * type and a string attribute map) and converts them to and from a five-element positional list.
 * fromList reads indexes 0 to 4 in the same order that toList writes them, so the two must change
 * together. equals and hashCode both go field by field through the deepEquals and deepHash
 * helpers, in declaration order.
 */
package io.flutter.plugins.firebase.performance

data class HttpMetricAttributes (
  val httpResponseCode: Long? = null,
  val requestPayloadSize: Long? = null,
  val responsePayloadSize: Long? = null,
  val responseContentType: String? = null,
  val attributes: Map<String, String>? = null
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): HttpMetricAttributes {
      // A null slot gives a null field, and a slot holding another type throws ClassCastException.
      // A list shorter than five throws IndexOutOfBoundsException.
      val httpResponseCode = pigeonVar_list[0] as Long?
      val requestPayloadSize = pigeonVar_list[1] as Long?
      val responsePayloadSize = pigeonVar_list[2] as Long?
      val responseContentType = pigeonVar_list[3] as String?
      val attributes = pigeonVar_list[4] as Map<String, String>?
      return HttpMetricAttributes(httpResponseCode, requestPayloadSize, responsePayloadSize, responseContentType, attributes)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      httpResponseCode,
      requestPayloadSize,
      responsePayloadSize,
      responseContentType,
      attributes,
    )
  }
  override fun equals(other: Any?): Boolean {
    // The type check comes first so the smart cast to HttpMetricAttributes lets the comparisons
    // below read other's fields.
    if (other !is HttpMetricAttributes || other::class != this::class) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeneratedAndroidFirebasePerformancePigeonUtils.deepEquals(httpResponseCode, other.httpResponseCode) &&
      GeneratedAndroidFirebasePerformancePigeonUtils.deepEquals(requestPayloadSize, other.requestPayloadSize) &&
      GeneratedAndroidFirebasePerformancePigeonUtils.deepEquals(responsePayloadSize, other.responsePayloadSize) &&
      GeneratedAndroidFirebasePerformancePigeonUtils.deepEquals(responseContentType, other.responseContentType) &&
      GeneratedAndroidFirebasePerformancePigeonUtils.deepEquals(attributes, other.attributes)  }

  override fun hashCode(): Int {
    // Seeded with the class hash, then each field folds in as result = 31 * result +
    // deepHash(field); Int overflow wraps silently.
    var result = javaClass.hashCode()
    result = 31 * result + GeneratedAndroidFirebasePerformancePigeonUtils.deepHash(httpResponseCode)
    result = 31 * result + GeneratedAndroidFirebasePerformancePigeonUtils.deepHash(requestPayloadSize)
    result = 31 * result + GeneratedAndroidFirebasePerformancePigeonUtils.deepHash(responsePayloadSize)
    result = 31 * result + GeneratedAndroidFirebasePerformancePigeonUtils.deepHash(responseContentType)
    result = 31 * result + GeneratedAndroidFirebasePerformancePigeonUtils.deepHash(attributes)
    return result
  }

}
