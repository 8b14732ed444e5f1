/*
 * JSON request body for starting TOTP enrollment: idToken is required and non-empty, tenantId is
 * optional, and totpEnrollmentInfo is always an empty object.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TotpEnrollmentPayload implements RequestPayload {
   public final String tenantId;
   public final String idToken;

   public TotpEnrollmentPayload(String idToken, String tenantId) {
      Checks.checkNotEmpty(idToken);
      this.idToken = idToken;
      this.tenantId = tenantId;
   }

   @Override
   public final String toJson() throws JSONException {
      JSONObject json = new JSONObject();
      String value = this.idToken;
      json.put("idToken", value);
      value = this.tenantId;
      // A null or empty tenantId is left out, giving {"idToken":…,"totpEnrollmentInfo":{}}.
      if(!TextUtils.isEmpty(value)) {
         json.put("tenantId", value);
      }

      json.put("totpEnrollmentInfo", new JSONObject());
      return json.toString();
   }
}
