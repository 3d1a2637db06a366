/*
 * Supplies a default or side-effecting value chosen by the kind fixed at construction. Some kinds
 * return static constants or Unit, and one returns a fresh IntBox on each call. One starts a
 * background coroutine, one builds an initializer set for HomeModel.Factory, and kind 0 always
 * fails.
 */
package app.functions;

import app.convert.ConvertDefaults;
import app.convert.ResultMapper;
import app.profile.LogoutWaitCoroutine;
import coroutines.Launcher;
import dispatch.DispatcherSet;
import dispatch.ScopeFactory;
import dispatch.pool.PoolDispatcher;
import dispatch.pool.SharedPool;
import errors.UnexpectedCallError;
import factory.InitializerBuilder;
import fn.Function0;
import lang.Unit;
import models.HomeModel;
import registry.Symbols;
import runtime.Reflection;
import values.IntBox;

public final class ProviderSupplier implements Function0 {
    public final int kind;

    public ProviderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The message is reported before throwing, so any call with kind 0 ends in
                // UnexpectedCallError.
                SessionConfig.reportError("Unexpected call to default provider");
                throw new UnexpectedCallError();
            case 1:
                return ConvertDefaults.EMPTY;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return new IntBox(0);
            case 4:
                PoolDispatcher defaultDispatcher = DispatcherSet.DEFAULT;
                // Hands LogoutWaitCoroutine to Launcher.launch in a scope built on the IO pool,
                // then returns Unit.
                Launcher.launch(ScopeFactory.create(SharedPool.IO), null, new LogoutWaitCoroutine(2, null), 3);
                return Unit.INSTANCE;
            case 5:
                return Symbols.NONE;
            default:
                // Any kind from 6 up lands here and builds a new builder on each call, registering
                // a ResultMapper for the HomeModel.Factory class.
                InitializerBuilder builder = new InitializerBuilder();
                builder.addInitializer(Reflection.classOf(HomeModel.Factory.class), new ResultMapper(9));
                return builder.build();
        }
    }
}
