/*
 * A Job that also yields a result, read by suspending, directly once completed, or through a
 * select clause.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.selects.SelectClause1;

public interface Deferred extends Job {

   Object await(Continuation continuation);

   Object getCompleted();

   Throwable getCompletionExceptionOrNull();

   SelectClause1 getOnAwait();
}
