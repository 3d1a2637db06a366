/*
 * Builds a ContextProvider from four untyped arguments, casting them in order to execution
 * context, Android Context, provider config and scope handle.
 */
package app.core;

import android.content.Context;

import app.context.ExecutionContext;
import app.scope.ScopeHandle;

import kotlin.jvm.functions.Function4;

public final class ProviderFactory implements Function4 {
    @Override
    public final Object invoke(Object source, Object context, Object sink, Object scope) {
        return new ContextProvider((ExecutionContext) source, (Context) context, (ProviderConfig) sink, (ScopeHandle) scope);
    }
}
