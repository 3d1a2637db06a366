/*
 * Runs one of many fixed actions, selected by the variant passed at construction, on the target
 * object passed with it. a() casts target to the type that its variant expects, so a mismatched
 * pair fails with ClassCastException only when a() runs. Cases that only change state return the
 * shared D_2.a value. Other cases build and return an object, such as an SQLite open helper, a
 * list of camera setup implementations or a validation result.
 */
package app.sqlite;

import D1.A1_2;
import D1.e1_2;

import H.r_2;

import app.mantra.MantraPageScreen;
import app.mantra.MantraPlayer;

import app.profile.FeedBackScreen;
import app.profile.ProfileEditScreen;

import app.post.ui.RubyStatusScreen;

import app.camera.CameraController;
import app.camera.CameraTimeoutWatcher;

import app.screen.BottomSheetComponentType;
import app.screen.UserScreen;

import app.validation.TokenValidator;

import Ra.Q_2;
import Ra.S_2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;

import ca.D_2;

import com.dalriza.sanatan.MainActivity;

import d1.y0_2;

import java.util.ArrayList;

import o1.N_2;

public final class TaskDispatcher implements qa.a_2 {
    /**
     * Values 0 to 18 have their own cases in a(); any other value falls to the default case.
     */
    public final int variant;

    /**
     * Receives the action; the type it must have depends on variant.
     */
    public final Object target;

