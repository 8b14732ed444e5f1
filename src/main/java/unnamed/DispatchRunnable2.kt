package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProcessor
import androidx.camera.core.impl.CameraPresenceProvider
import androidx.camera.core.impl.utils.MappingRedirectableLiveData
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.camera.video.internal.encoder.EncoderImpl

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.onesignal.core.internal.application.impl.ApplicationService

import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.performance.FlutterFirebasePerformancePlugin
import io.flutter.plugins.firebase.performance.HttpMetricOptions
import io.gallero.sdk.barcode.BarcodeDocumentParser
import io.gallero.sdk.barcode.BarcodeDocumentParserResult
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.ui.camera.GalleroCameraXView
import io.gallero.sdk.ui.camera.kve
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.barcode.operations.detection.SBDetectBarcodesOnImageArguments
import io.gallero.sdk_wrapper.barcode.operations.parsing.SBBarcodeDocumentParserArgs
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefFromFileUriParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefSaveImageParams
import io.gallero.sdk_wrapper.operations.pdf_extraction.SBWrapperExtractFromPdfArguments
import io.gallero.sdk_wrapper.utils.SBStorageUtils

import java.io.File
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import org.json.JSONArray

// Runnable that performs one of several deferred actions, chosen by opcode.
class DispatchRunnable2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val opcode: Int
) : Runnable {

    // Variant that stores the runnable in `third` and the other object in `second`
    constructor(
        first: Any?,
        runnable: Runnable?,
        second: Any?,
        opcode: Int
    ) : this(first, second, runnable, opcode)


    /**
     * Each branch casts the three slots to the types it needs, so a mismatched opcode fails with
     * ClassCastException. Any opcode above 28, or below 0, runs the final else branch.
     */
    override fun run() {
        when (opcode) {
            // The slot order differs from the argument order: third is passed before second.
            // Swapping them would change which object each parameter receives.
            0 -> ApplicationService.b(
                first as ApplicationService,
                third as Runnable?,
                second as ApplicationService
            )

            1 -> AudioSource.a(
                first as AudioSource,
                second as Executor?,
                third as AudioSource.AudioSourceCallback?
            )

            2 -> BufferedAudioStream.e(
                first as BufferedAudioStream,
                second as AudioStream.AudioStreamCallback?,
                third as Executor?
            )

            3 -> CameraPresenceProvider.k(
                first as ArrayList<*>,
                second as CameraPresenceListener,
                third as String?
            )

            // The view transition is ended on the container before the callback on the third slot
            // runs.
            4 -> (first as ViewGroup).endViewTransition(second as View?).also {
                (third as androidx.fragment.app.c).c.a.c(third)
            }

            5 -> {
                val fragmentA = first as androidx.fragment.app.f0
                val fragmentB = second as androidx.fragment.app.f0
                val state = third as androidx.fragment.app.g
                val isPop = state.o
                // Whether the operation is a pop decides which fragment's enter-transition
                // callback is read: the second fragment's on pop, the first fragment's otherwise.
                val transitionHolder = TransitionSupport.impl
                if (isPop) fragmentB.c.getEnterTransitionCallback()
                else fragmentA.c.getEnterTransitionCallback()
            }

            6 -> {
                // Here too the third slot is passed before the second.
                DefaultSurfaceProcessor.k(
                    first as DefaultSurfaceProcessor,
                    third as Runnable?,
                    second as Runnable?
                )
            }

            // Same swapped order as the branch above.
            7 -> DualSurfaceProcessor.a(
                first as DualSurfaceProcessor,
                third as Runnable?,
                second as Runnable?
            )

            // A missing font provider throws inside the try and ends up in the catch. There the
            // listener gets onFailed and the executor is shut down. Both must be non-null on that
            // path, or the failure handling itself throws.
            8 -> {
                val compat = first as EmojiLoaderTask
                val listener = second as LoaderCallback?
                val handler = third as ThreadPoolExecutor?
                try {
                    val provider = EmojiConfigFactory.create(compat.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontLoader = provider.metadataLoader as FontMetadataLoader
                    // The loading executor is assigned under the loader's own lock so it is set
                    // before load runs.
                    synchronized(fontLoader.lock) {
                        fontLoader.loadingExecutor = handler
                    }
                    (provider.metadataLoader as MetadataLoader).load(LoaderCallbackAdapter(listener, handler))
                } catch (t: Throwable) {
                    listener!!.onFailed(t)
                    handler!!.shutdown()
                }
            }

            9 -> {
                EncoderImpl.o(
                    first as EncoderImpl,
                    second as ArrayList<*>,
                    third as Runnable?
                )
            }

            // The finally block completes the task with a null result even when service.b throws,
            // so anything waiting on it is released. The exception still propagates out of run
            // after that.
            10 -> {
                val service = first as FirebaseMessagingService
                val intent = second as Intent
                val source = third as TaskCompletionSource<Void?>
                try {
                    service.b(intent)
                } finally {
                    source.setResult(null)
                }
            }

            11 -> {
                FlutterFirebaseCorePlugin.f(
                    first as PluginArguments,
                    second as TaskCompletionSource<Void?>,
                    third as FlutterFirebaseCorePlugin
                )
            }

            12 -> {
                FlutterFirebaseCrashlyticsPlugin.m(
                    first as PluginArguments,
                    second as FlutterFirebaseCrashlyticsPlugin,
                    third as TaskCompletionSource<Void?>
                )
            }

            13 -> {
                FlutterFirebasePerformancePlugin.g(
                    first as String,
                    second as PerformanceResult,
                    third as FlutterFirebasePerformancePlugin
                )
            }

            14 -> {
                FlutterFirebasePerformancePlugin.e(
                    first as HttpMetricOptions,
                    second as PerformanceResult,
                    third as FlutterFirebasePerformancePlugin
                )
            }

            15 -> {
                ImageCapture.d(
                    first as ImageCapture,
                    second as Executor?,
                    third as androidx.camera.core.ImageCapture.OnImageCapturedCallback?
                )
            }

            16 -> {
                InternalImageProcessor.a(
                    first as InternalImageProcessor,
                    second as ImageProcessor.Request?,
                    third as ProcessingCompleter?
                )
            }

            17 -> {
                MappingRedirectableLiveData.b(
                    first as LiveDataSource,
                    second as MappingRedirectableLiveData<Any>?,
                    third as LiveDataSource?
                )
            }

            // A parse failure is reported once and the branch returns early, so nothing is closed
            // on that path.
            18 -> {
                val parser = first as BarcodeDocumentParser
                val args = second as SBBarcodeDocumentParserArgs
                val delegate = third as SBResultDelegate
                val parsed = try {
                    parser.parse(args.rawText).getOrThrow() as AutoCloseable
                } catch (e: Throwable) {
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate,
                        e
                    )
                    return
                }
                try {
                    // use closes the parsed result after its JSON has been sent. An error from
                    // toJson or from the send is reported as a failure instead.
                    parsed.use { closeable ->
                        val result = closeable as BarcodeDocumentParserResult
                        io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread(
                            delegate,
                            result.toJson()
                        )
                    }
                } catch (e: Throwable) {
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate,
                        e
                    )
                }
            }

            // If reading the image reference fails, the error is logged and reported, and the
            // branch returns before any scan.
            19 -> {
                val wrapperArgs = first as SBDetectBarcodesOnImageArguments
                val delegate2 = second as SBResultDelegate
                val scanner = third as BarcodeScanner

                val imageRef = try {
                    wrapperArgs.image.imageRef
                } catch (e: Throwable) {
                    LoggerProvider.getLogger().e(SBWrapper.loggerTag, e.message)
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate2,
                        e
                    )
                    return
                }
                try {
                    // The uses are nested, so the scan result is closed before the image
                    // reference. Both are closed whether the send succeeds or throws.
                    imageRef.use {
                        (scanner.run(imageRef).getOrThrow() as AutoCloseable).use { scanResult ->
                            val result = scanResult as BarcodeScannerResult
                            io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread(
                                delegate2,
                                result.toJson()
                            )
                        }
                    }
                } catch (e: Throwable) {
                    LoggerProvider.getLogger().e(SBWrapper.loggerTag, e.message)
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate2,
                        e
                    )
                }
            }

            20 -> {
                val extractArgs = first as SBWrapperExtractFromPdfArguments
                val extractor = second as PdfImagesExtractor
                val delegate3 = third as SBResultDelegate

                // The output folder sits under the PDF images directory and is named from the PDF
                // file name as cut by TextUtil.cutAt. mkdirs ignores an existing folder.
                try {
                    val outputDir = File(
                        SBStorageUtils.getImagesFromPdfDirectory(),
                        TextUtil.cutAt(extractArgs.pdfFile.name, ".")
                    )
                    outputDir.mkdirs()
                    val format = Bitmap.CompressFormat.JPEG
                    val config = Bitmap.Config.ARGB_8888
                    val extracted = extractor.a(
                        extractArgs.pdfFile,
                        outputDir,
                        extractArgs.options.quality,
                        extractArgs.options.scaling
                    ).getOrThrow() as Iterable<*>
                    // Every extracted item must be a Uri. The delegate receives a JSON array of
                    // their string forms, in the extractor's order.
                    val uriStrings = extracted.map { (it as Uri).toString() }
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread(
                        delegate3,
                        JSONArray(uriStrings)
                    )
                } catch (e: Throwable) {
                    LoggerProvider.getLogger().e(SBWrapper.loggerTag, e.message)
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate3,
                        e
                    )
                } finally {
                    // The temporary PDF is deleted in finally, after either a result or a failure
                    // has been sent.
                    extractArgs.deleteTmpPdfFile()
                }
            }

            21 -> {
                val params = first as SBImageRefSaveImageParams
                val delegate = second as SBResultDelegate
                val path = third as String
                val imageRef = try {
                    // The reference is built from the stored UUID. A failure here is reported and
                    // the branch returns before any save.
                    ImageRef(params.uniqueUUID, true)
                } catch (e: Throwable) {
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate,
                        e
                    )
                    return
                }
                try {
                    // true is sent only after getOrThrow confirms the save succeeded. The
                    // reference is closed after the send in every case.
                    imageRef.use { r: ImageRef ->
                        r.saveImage(path, params.options).getOrThrow()
                        io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread(
                            delegate,
                            true
                        )
                    }
                } catch (e: Throwable) {
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate,
                        e
                    )
                }
            }

            22 -> {
                val path = first as String
                val params = second as SBImageRefFromFileUriParams
                val delegate = third as SBResultDelegate
                val imageRef = try {
                    ImageRef.CREATOR.fromPath(path, params.options)
                } catch (e: Throwable) {
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate,
                        e
                    )
                    return
                }
                try {
                    // The reference is serialized for the delegate and then closed. Closing it
                    // does not undo the serialized value already sent.
                    imageRef.use { r: ImageRef ->
                        io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread(
                            delegate,
                            r.serialize()
                        )
                    }
                } catch (e: Throwable) {
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate,
                        e
                    )
                }
            }

            // This branch and the next call kvm with different argument types in the second and
            // third positions. Those types select the overload, so each slot must hold exactly the
            // type cast here.
            23 -> GalleroCameraXView.kvm(
                first as CameraBinding,
                second as CameraSelection,
                third as GalleroCameraXView
            )

            24 -> GalleroCameraXView.kvm(
                first as CameraBinding,
                second as GalleroCameraXView,
                third as kve
            )

            25 -> SessionManager.a(
                first as SessionManager,
                second as android.content.Context,
                third as PerfSession
            )

            26 -> SurfaceProcessorNode.a(
                first as SurfaceProcessorNode,
                second as SurfaceEdge,
                third as Map.Entry<*, *>
            )

            27 -> {
                val client = first as MessageClient
                val request = second as RequestPayload
                val callback = third as ResponseCallback
                // copyOnWrite gives the builder its own instance before the field is written, so
                // the builder's default instance is never mutated.
                val result = RequestEnvelope.newBuilder().apply { copyOnWrite() }
                RequestEnvelope.setRequest(result.instance as RequestEnvelope, request)
                // The builder is sent as is. The field set on its instance is what goes out with
                // the request.
                client.send(result, callback)
            }

            28 -> {
                val client = first as MessageClient
                val options = second as OptionsPayload
                val callback = third as ResponseCallback
                // Same pattern as opcode 27, but the options field is set instead of the request
                // field.
                val result = RequestEnvelope.newBuilder().apply { copyOnWrite() }
                RequestEnvelope.setOptions(result.instance as RequestEnvelope, options)
                client.send(result, callback)
            }

            else -> {
                val client = first as MessageClient
                val options = second as ExtraPayload
                val callback = third as ResponseCallback
                // Same pattern again, setting the extra field. Every opcode not handled above
                // lands here, so its slots must hold these three types.
                val result = RequestEnvelope.newBuilder().apply { copyOnWrite() }
                RequestEnvelope.setExtra(result.instance as RequestEnvelope, options)
                client.send(result, callback)
            }
        }
    }
}
