/*
 * Wraps an image held by native code, known here only by a UUID, and passes loading, encoding,
 * saving and hibernation on to external functions. Factory methods in the companion create
 * instances, and the constructor can take a strong reference on the ID. close releases that
 * reference once and clears the ID, so later close calls do nothing. Turning the instance into a
 * string, Parcel or JSON reference first takes a serialized reference on the ID, which
 * fromSerializedReference upgrades when the string is read back. A closed instance holds a null ID
 * and serializes as the sentinel.
 */
package io.gallero.sdk.image

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.Result
import io.gallero.common.getOrDefault
import io.gallero.common.toMap
import io.gallero.sdk.common.ByteArrayJson
import io.gallero.sdk.common.ImageSerializationMode
import io.gallero.sdk.common.toBase64
import io.gallero.sdk.persistence.fileio.CoreStreamProvider
import io.gallero.sdk.util.log.LoggerProvider
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class ImageRef : Parcelable, AutoCloseable {

    /**
     * CREATOR serves as both the Parcelable creator and the factory, so reading from a parcel goes
     * through the same deserialize path as a plain string.
     */
    companion object CREATOR : Parcelable.Creator<ImageRef> {
        override fun createFromParcel(parcel: Parcel): ImageRef =
            deserialize(parcel.readString()!!)

        override fun newArray(size: Int) =
            arrayOfNulls<ImageRef>(size)

        @JvmStatic
        @JvmOverloads
        external fun fromPath(path: String, options: PathImageLoadOptions = PathImageLoadOptions()): ImageRef

        @JvmStatic
        @JvmOverloads
        fun fromEncodedBuffer(encodedBuffer: ByteBuffer, options: BufferImageLoadOptions = BufferImageLoadOptions()): ImageRef =
            when {
                // Direct buffers go to native as they are; heap buffers whose array starts at
                // offset zero hand over the backing array without copying.
                encodedBuffer.isDirect ->
                    fromEncodedDirectBuffer(encodedBuffer, options)
                (encodedBuffer.hasArray() && encodedBuffer.arrayOffset() == 0) ->
                    fromEncodedBuffer(encodedBuffer.array(), options)
                else ->  {
                    // Other buffers, such as a slice with a nonzero arrayOffset, are rewound, and
                    // their bytes from position 0 up to the limit are copied into a new array.
                    encodedBuffer.rewind()
                    val bytes = ByteArray(encodedBuffer.remaining())
                    encodedBuffer.get(bytes)
                    fromEncodedBuffer(bytes, options)
                }
            }

        @JvmStatic
        @JvmOverloads
        external fun fromEncodedBuffer(encodedBuffer: ByteArray, options: BufferImageLoadOptions = BufferImageLoadOptions()): ImageRef

        @JvmStatic
        @JvmOverloads
        external fun fromBitmap(bitmap: Bitmap, options: BasicImageLoadOptions = BasicImageLoadOptions()): ImageRef

        @JvmStatic
        @JvmOverloads
        fun fromYUV420(yPlaneBuffer: ByteBuffer, yPlaneRowStride: Int, yPlanePixelStride: Int,
                       uPlaneBuffer: ByteBuffer, uPlaneRowStride: Int, uPlanePixelStride: Int,
                       vPlaneBuffer: ByteBuffer, vPlaneRowStride: Int, vPlanePixelStride: Int,
                       width: Int, height: Int,
                       options: RawImageLoadOptions = RawImageLoadOptions()): ImageRef =
            fromYUV420Native(yPlaneBuffer, yPlaneRowStride, yPlanePixelStride,
                uPlaneBuffer, uPlaneRowStride, uPlanePixelStride,
                vPlaneBuffer, vPlaneRowStride, vPlanePixelStride,
                width, height, options)

        @JvmStatic
        @JvmOverloads
        external fun fromNv21(nv21: ByteArray, width: Int, height: Int, options: RawImageLoadOptions = RawImageLoadOptions()): ImageRef

        @JvmStatic
        fun fromJson(source: Map<String, Any?>): ImageRef {
            // A "buffer" entry wins over "uniqueId", and its Base64 data is loaded in lazy mode.
            // With neither key present, getValue throws NoSuchElementException. A value that is
            // not a String fails the cast.
            if (source.containsKey("buffer")) {
                val base64: String = source.getValue("buffer") as String
                val bytes = ByteArrayJson.fromBase64(base64)
                val options = BufferImageLoadOptions(loadMode = BufferLoadMode.LAZY)
                return fromEncodedBuffer(bytes, options)
            } else {
                val uniqueIdRawValue: String = source.getValue("uniqueId") as String
                return deserialize(uniqueIdRawValue)
            }
        }

        @JvmStatic
        fun fromJson(source: JSONObject): ImageRef =
            fromJson(source.toMap())

        @JvmStatic
        @JvmOverloads
        @Throws(IOException::class)
        fun fromInputStream(inputStream: InputStream, options: BufferImageLoadOptions = BufferImageLoadOptions()): ImageRef {
            // Reads the whole stream into memory before decoding; the stream is not closed here.
            return fromEncodedBuffer(inputStream.readBytes(), options)
        }

        @JvmStatic
        private external fun fromYUV420Native(bufferY: ByteBuffer, rowStrideY: Int, pixelStrideY: Int,
                                              bufferU: ByteBuffer, rowStrideU: Int, pixelStrideU: Int,
                                              bufferV: ByteBuffer, rowStrideV: Int, pixelStrideV: Int,
                                              width: Int, height: Int,
                                              options: RawImageLoadOptions): ImageRef

        @JvmStatic
        fun fromSerializedReference(uniqueId: UUID): ImageRef {
            // The instance is built without a strong reference. If the ID was not the sentinel,
            // the serialized reference taken by serialize is upgraded instead.
            val ref = ImageRef(uniqueId, false)
            if (ref.uniqueId != null) {
                ref.upgradeSerializedReference()
            }
            return ref
        }

        @JvmStatic
        fun deserialize(source: String): ImageRef =
            fromSerializedReference(UUID.fromString(source))

        @JvmStatic
        private external fun acquireStrongReference(uniqueId: UUID): Boolean
        @JvmStatic
        external fun acquireSerializedReference(uniqueId: UUID): Boolean
        @JvmStatic
        external fun upgradeSerializedReference(uniqueId: UUID): Boolean
        @JvmStatic
        external fun releaseStrongReference(uniqueId: UUID): Boolean

        @JvmStatic
        private external fun clear(uniqueId: UUID)
        @JvmStatic
        external fun releaseAllImages()

        @JvmStatic
        private external fun fromEncodedDirectBuffer(encodedBuffer: ByteBuffer, options: BufferImageLoadOptions): ImageRef

        @JvmStatic
        external fun registerPlatformImageDecoders()

        @JvmStatic
        external fun setHibernationCacheDirPath(cacheDirPath: String): Result<Unit>
        @JvmStatic
        external fun setHibernationJpegQuality(quality: Int)
        @JvmStatic
        external fun setStorageCryptingProvider(storageCryptingProvider: CoreStreamProvider): Result<Unit>

        /**
         * Written out by serialize for closed instances, and turned back into null by the
         * constructor.
         */
        private val INVALID_UNIQUE_ID = UUID(0, 0)
    }

    internal constructor (uniqueId: UUID?, acquireStrongReference: Boolean) {
        // Because the sentinel maps to null, deserializing a closed instance's string gives an
        // instance that is already closed.
        this.uniqueId = if (uniqueId != INVALID_UNIQUE_ID) uniqueId else null
        this.uniqueId?.takeIf { acquireStrongReference }?.let { CREATOR.acquireStrongReference(it) }
    }

    private fun acquireSerializedReference() {
        // Each serialize call takes one more serialized reference on the ID.
        CREATOR.acquireSerializedReference(uniqueId!!)
    }

    private fun upgradeSerializedReference() {
        CREATOR.upgradeSerializedReference(uniqueId!!)
    }

    public fun clear() {
        // uniqueId!! throws on an instance that is already closed. After clearing, close also
        // releases this instance's strong reference.
        CREATOR.clear(uniqueId!!)
        close()
    }

    override fun close() {
        // The early return means repeated close calls, including the one from finalize, release
        // the reference only once.
        if (uniqueId == null) {
            return
        }
        CREATOR.releaseStrongReference(uniqueId!!)
        uniqueId = null
    }

    override fun describeContents(): Int = 0
    /**
     * Equality rests only on the ID, so any two closed instances compare equal, and hashCode gives
     * 0 for each of them.
     */
    override fun equals(other: Any?) = uniqueId == (other as? ImageRef)?.uniqueId
    override fun hashCode() = uniqueId?.hashCode() ?: 0

    fun serialize(): String =
        if (uniqueId == null) {
            INVALID_UNIQUE_ID.toString()
        } else {
            // The serialized reference is taken before the ID string is returned, so each string
            // or parcel produced here pairs with one upgrade in fromSerializedReference.
            acquireSerializedReference()
            uniqueId.toString()
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialize())
    }

    @Throws(JSONException::class)
    fun toJson(imageSerializationMode: ImageSerializationMode): JSONObject =
        when (imageSerializationMode) {
            ImageSerializationMode.REFERENCE -> {
                JSONObject().put("uniqueId", serialize())
            }
            ImageSerializationMode.BUFFER -> {
                // If encoding fails, the buffer is the Base64 of an empty array, and a failed
                // info() gives JSON null. fromJson reads only "buffer" back, not "imageInfo".
                JSONObject()
                    .put("buffer", encodeImage().getOrDefault(ByteArray(0)).toBase64())
                    .put("imageInfo", info().getOrNull()?.toJson() ?: JSONObject.NULL)
            }
        }


    // Native implementation routines

    var uniqueId: UUID?
        private set

    public external fun hibernate(): Result<Unit>
    public external fun info(): Result<ImageInfo>
    public external fun toBitmap(): Result<Bitmap>

    @JvmOverloads
    public external fun encodeImage(options: EncodeImageOptions = EncodeImageOptions()): Result<ByteArray>
    @JvmOverloads
    public external fun saveImage(path: String, options: SaveImageOptions = SaveImageOptions()): Result<Unit>

    /**
     * Logs only when the instance was still open, then closes it.
     */
    fun finalize() {
        uniqueId?.let {
            LoggerProvider.getLogger().d("GalleroSDK", "ImageRef with unique ID $it was closed by the finalizer." +
                    " Calling ImageRef.close() as soon as the ImageRef is no longer needed" +
                    " may significantly reduce app memory usage.")
        }
        close()
    }

}