    public TaskDispatcher(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object a() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                OpenHelperHolder holder = (OpenHelperHolder) obj;
                String str = holder.name;
                // A new callback with a null value is made on each call, so every returned helper
                // starts without a stored value.
                OpenHelperHolder.OpenHelperCallback openHelperCallback = new OpenHelperHolder.OpenHelperCallback();
                openHelperCallback.value = null;
                OpenHelperHolder.OpenHelper openHelper = new OpenHelperHolder.OpenHelper(holder.context, str, openHelperCallback, holder.callback);
                // Write-ahead logging follows the holder's flag and is set before the helper is
                // returned, so it is already set when a database is first opened through this
                // helper.
                openHelper.setWriteAheadLoggingEnabled(holder.writeAheadLoggingEnabled);
                return openHelper;
            case 1:
                ((e1_2) obj).M();
                return D_2.a;
            case 2:
                ((UserScreen) obj).setBottomSheet(BottomSheetComponentType.HIDDEN);
                return D_2.a;
            case 3:
                ((MantraPageScreen) obj).dismiss();
                return D_2.a;
            case 4:
                ((MantraPlayer) obj).setBottomSheet(MantraPlayer.INITIAL_SHEET);
                return D_2.a;
            case 5:
                ((FeedBackScreen) obj).setOverlay(FeedBackScreen.INITIAL_OVERLAY);
                return D_2.a;
            case 6:
                ProfileEditScreen profileEditScreen = (ProfileEditScreen) obj;
                // The selection is cleared before the overlay is reset.
                profileEditScreen.selection.setValue(null);
                profileEditScreen.setOverlay(ProfileEditScreen.INITIAL_OVERLAY);
                return D_2.a;
            case 7:
                ((r_2) obj).a(K.j_2.a(L.e_2.d_2.a));
                return D_2.a;
            case 8:
                ((RubyStatusScreen) obj).setBottomSheet(BottomSheetComponentType.HIDDEN);
                return D_2.a;
            case 9:
                // The list is empty when the target's b field is non-null and null otherwise;
                // Q_2.b receives either value.
                ArrayList arrayList = ((S_2) obj).b != null ? new ArrayList() : null;
                return Q_2.b(arrayList);
            case 10:
                CameraController cameraController = (CameraController) obj;
                // Nothing happens once more than 60000 ms have elapsed. For example, at 30000 ms,
                // not finished and n() giving 3, the scheduler is called with 3.
                if (cameraController.elapsedMillis.getValue().longValue() <= 60000) {
                    if (cameraController.isFinished()) {
                        cameraController.promptVisible.setValue(Boolean.FALSE);
                    } else {
                        A1_2 countState = cameraController.remainingCount;
                        // A count of zero shows the prompt instead of scheduling again.
                        if (countState.n() == 0) {
                            cameraController.promptVisible.setValue(Boolean.TRUE);
                        } else {
                            cameraController.scheduler.schedule(countState.n());
                        }
                    }
                }
                return D_2.a;
            case 11:
                ((CameraTimeoutWatcher) obj).dismiss();
                return D_2.a;
            case 12:
                Z.f_2 input = (Z.f_2) obj;
                Context context = input.b;
                G0.f_2 cameraDeviceSetupCompatImpl = null;
                // The platform implementation is only created on API 35 and above; on older
                // versions it stays null and is left out of the result.
                G0.d_2 cameraDeviceSetupCompatBaseImpl = Build.VERSION.SDK_INT >= 35 ? new G0.d_2(context) : null;
                String str2 = null;
                try {
                    // Flags 132 are GET_SERVICES (4) plus GET_META_DATA (128), so each declared
                    // service comes with its metadata bundle.
                    ServiceInfo[] serviceInfoArr = context.getPackageManager().getPackageInfo(context.getPackageName(), (int) 132).services;
                    if (serviceInfoArr != null) {
                        Bundle bundle = null;
                        for (ServiceInfo serviceInfo : serviceInfoArr) {
                            if (serviceInfo.metaData != null) {
                                Bundle bundle2 = serviceInfo.metaData;
                                String string = bundle2.getString("androidx.camera.featurecombinationquery.PLAY_SERVICES_IMPL_PROVIDER_KEY");
                                if (string != null) {
                                    // Only one service may name a provider class; a second one
                                    // throws instead of being ignored.
                                    if (bundle != null) {
                                        throw new IllegalStateException("Multiple Play Services CameraDeviceSetupCompat implementations found in the manifest.");
                                    }
                                    bundle = bundle2;
                                    str2 = string;
                                }
                            }
                        }
                        if (str2 != null) {
                            try {
                                // The provider class needs a public constructor taking a Context;
                                // any reflective failure is rethrown as IllegalStateException.
                                cameraDeviceSetupCompatImpl = (G0.f_2) Class.forName(str2).getConstructor(Context.class).newInstance(context);
                            } catch (Exception e2) {
                                throw new IllegalStateException("Failed to instantiate Play Services CameraDeviceSetupCompat implementation", e2);
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e3) {
                    // Without package info only the platform implementation is used
                }
                // A provider implementation, if present, is added before the platform one, and
                // both are built from input.c, so the list may hold zero, one or two entries.
                ArrayList arrayList2 = new ArrayList();
                String str3 = input.c;
                if (cameraDeviceSetupCompatImpl != null) {
                    arrayList2.add(cameraDeviceSetupCompatImpl.a(str3));
                }
                if (cameraDeviceSetupCompatBaseImpl != null) {
                    try {
                        arrayList2.add(cameraDeviceSetupCompatBaseImpl.a(str3));
                    } catch (UnsupportedOperationException e4) {
                        // The platform implementation is skipped where it is not supported
                    }
                }
                return new G0.a_2(arrayList2);
            case 13:
                return (float) ((y0_2) obj).K.e.n();
            case 14:
                String str4 = ((TokenValidator) obj).value;
                // True only when the value is non-null and the validator matches it; null gives
                // false.
                return (str4 == null || !TokenValidator.validator.matches(str4)) ? false : true;
            case 15:
                Object result = ((Ea.b_2) obj).c();
                // A result that is an Ea.i_2.b_2 instance becomes null; every other result is
                // returned unchanged.
                return result instanceof Ea.i_2.b_2 ? null : result;
            case 16:
                return new TokenValidator((String) obj);
            case 17:
                N_2 channelState = (N_2) obj;
                return channelState.k.a() ? channelState.t.n() : channelState.k();
            case 18:
                ((MainActivity) obj).dialogState.setValue(null);
                return D_2.a;
            default:
                ((v5.c_2) obj).b().a(new v5.a_2((v5.c_2) obj));
                return D_2.a;
        }
    }
}
