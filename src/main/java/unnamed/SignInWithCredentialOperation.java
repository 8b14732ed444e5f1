/*
 * Carries one credential-based auth request whose mode picks the operation: 0 links a credential,
 * 1 and 2 reauthenticate, and any other value signs in. The constructor builds the request from
 * the credential, and dispatch sends it and installs a response callback bound to the task.
 * handleSuccess then turns the returned account info into a user, reports it to the listener and
 * completes the operation. Modes 1 and 2 also require the returned user to match the current one.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzamn;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.internal.zzae;
import com.google.firebase.auth.internal.zzy;

public final class SignInWithCredentialOperation extends FirebaseAuthHolder {

    /**
     * Chosen once in the constructor and read by every overridden method to choose its branch.
     */
    public final int mode;
    public final zzamn authRequest;

    public SignInWithCredentialOperation(AuthCredential authCredential) {
        super(2);
        this.mode = 0;
        Checks.checkNotNull(authCredential, "credential cannot be null");
        // Built with a null second argument and, unlike the default branch of the other
        // constructor, without calling zzb(false).
        zzamn request = CredentialFactory.createRequest(authCredential, null);
        this.authRequest = request;
    }

    public SignInWithCredentialOperation(AuthCredential authCredential, String str, int mode) {
        super(2);
        this.mode = mode;
        zzamn request;
        switch (mode) {
            case 2:
                Checks.checkNotNull(authCredential, "credential cannot be null");
                request = CredentialFactory.createRequest(authCredential, str);
                request.zzb(false);
                this.authRequest = request;
                return;
            // Mode 3 is the only branch of this constructor that leaves zzb untouched on the
            // request.
            case 3:
                Checks.checkNotNull(authCredential, "credential cannot be null");
                request = CredentialFactory.createRequest(authCredential, str);
                this.authRequest = request;
                return;
            // Modes 0, 1 and any value other than 2 or 3 take this branch, which is identical to
            // case 2.
            default:
                Checks.checkNotNull(authCredential, "credential cannot be null");
                request = CredentialFactory.createRequest(authCredential, str);
                request.zzb(false);
                this.authRequest = request;
        }
    }

    @Override
    public final String getOperationName() {
        switch (this.mode) {
            case 0:
                return "linkFederatedCredential";
            case 1:
                return "reauthenticateWithCredential";
            case 2:
                return "reauthenticateWithCredentialWithData";
            default:
                return "signInWithCredential";
        }
    }

    @Override
    public final void handleSuccess() {
        zzae signedInUser;
        switch (this.mode) {
            case 0:
                signedInUser = CallbackWrapper.createUser(this.app, this.accountInfo);
                ((AuthListener) this.listener).onUserUpdated(this.tokenResponse, signedInUser);
                succeed(new zzy(signedInUser));
                break;
            case 1:
                signedInUser = CallbackWrapper.createUser(this.app, this.accountInfo);
                // The uid comparison ignores case; a mismatch fails with status 17024 and leaves
                // the listener uncalled.
                if (this.user.getUid().equalsIgnoreCase(signedInUser.getUid())) {
                    ((AuthListener) this.listener).onUserUpdated(this.tokenResponse, signedInUser);
                    // Reauthentication in mode 1 completes with no result, whereas mode 2 returns
                    // the wrapped user.
                    succeed(null);
                    return;
                } else {
                    fail(new Status(17024));
                    return;
                }
            case 2:
                signedInUser = CallbackWrapper.createUser(this.app, this.accountInfo);
                if (this.user.getUid().equalsIgnoreCase(signedInUser.getUid())) {
                    ((AuthListener) this.listener).onUserUpdated(this.tokenResponse, signedInUser);
                    succeed(new zzy(signedInUser));
                    return;
                } else {
                    fail(new Status(17024));
                    return;
                }
            default:
                signedInUser = CallbackWrapper.createUser(this.app, this.accountInfo);
                ((AuthListener) this.listener).onUserUpdated(this.tokenResponse, signedInUser);
                // Sign-in does not compare uids, so any returned user is accepted.
                succeed(new zzy(signedInUser));
        }
    }

    @Override
    public final void dispatch(TaskCompletionSource taskCompletionSource, AuthRequestDispatcher authRequestDispatcher) {
        switch (this.mode) {
            case 0:
                this.responseCallback = new CallbackWrapper(23, this, taskCompletionSource);
                // Linking runs against the id taken from this.user via zzf, which must be
                // non-empty.
                String userId = this.user.zzf();
                // getClass() throws NullPointerException on a null dispatcher before any other
                // work.
                authRequestDispatcher.getClass();
                Checks.checkNotEmpty(userId);
                Checks.checkNotNull(this.authRequest);
                Checks.checkNotNull(this.bridge);
                UserIdentity userIdentity = new UserIdentity(this.bridge, AuthRequestDispatcher.logger);
                AuthBridge api = authRequestDispatcher.api;
                Checks.checkNotEmpty(userId);
                // Mode 0 goes through runWithUser with a LinkCredentialRequest instead of
                // sendCredentialRequest, so the request is tied to that user id.
                api.runWithUser(userId, new LinkCredentialRequest(api, this.authRequest, userIdentity));
                return;
            case 1:
                this.responseCallback = new CallbackWrapper(23, this, taskCompletionSource);
                // Modes 1, 2 and the default share this path; after construction, only
                // handleSuccess and getOperationName tell them apart.
                authRequestDispatcher.sendCredentialRequest(authRequest, bridge);
                return;
            case 2:
                this.responseCallback = new CallbackWrapper(23, this, taskCompletionSource);
                authRequestDispatcher.sendCredentialRequest(authRequest, bridge);
                return;
            default:
                this.responseCallback = new CallbackWrapper(23, this, taskCompletionSource);
                authRequestDispatcher.sendCredentialRequest(authRequest, bridge);
        }
    }
}
