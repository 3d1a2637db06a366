/*
 * Bundles unrelated callback implementations in one class, with the type field choosing behaviour
 * only in apply and accept; the other overrides ignore it. apply serializes a payload to bytes,
 * converts media details to a Bundle, or tests a list for Boolean.TRUE. accept either notifies a
 * layout listener or only dereferences an analytics callback. The static helpers build strings and
 * resolve a named call against a scope object, falling back to a built-in hasOwnProperty.
 */
package app.messaging;

import analytics.AnalyticsCallback;
import app.bundle.CameraAdaptiveLayoutDelegate;
import app.bundle.FrameException;
import app.bundle.MediaRecord;
import app.camera.session2.Media1SessionStub;
import app.camera.session2.SessionBase;
import app.camera.session2.SessionFields;
import app.camera.session2.SessionRegistry;
import app.convert.Converter;
import app.core.SwitchingHandler;
import app.fensatix.FensaTix;
import encoding.Encoder;
import evaluation.Evaluator;
import events.Event;
import events.EventBus;
import features.FeatureCheck;
import functions.Mapper;
import hooks.Hook;
import instrument.CrashTrigger;
import items.Item;
import payloads.Payload;
import pipeline.ShaderProgram;
import strings.Matcher;
import tasks.Interceptor;
import tasks.Result;
import text.TextJoin;
import util.ListenerList;
import util.Logs;
import versions.VersionComponent;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.q1_2;
import com.google.android.gms.internal.measurement.t_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared implementation of several callback interfaces; {@code type} selects the behaviour.
 */
public final class MultiHandler implements Interceptor, Mapper, Converter, Matcher, VersionComponent.Extractor, EventBus.Subscriber, ShaderProgram.ErrorListener, ListenerList.Event, SessionRegistry.Handler, FeatureCheck.Callback, Hook {
	/**
	 * Set by the int constructor or fixed at 13 to 16 by the event-info constructors; read only by
	 * apply and accept.
	 */
	public final int type;

	public static String concat3(String str, String str2, String str3) {
		return str + str2 + str3;
	}

	public static StringBuilder buildString(String str, int number, String str2) {
		return new StringBuilder(str).append(number).append(str2);
	}

	/**
	 * Logs str followed by the number under tag str2; for example ("retry ", 3, "Net") logs "retry
	 * 3" under tag "Net".
	 */
	public static void logMessage(String str, int number, String str2) {
		Logs.warn(str2, new StringBuilder(str).append(number).toString());
	}

	/**
	 * Looks up call.w in scope; a found value must be a j_2 and is invoked with the interpreter
	 * and arguments, otherwise an IllegalArgumentException says it is not a function.
	 */
	public static p_2 callFunction(l_2 scope, t_2 call, q1_2 interpreter, ArrayList arrayList) {
		String str = call.w;
		if (scope.r(str)) {
			p_2 value = scope.k(str);
			if (value instanceof j_2) {
				return ((j_2) value).a(interpreter, arrayList);
			}
			throw new IllegalArgumentException(TextJoin.join(str, " is not a function"));
		} else if ("hasOwnProperty".equals(str)) {
			M1_2.a(1, "hasOwnProperty", arrayList);
			return scope.r(((Evaluator) interpreter.b).evaluate(interpreter, (p_2) arrayList.get(0)).c()) ? p_2.p : p_2.q;
		} else {
			throw new IllegalArgumentException(SwitchingHandler.concat("Object has no function ", str));
		}
	}

	@Override
	public void handleEvent(Event event) {
	}

