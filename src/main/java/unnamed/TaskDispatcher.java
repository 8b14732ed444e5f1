package unnamed;

import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel;
import io.gallero.sdk_wrapper.arguments.SBImageInput;
import io.gallero.sdk_wrapper.barcode.operations.detection.SBDetectBarcodesOnPdfArguments;
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefClearParams;
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefDeserializeParams;
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefEncodeImageParams;
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefHibernateParams;
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefInfoParams;
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefReleaseParams;
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefSaveImageParams;
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefSerializeParams;
import io.gallero.sdk_wrapper.operations.pdf_extraction.SBWrapperExtractFromPdfArguments;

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
				// Parked: calls BarcodeScannerCustomUiKt.e, an R8 static of a lambda whose body is not
				// in the tree (its payload type ResultFlowHolder is defined nowhere either).
				// return BarcodeScannerCustomUiKt.e(
				// 		(ResultFlowHolder) this.payload);
				// (import io.gallero.sdk.ui_v2.barcode.components.BarcodeScannerCustomUiKt)
				throw new IllegalStateException("parked: its lambda body is not in the tree");
			}
			case 2: {
				// Parked: calls BarcodeScannerCustomUiKt.f, an R8 static of a lambda whose body is not
				// in the tree (its payload type ScanRequest2 is defined nowhere either).
				// return BarcodeScannerCustomUiKt.f((ScanRequest2) this.payload);
				throw new IllegalStateException("parked: its lambda body is not in the tree");
			}
			case 3: {
				return (BaseBarcodeViewModel) this.payload;
			}
			// 17 to 27: the lazy initializers of the wrapper's argument classes, read through the
			// property each one backs.
			case 17: {
				return ((SBDetectBarcodesOnPdfArguments) this.payload).getPdfFile();
			}
			case 18: {
				return ((SBImageInput) this.payload).getImageRef();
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
				return ((SBImageRefSaveImageParams) this.payload).getUniqueUUID();
			}
			case 26: {
				return ((SBImageRefSerializeParams) this.payload).getUniqueUUID();
			}
			case 27: {
				return ((SBWrapperExtractFromPdfArguments) this.payload).getPdfFile();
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
