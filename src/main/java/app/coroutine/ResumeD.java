/*
 * Continuation for CoroutineHost.execute: it stores the resumed value and re-enters execute with
 * itself.
 */
package app.coroutine;

import app.results.ResultCollector;

import ia.c_2;

public final class ResumeD extends c_2 {
    public CoroutineHost helper;
    public final CoroutineHost owner;
    public ResultCollector collector;
    public Object result;
    public int resumeState;

    public ResumeD(CoroutineHost owner, c_2 caller) {
        this.owner = owner;
        super(caller);
    }

    /**
     * Both arguments to execute are null, so after resumption execute works from this object's
     * fields.
     */
    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        // Set the high bit of the state before re-entering the suspending call.
        resumeState |= Integer.MIN_VALUE;
        return owner.execute(null, null, this);
    }
}