	@Override
	public Object apply(Object obj) {
		switch (this.type) {
			case 1:
				// Type 1 encodes the payload into an in-memory stream with the shared encoder and
				// returns the bytes written.
				Payload payload = (Payload) obj;
				payload.getClass();
				Encoder encoder = PlaylistController.encoder;
				encoder.getClass();
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				try {
					encoder.encode(payload, byteArrayOutputStream);
				} catch (IOException unused) {
				}
				return byteArrayOutputStream.toByteArray();
			case 3:
				// Type 3 always writes the payload, writes each text field only when non-null and
				// each flag field only when non-zero, so readers must treat a missing key as null
				// or 0.
				MediaRecord.Details details = (MediaRecord.Details) obj;
				details.getClass();
				Bundle bundle = new Bundle();
				bundle.putParcelable(MediaRecord.Details.FIELD_PAYLOAD, details.payload);
				String str = details.primaryText;
				if (str != null) {
					bundle.putString(MediaRecord.Details.FIELD_PRIMARY_TEXT, str);
				}
				String str2 = details.secondaryText;
				if (str2 != null) {
					bundle.putString(MediaRecord.Details.FIELD_SECONDARY_TEXT, str2);
				}
				int primaryFlags = details.primaryFlags;
				if (primaryFlags != 0) {
					bundle.putInt(MediaRecord.Details.FIELD_PRIMARY_FLAGS, primaryFlags);
				}
				int secondaryFlags = details.secondaryFlags;
				if (secondaryFlags != 0) {
					bundle.putInt(MediaRecord.Details.FIELD_SECONDARY_FLAGS, secondaryFlags);
				}
				String str3 = details.extraText;
				if (str3 != null) {
					bundle.putString(MediaRecord.Details.FIELD_EXTRA_TEXT, str3);
				}
				String str4 = details.detailText;
				if (str4 != null) {
					bundle.putString(MediaRecord.Details.FIELD_DETAIL_TEXT, str4);
				}
				return bundle;
			default:
				// Every other type reports whether the list holds Boolean.TRUE; [false, true]
				// gives true and an empty list gives false.
				return Boolean.valueOf(((List) obj).contains(Boolean.TRUE));
		}
	}

	@Override
	public void onError(FrameException exception) {
		Logs.error("BaseGlShaderProgram", "Exception caught by default BaseGlShaderProgram errorListener.", exception);
	}

	@Override
	public void accept(Object obj) {
		switch (this.type) {
			// Type 8 reports mode 1 to the layout listener; types 13 to 16 and any other value
			// only dereference the callback, which throws NullPointerException on null.
			case 8:
				((CameraAdaptiveLayoutDelegate.Listener) obj).onModeChanged(1);
				return;
			case 13:
				((AnalyticsCallback) obj).getClass();
				return;
			case 14:
				((AnalyticsCallback) obj).getClass();
				return;
			case 15:
				((AnalyticsCallback) obj).getClass();
				return;
			default:
				((AnalyticsCallback) obj).getClass();
				return;
		}
	}

	@Override
	public boolean matches(Item item, Item other) {
		return item.isSameAs(other);
	}

	@Override
	public String deviceType(Context context) {
		// Checks features in the order tv, watch, automotive, embedded and returns the first
		// match, so a device declaring several gets the earliest label.
		int sdkInt = Build.VERSION.SDK_INT;
		if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
			return "tv";
		}
		if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
			return "watch";
		}
		if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
			return "auto";
		}
		// The embedded check runs only on SDK 26 and above; below that, or with no match, the
		// result is an empty string.
		return (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
	}

	@Override
	public void enableTrigger(boolean isEnabled) {
		// False does nothing; true sets the shared flag unless FensaTix.isShielded reports the
		// class, and anything thrown by the set goes to FensaTix.shieldCrash instead of
		// propagating.
		if (isEnabled) {
			AtomicBoolean triggerFlag = CrashTrigger.enabled;
			if (!FensaTix.isShielded(CrashTrigger.class)) {
				try {
					CrashTrigger.enabled.set(true);
				} catch (Throwable th) {
					FensaTix.shieldCrash(th, CrashTrigger.class);
				}
			}
		}
	}

	@Override
	public Object throwUnsupported(SessionBase session, SessionFields.Key key, int index) {
		((Media1SessionStub) session).validate(key);
		throw null;
	}

	/**
	 * Replaces any result with the fixed value 403; RetryInterceptor chains MultiHandler(0) after
	 * rebinding, so a retried call ends with 403.
	 */
	@Override
	public Object intercept(Result result) {
		return 403;
	}

	/**
	 * The four event-info constructors differ only by parameter order, each fixing a type from 13
	 * to 16; their arguments are not stored.
	 */
	public MultiHandler(AnalyticsCallback.EventInfo eventInfo, int index, boolean flag) {
		this.type = 14;
	}

	public MultiHandler(AnalyticsCallback.EventInfo eventInfo, boolean flag, int index) {
		this.type = 13;
	}

	public MultiHandler(AnalyticsCallback.EventInfo eventInfo, int index) {
		this.type = 16;
	}

	public MultiHandler(AnalyticsCallback.EventInfo eventInfo, boolean flag) {
		this.type = 15;
	}

	public MultiHandler(int type) {
		this.type = type;
	}
}
