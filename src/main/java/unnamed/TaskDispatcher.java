package unnamed;

import android.os.Bundle;

import androidx.camera.camera2.adapter.PhysicalCameraInfoAdapter;
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk;
import androidx.camera.camera2.compat.quirk.CameraQuirks;
import androidx.camera.camera2.compat.workaround.CapturePipelineTorchCorrection;
import androidx.camera.camera2.impl.CapturePipelineImpl;
import androidx.camera.camera2.pipe.compat.Camera2DeviceCache;
import androidx.camera.core.featuregroup.GroupableFeature;
import androidx.camera.video.internal.workaround.DefaultEncoderProfilesProvider;
import androidx.credentials.exceptions.ClearCredentialUnsupportedException;

import io.flutter.plugins.googlesignin.GoogleSignInPlugin$Delegate$clearCredentialState$1;
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel;
import io.gallero.sdk.ui_v2.barcode.components.BarcodeScannerCustomUiKt;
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

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.Unit;

/**
 * Runs one of many zero-argument actions. kind picks the branch, and payload must match the type
 * that branch casts to, or a ClassCastException is thrown.
 */
public final class TaskDispatcher implements Action0Wrapper {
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
			case 0: {
				final Object[] array = (Object[]) this.payload;
				// getClass() makes a null array throw NullPointerException here, not later.
				array.getClass();
				return new ArrayWrapper(array);
			}
			case 1: {
				return BarcodeScannerCustomUiKt.e(
						(ResultFlowHolder) this.payload);
			}
			case 2: {
				return BarcodeScannerCustomUiKt.f((ScanRequest2) this.payload);
			}
			case 3: {
				return (BaseBarcodeViewModel) this.payload;
			}
			case 4: {
				return CamcorderProfileResolutionQuirk.a((CamcorderProfileResolutionQuirk) this.payload);
			}
			case 5: {
				return Camera2DeviceCache.b((Camera2DeviceCache) this.payload);
			}
			case 6: {
				return CameraQuirks.a((CameraQuirks) this.payload);
			}
			case 7: {
				return CapturePipelineImpl.a((CapturePipelineImpl) this.payload);
			}
			case 8: {
				return CapturePipelineTorchCorrection.a(
						(CapturePipelineTorchCorrection) this.payload);
			}
			case 9: {
				((GoogleSignInPlugin$Delegate$clearCredentialState$1) this.payload).onError(new ClearCredentialUnsupportedException("Your device doesn't support credential manager", "androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION"));
				return Unit.INSTANCE;
			}
			case 10: {
				return DefaultEncoderProfilesProvider.a((DefaultEncoderProfilesProvider) this.payload);
			}
			case 11: {
				((SignalHolder) this.payload).latch.await();
				return Unit.INSTANCE;
			}
			case 12: {
				return GroupableFeature.a((GroupableFeature) this.payload);
			}
			case 13: {
				ScopeHolder handler = (ScopeHolder) this.payload;
				return new ProducerHolder(handler);
			}
			case 14: {
				return PhysicalCameraInfoAdapter.b((PhysicalCameraInfoAdapter) this.payload);
			}
			case 15: {
				((UuidSource) this.payload).getClass();
				final UUID randomUUID = UUID.randomUUID();
				randomUUID.getClass();
				return randomUUID.toString();
			}
			case 16: {
				final Recomposer recomposer = (Recomposer) this.payload;
				final ContinuationHandle key;
				synchronized (recomposer.stateLock) {
					// The waiting continuation is taken and the state checked under one hold of
					// stateLock.
					key = recomposer.awaitWorkContinuation();
					// Any state ordered at or before ShuttingDown fails the awaiter, with the
					// close cause attached.
					if (((RecomposerState) recomposer.stateFlow.getValue()).compareTo(RecomposerState.ShuttingDown) <= 0) {
						final Throwable closeCause = recomposer.closeCause;
						final CancellationException exception = new CancellationException("Recomposer shutdown; frame clock awaiter will never resume");
						exception.initCause(closeCause);
						throw exception;
					}
				}
				// Resumed after the lock is released, so resumed code never runs while stateLock
				// is held.
				if (key != null) {
					((CancellableContinuation) key).resumeWith(Result.constructor_impl(Unit.INSTANCE));
				}
				return Unit.INSTANCE;
			}
			case 17: {
				return SBDetectBarcodesOnPdfArguments.a(
						(SBDetectBarcodesOnPdfArguments) this.payload);
			}
			case 18: {
				return SBImageInput.a((SBImageInput) this.payload);
			}
			case 19: {
				return SBImageRefClearParams.a(
						(SBImageRefClearParams) this.payload);
			}
			case 20: {
				return SBImageRefDeserializeParams.a(
						(SBImageRefDeserializeParams) this.payload);
			}
			case 21: {
				return SBImageRefEncodeImageParams.a(
						(SBImageRefEncodeImageParams) this.payload);
			}
			case 22: {
				return SBImageRefHibernateParams.a(
						(SBImageRefHibernateParams) this.payload);
			}
			case 23: {
				return SBImageRefInfoParams.a(
						(SBImageRefInfoParams) this.payload);
			}
			case 24: {
				return SBImageRefReleaseParams.a(
						(SBImageRefReleaseParams) this.payload);
			}
			case 25: {
				return SBImageRefSaveImageParams.a(
						(SBImageRefSaveImageParams) this.payload);
			}
			case 26: {
				return SBImageRefSerializeParams.a(
						(SBImageRefSerializeParams) this.payload);
			}
			case 27: {
				return SBWrapperExtractFromPdfArguments.a((SBWrapperExtractFromPdfArguments) this.payload);
			}
			case 28: {
				final ValueContext valueContext = (ValueContext) this.payload;
				final ValueComputer valueProcessor = valueContext.computer;
				final Object value = valueContext.value;
				Object result = null;
				// A null value goes to ErrorHandler.fail, and result stays null in that case.
				if (value != null) {
					result = valueProcessor.compute(valueContext, value);
				}
				else {
					ErrorHandler.fail("Value should be initialized");
				}
				return result;
			}
			// Covers kind 29 and every value not listed above.
			default: {
				final BundleRequest bundleRequest = (BundleRequest) this.payload;
				final ArgumentType[] elements = new ArgumentType[0];
				final Bundle bundleOf = BundleUtils.bundleOf(Arrays.copyOf(elements, elements.length));
				bundleRequest.builder.populate(bundleOf);
				// An empty bundle after populate gives null, not an empty Bundle.
				if (!bundleOf.isEmpty()) {
					return bundleOf;
				}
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
