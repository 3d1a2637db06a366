/*
 * Holds one of two deferred actions, picked by the constructor used: the one taking a String and a
 * SuggestedMantraScreen sets $r8$classId to 0, and the one taking a Bitmap sets it to 1. Branch 0
 * sets isSelectionMode$delegate to false. It then passes a FetchWeightCoroutine to C.d_2.v with
 * the held scope. Branch 1 passes a CropBitmapJob to C.d_2.v along with Ja.b_2.y. Both shapes
 * share the same fields, so a field's name does not tell what it stores.
 */
package app.mantra;

import android.graphics.Bitmap;

import app.camera.CropBitmapJob;
import app.feed.FlagSetter;

public final class BitmapLoadAction implements qa.a_2 {
    public final int $r8$classId;
    public final Ca.D_2 $$this$launch;
    public final D1.y0_2 availableLanguages$delegate;
    /**
     * Stores the SuggestedMantraScreen in shape 0 and the qa.l_2 callback in shape 1. a() casts it
     * back to match $r8$classId.
     */
    public final Object colors;
    public final D1.y0_2 isSelectionMode$delegate;
    public final D1.y0_2 isSelectionMode$delegate2;
    /**
     * Stores the String in shape 0 and the Bitmap in shape 1.
     */
    public final Object viewModel;

    public BitmapLoadAction(Ca.D_2 coroutineScope, D1.y0_2 mutableState, D1.y0_2 mutableState2, D1.y0_2 mutableState3, SuggestedMantraScreen suggestedMantraScreen, String str) {
        this.$r8$classId = 0;
        this.viewModel = str;
        this.isSelectionMode$delegate = mutableState;
        this.isSelectionMode$delegate2 = mutableState2;
        this.$$this$launch = coroutineScope;
        this.colors = suggestedMantraScreen;
        this.availableLanguages$delegate = mutableState3;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0:
                D1.y0_2 mutableState = this.isSelectionMode$delegate;
                Boolean bool = Boolean.FALSE;
                // This is cleared before C.d_2.v is called, so the flag is already false when the
                // work is handed over.
                mutableState.setValue(bool);
                Ca.D_2 coroutineScope = this.$$this$launch;
                // The FlagSetter wraps the second holder with id 2 and goes into
                // FetchWeightCoroutine with the string, the screen and
                // availableLanguages$delegate.
                FlagSetter flagSetter = new FlagSetter(this.isSelectionMode$delegate2, 2);
                C.d_2.v(coroutineScope, null, new FetchWeightCoroutine(flagSetter, (String) this.viewModel, (SuggestedMantraScreen) this.colors, this.availableLanguages$delegate, null), 3);
                return ca.D_2.a;
            default:
                Ja.c_2 defaultDispatcher = Ca.U_2.a;
                C.d_2.v(this.$$this$launch, Ja.b_2.y, new CropBitmapJob((Bitmap) this.viewModel, (qa.l_2) this.colors, this.isSelectionMode$delegate, this.isSelectionMode$delegate2, this.availableLanguages$delegate, null), 2);
                return ca.D_2.a;
        }
    }

    public BitmapLoadAction(Ca.D_2 coroutineScope, Bitmap bitmap, qa.l_2 function1, D1.y0_2 mutableState, D1.y0_2 mutableState2, D1.y0_2 mutableState3) {
        this.$r8$classId = 1;
        this.$$this$launch = coroutineScope;
        this.viewModel = bitmap;
        this.colors = function1;
        this.isSelectionMode$delegate = mutableState;
        this.isSelectionMode$delegate2 = mutableState2;
        this.availableLanguages$delegate = mutableState3;
    }
}
