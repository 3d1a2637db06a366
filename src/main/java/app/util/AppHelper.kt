/*
 * Wraps a single object whose runtime type depends on the constructor used, and implements several
 * callback interfaces over it. Each override casts wrapped to the one type that method expects. So
 * an instance only works for the methods that match how it was built; any other method throws
 * ClassCastException. The companion keeps one lazily created instance built through the mode-0
 * store path, and clearStore relies on that path.
 */
package app.util

import H2.F_2
import H2.G_2

import P0.L_2

import a0.F0_2
import a0.I0_2

import android.content.Context
import android.graphics.PointF
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue

import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONException

class AppHelper : W.a_2<Void?, Any?>, z8.d_2<Any?>, Y8.a_2, s0.c_2<Void?>, j6.l_2<PointF, PointF> {
    /**
     * Depending on the constructor, this holds an A8.k_2, an application Context, a b_2 store, a
     * WeakReference, or any object passed in directly.
     */
    val wrapped: Any
    constructor(){
        wrapped = A8.k_2(6)

    }
    constructor(context: Context, mode: Int) {
        // Mode 2 keeps the application context, which getTypeface and loadFont cast back to
        // Context. Any other mode wraps the b_2 store, which clearStore needs.
        when (mode){
            2 ->{
                wrapped = context.applicationContext
            }
            else -> {
                val store = b_2.a(context)
                wrapped = store
                store.b()
                val googleSignInAccount = store.d("defaultGoogleSignInAccount")
                // Saved options are looked up only when a default account name exists. A
                // JSONException from parsing them is ignored, so construction still finishes.
                if (!TextUtils.isEmpty(googleSignInAccount)) {
                    val savedOptions: String? = store.d(b_2.f("googleSignInOptions", googleSignInAccount))
                    if (savedOptions != null) {
                        try {
                            GoogleSignInOptions.k(savedOptions)
                        }
                        catch (unused: JSONException) {}
                    }
                }
            }
        }
    }
    companion object {
        var instance: AppHelper? = null// Singleton Instance


        @Synchronized
        fun getInstance(context: Context): AppHelper {// Synchronized
            // Passing the application context keeps the singleton from holding an Activity. The
            // nested synchronized call takes the same companion lock again, which is reentrant.
            return obtainInstance(context.applicationContext)
        }

        @Synchronized
        fun obtainInstance(context: Context): AppHelper {
            // The first call creates the instance with mode 0. Later calls return that same
            // instance whatever context they pass.
            val flashcardsDatabaseHelper = instance
            return if (flashcardsDatabaseHelper != null) flashcardsDatabaseHelper else run {
                val flashcardsDatabaseHelper1 = AppHelper(context,0)
                instance = flashcardsDatabaseHelper1
                flashcardsDatabaseHelper1
            }
        }
    }


    constructor(listener: P1.c_2) {
        // A WeakReference does not keep the listener reachable.
        wrapped = WeakReference(listener)
    }
    constructor(wrapped: Any) {
        this.wrapped = wrapped
    }
    /**
     * The store's own lock is held while its preferences are cleared, and the function is also
     * synchronized on this instance.
     */
    @Synchronized fun clearStore() {
        val w = wrapped as b_2
        val reentrantLock = w.a
        reentrantLock.lock()
        try {
            w.b.edit().clear().apply()
        }
        finally {
            reentrantLock.unlock()
        }
    }
    @Suppress("UNCHECKED_CAST")
    override fun w(): List<q6.a_2<PointF>> =
        wrapped as ArrayList<q6.a_2<PointF>>
    override fun x(): Boolean {
            val w = wrapped as ArrayList<*>
            // Returns true only when the list holds exactly one element and that element's c() is
            // true.
            return w.size == 1 && (w[0] as q6.a_2<*>).c()
        }
    @Suppress("UNCHECKED_CAST")
    override fun s(): e6.a_2<PointF, PointF>
    {
        val w = wrapped as ArrayList<q6.a_2<PointF>>
        // The first element's c() chooses between e6.k_2 and e6.j_2. An empty list throws
        // IndexOutOfBoundsException here.
        return if (w[0].c()) {
            e6.k_2(w)
        } else {
            e6.j_2(w)
        }
    }
    override fun apply_2(task: Void?): Any? {
        val w = wrapped as z7.r_2
        val g = w.O
        // Returns g.j() when L_2.m accepts g; otherwise it falls back to w.K().E.
        if (L_2.m(g)) {
            return g.j()
        }
        return w.K().E
    }
    /**
     * Nothing to do on completion.
     */
    override fun b(result: Void?) {
    }
    fun getTypeface(fontType: H2.m_2): Typeface? {
        if (fontType is H2.a_2) {
            throw null as Throwable
        } else if (fontType is G_2) {
            // This resolves synchronously, with no callback, and passes the result and fontType.c
            // to F_2.a. Font types other than H2.a_2 and G_2 return null.
            val context = wrapped as Context
            val value = TypedValue()
            return F_2.a(
                (if (context.isRestricted) null else Y2.f_2.b(
                    context,
                    fontType.a,
                    value,
                    0,
                    null,
                    false
                ))!!, fontType.c, context
            )
        } else {
            return null
        }
    }

    suspend fun loadFont(fontType: H2.m_2): Typeface? {
        if (fontType is H2.a_2) {
            throw null as Throwable
        } else if (fontType is G_2) {
            val context = wrapped as Context
            // The coroutine stays suspended until the H2.c_2 callback resumes it. A restricted
            // context reports code -4 to that callback instead of making a request.
            val typeface = suspendCancellableCoroutine<Typeface?> { continuation ->
                val mFontRequestCallback = H2.c_2(continuation, fontType)
                if (context.isRestricted) {
                    mFontRequestCallback.a(-4)
                } else {
                    Y2.f_2.b(
                        context,
                        fontType.a,
                        TypedValue(),
                        0,
                        mFontRequestCallback,
                        false
                    )
                }
            }
            return F_2.a(typeface as Typeface, fontType.c, context)
        } else {
            // Unlike getTypeface, which returns null here, unknown font types are rejected with an
            // exception.
            throw IllegalArgumentException("Unknown font type: $fontType")
        }
    }

    override fun e(task: z8.i_2<Any?>) {
        (wrapped as CountDownLatch).countDown()
    }

    override fun d(bundle: Bundle?) {
        (wrapped as R8.a_2).b("clx", "_ae", bundle)
    }

    /**
     * Calls d() on f0 and then on each entry listed before f0 in f0.b.c(). If f0 is not in that
     * list, every entry gets d(). Finally, f0 is removed from f0.b.e while holding the lock on
     * f0.b.b.
     */
    override fun c(e: Throwable?) {
        val f0 = wrapped as I0_2
        f0.d()
        val f0s = f0.b.c() as ArrayList<*>
        for (o in f0s) {
            val pair = o as F0_2
            if (pair === f0) break
            pair.d()
        }
        f0.b.let {
            synchronized(it.b) { it.e.remove(f0) }
            return
        }
    }
}
