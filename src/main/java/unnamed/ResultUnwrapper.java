package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class ResultUnwrapper {
	/**
	 * An ExceptionalCompletion becomes a failed Result with its cause. Anything else succeeds.
	 */
	public static final Object unwrapResult(Object obj) {
		if (obj instanceof ExceptionalCompletion) {
			return Result.constructor_impl(ResultKt.createFailure(((ExceptionalCompletion) obj).cause));
		} else {
			return Result.constructor_impl(obj);
		}
	}
}
