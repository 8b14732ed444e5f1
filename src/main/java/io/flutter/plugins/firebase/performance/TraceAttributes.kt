/*
 * Carries optional named long metrics and string attributes for a trace, packed as a two-element
 * list with metrics at index 0 and attributes at index 1. Equality and hashing go through the
 * deepEquals and deepHash helpers.
 */
package io.flutter.plugins.firebase.performance

data class TraceAttributes (
  val metrics: Map<String, Long>? = null,
  val attributes: Map<String, String>? = null
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): TraceAttributes {
      // Only the outer Map type is checked at runtime; the erased key and value types are not, so
      // a wrong element type fails later, on use.
      val metrics = pigeonVar_list[0] as Map<String, Long>?
      val attributes = pigeonVar_list[1] as Map<String, String>?
      return TraceAttributes(metrics, attributes)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      metrics,
      attributes,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is TraceAttributes || other::class != this::class) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeneratedAndroidFirebasePerformancePigeonUtils.deepEquals(metrics, other.metrics) &&
      GeneratedAndroidFirebasePerformancePigeonUtils.deepEquals(attributes, other.attributes)  }

  override fun hashCode(): Int {
    var result = javaClass.hashCode()
    result = 31 * result + GeneratedAndroidFirebasePerformancePigeonUtils.deepHash(metrics)
    result = 31 * result + GeneratedAndroidFirebasePerformancePigeonUtils.deepHash(attributes)
    return result
  }

}
