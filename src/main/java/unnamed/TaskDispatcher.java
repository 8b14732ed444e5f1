package unnamed;

import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefClearParams;
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefDeserializeParams;
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefEncodeImageParams;
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefHibernateParams;
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefInfoParams;
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefReleaseParams;
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefSerializeParams;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of many zero-argument actions. kind picks the branch, and payload must match the type
 * that branch casts to, or a ClassCastException is thrown. A kind with no branch gives null.
 */
public final class TaskDispatcher implements Function0<Object> {
	public final int kind;
	public final Object payload;

	public TaskDispatcher(Object obj, int kind) {
		this.kind = kind;
		this.payload = obj;
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
		throw (T) th;
	}

	@Override
	public Object invoke() {
		try {
			switch (this.kind) {
			case 1: {
				// Parked until BarcodeScannerCustomUiKt is in the build:
				// return BarcodeScannerCustomUiKt.e(
				// 		(ResultFlowHolder) this.payload);
				// (import io.gallero.sdk.ui_v2.barcode.components.BarcodeScannerCustomUiKt)
				throw new IllegalStateException("not in the build yet");
			}
			case 2: {
				// Parked until BarcodeScannerCustomUiKt is in the build:
				// return BarcodeScannerCustomUiKt.f((ScanRequest2) this.payload);
				throw new IllegalStateException("not in the build yet");
			}
			case 3: {
				// Parked until BaseBarcodeViewModel is in the build:
				// return (BaseBarcodeViewModel) this.payload;
				// (import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel)
				throw new IllegalStateException("not in the build yet");
			}
			// 17 to 27: the lazy initializers of the wrapper's argument classes, read through the
			// property each one backs.
			case 17: {
				// Parked until SBDetectBarcodesOnPdfArguments is in the build:
				// return ((SBDetectBarcodesOnPdfArguments) this.payload).getPdfFile();
				// (import io.gallero.sdk_wrapper.barcode.operations.detection.SBDetectBarcodesOnPdfArguments)
				throw new IllegalStateException("not in the build yet");
			}
			case 18: {
				// Parked until SBImageInput is in the build:
				// return ((SBImageInput) this.payload).getImageRef();
				// (import io.gallero.sdk_wrapper.arguments.SBImageInput)
				throw new IllegalStateException("not in the build yet");
			}
			case 19: {
				return ((SBImageRefClearParams) this.payload).getUniqueUUID();
			}
			case 20: {
				return ((SBImageRefDeserializeParams) this.payload).getUniqueUUID();
			}
			case 21: {
				return ((SBImageRefEncodeImageParams) this.payload).getUniqueUUID();
			}
			case 22: {
				return ((SBImageRefHibernateParams) this.payload).getUniqueUUID();
			}
			case 23: {
				return ((SBImageRefInfoParams) this.payload).getUniqueUUID();
			}
			case 24: {
				return ((SBImageRefReleaseParams) this.payload).getUniqueUUID();
			}
			case 25: {
				// Parked until SBImageRefSaveImageParams is in the build:
				// return ((SBImageRefSaveImageParams) this.payload).getUniqueUUID();
				// (import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefSaveImageParams)
				throw new IllegalStateException("not in the build yet");
			}
			case 26: {
				return ((SBImageRefSerializeParams) this.payload).getUniqueUUID();
			}
			case 27: {
				// Parked until SBWrapperExtractFromPdfArguments is in the build:
				// return ((SBWrapperExtractFromPdfArguments) this.payload).getPdfFile();
				// (import io.gallero.sdk_wrapper.operations.pdf_extraction.SBWrapperExtractFromPdfArguments)
				throw new IllegalStateException("not in the build yet");
			}
			default: {
				return null;
			}
			}
		}
		catch (Throwable th) {
			// Any Throwable, checked or not, leaves unchanged even though invoke declares none.
			throw sneakyThrow(th);
		}
	}
}
