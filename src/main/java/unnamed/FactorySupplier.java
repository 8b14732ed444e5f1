package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import io.gallero.sdk.barcode.BarcodeScannerConfiguration;
import io.gallero.sdk.barcode_scanner.di.BarcodeDependencyCheck;
import io.gallero.sdk_wrapper.SBWrapper;
import io.gallero.sdk_wrapper.barcode.json_helpers.SBBarcodeScannerConfigurationTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind alone selects the factory, and no payload is kept. A kind with no branch of its own falls
 * to the default branch.
 */
public final class FactorySupplier implements Function0<Object> {
	public final int kind;

	public FactorySupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public Object invoke() {
		final int b = this.kind;
		switch (b) {
		case 3: {
			// Parked: calls MultipleBarcodesBottomSheetKt.a, an R8 static of a lambda whose body is not
			// in the tree.
			// return MultipleBarcodesBottomSheetKt.a();
			// (import io.gallero.sdk.ui_v2.barcode.components.MultipleBarcodesBottomSheetKt)
			throw new IllegalStateException("parked: its lambda body is not in the tree");
		}
		case 4: {
			// Parked: calls MultipleBarcodesBottomSheetKt.g, an R8 static of a lambda whose body is not
			// in the tree.
			// return MultipleBarcodesBottomSheetKt.g();
			throw new IllegalStateException("parked: its lambda body is not in the tree");
		}
		case 5: {
			// Parked: calls MultipleBarcodesBottomSheetKt.c, an R8 static of a lambda whose body is not
			// in the tree.
			// return MultipleBarcodesBottomSheetKt.c();
			throw new IllegalStateException("parked: its lambda body is not in the tree");
		}
		case 8: {
			return Collections.unmodifiableList(new ArrayList<>(0));
		}
		case 9: {
			SBWrapper wrapper = SBWrapper.INSTANCE;
			return new GsonBuilder().registerTypeAdapter(BarcodeScannerConfiguration.class, new SBBarcodeScannerConfigurationTypeAdapter());
		}
		case 10: {
			SBWrapper wrapper = SBWrapper.INSTANCE;
			// Every call creates a new cached thread pool.
			return Executors.newCachedThreadPool();
		}
		case 13: {
			return Unit.INSTANCE;
		}
		case 15: {
			return Unit.INSTANCE;
		}
		case 16: {
			return Unit.INSTANCE;
		}
		case 17: {
			return new LinkedHashMap();
		}
		case 18: {
			return Boolean.TRUE;
		}
		case 21: {
			return 33554432;
		}
		case 23: {
			// Parked: calls UpdateItemCountDialogKt.e, an R8 static of a lambda whose body is not
			// in the tree.
			// return UpdateItemCountDialogKt.e();
			// (import io.gallero.sdk.ui_v2.barcode.components.UpdateItemCountDialogKt)
			throw new IllegalStateException("parked: its lambda body is not in the tree");
		}
		case 26: {
			// SelfDisposable's handler: on the main looper.
			return new Handler(Looper.getMainLooper());
		}
		case 27: {
			// The default precompiling callback of GalleroBarcodeScannerSDKInitializer.precompileGpuMlModels: does nothing.
			return Unit.INSTANCE;
		}
		default: {
			return BarcodeDependencyCheck.PDFIUM_IMAGES.getExceptionFactory().invoke();
		}
		}
	}

	/**
	 * obj is ignored, and only kind is kept.
	 */
	public FactorySupplier(Object obj, int kind) {
		this.kind = kind;
	}
}
