/*
 * Builds the sign-in API once at class load from a new client key and a client builder tagged 2,
 * and exposes both the builder and the API.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class SignInConstants {

   public static final SignInClientBuilder CLIENT_BUILDER;
   public static final SignInApi API;


   static {
      SignInClientKey clientKey = new SignInClientKey();
      CLIENT_BUILDER = new SignInClientBuilder(2);
      new Scope("profile");
      new Scope("email");
      API = new SignInApi("SignIn.API", CLIENT_BUILDER, clientKey);
   }
}
