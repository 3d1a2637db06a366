/*
 * Composable modifier factory that reads the current HandleColors from the composer and remembers
 * a GraphicsLambda keyed on its color, the state callback and the flag. It then attaches the
 * lambda to the incoming modifier through W1.k_2.b.
 */
package app.core;

public final class RememberedFunction3 implements qa.q_2 {

    public final qa.a_2 state;
    public final boolean flag;

    public RememberedFunction3(qa.a_2 state, boolean flag) {
        this.state = state;
        this.flag = flag;
    }

    @Override
    public final Object d(Object modifierArg, Object composerArg, Object intArg) {
        S1.j_2 modifier = (S1.j_2) modifierArg;
        D1.o_2 composer = (D1.o_2) composerArg;
        ((Integer) intArg).getClass();
        // This start-group call is paired with composer.D() before the return; both must stay, or
        // the composer's group structure breaks.
        composer.L(-196777734);
        HandleColors colorSpaceHolder = (HandleColors) composer.w(HandleColorsLocal.key);
        long rawColorSpace = colorSpaceHolder.color;
        boolean needRecompose = composer.j(rawColorSpace) | composer.K(this.state) | composer.d(this.flag);
        Object drawLambda = composer.g();

        // A new lambda is built only when one of the three keys changed or the slot is still empty
        // on first composition; otherwise the remembered instance is reused.
        if (needRecompose || drawLambda == D1.o_2.a_2.a) {
            drawLambda = new GraphicsLambda(rawColorSpace, this.state, this.flag);
            composer.E(drawLambda);
        }

        S1.j_2 result = W1.k_2.b(modifier, (qa.l_2) drawLambda);
        composer.D();
        return result;
    }
}
