package unnamed;

import kotlin.ResultKt;
import kotlinx.coroutines.CompletedExceptionally;

public abstract class ResultUnwrapper {
	/**
	 * A CompletedExceptionally becomes a failed Result with its cause. Anything else succeeds.
	 */
	public static final Object unwrapResult(Object obj) {
		if (obj instanceof CompletedExceptionally) {
			return ResultKt.createFailure(((CompletedExceptionally) obj).cause);
		} else {
			return obj;
		}
	}
}
