/*
 * Defines the sealed root of the one-dimensional barcode format settings. It adds quiet-zone size,
 * a required frame count and a confirmation mode to the shared base settings. Its companion has
 * one no-argument factory per one-dimensional format, each returning a fresh instance with that
 * format's defaults. It also has an invoke operator that rebuilds the concrete format from a map
 * by reading its "_type" string, so callers either start from a factory or deserialize a map and
 * receive the subtype behind this base type.
 */
package io.gallero.sdk.barcode

import android.os.Parcelable

public sealed class BarcodeFormatOneDConfigurationBase : BarcodeFormatConfigurationBase(), Parcelable {
  public abstract var minimum1DQuietZoneSize: Int

  public abstract var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int

  public abstract var oneDConfirmationMode: OneDConfirmationMode

  /**
   * Narrows the inherited clone so a caller holding this base type gets a one-dimensional
   * configuration back without a cast.
   */
  public abstract override fun clone(): BarcodeFormatOneDConfigurationBase

  public companion object {
    /**
     * Each factory is static for Java callers and calls the subtype's no-argument constructor, so
     * the result carries that format's default settings.
     */
    @JvmStatic
    public fun barcodeFormatCodabarConfiguration(): BarcodeFormatCodabarConfiguration =
        BarcodeFormatCodabarConfiguration()

    @JvmStatic
    public fun barcodeFormatCode11Configuration(): BarcodeFormatCode11Configuration =
        BarcodeFormatCode11Configuration()

    @JvmStatic
    public fun barcodeFormatCode128Configuration(): BarcodeFormatCode128Configuration =
        BarcodeFormatCode128Configuration()

    @JvmStatic
    public fun barcodeFormatCode2Of5Configuration(): BarcodeFormatCode2Of5Configuration =
        BarcodeFormatCode2Of5Configuration()

    @JvmStatic
    public fun barcodeFormatCode39Configuration(): BarcodeFormatCode39Configuration =
        BarcodeFormatCode39Configuration()

    @JvmStatic
    public fun barcodeFormatCode93Configuration(): BarcodeFormatCode93Configuration =
        BarcodeFormatCode93Configuration()

    @JvmStatic
    public fun barcodeFormatDataBarConfiguration(): BarcodeFormatDataBarConfiguration =
        BarcodeFormatDataBarConfiguration()

    @JvmStatic
    public fun barcodeFormatDataBarExpandedConfiguration():
        BarcodeFormatDataBarExpandedConfiguration = BarcodeFormatDataBarExpandedConfiguration()

    @JvmStatic
    public fun barcodeFormatDataBarLimitedConfiguration():
        BarcodeFormatDataBarLimitedConfiguration = BarcodeFormatDataBarLimitedConfiguration()

    @JvmStatic
    public fun barcodeFormatItfConfiguration(): BarcodeFormatItfConfiguration =
        BarcodeFormatItfConfiguration()

    @JvmStatic
    public fun barcodeFormatMsiPlesseyConfiguration(): BarcodeFormatMsiPlesseyConfiguration =
        BarcodeFormatMsiPlesseyConfiguration()

    @JvmStatic
    public fun barcodeFormatPharmaCodeConfiguration(): BarcodeFormatPharmaCodeConfiguration =
        BarcodeFormatPharmaCodeConfiguration()

    @JvmStatic
    public fun barcodeFormatUpcEanConfiguration(): BarcodeFormatUpcEanConfiguration =
        BarcodeFormatUpcEanConfiguration()

    /**
     * Lets Kotlin callers write BarcodeFormatOneDConfigurationBase(map); the map goes unchanged to
     * the chosen subtype's map constructor, which reads its own keys.
     */
    @JvmStatic
    public operator fun invoke(source: Map<String, Any>): BarcodeFormatOneDConfigurationBase? {
      // Keys are compared as exact strings, so "BarcodeFormatITFConfiguration" and
      // "BarcodeFormatMSIPlesseyConfiguration" keep their uppercase spelling although the classes
      // use Itf and MsiPlessey; a "_type" of "BarcodeFormatItfConfiguration" falls to the else
      // branch.
      when (source["_type"]) {
        "BarcodeFormatCodabarConfiguration" -> return BarcodeFormatCodabarConfiguration(source)
        "BarcodeFormatCode11Configuration" -> return BarcodeFormatCode11Configuration(source)
        "BarcodeFormatCode39Configuration" -> return BarcodeFormatCode39Configuration(source)
        "BarcodeFormatCode93Configuration" -> return BarcodeFormatCode93Configuration(source)
        "BarcodeFormatCode128Configuration" -> return BarcodeFormatCode128Configuration(source)
        "BarcodeFormatCode2Of5Configuration" -> return BarcodeFormatCode2Of5Configuration(source)
        "BarcodeFormatDataBarConfiguration" -> return BarcodeFormatDataBarConfiguration(source)
        "BarcodeFormatDataBarExpandedConfiguration" ->
          return BarcodeFormatDataBarExpandedConfiguration(source)
        "BarcodeFormatDataBarLimitedConfiguration" ->
          return BarcodeFormatDataBarLimitedConfiguration(source)
        "BarcodeFormatITFConfiguration" -> return BarcodeFormatItfConfiguration(source)
        "BarcodeFormatMSIPlesseyConfiguration" ->
          return BarcodeFormatMsiPlesseyConfiguration(source)
        "BarcodeFormatUpcEanConfiguration" -> return BarcodeFormatUpcEanConfiguration(source)
        "BarcodeFormatPharmaCodeConfiguration" -> return BarcodeFormatPharmaCodeConfiguration(
            source
            )
        else -> {
          // A missing "_type" key reads as null and also lands here, giving "Unknown child class
          // name: null"; every other branch returns a constructed subtype.
          throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
        }
      }
    }
  }
}
