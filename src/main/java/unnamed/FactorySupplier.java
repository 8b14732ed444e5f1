package unnamed;

import androidx.camera.viewfinder.core.impl.PixelCopyCompat;

import com.google.gson.GsonBuilder;

import io.flutter.plugins.firebase.auth.MultiFactorTotpHostApi;
import io.flutter.plugins.firebase.auth.MultiFactorTotpSecretHostApi;
import io.flutter.plugins.firebase.auth.MultiFactorUserHostApi;
import io.flutter.plugins.urllauncher.UrlLauncherApi;
import io.gallero.core.SelfDisposable;
import io.gallero.sdk.barcode.BarcodeScannerConfiguration;
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer;
import io.gallero.sdk.barcode_scanner.di.BarcodeDependencyCheck;
import io.gallero.sdk.ui_v2.barcode.components.MultipleBarcodesBottomSheetKt;
import io.gallero.sdk.ui_v2.barcode.components.UpdateItemCountDialogKt;
import io.gallero.sdk_wrapper.SBWrapper;
import io.gallero.sdk_wrapper.barcode.json_helpers.SBBarcodeScannerConfigurationTypeAdapter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

import kotlin.Unit;

/**
 * kind alone selects the factory, and no payload is kept.
 */
public final class FactorySupplier implements Action0Wrapper {
	public final int kind;

	public FactorySupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public Object invoke() {
		final int b = this.kind;
		switch (b) {
		case 0: {
			return MultiFactorTotpHostApi.Companion.b();
		}
		case 1: {
			return MultiFactorTotpSecretHostApi.Companion.e();
		}
		case 2: {
			return MultiFactorUserHostApi.Companion.j();
		}
		case 3: {
			return MultipleBarcodesBottomSheetKt.a();
		}
		case 4: {
			return MultipleBarcodesBottomSheetKt.g();
		}
		case 5: {
			return MultipleBarcodesBottomSheetKt.c();
		}
		case 6: {
			final SerialKind instance = SerialKind.ENUM;
			final ArgumentDescriptor[] elements = new ArgumentDescriptor[0];
			final String s = "kotlin.Unit";
			// Blank names and the CLASS kind both go to ErrorHandler.fail. With ENUM fixed above,
			// n3 is always 0.
			if (!StringUtils.isBlank(s)) {
				int n3;
				if (instance == SerialKind.CLASS) {
					n3 = 1;
				}
				else {
					n3 = 0;
				}
				if (n3 == 0) {
					final ClassBuilder classBuilder = new ClassBuilder(s);
					return new SerialDescriptorImpl(s, instance, classBuilder.elements.size(), ArrayUtils.asList(elements), classBuilder);
				}
				ErrorHandler.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
			}
			else {
				ErrorHandler.fail("Blank serial names are prohibited");
			}
			return null;
		}
		case 7: {
			return PixelCopyCompat.Companion.a();
		}
		case 8: {
			return Collections2.unmodifiableList(new ArrayList<>(0));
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
		case 11: {
			return new MapHolder(new LinkedHashMap());
		}
		case 12: {
			final ClassDescriptorHolder holder = DefaultsHolder2.instance;
			return null;
		}
		case 13: {
			return Unit.INSTANCE;
		}
		case 14: {
			final BooleanPair b2 = new BooleanPair(false, false);
			return b2;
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
		case 19: {
			return new ConfigHolder(null, null, 7);
		}
		case 20: {
			final PrimitiveSerializers primitives = PrimitiveSerializers.instance;
			final ObjectSerializer serializer = ObjectSerializer.instance;
			return new MapEntryCodec(serializer);
		}
		case 21: {
			return 33554432;
		}
		case 22: {
			String string;
			try {
				// Read through reflection. Any failure, including a missing class, falls back to
				// an empty string.
				final Class<?> forName = Class.forName("android.os.SystemProperties");
				final Class<?> clazz = forName;
				final Object invoke = clazz.getMethod("get", String.class, String.class).invoke(clazz, "ro.build.backported_fixes.alias_bitset.long_list", "");
				invoke.getClass();
				string = (String)invoke;
			}
			catch (Exception ex) {
				string = "";
			}
			final LongList longs = ArraysKt.newLongList();
			// Parsing stops at the first entry that is not a number
			for (final String s2 : StringUtils.split(string, new char[]{','})) {
				try {
					longs.add(Long.parseLong(s2));
				}
				catch (NumberFormatException ex2) {
					break;
				}
			}
			// Each long is one 64-bit word, lowest word first. For example, words [5, 2] set bits
			// 0, 2 and 65.
			final BitSet set = BitSet.valueOf(CollectionConverter.toLongs(ArraysKt.toLongArray(longs)));
			final int size = set.size();
			// valueOf drops trailing zero words, so size is 0 exactly when no bit is set.
			if (size == 0) {
				return EmptyList.instance;
			}
			final BitSetList list = new BitSetList(size);
			int n = 0;
			// nextSetBit returns -1 when no set bit remains, which ends the loop. The MAX_VALUE
			// check keeps n + 1 from overflowing.
			while (n >= 0) {
				if (set.get(n)) {
					list.add(n);
				}
				if (n == Integer.MAX_VALUE) {
					break;
				}
				n = set.nextSetBit(n + 1);
			}
			return ImmutableIntList.of(list);
		}
		case 23: {
			return UpdateItemCountDialogKt.e();
		}
		case 24: {
			return UrlLauncherApi.Companion.c();
		}
		case 25: {
			return new PlaceholderHolder();
		}
		case 26: {
			return SelfDisposable.a();
		}
		case 27: {
			return GalleroBarcodeScannerSDKInitializer.oxm();
		}
		default: {
			return BarcodeDependencyCheck.a();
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
