/*
 * Picks which child drawable to show from the current view state. Each child index i is paired
 * with the state set mStateIds[i]. On every state change the first index whose set matches wins,
 * and if none matches, the first entry matching StateSet.WILD_CARD is used. StateListState holds
 * these state sets and is shared between drawables built from the same constant state until mutate
 * copies them. The constructor installs a fresh StateListState and then selects a child at once,
 * and applyTheme repeats that selection after theming.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

public class StateListDrawable extends BaseDrawableContainer {
    public static class StateListState extends BaseDrawableContainer.ContainerState {
        public int[][] mStateIds;

        public StateListState(StateListState state, StateListDrawable owner, Resources res) {
            super(state, owner, res);
            if (state != null) {
                // Building from an existing state shares the same state-set array rather than
                // copying it; mutate is what breaks that sharing.
                this.mStateIds = state.mStateIds;
            } else {
                // A brand-new state gets one null state-set slot per entry of drawables.
                this.mStateIds = new int[drawables.length][];
            }
        }

        /**
         * Scans only the first childCount entries and returns the first match, so earlier children
         * take priority over later ones; returns -1 when nothing matches.
         */
        public final int findStateSet(int[] stateSet) {
            int[][] stateIds = this.mStateIds;
            int N = childCount;
            for (int i = 0; i < N; i++) {
                if (StateSet.stateSetMatches(stateIds[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        // Copies every state set so this state no longer shares them with the one it was made from.
        @Override
        public void mutate() {
            int[][] ids = new int[this.mStateIds.length][];
            for (int i = this.mStateIds.length - 1; i >= 0; i--) {
                int[] row = this.mStateIds[i];
                // Null rows stay null instead of being cloned.
                ids[i] = row != null ? row.clone() : null;
            }
            this.mStateIds = ids;
        }

        @Override
        public Drawable newDrawable() {
            return new StateListDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new StateListDrawable(this, res);
        }
    }

    public StateListState mStateListState;
    public boolean mMutated;

    public StateListDrawable(StateListState state, Resources res) {
        // onStateChange has to come after setConstantState, because findStateSet reads
        // mStateListState, which setConstantState assigns.
        setConstantState(new StateListState(state, this, res));
        onStateChange(getState());
    }

    @Override
    public final void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        onStateChange(getState());
    }

    @Override
    public void setConstantState(ContainerState state) {
        this.containerState = state;
        int index = currentIndex;
        if (index >= 0) {
            Drawable drawable = state.getChild(index);
            currentDrawable = drawable;
            if (drawable != null) {
                initializeDrawableForDisplay(drawable);
            }
        }
        lastDrawable = null;
        if (state instanceof StateListState) {
            this.mStateListState = (StateListState) state;
        }
    }

    @Override
    public StateListState cloneConstantState() {
        return new StateListState(this.mStateListState, this, null);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public Drawable mutate() {
        // mMutated makes the state sets get copied at most once per drawable, however often mutate
        // is called.
        if (!this.mMutated) {
            super.mutate();
            this.mStateListState.mutate();
            this.mMutated = true;
        }
        return this;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        int idx = this.mStateListState.findStateSet(stateSet);
        // Fall back to the wildcard entry when no state set matches.
        if (idx < 0) {
            idx = this.mStateListState.findStateSet(StateSet.WILD_CARD);
        }
        // selectDrawable is evaluated first, so it always runs; the result is true if either the
        // selection or the parent's state handling changed something.
        return selectDrawable(idx) || changed;
    }

    public StateListDrawable() {
        this(null, null);
    }
}
