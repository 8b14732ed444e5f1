/*
 * One adapter object serves several callback interfaces, and the int passed to the constructor
 * chooses which branch c_3 and d take. d parses the AesCmacKey type URL into a key object,
 * checking that the key version is 0; then turns a Firebase Task into a completed Task, mapping
 * failure to FirebaseAuthException. The other methods cast or delegate.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzape;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuthException;

import java.security.GeneralSecurityException;

public final class ProtoKeyAdapter implements o17, q37, g17, r47, na4, Continuation {
    public final int type;

    public ProtoKeyAdapter(int i) {
        this.type = i;
    }

    @Override
    public final Object apply_2(Object obj) {
        // Only a cast: a value that is not a byte[] throws ClassCastException.
        return (byte[]) obj;
    }

    @Override
    public final Object c_3(cu5 key) throws GeneralSecurityException {
        // Type 3 builds an ix6 from a primitive looked up by the serialization's type URL string
        // and an output prefix; every other type goes to ew6.b.
        switch (this.type) {
            case 3:
                na2 serialization = ((g27) key).e;
                if ((cg1) serialization.e != cg1.h) {
                    cg1 fallbackType = cg1.i;
                }
                hm5 primitive = (hm5) a17.d.a(hm5.class, (String) serialization.c).a((cj5) serialization.d);
                byte[] prefix = jx1.b((vp5) serialization.b, (Integer) serialization.f).b();
                return new ix6(primitive, prefix);
            default:
                return ew6.b((kq6) key);
        }
    }

    @Override
    public final cu5 d(na2 serialization) throws GeneralSecurityException {
        // Type 2 goes to gz6.e; any other type parses the input as an AES-CMAC key.
        switch (this.type) {
            case 2:
                return gz6.e(serialization);
            default:
                // Any other type URL is reported as invalid input and null is returned.
                if (((String) serialization.c).equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    try {
                        j77 keyProto = (j77) j77.w((cj5) serialization.d, lj5.a);
                        if (keyProto.u() == 0) {
                            y26 parametersBuilder = new y26();
                            parametersBuilder.a(keyProto.y().h());
                            parametersBuilder.c(keyProto.x().u());
                            parametersBuilder.c = av5.c((vp5) serialization.b);
                            d67 parameters = parametersBuilder.g();
                            tq4 keyBytes = new tq4(ke5.a(keyProto.y().r()), 8);
                            y26 keyBuilder = new y26(7);
                            keyBuilder.b = parameters;
                            keyBuilder.c = keyBytes;
                            keyBuilder.d = (Integer) serialization.f;
                            return keyBuilder.f();
                        }
                        // This exception is not in the catch below, so a non-zero version is
                        // thrown to the caller rather than turned into a null.
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    } catch (zzape | IllegalArgumentException unused) {
                        ErrorHandler.reportFailure("Parsing AesCmacKey failed");
                        return null;
                    }
                } else {
                    ErrorHandler.reportInvalidInput("Wrong type URL in call to AesCmacProtoSerialization.parseKey");
                    return null;
                }
        }
    }

    @Override
    public final dp5 i(au3 value) throws GeneralSecurityException {
        return rn6.b(value);
    }

    @Override
    public final na2 c(cu5 key) throws GeneralSecurityException {
        return cu5.a((ra6) key);
    }

    @Override
    public final Object then(Task task) {
        // A successful task gives a Task of null; on failure, the exception's message (or "" when
        // it is absent or null) goes into an INTERNAL_ERROR FirebaseAuthException.
        if (task.isSuccessful()) {
            return Tasks.forResult(null);
        }
        Exception exception = task.getException();
        String message = exception != null ? exception.getMessage() : "";
        return Tasks.forException(new FirebaseAuthException("INTERNAL_ERROR", message != null ? message : ""));
    }
}
