/*
 * Implements many callback interfaces in one class; kind, fixed at construction, picks the branch
 * taken by the methods that switch on it, and the secondary constructors discard their other
 * arguments. On success the token callback e starts RegisterFcmAction on Dispatchers.IO without
 * waiting for it. g builds a cloudbridge_settings GET request and logs it. The companion helpers
 * each read one keyed entry from an o0.j1_2 config, passing a default where one is given.
 */
package app.repo

import android.util.Log
import android.util.Range
import com.google.firebase.concurrent.ExecutorsRegistrar
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

// kind selects which behaviour apply_2 and c perform
internal class TaskCallback(@JvmField val kind: Int) : z8.d_2<String>, C1.X_2, W.a_2, H8.d_2, U8.d_2, Y3.c0_2.a_2,
    Y4.s0_2.a_2, Y4.c2_2.c_2, q7.j_2.a_2, S3.s_2.a_2, c4.h_2.b_2 {

    constructor(kind: Int, ignored: Any?) : this(kind)

    // Always the kind 13 variant
    constructor(owner: a4.b_2.a_2, ignored: Int) : this(13)

    constructor(owner: a4.b_2.a_2, ignored: Any?, kind: Int) : this(kind)

    public override fun e(task: z8.i_2<String>) {
        // When task.m() is false, the error from task.h() is logged under the UserRepo tag and no
        // token is sent.
        if (!task.m()) {
            Log.e("UserRepo", "Fetching FCM registration token failed", task.h())
            return
        }

        // Get new FCM registration token
        val token: String = task.i()
        // A fresh scope is created on each call and the launched job is not kept, so it cannot be
        // cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            RegisterFcmAction(token)()
        }
    }

    public override fun a() {

    }

    override fun b(f0_2: P3.f0_2) {
         S3.t_2.e(
             "DebugViewShaderProgram",
             "Exception caught by errorListener.",
             f0_2
                )
    }

    override fun c(packet: Any?) {
        when (kind) {
            // Any kind other than 11 only casts, so a packet of another type throws
            // ClassCastException.
            11 -> (packet as P3.O.c_2).U()
            else -> packet as a4.b_2
        }
    }

    override fun d(target: Y4.g2_2, callback: Y4.L0_2.c_2?, list: List<*>?) {
        target.d(list)
    }

    override fun f(g: C1.G0_2): C1.T_2 {
        return C1.a0_2.a(g, C1.X_2.a_2.a.a)
    }

    override fun g(success: Boolean) {
        if (!success) return
        val VALIDATE_IDENTIFIERS_TAG = a7.d_2.b
        try {
            val callback = a7.c_2()
            val request = com.facebook.f_2(
                null,
                com.facebook.e_2.b() + "/" + "cloudbridge_settings",
                null,
                X6.q_2.GET,
                callback,
                32
            )
            q7.p_2.a_2.b(
                X6.r_2.APP_EVENTS,
                VALIDATE_IDENTIFIERS_TAG,
                " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                request
            )
            request.d()
        } catch (e: JSONException) {
            q7.p_2.a_2.b(
                X6.r_2.APP_EVENTS,
                VALIDATE_IDENTIFIERS_TAG,
                " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                S3.b_2.g0(e)
            )
        }
    }

    public override fun h(u: U8.u_2): Any? {
        // The argument is unused; the cast throws ClassCastException if the stored executor is not
        // a ScheduledExecutorService.
        return ExecutorsRegistrar.c.get() as ScheduledExecutorService
    }

    override fun m(c0: Y4.c0_2) {
        // Throws NullPointerException whenever d() on the Y4.p_2 cast returns true; otherwise it
        // returns normally.
        if ((c0 as Y4.p_2).d()) {
            throw NullPointerException()
        }
    }

    override fun apply_2(p0: Any?): Any? {
        return when (kind) {
            3 -> {
                // The cast only checks the input; kind 3 always returns H0.j_2.b.
                p0 as Void?
                H0.j_2.b
            }
            5 -> {
                // Kind 5 joins the two fields with a colon and a space, so a=1 and b=2 give "1:
                // 2".
                val d = p0 as P3.D_2
                "${d.a}: ${d.b}"
            }
            else -> {
                // Every other kind returns null after the cast and after reading h0.I_2.C.
                p0 as List<*>?
                h0.I_2.C
                null
            }
        }
    }

    companion object {
        @JvmStatic
        fun checkArguments(number: Number, first: a1.n_2?, firstName: String, second: d5.e_2?, secondName: String) {
            // The converted value is discarded; each object is then passed to ra.l_2.f with its
            // name.
            number.toInt()
            ra.l_2.f(first, firstName)
            ra.l_2.f(second, secondName)
        }

        @JvmStatic
        fun requireKindOption(config: o0.j1_2): o0.k1_2.b_2 {
            // Unlike the helpers below, this one and requireSessionOption call config.v with no
            // default and cast the result, so a value of another type throws ClassCastException.
            return config.v(o0.j1_2.E) as o0.k1_2.b_2
        }

        @JvmStatic
        fun requireSessionOption(config: o0.j1_2): o0.S0_2 {
            return config.v(o0.j1_2.u) as o0.S0_2
        }

        @JvmStatic
        fun sessionOptionOrNull(config: o0.j1_2): o0.S0_2? {
            return config.i(o0.j1_2.u, null)
        }

        @JvmStatic
        fun dynamicOptionOrDefault(config: o0.j1_2): h0.D_2 {
            val value = config.i(o0.r0_2.j, h0.D_2.c)
            // requireNonNull throws NullPointerException if the lookup returns null despite the
            // non-null default.
            Objects.requireNonNull(value)
            return value
        }

        @JvmStatic
        fun priorityOption(config: o0.j1_2): Int {
            return config.i(o0.j1_2.F, 0)
        }

        @JvmStatic
        fun formatOption(config: o0.j1_2): Int {
            return config.i(o0.r0_2.i, 0)
        }

        @JvmStatic
        fun unpackerOptionOrNull(config: o0.j1_2): o0.S0_2.e_2? {
            return config.i(o0.j1_2.w, null)
        }

        @JvmStatic
        fun modeOption(config: o0.j1_2): Int {
            return config.i(o0.j1_2.z, 0)
        }

        @JvmStatic
        fun policyOption(config: o0.j1_2): o0.Y0_2 {
            val value = config.i(o0.j1_2.I, o0.Y0_2.DEFAULT)
            Objects.requireNonNull(value)
            return value
        }

        @JvmStatic
        fun rotationOption(config: o0.j1_2): Int {
            return config.i(o0.j1_2.y, 0)
        }

        @JvmStatic
        fun factoryOption(config: o0.j1_2): n0.C_2.b_2 {
            // The default o0.i1_2(config) is built on every call, even when the key is present.
            val value = config.i(o0.j1_2.H, o0.i1_2(config))
            Objects.requireNonNull(value)
            return value
        }

        @JvmStatic
        fun rangeOption(config: o0.j1_2, defaultRange: Range<Int>?): Range<Int>? {
            // The caller's defaultRange, which may be null, is passed straight through.
            return config.i(o0.j1_2.A, defaultRange)
        }

        @JvmStatic
        fun countOption(config: o0.j1_2): Int {
            return config.i(o0.j1_2.G, 0)
        }

        @JvmStatic
        fun isDisabledOption(config: o0.j1_2): Boolean {
            return config.i(o0.j1_2.D, false)
        }

        @JvmStatic
        fun isEnabledOption(config: o0.j1_2): Boolean {
            val value = config.i(o0.j1_2.B, false)
            Objects.requireNonNull(value)
            return value
        }

        @JvmStatic
        fun isSkippedOption(config: o0.j1_2): Boolean {
            return config.i(o0.j1_2.C, false)
        }

        @JvmStatic
        fun singletonMap(type: Class<*>, value: q9.a_2): HashMap<Class<*>, q9.a_2> {
            // Each call returns a new mutable map holding exactly one entry.
            val map = HashMap<Class<*>, q9.a_2>()
            map[type] = value
            return map
        }
    }
}
