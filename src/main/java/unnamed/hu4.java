/*
 * Client for the Identity authorization API: d sends an AuthorizationRequest, stamped with this
 * client's value l, as a remote task, and e turns the returned Intent into an AuthorizationResult
 * or an ApiException. The static API descriptor m is built once, when the class loads, and handed
 * to the kn1 constructor by every instance.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class hu4 extends kn1 implements kl {

  public static final ue m;

  static {
    he callbackParam = new he();

    jx1 workSourceCriteria = new jx1(10);

    ue var3 =
            new ue("Auth.Api.Identity.Authorization.API", workSourceCriteria, callbackParam);
    m = var3;
  }

  public final String l = oy4.a();

  public hu4(Context appContext, ws4 callback) {
    super(appContext, m, callback, jn1.c);
  }

  public final Task d(AuthorizationRequest authorizationRequest) {
    // The request is reassembled from all eleven builder fields with g set to l; this rebuilt
    // request, not the argument, is the one sent.
    ll requestBuilder = AuthorizationRequest.zba(authorizationRequest);
    requestBuilder.g = l;
    authorizationRequest = new AuthorizationRequest(
            requestBuilder.a, requestBuilder.b, requestBuilder.c, requestBuilder.d, requestBuilder.e, requestBuilder.f,
            requestBuilder.g, requestBuilder.h, requestBuilder.i, requestBuilder.j, requestBuilder.k);

    // The task lists feature ly4.b, runs e04 with this client and the rebuilt request, and is
    // submitted through c with 0.
    m44 taskBuilder = m44.b();
    taskBuilder.d = new Feature[]{ly4.b};
    taskBuilder.c = new e04(13, this, authorizationRequest);
    taskBuilder.b = false;
    taskBuilder.a = 1534;
    return c(0, taskBuilder.a());
  }

  public final AuthorizationResult e(Intent intent) throws ApiException {
    // Checks run in order: a null intent is an internal error, a missing status means canceled, a
    // failed status is rethrown as is, and a success with no "authorization_result" extra is again
    // an internal error.
    if (intent == null) {
      throw new ApiException(Status.RESULT_INTERNAL_ERROR);
    } else {
      byte[] statusBytes = intent.getByteArrayExtra("status");
      Status status = (Status) (statusBytes == null ? null : xz6.a(statusBytes, Status.CREATOR));
      if (status == null) {
        throw new ApiException(Status.RESULT_CANCELED);
      } else if (!status.isSuccess()) {
        throw new ApiException(status);
      } else {
        byte[] resultBytes = intent.getByteArrayExtra("authorization_result");
        AuthorizationResult authorizationResult = (AuthorizationResult) (resultBytes == null ? null
                : xz6.a(resultBytes, AuthorizationResult.CREATOR));
        if (authorizationResult == null) {
          throw new ApiException(Status.RESULT_INTERNAL_ERROR);
        } else {
          return authorizationResult;
        }
      }
    }
  }
}
