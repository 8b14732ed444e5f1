package io.flutter.plugins.firebase.performance

/**
 * Represents the options for configuring an HTTP metric.
 *
 * @property url The URL of the HTTP request.
 * @property httpMethod The HTTP method of the request.
 */
data class HttpMetricOptions (
  val url: String,
  val httpMethod: HttpMethod
)
{
  companion object {
    /**
     * Both elements are required: a null at index 0 or 1 fails the non-null cast and throws, and
     * the list must hold at least two elements.
     */
    fun fromList(pigeonVar_list: List<Any?>): HttpMetricOptions {
      val url = pigeonVar_list[0] as String
      val httpMethod = pigeonVar_list[1] as HttpMethod
      return HttpMetricOptions(url, httpMethod)
    }
  }
  /**
   * Same order that fromList reads.
   */
  fun toList(): List<Any?> {
    return listOf(
      url,
      httpMethod,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other !is HttpMetricOptions || other::class != this::class) {
      return false
    }
    if (this === other) {
      return true
    }
    return GeneratedAndroidFirebasePerformancePigeonUtils.deepEquals(url, other.url) &&
      GeneratedAndroidFirebasePerformancePigeonUtils.deepEquals(httpMethod, other.httpMethod)  }

  override fun hashCode(): Int {
    var result = javaClass.hashCode()
    result = 31 * result + GeneratedAndroidFirebasePerformancePigeonUtils.deepHash(url)
    result = 31 * result + GeneratedAndroidFirebasePerformancePigeonUtils.deepHash(httpMethod)
    return result
  }

}
