package app.coroutine;

import ia.c_2;

/**
 * Resume point for CoroutineHost.executeSingle; the outcome and the flagged state travel in this
 * object, not in arguments.
 */
public final class ResumeE extends c_2 {
    public final CoroutineHost owner;
    public Object result;
    public int resumeState;

    public ResumeE(CoroutineHost owner, c_2 caller) {
        this.owner = owner;
        super(caller);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        // Set the high bit of the state before re-entering the suspending call.
        resumeState |= Integer.MIN_VALUE;
        return owner.executeSingle(null, this);
    }
}
