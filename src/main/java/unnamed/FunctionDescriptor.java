/*
 * Callable reference type that joins Kotlin reflection's KCallable with Function and adds queries
 * for the external, infix, inline, operator and suspend modifiers.
 */
package unnamed;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface FunctionDescriptor extends KCallable, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
