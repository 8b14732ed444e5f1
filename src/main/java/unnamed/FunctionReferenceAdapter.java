/*
 * Serves as one Function2 class for many two-argument function references, with the kind code
 * given at construction picking the behaviour. Each case casts both arguments and the stored
 * receiver to the types it expects, so a kind that does not match its arguments fails with
 * ClassCastException. Most cases pass two strings to a StringOps comparison or containment call.
 * The others bridge a permission callback, record a descriptor check on a tracker, or report a
 * captured picture to a view model.
 */
package unnamed;

import io.gallero.sdk.camera.CaptureInfo;
import io.gallero.sdk.image.ImageRef;
import io.gallero.sdk.ui_v2.barcode.components.BarcodeScannerCustomUiKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FunctionReferenceAdapter extends FunctionReferenceBase implements Function2 {
    /**
     * Values 0 to 10 have their own cases in invoke; every other value reaches the default.
     */
    public final int kind;

    public FunctionReferenceAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        // The base constructor takes flags before owner and receiver, an order that differs from
        // this constructor's parameters.
        super(arity, flags, owner, receiver, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return BarcodeScannerCustomUiKt.CheckPermissionStatus$suspendConversion0((Function1) this.receiver, (PermissionState) p1, (Continuation) p2);
            case 1: {
                String first = (String) p1;
                String second = (String) p2;
                ((StringOps) this.receiver).getClass();
                // The line above only checks the receiver's type and that it is non-null. The call
                // itself is static, so the receiver's state plays no part.
                return StringOps.compare(first, second);
            }
            case 2: {
                String first = (String) p1;
                String second = (String) p2;
                ((StringOps) this.receiver).getClass();
                return StringOps.compare(first, second);
            }
            case 3: {
                String first = (String) p1;
                String second = (String) p2;
                ((StringOps) this.receiver).getClass();
                return StringOps.compare(first, second);
            }
            case 4: {
                String first = (String) p1;
                String second = (String) p2;
                ((StringOps) this.receiver).getClass();
                // Cases 4, 7, 8 and 9 use contains; cases 1, 2, 3, 5 and 6 use compare.
                return StringOps.contains(first, second);
            }
            case 5: {
                String first = (String) p1;
                String second = (String) p2;
                ((StringOps) this.receiver).getClass();
                return StringOps.compare(first, second);
            }
            case 6: {
                String first = (String) p1;
                String second = (String) p2;
                ((StringOps) this.receiver).getClass();
                return StringOps.compare(first, second);
            }
            case 7: {
                String first = (String) p1;
                String second = (String) p2;
                ((StringOps) this.receiver).getClass();
                return StringOps.contains(first, second);
            }
            case 8: {
                String first = (String) p1;
                String second = (String) p2;
                ((StringOps) this.receiver).getClass();
                return StringOps.contains(first, second);
            }
            case 9: {
                String first = (String) p1;
                String second = (String) p2;
                ((StringOps) this.receiver).getClass();
                return StringOps.contains(first, second);
            }
            case 10: {
                ElementDescriptor descriptor = (ElementDescriptor) p1;
                int intValue = ((Number) p2).intValue();
                ElementTracker tracker = (ElementTracker) this.receiver;
                // True only when the element at that index is required and its own descriptor
                // allows null. An optional element yields false without its descriptor being read,
                // because of short-circuit evaluation.
                boolean matched = !descriptor.isElementOptional(intValue) && descriptor.getElementDescriptor(intValue).isNullable();
                // The result is stored on the receiver as well as returned, so the tracker keeps
                // the latest answer.
                tracker.lastMatch = matched;
                return Boolean.valueOf(matched);
            }
            default: {
                // Any kind above 10 or below 0 lands here. It forwards the image and capture info
                // to the view model and returns Unit.
                ImageRef imageRef = (ImageRef) p1;
                CaptureInfo captureInfo = (CaptureInfo) p2;
                ((BaseCameraViewModel) this.receiver).onPictureTaken(imageRef, captureInfo);
                return Unit.INSTANCE;
            }
        }
    }
}
