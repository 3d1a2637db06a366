/*
 * Computes a view's transform into window coordinates by composing per-ancestor translations and
 * matrices, using scratch buffers held in its two fields; as a factory, the same fields instead
 * hold providers for a SessionSource.
 */
package app.crashlytics.session;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import collections.GrowableArray;

import graphics.MatrixOps;

import memo.Factory;
import memo.Provider;

import support.CommonUtils;

import ui.MatrixUtils;
import ui.TransformCalculator;

public final class ViewTransformProvider implements Factory, TransformCalculator {
    public final Object matrixScratch;
    public final Object locationScratch;

    public ViewTransformProvider() {
        this.matrixScratch = new GrowableArray(0);
        this.locationScratch = new GrowableArray(0);
    }

    public ViewTransformProvider(Provider provider, Provider provider2) {
        this.matrixScratch = provider;
        this.locationScratch = provider2;
    }

    /**
     * Recurses to the topmost View ancestor first, then applies each level down to this view: its
     * negative scroll, then its left and top offset, or its window location at the root. Example:
     * root at window (100,50) scrolled down 30, child at left 10 and top 20, identity matrices:
     * total translation (110,40).
     */
    public final void concatViewTransform(View view, float[] transform) {
        ViewParent parent = view.getParent();
        boolean hasViewParent = parent instanceof View;
        // The recursive call finishes before this level touches the shared scratch matrix, so no
        // level overwrites values that another still needs.
        float[] scratch = (float[]) this.matrixScratch;
        if (hasViewParent) {
            concatViewTransform((View) parent, transform);
            float scrollX = -(float) view.getScrollX();
            float scrollY = -(float) view.getScrollY();
            MatrixOps.reset(scratch);
            MatrixOps.translate(scratch, scrollX, scrollY);
            MatrixUtils.multiply(transform, scratch);
            float left = view.getLeft();
            float top = view.getTop();
            MatrixOps.reset(scratch);
            MatrixOps.translate(scratch, left, top);
            MatrixUtils.multiply(transform, scratch);
        } else {
            int[] location = (int[]) this.locationScratch;
            view.getLocationInWindow(location);
            float scrollX = -(float) view.getScrollX();
            float scrollY = -(float) view.getScrollY();
            MatrixOps.reset(scratch);
            MatrixOps.translate(scratch, scrollX, scrollY);
            MatrixUtils.multiply(transform, scratch);
            float windowX = location[0];
            float windowY = location[1];
            MatrixOps.reset(scratch);
            MatrixOps.translate(scratch, windowX, windowY);
            MatrixUtils.multiply(transform, scratch);
        }
        Matrix matrix = view.getMatrix();
        // An identity matrix is skipped, saving a multiply that would change nothing.
        if (!matrix.isIdentity()) {
            CommonUtils.setFromMatrix(matrix, scratch);
            MatrixUtils.multiply(transform, scratch);
        }
    }

    @Override
    public final void calculateTransform(View view, float[] transform) {
        MatrixOps.reset(transform);
        concatViewTransform(view, transform);
    }

    @Override
    public final Object get() {
        return new SessionSource((SettingsSource) ((Provider) this.matrixScratch).get(), (EnvironmentInfo) ((Provider) this.locationScratch).get());
    }

    /**
     * Transform-calculator setup: the array is the scratch matrix, and a two-int buffer receives
     * the getLocationInWindow results.
     */
    public ViewTransformProvider(final float[] matrix) {
        this.matrixScratch = matrix;
        this.locationScratch = new int[2];
    }
}
