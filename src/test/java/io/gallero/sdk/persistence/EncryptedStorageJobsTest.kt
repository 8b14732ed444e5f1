/*
 * Writes bytes or images through each FileIOProcessor and reads them back: the plain one, the
 * password-based AES one in two key sizes, AES-GCM with a key provider, and the SDK's own
 * encrypted storage. The gcm helper builds a GCM processor whose provider fills the whole key with
 * one repeated byte, so two different bytes give two different keys. The failure tests tamper with
 * the file, its name or the key and expect read or move to throw an IOException. The last test
 * goes through initializeSdk and the wrapper's ImageRef task, so the saved image is written by the
 * processor that the wrapper picks from the configuration.
 */
package io.gallero.sdk.persistence

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk.image.EncodeImageOptions
import io.gallero.sdk.image.EncodingFormat
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.persistence.fileio.AESEncryptedFileIOProcessor
import io.gallero.sdk.persistence.fileio.AESEncryptedFileIOProcessor.AESEncrypterMode
import io.gallero.sdk.persistence.fileio.AesGcmEncryptedFileIoProcessor
import io.gallero.sdk.persistence.fileio.AesGcmEncryptedFileIoProcessor.AESGCMEncrypterMode
import io.gallero.sdk.persistence.fileio.AesGcmKeyProvider
import io.gallero.sdk.persistence.fileio.DefaultFileIOProcessor
import io.gallero.sdk.persistence.fileio.EncryptedFileIOProcessor
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk_wrapper.SBWrapper
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.security.NoSuchAlgorithmException
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.ImageRefBridgeTask

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EncryptedStorageJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val dir = Files.createTempDirectory("files").toFile()
    // More than one 4096-byte buffer, so the streams work in several chunks.
    private val plain = Random(8).nextBytes(10_000)

    private fun gcm(key: Byte, mode: AESGCMEncrypterMode = AESGCMEncrypterMode.AES128) =
        AesGcmEncryptedFileIoProcessor(object : AesGcmKeyProvider {
            // The alias is ignored: every file gets the same key, mode.keySize bytes long, with
            // each byte equal to key.
            override fun getAesKeyForContext(alias: String, mode: AESGCMEncrypterMode) = ByteArray(mode.keySize) { key }
        }, mode)

    @Test
    fun aFileWrittenThroughEachProcessorReadsBackTheSameBytes() {
        val processors = listOf<FileIOProcessor>(
            DefaultFileIOProcessor(app),
            AESEncryptedFileIOProcessor("secret", AESEncrypterMode.AES128),
            AESEncryptedFileIOProcessor("secret", AESEncrypterMode.AES256),
            gcm(1),
            gcm(1, AESGCMEncrypterMode.AES256),
            EncryptedFileIOProcessor(app),
        )
        // All processors write to the same data.bin and overwrite the last one's output, so each
        // round checks only its own file.
        for (processor in processors) {
            val file = File(dir, "data.bin")
            processor.write(plain, file)
            assertArrayEquals(processor.toString(), plain, processor.read(file))
            // useEncryption must match what is on disk: it is true exactly when the stored bytes
            // differ from plain.
            assertEquals(processor.toString(), processor.useEncryption, !file.readBytes().contentEquals(plain))
            // A raw copy keeps the bytes on disk as they are, encrypted or not.
            val copy = File(dir, "copy.bin").also { processor.copyRaw(file, it) }
            assertArrayEquals(processor.toString(), file.readBytes(), copy.readBytes())
        }
    }

    @Test
    fun anImageIsWrittenInTheFormatItsEncodeOptionsAskFor() {
        val image = ImageRef.fromBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        // These are the first four bytes of every PNG file. They are compared after read, which
        // decrypts, so the check holds for the encrypted processors too.
        val pngSignature = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
        for (processor in listOf<FileIOProcessor>(DefaultFileIOProcessor(app), AESEncryptedFileIOProcessor("secret"), gcm(1))) {
            // The .jpg name does not decide the format: the options ask for PNG, and PNG is what
            // comes back.
            val file = File(dir, "image.jpg")
            processor.writeImage(image, EncodeImageOptions(format = EncodingFormat.PNG), file)
            assertArrayEquals(processor.toString(), pngSignature, processor.read(file)!!.copyOf(4))
        }
    }

    @Test
    fun theSdksEncryptedStorageReadsItsImagesBackInTheNextRun() {
        val file = File(dir, "page.png")
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // This overload takes a Bitmap, a compress format and quality 100, not an ImageRef with
        // options.
        EncryptedFileIOProcessor(app).writeImage(bitmap, Bitmap.CompressFormat.PNG, 100, file)
        // A new processor, as after a restart of the app, finds the same master key.
        val read = EncryptedFileIOProcessor(app).readImage(file)!!
        assertEquals(40, read.width)
        // (20, 15) lies inside the all-red 40x30 image, and red survives a lossless PNG round trip
        // exactly.
        assertEquals(Color.RED, read.getPixel(20, 15))
    }

    @Test
    fun readingWithAWrongKeyOrPasswordFails() {
        val cbc = File(dir, "cbc.bin").also { AESEncryptedFileIOProcessor("secret").write(plain, it) }
        // A processor with a different password does not return wrong bytes; its read throws an
        // IOException.
        assertThrows(IOException::class.java) { AESEncryptedFileIOProcessor("other").read(cbc) }
        val aesGcm = File(dir, "gcm.bin").also { gcm(1).write(plain, it) }
        // gcm(2) fills its key with 2 instead of 1, so the key differs from the one used to write.
        assertThrows(IOException::class.java) { gcm(2).read(aesGcm) }
        // The file name is authenticated: the same bytes under another name do not read.
        val renamed = File(dir, "renamed.bin").also { aesGcm.copyTo(it) }
        assertThrows(IOException::class.java) { gcm(1).read(renamed) }
    }

    @Test
    fun aFileWhoseLastBytesChangedFailsTheGcmCheck() {
        val file = File(dir, "data.bin").also { gcm(1).write(plain, it) }
        val bytes = file.readBytes()
        // Adding 1 to the last byte changes the stored data but not its length.
        bytes[bytes.size - 1] = (bytes.last() + 1).toByte()
        file.writeBytes(bytes)
        assertThrows(IOException::class.java) { gcm(1).read(file) }
        // Cut short: the tag is missing.
        file.writeBytes(bytes.copyOf(bytes.size - 20))
        assertThrows(IOException::class.java) { gcm(1).read(file) }
    }

    @Test
    fun aMoveWhoseKeyCannotBeHadKeepsTheSource() {
        val source = File(dir, "source.bin").also { gcm(1).write(plain, it) }
        val noKeyStore = AesGcmEncryptedFileIoProcessor(object : AesGcmKeyProvider {
            // Every key request throws, so the processor cannot get a key for either file.
            override fun getAesKeyForContext(alias: String, mode: AESGCMEncrypterMode): ByteArray = throw NoSuchAlgorithmException("AES")
        })
        assertThrows(IOException::class.java) { noKeyStore.move(source, File(dir, "moved.bin")) }
        // After the failed move, the source still decrypts to the same plain bytes with the
        // working key.
        assertArrayEquals(plain, gcm(1).read(source))
    }

    @Test
    fun initializeSdkWithFileEncryptionThenSaveImageWritesAFileThatReadsBackThroughTheSameProcessor() {
        // The wrapper is reset so initializeSdk applies fileEncryptionMode and the password as a
        // first setup.
        SBWrapper.application = null
        val configuration = JSONObject().put("licenseKey", "some-key")
            .put("storageBaseDirectory", Uri.fromFile(Files.createTempDirectory("sdk").toFile()).toString())
            .put("fileEncryptionMode", "AES256").put("fileEncryptionPassword", "secret")
        assertEquals(listOf("reply gallero_barcode_sdk initializeSdk: success null"), DartSide().play(DartSide.call("initializeSdk", configuration)))
        val image = ImageRef.fromBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        val file = File(dir, "saved.png")
        // Behind the licence check: what SBWrapper.runFunction runs for imageRefSaveImage, then imageRefFromImageFileUri.
        assertEquals(true, answer(6, JSONObject().put("uniqueId", image.serialize()).put("path", Uri.fromFile(file).toString())))
        // BitmapFactory returns null because the file on disk is not a readable PNG: the wrapper
        // encrypted it.
        assertNull(file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) })
        // A new AES256 processor with the same password decrypts the file, which shows the wrapper
        // used that mode and password.
        assertEquals(Color.RED, AESEncryptedFileIOProcessor("secret", AESEncrypterMode.AES256).readImage(file)!!.getPixel(20, 15))
        // Reading back through operation 10 answers a serialized reference string, which
        // deserialize turns into an ImageRef.
        val read = ImageRef.deserialize(answer(10, JSONObject().put("uri", Uri.fromFile(file).toString())) as String)
        assertEquals(Color.RED, read.toBitmap().getOrThrow().getPixel(20, 15))
    }

    /** Runs an ImageRef task of the wrapper and waits for its answer, which comes from its thread pool through the main thread. */
    private fun answer(operation: Int, arguments: JSONObject): Any? =
        DartSide.answerOf { ImageRefBridgeTask(operation, it, arguments).invoke() }
}
