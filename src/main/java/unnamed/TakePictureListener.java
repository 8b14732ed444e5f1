/*
 * Adapts two Function0 callbacks to PictureCallback: a request runs onRequest and a cancel runs
 * onCancel, with no state beyond the two callbacks.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TakePictureListener implements PictureCallback {
	public final Function0 onCancel;
	public final Function0 onRequest;

	public TakePictureListener(final Function0 onRequest, final Function0 onCancel) {
		this.onRequest = onRequest;
		this.onCancel = onCancel;
	}

	@Override
	public void onTakePictureCancelled() {
		this.onCancel.invoke();
	}

	@Override
	public void onTakePictureRequested() {
		this.onRequest.invoke();
	}
}
