/*
 * Builds the future for one capture request. It creates a request scope from delegate for
 * requestId, wraps it in a Pipeline, and chains three transforms on direct executors: paramHolder,
 * then a ChainStep over chainInfos, then a SessionAdapter over the scope. The final stage blocks
 * on the scope and builds its ResultHolder, and that result is wrapped in a one-element allAsList.
 */
package app.connection;

import app.futures.ResultFuture;
import app.camera.base.BaseChain;
import app.camera.base.BaseConfig;
import app.pipeline.Pipeline;
import app.pipeline.Transforms;
import app.executor.InlineExecutor;
import app.internal.util.InternalUtils;
import app.feature.ParcelWriter;

import java.util.ArrayList;
import java.util.Collections;

public final class CaptureChain extends BaseChain {
    public final ChainConfig config;

    public CaptureChain(BaseConfig from, ChainConfig to) {
        super(from);
        this.config = to;
    }

    @Override
    public final ResultFuture buildChain(ArrayList chainInfos, int requestId, int numPriorExposures) {
        // Exactly one entry is accepted, so an empty list fails here just as a list of two or more
        // does.
        ParcelWriter.checkArgument("Only support one capture config.", chainInfos.size() == 1);
        ResultFuture scope = delegate.createRequest(requestId);
        Pipeline pipeline = Pipeline.of(scope);
        // The holder shares the same scope the request was created with, so every stage works on
        // one request.
        ParamHolder paramHolder = new ParamHolder(0, scope);
        InlineExecutor executor = InternalUtils.directExecutor();
        // getClass() throws NullPointerException if Pipeline.of returned null, before any
        // transform is attached.
        pipeline.getClass();
        // Steps run in nesting order, innermost first: paramHolder, then ChainStep, then
        // SessionAdapter, whose apply ignores its input and waits on scope.
        return Transforms.allAsList(Collections.singletonList(Transforms.transform(Transforms.transform(
                Transforms.transform(pipeline, paramHolder, executor), new ChainStep(this, chainInfos),
                InternalUtils.directExecutor()), new SessionAdapter(scope), InternalUtils.directExecutor())));
    }
}
