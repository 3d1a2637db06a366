/*
 * One class serves several small provider roles, and the selector together with the type stored in
 * target decides which methods apply. get() builds ServiceDependencies from a held context for
 * selector 0, and a ContextComponent for any other selector. get(int) returns the stored spring
 * spec. resolve awaits a size source's first emission. The convenience constructors each fix both
 * the selector and the target's type, so calling a method meant for another role fails with a
 * ClassCastException.
 */
package app.transport;

import clock.MonotonicClock;

import android.app.Service;
import android.content.Context;

import animation.Animations;
import animation.FloatAnimationSpec;
import animation.FloatSpringSpec;
import app.internal.util.ValueHolder;
import app.layout.SizeResolver;
import app.ui.fade.SizeFlow;
import app.ui.fade.SizeSource;

import checks.Preconditions;

import components.ContextComponent;

import convert.UriConverter;

import flows.FlowAwait;

import image.loader.Continuation;

import memo.Provider;

import memo.Factory;
import memo.InstanceFactory;

import java.util.concurrent.atomic.AtomicReference;

// Serves several providers, chosen by selector.
public final class DependencyProvider implements Provider, Factory, SizeResolver, Animations {
    public final int selector;
    public Object target;

    public DependencyProvider(int selector) {
        this.selector = selector;
    }

    public DependencyProvider(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    public DependencyProvider(Service service) {
        this.selector = 7;
        // Rejects a null service and a null application context, and keeps only the application
        // context, so this object does not hold the service.
        Preconditions.checkNotNull(service);
        Context applicationContext = service.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.target = applicationContext;
    }

    public DependencyProvider() {
        this.selector = 5;
        // Selector 5 starts with a reference holding null.
        this.target = new AtomicReference<>(null);
    }

    public DependencyProvider(float dampingRatio, float stiffness) {
        this.selector = 6;
        // Spring spec with the given damping and stiffness, and its third argument fixed at 0.01.
        this.target = new FloatSpringSpec(dampingRatio, stiffness, 0.01F);
    }

    @Override
    public FloatAnimationSpec get(int index) {
        // Ignores the index and returns the same spec from the float constructor every time.
        return (FloatSpringSpec)this.target;
    }

    @Override
    public Object resolve(Continuation continuation) {
        SizeSource source = (SizeSource)this.target;
        // Awaits the first value of a flow over the source's size state, with the result delivered
        // through the continuation.
        return FlowAwait.awaitFirst(new SizeFlow(source.sizeState), continuation);
    }

    @Override
    public Object get() {
        switch (this.selector) {
            case 0: {
                Context context = (Context)((ValueHolder)this.target).value;
                // Passes a UriConverter as the wall clock and a MonotonicClock as the monotonic
                // one, matching ServiceDependencies' wall-first argument order.
                UriConverter wallClock = new UriConverter();
                MonotonicClock monotonicClock = new MonotonicClock();
                return new ServiceDependencies(context, wallClock, monotonicClock);
            }
            default: {
                Context context = (Context)((InstanceFactory)this.target).instance;
                return new ContextComponent(context);
            }
        }
    }
}
