/*
 * Collects eight no-argument actions chosen by kind, each reading its inputs from first and
 * second. The actions run a dispatcher task when a usage counter is zero, replay a read set into a
 * recorder, log and open a post from a god profile, route to a wallpaper, share a post, pass a
 * string to a callback, set the autopay choice, or check camera stream use cases. Only the last
 * returns a Boolean; the others return Unit.
 */
package app.functions;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import analytics.Analytics;
import app.actions.SaverSave;
import app.book.ui.PostLinkAction;
import app.core.MiscHelper;
import app.payment.VipPlanState;
import app.repo.PostActionRepo;
import app.screen.UserScreen;
import app.sqlite.TaskDispatcher;
import app.wallpaper.GodProfileScreen;
import app.wallpaper.WallpaperGridScreen;
import capture.StreamConfigurator;
import capture.StreamDefaults;
import capture.compat.CharacteristicsCompat;
import capture.surface.StreamOptions;
import capture.surface.SurfaceEntry;
import collect.Collections2;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SanatanAutoPay;
import fn.Function0;
import fn.Function1;
import lang.Pair2;
import lang.Unit;
import runtime.Intrinsics;
import scatter.MutableHashSlotSet;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class SwitchSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        boolean allSupported = false;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                // The task is fetched only while the counter reads zero; any other count skips it.
                if (((UsageCounter) first).count.get() == 0) {
                    ((TaskDispatcher) second).get();
                }
                return Unit.INSTANCE;
            case 1:
                MutableHashSlotSet reads = (MutableHashSlotSet) first;
                Object[] elements = reads.elements;
                long[] metadata = reads.metadata;
                // Each long holds eight marker bytes, elements sit at i * 8 + slot, and every
                // element whose marker byte is below 128 is passed to record.
                int length = metadata.length - 2;
                // Walks every occupied slot of the set's metadata table.
                if (length >= 0) {
                    int i = 0;
                    while (true) {
                        long j = metadata[i];
                        if (((~j << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                            // Gives 8 for every word but the last and 7 for the last, after which
                            // the loop ends.
                            int i2 = 8 - ((~(i - length)) >>> 31);
                            for (int i3 = 0; i3 < i2; i3++) {
                                if ((j & 255) < 128) {
                                    Object element = elements[(i << 3) + i3];
                                    ((UsageRecorder) second).record(element);
                                }
                                j >>= 8;
                            }
                            if (i2 != 8) {
                                break;
                            }
                        }
                        if (i == length) {
                            break;
                        }
                        i++;
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Analytics analytics = Analytics.instance;
                // An unset Analytics.instance throws through throwUninitializedPropertyAccess
                // instead of skipping the event.
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccess("instance");
                    throw null;
                }
                Pair2 pair = new Pair2<>("post_id", ((Post) first).get_id());
                analytics.logEvent("GOD_BOOK_CLICKED", Collections2.mapOf(pair));
                // Logging comes first, with the post id; the book detail then opens for the same
                // id with a PostLinkAction bound to the post and screen.
                UserScreen.openDetail((GodProfileScreen) second, "book", ((Post) first).get_id(), new PostLinkAction((Post) first, (GodProfileScreen) second), 4);
                return Unit.INSTANCE;
            case 3:
                WallpaperGridScreen wallpaperGridScreen = (WallpaperGridScreen) first;
                // The route is "wallpaper/" + category + "/" + post id, so category x and id 42
                // give wallpaper/x/42.
                wallpaperGridScreen.openRoute(MiscHelper.joinStrings("wallpaper/", wallpaperGridScreen.category, "/", ((Post) second).get_id()), new SaverSave(12));
                return Unit.INSTANCE;
            case 4:
                PostActionRepo.instance.sharePost(((UserScreen) first).userContext.context, (Post) second);
                return Unit.INSTANCE;
            case 5:
                ((Function1) first).invoke((String) second);
                return Unit.INSTANCE;
            case 6:
                ((VipPlanState) first).autoPay.setValue((SanatanAutoPay) second);
                return Unit.INSTANCE;
            default:
                StreamConfigurator configurator = (StreamConfigurator) first;
                StreamOptions defaults = StreamDefaults.DEFAULT;
                CharacteristicsCompat characteristicsCompat = configurator.characteristicsCompat;
                List list = (List) second;
                // Below API 33, or when the characteristic is null or empty, allSupported stays
                // false.
                if (Build.VERSION.SDK_INT >= 33) {
                    long[] availableStreamUseCases = characteristicsCompat.get(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES);
                    if (availableStreamUseCases != null && availableStreamUseCases.length != 0) {
                        // Copies the supported use cases into a set, so each surface check is a
                        // single lookup.
                        HashSet hashSet = new HashSet();
                        for (long useCase : availableStreamUseCases) {
                            hashSet.add(Long.valueOf(useCase));
                        }
                        Iterator it = list.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                // Reached only after every surface has matched, so an empty list
                                // with a non-empty supported set yields true.
                                allSupported = true;
                                break;
                            }
                            // The first surface whose useCaseId is missing ends the scan with
                            // false; for example, supported {A, B} with surfaces A and C gives
                            // false.
                            if (!hashSet.contains(((SurfaceEntry) it.next()).config.useCaseId)) {
                                break;
                            }
                        }
                    }
                }
                return Boolean.valueOf(allSupported);
        }
    }
}
