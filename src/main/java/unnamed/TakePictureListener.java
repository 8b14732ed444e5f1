package unnamed;

/**
 * Forwards each picture callback to its action. Both actions are invoked without null checks.
 */
public final class TakePictureListener implements PictureCallback {
	public final Action0Wrapper onCancel;
	public final Action0Wrapper onRequest;

	public TakePictureListener(final Action0Wrapper onRequest, final Action0Wrapper onCancel) {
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
