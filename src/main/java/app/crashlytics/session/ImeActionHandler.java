/*
 * Serves two separate roles through the same three fields. Built from three providers, get
 * resolves a Context, an ExecutionContext and a WallpaperScreenState, checks each for null and
 * passes them to StoreFactory.create. Built from a KeyboardController, onImeAction maps an action
 * code to a focus move or a keyboard hide; codes 2 to 7 first require keyboardActions, held in
 * blockingDispatcher, and codes 5 and 6 also need a FocusController in focusManager.
 */
package app.crashlytics.session;

import android.content.Context;

import app.dispatch.ActionRunner2;
import app.dispatch.ResultMapper;
import app.util.AppHelper;

import checks.NullChecks;

import execution.ExecutionContext;

import focus.FocusController;

import memo.Factory;
import memo.Provider;

import scopes.ScopeFactory;

import text.KeyboardActionSet;

import ui.KeyboardController;

public final class ImeActionHandler implements Factory {
    public Object blockingDispatcher;
    public final Object context;
    public Object focusManager;

    /**
     * Provider order is app context, blocking dispatcher, then the serializer provider, which is
     * kept in focusManager.
     */
    public ImeActionHandler(Provider appContext, Provider blockingDispatcher, Provider sessionDataSerializer) {
        this.context = appContext;
        this.blockingDispatcher = blockingDispatcher;
        this.focusManager = sessionDataSerializer;
    }

    @Override
    public final Object get() {
        Context context = (Context) ((Provider) this.context).get();
        ExecutionContext executionContext = (ExecutionContext) ((Provider) this.blockingDispatcher).get();
        WallpaperScreenState sessionDataSerializer = (WallpaperScreenState) ((Provider) this.focusManager).get();
        NullChecks.checkParameter(context, "appContext");
        NullChecks.checkParameter(executionContext, "blockingDispatcher");
        NullChecks.checkParameter(sessionDataSerializer, "sessionDataSerializer");
        return StoreFactory.create(sessionDataSerializer, new AppHelper(new ResultMapper(1, sessionDataSerializer)), ScopeFactory.scopeOf(executionContext), new ActionRunner2(4, context));
    }

    /**
     * Leaves blockingDispatcher and focusManager null; they must be assigned before onImeAction
     * handles codes 2 to 7.
     */
    public ImeActionHandler(KeyboardController keyboardController) {
        this.context = keyboardController;
    }

    /**
     * Returns the stored action set or reports it through throwUninitialized; the trailing throw
     * null raises NullPointerException should that helper return normally.
     */
    public KeyboardActionSet keyboardActions() {
        KeyboardActionSet actions = (KeyboardActionSet) this.blockingDispatcher;
        if (actions != null) {
            return actions;
        }
        NullChecks.throwUninitialized("keyboardActions");
        throw null;
    }

    /**
     * Codes outside 0 to 7 throw IllegalStateException; 0 and 1 pass without any check and, like
     * 2, 3 and 4, return false.
     */
    public boolean onImeAction(int imeAction) {
        if (imeAction == 7) {
            keyboardActions();
        } else if (imeAction == 2) {
            keyboardActions();
        } else if (imeAction == 6) {
            keyboardActions();
        } else if (imeAction == 5 || imeAction == 3) {
            keyboardActions();
        } else if (imeAction == 4) {
            keyboardActions();
        } else if (imeAction != 1 && imeAction != 0) {
            throw new IllegalStateException("invalid ImeAction");
        }
        // Example: code 6 passes the keyboardActions check, then moves focus with direction 1 and
        // returns true; code 5 does the same with direction 2.
        if (imeAction == 6) {
            FocusController focusController = (FocusController) this.focusManager;
            if (focusController != null) {
                focusController.moveFocus(1);
                return true;
            }
            NullChecks.throwUninitialized("focusManager");
            throw null;
        } else if (imeAction == 5) {
            FocusController focusController = (FocusController) this.focusManager;
            if (focusController != null) {
                focusController.moveFocus(2);
                return true;
            }
            NullChecks.throwUninitialized("focusManager");
            throw null;
        } else if (imeAction != 7) {
            return false;
        } else {
            // Only code 7 reaches here; a missing keyboard controller returns false instead of
            // throwing, unlike the focus cases above.
            KeyboardController keyboardController = (KeyboardController) this.context;
            if (keyboardController != null) {
                keyboardController.hide();
                return true;
            }
            return false;
        }
    }
}
