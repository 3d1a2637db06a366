/*
 * Fills a lazy vertical grid with the share apps that can be used on this device. invoke walks the
 * apps from share.getApp() and keeps only those whose name maps to a ShareTarget. That target's
 * package must be either empty or an installed, enabled package. It then registers one grid item
 * per kept app, each drawn by a ShareAppItem built over the filtered list and the stored text,
 * URI, launcher, callback and timestamp. Grid indices therefore refer to the filtered list, not
 * the original one.
 */
package app.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import com.dalriza.sanatan.data.ShareApp;
import com.dalriza.sanatan.data.ShareExtra;
import app.workers.tasks.ComposableLambda;
import functions.Function0;
import functions.Function1;
import grid.GridScope;
import java.util.ArrayList;
import java.util.Iterator;
import jvm.Intrinsics;
import lang.Unit;
import app.dispatch2.PermissionLauncher;
import runtime.ListIndexLambda;

public final class ShareAppGridContent implements Function1 {
    public final ShareExtra share;
    public final Context context;
    public final String text;
    public final Uri uri;
    public final PermissionLauncher launcher;
    public final Function0 onResult;
    public final long timestamp;

    public ShareAppGridContent(ShareExtra shareExtra, Context context, String str, Uri uri, PermissionLauncher permissionLauncher, Function0 function0, long j) {
        this.share = shareExtra;
        this.context = context;
        this.text = str;
        this.uri = uri;
        this.launcher = permissionLauncher;
        this.onResult = function0;
        this.timestamp = j;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        GridScope gridScope = (GridScope) obj;
        Intrinsics.checkNotNullParameter(gridScope, "$this$LazyVerticalGrid");
        // The app list is read again on every invoke, so changes show up the next time the grid
        // content is built.
        Iterable<ShareApp> iterable = share.getApp();
        ArrayList arrayList = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object next = iterator.next();
                ShareApp shareApp = (ShareApp) next;
                String name = shareApp.getName();
                ShareTarget.Companion.getClass();
                // A name with no entry in ShareTarget.byName gives null here. The app is then
                // dropped without asking the PackageManager.
                ShareTarget shareTarget = (ShareTarget) ShareTarget.byName.get(name);
                String str = null;
                if (shareTarget != null) {
                    str = shareTarget.packageName;
                }
                // An empty package name needs no installed app; otherwise the app must be installed and enabled
                boolean available = true;
                if (!Intrinsics.areEqual(str, "")) {
                    available = false;
                    if (str != null) {
                        PackageManager packageManager = this.context.getPackageManager();
                        // An unknown package throws NameNotFoundException, which is caught and
                        // leaves available false. A null applicationInfo also leaves it false, and
                        // otherwise the enabled flag decides.
                        try {
                            ApplicationInfo applicationInfo = packageManager.getPackageInfo(str, 0).applicationInfo;
                            if (applicationInfo != null) {
                                available = applicationInfo.enabled;
                            }
                        } catch (PackageManager.NameNotFoundException unused) {
                        }
                    }
                }
                if (available) {
                    arrayList.add(next);
                }
            } else {
                // This branch runs once the iterator is exhausted. An empty or fully filtered list
                // registers zero items.
                int size = arrayList.size();
                ListIndexLambda appColumns = new ListIndexLambda(1, arrayList);
                gridScope.items(size, appColumns, new ComposableLambda(-1117249557, new ShareAppItem(arrayList, this.text, this.uri, this.launcher, this.onResult, this.timestamp), true));
                return Unit.INSTANCE;
            }
        }
    }
}
