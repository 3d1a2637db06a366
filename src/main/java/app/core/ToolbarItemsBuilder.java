/*
 * A one-argument function whose kind selects one of three jobs using its three captured objects.
 * Kind 0 passes a pointer change's position to a drag handler; if the drag updates, it calls a()
 * on the change and sets a shared flag. Kind 1 fills a text field's context menu between two
 * separators with cut, copy, paste, select-all and, from API 26, autofill, adding each item only
 * when the manager's state allows it. Any other kind registers one lazy-list item per post. Every
 * branch returns Unit.
 */
package app.core;

import app.actions.LambdaAction;
import app.actions.LambdaAction2;
import app.actions.LambdaAction3;
import app.music.ui.PostIndexLookup;
import app.music.ui.PostListItemContent;
import app.music.ui.VideoListScreen;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ToolbarItemsBuilder implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ToolbarItemsBuilder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object value) {
        switch(this.kind) {
            case 0: {
                m2.w_2 change = (m2.w_2)value;
                long position = change.c;
                if(((SelectionDragHandler)this.first).updateDrag(position, ((SelectionAdjuster)this.second))) {
                    // Only a change that updated the drag is marked with a() and recorded. The
                    // shared flag is never reset here, so it stays true once any change has
                    // updated the drag.
                    change.a();
                    ((Ref.BooleanRef)this.third).element = true;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                t1.a_2 scope = (t1.a_2)value;
                u1.f_2 separator = u1.f_2.b;
                scope.a.g(separator);
                r1.o0_2 autofillCut = r1.o0_2.Autofill;
                FieldSelectionManager manager = (FieldSelectionManager)this.first;
                // Cut requires D2.c0_2.c to be false for the current selection range, an editable
                // field, and a non-null clipboard manager.
                boolean canCut = !D2.c0_2.c(manager.value().b) && manager.isEditable() && manager.clipboardManager != null;
                CutSelection cut = new CutSelection(manager, null);
                Ca.D_2 coroutineScope;
                // Each action is wrapped in a LaunchAction bound to the captured scope, and then
                // in a MenuItemCallback that has no second callback.
                LaunchAction cutLaunch = new LaunchAction(coroutineScope = (Ca.D_2)this.second, cut);
                Context context = (Context)this.third;
                Resources resources = context.getResources();
                MenuItemCallback cutCallback = new MenuItemCallback(0, cutLaunch, null);
                Y0.J_2<u1.b_2> items = scope.a;
                if(canCut) {
                    items.g(new u1.d_2(u1.e_2.a, resources.getString(android.R.string.cut), android.R.attr.actionModeCutDrawable, cutCallback));
                }
                r1.o0_2 autofillCopy = r1.o0_2.Autofill;
                // Copy skips the editable check, so a read-only field can still offer copy.
                boolean canCopy = !D2.c0_2.c(manager.value().b) && manager.clipboardManager != null;
                CopySelection copy = new CopySelection(manager, null);
                LaunchAction copyLaunch = new LaunchAction(coroutineScope, copy);
                resources = context.getResources();
                MenuItemCallback copyCallback = new MenuItemCallback(0, copyLaunch, null);
                if(canCopy) {
                    items.g(new u1.d_2(u1.e_2.b, resources.getString(android.R.string.copy), android.R.attr.actionModeCopyDrawable, copyCallback));
                }
                r1.o0_2 autofillPaste = r1.o0_2.Autofill;
                // Paste also reads the current value of the manager's canPaste state.
                boolean canPaste = manager.isEditable() && ((Boolean)manager.canPaste.getValue()).booleanValue() && manager.clipboardManager != null;
                PasteSelection paste = new PasteSelection(manager, null);
                LaunchAction pasteLaunch = new LaunchAction(coroutineScope, paste);
                resources = context.getResources();
                MenuItemCallback pasteCallback = new MenuItemCallback(0, pasteLaunch, null);
                if(canPaste) {
                    items.g(new u1.d_2(u1.e_2.c, resources.getString(android.R.string.paste), android.R.attr.actionModePasteDrawable, pasteCallback));
                }
                r1.o0_2 autofillSelectAll = r1.o0_2.Autofill;
                // Select all is offered unless D2.c0_2.d of the selection already equals the text
                // length. With 10 characters and a d value of 10, the item is hidden.
                boolean canSelectAll = D2.c0_2.d(manager.value().b) != manager.value().a.x.length();
                LambdaAction selectAllDone = new LambdaAction(1, manager);
                LambdaAction2 selectAll = new LambdaAction2(2, manager);
                resources = context.getResources();
                // Select all is the only item built with a second callback, a LambdaAction on the
                // manager.
                MenuItemCallback selectAllCallback = new MenuItemCallback(0, selectAll, selectAllDone);
                if(canSelectAll) {
                    items.g(new u1.d_2(u1.e_2.d, resources.getString(android.R.string.selectAll), android.R.attr.actionModeSelectAllDrawable, selectAllCallback));
                }
                if(Build.VERSION.SDK_INT >= 26) {
                    r1.o0_2 autofillItem = r1.o0_2.Autofill;
                    // Autofill needs an editable field where D2.c0_2.c holds for the selection
                    // range, which is the opposite of the test used for cut and copy.
                    boolean canAutofill = manager.isEditable() && D2.c0_2.c(manager.value().b);
                    LambdaAction3 autofill = new LambdaAction3(2, manager);
                    resources = context.getResources();
                    MenuItemCallback autofillCallback = new MenuItemCallback(0, autofill, null);
                    if(canAutofill) {
                        // The autofill entry takes its id, label resource and icon from the fields
                        // of r1.o0_2.Autofill instead of from platform resources.
                        items.g(new u1.d_2(autofillItem.w, resources.getString(autofillItem.x), autofillItem.y, autofillCallback));
                    }
                }
                // A second separator closes the group, matching the one added before the first
                // item.
                items.g(separator);
                return Unit.INSTANCE;
            }
            default: {
                l1.A_2 listScope = (l1.A_2)value;
                // Throws with the receiver name if the list scope is null.
                Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
                List posts = (List)this.first;
                int size = posts.size();
                PostIndexLookup indexLookup = new PostIndexLookup(posts);
                PostListItemContent itemContent = new PostListItemContent(posts, (VideoListScreen)this.second, (String)this.third, posts);
                // Registers size items, passing the index lookup and the item content wrapped in
                // an L1.f_2 built with 802480018 and true.
                listScope.b(size, indexLookup, new L1.f_2(802480018, itemContent, true));
                return Unit.INSTANCE;
            }
        }
    }
}
