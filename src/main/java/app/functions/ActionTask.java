/*
 * Runs one deferred action picked by kind, using the two objects captured at construction as its
 * inputs. The branches insert movable content, navigate to a book or mantra page, log a mantra
 * click and request content, open a notification channel's settings, apply link annotators to
 * text, compute a text node's bounds in root coordinates, or send a text classification's intent.
 * Branches that read a singleton instance throw when it is unset instead of running partially.
 */
package app.functions;

import android.app.ActivityOptions;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.textclassifier.TextClassification;

import app.actions.ActivityOptionsHelper;
import app.analytics.Analytics;
import app.collections.Collections2;
import app.convert.AnnotatedText;
import app.core.DataLoader;
import app.core.Texts;
import app.dispatch2.PermissionLauncher;
import app.layout.LayoutCoords;
import app.mantra.RingtoneActionLambda;
import app.mantra.RingtoneScreen;
import app.notify.ChannelManager;
import app.player.ScreenContainer;
import app.screen.UserScreen;
import app.selection.TextLayoutNode;
import app.snapshot.StateList;
import app.text.AnnotatorScope;
import app.text.LinkScope;
import app.textmenu.AndroidTextContextMenuToolbar;
import app.wallpaper.GodProfileScreen;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionTask implements Function0 {
    public final int kind;
    /**
     * first and second hold branch-specific inputs; each branch casts them to the types it needs,
     * so they must match the kind.
     */
    public final Object first;
    public final Object second;

    public ActionTask(int i6, Object obj, Object obj2) {
        kind = i6;
        first = obj;
        second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                MovableContentRef contentRef = (MovableContentRef) second;
                MovableContent<Object> movableContent = contentRef.content;
                ((ComposerCore) first).insertMovableContent(movableContent, contentRef.locals, contentRef.parameter);
                return Unit.INSTANCE;
            case 1:
                UserScreen userScreen = (UserScreen) first;
                Post bookPost = (Post) second;
                String bookPath = Texts.concat("pbook/", bookPost.get_id());
                UserScreen.navigateWithoutCallback(userScreen, bookPath);
                return Unit.INSTANCE;
            case 2:
                Analytics analytics = Analytics.instance;
                // The click is logged before content is requested; with no Analytics instance the
                // branch throws and nothing is logged or requested.
                if(analytics != null)
                {
                    Post post = (Post) first;
                    analytics.logEvent("GOD_MANTRA_CLICKED", Collections2.mapOf(new Pair("post_id",  post.get_id())));
                    GodProfileScreen godProfileScreen = (GodProfileScreen) second;
                    UserScreen.requestEliteContentWithDefaults(godProfileScreen, "temple", post.get_id(), new DataLoader(1, godProfileScreen, post), 4);
                    return Unit.INSTANCE;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
            case 3:
                ScreenContainer screenContainer = (ScreenContainer) first;
                Post mantraPost = (Post) second;
                String mantraPath = Texts.concat("mantra/player/ALL_MANTRA/", mantraPost.get_id());
                UserScreen.navigateWithoutCallback(screenContainer, mantraPath);
                return Unit.INSTANCE;
            case 4:
                PostWithScore postWithScore = (PostWithScore) second;
                String postId = postWithScore.getPost().get_id();
                RingtoneScreen ringtoneScreen = (RingtoneScreen) first;
                // Passes the ringtone content type, the post id, false and a RingtoneActionLambda
                // built over the screen and the scored post.
                ringtoneScreen.requestEliteContent("ringtone", postId, false, new RingtoneActionLambda(0, ringtoneScreen, postWithScore));
                return Unit.INSTANCE;
            case 5:
                NotificationChannel notificationChannel = (NotificationChannel) second;
                PermissionLauncher launcher = (PermissionLauncher) first;
                // The intent names the app package and the channel id as extras; without a
                // ChannelManager instance the branch throws before anything is launched.
                Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                ChannelManager channelManager = ChannelManager.instance;
                if(channelManager != null)
                {
                    intent.putExtra("android.provider.extra.APP_PACKAGE", channelManager.packageName);
                    intent.putExtra("android.provider.extra.CHANNEL_ID", notificationChannel.getId());
                    launcher.launch(intent);
                    return Unit.INSTANCE;
                }
                else{
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
            case 6:
                AnnotatedText annotatedText = null;
                LinkScope linkScope = (LinkScope) first;
                // A null LinkScope skips annotation and returns the fallback text held in second.
                if(linkScope != null)
                {
                    StateList<Function1<AnnotatorScope, Unit>> annotators = linkScope.annotators;
                        // With no annotators the current text is reused as is.
                        if (annotators.isEmpty()) {
                            annotatedText = linkScope.text;
                        } else {
                            AnnotatedText initialText = linkScope.text;
                            AnnotatorScope annotatorScope = new AnnotatorScope(initialText);
                            int size = annotators.size();
                            int i6 = 0;
                            // Annotators run in list order on one shared scope, so each sees the
                            // changes made by those before it.
                            while (i6 < size) {
                                annotators.get(i6).invoke(annotatorScope);
                                i6++;
                            }
                            annotatedText = annotatorScope.text;
                        }
                    // The result is stored back on the scope, and second is returned only when
                    // that result is null.
                    linkScope.text = annotatedText;
                    if (annotatedText != null) {
                        return annotatedText;
                    }

                }
                return (AnnotatedText) second;
            case 7:
                final LayoutCoords coords = ((AndroidTextContextMenuToolbar) first).selectionProvider.current();
                // Bounds are taken relative to the current selection coordinates and then shifted
                // by where their origin lies in the root, giving root coordinates.
                return ((TextLayoutNode) second).boundsIn(coords).translate(coords.localToRoot(0L));
            default:
                TextClassification textClassification = (TextClassification) second;
                Context context = (Context) first;

                // The text's hash code, or 0 without text, is the request code, so different texts
                // usually get different request codes.
                int hashCode = textClassification.getText() != null ? textClassification.getText().hashCode() : 0;
                PendingIntent activity = PendingIntent.getActivity(context, hashCode, textClassification.getIntent(), 201326592);
                // On API 34 and above the send explicitly allows a background activity start, and
                // a cancelled intent is only logged.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        activity.send(ActivityOptionsHelper.setBackgroundStartModeAllowed(ActivityOptions.makeBasic()).toBundle());
                    } catch (PendingIntent.CanceledException e10) {
                        Log.e("TextClassification", "error sending pendingIntent: " + activity + " error: " + e10);
                    }
                } else {
                    try {
                        // Below API 34 a cancelled intent is rethrown unchecked out of invoke.
                        activity.send();
                    } catch (PendingIntent.CanceledException e11) {
                        throw sneakyThrow(e11);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception unchanged, since invoke() declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast a no-op, so the original exception propagates; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
