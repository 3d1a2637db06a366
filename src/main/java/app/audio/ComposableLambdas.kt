/*
 * Defines nine composable lambdas that share one signature, each sending a viewer context and a
 * file to one viewer. Lambdas 1, 2 and 4 use ImageViewer, 3 uses GifViewer, 5 uses VideoViewer and
 * 6 uses PdfViewer. Lambdas 7, 8 and 9 ignore the file and pass only the context to their views.
 */
package app.audio

import androidx.compose.runtime.Composable
import com.dalriza.sanatan.data.SimpleDfile

val controlLambda1: @Composable (ctx:ViewerContext, dfile:SimpleDfile) -> Unit = {ctx,dfile-> ImageViewer(ctx,dfile) }
val controlLambda2: @Composable (ctx:ViewerContext, dfile:SimpleDfile) -> Unit = {ctx,dfile-> ImageViewer(ctx,dfile) }
val controlLambda3: @Composable (ctx:ViewerContext, dfile:SimpleDfile) -> Unit = {ctx,dfile-> GifViewer(ctx,dfile)}
val controlLambda4: @Composable (ctx:ViewerContext, dfile:SimpleDfile) -> Unit = {ctx,dfile-> ImageViewer(ctx,dfile)}
val controlLambda5: @Composable (ctx:ViewerContext, dfile:SimpleDfile) -> Unit = {ctx,dfile-> VideoViewer(ctx,dfile)}
val controlLambda6: @Composable (ctx:ViewerContext, dfile:SimpleDfile) -> Unit = {ctx,dfile-> PdfViewer(ctx,dfile)}
val controlLambda7: @Composable (ctx:ViewerContext, dfile:SimpleDfile) -> Unit = {ctx,_-> UnknownFileTypeView(ctx)}
val controlLambda8: @Composable (ctx:ViewerContext, dfile:SimpleDfile) -> Unit = {ctx,_-> showEncodedJsonViewer(ctx)}
val controlLambda9: @Composable (ctx:ViewerContext, dfile:SimpleDfile) -> Unit = {ctx,_-> UnknownFileTypeView(ctx)}
