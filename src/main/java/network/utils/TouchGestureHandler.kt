/*
 * Holds two untyped slots whose contents depend on which constructor ran, and each public method
 * casts them to the types that constructor stored. The integer constructor chooses a pair of empty
 * maps, or for kind 1 an AtomicReference with another object. The other constructors store a
 * gesture listener with an object built from it and the Context, a client with a Bundle, or only
 * an owner. Each method therefore fits one constructor: dispatchTouchEvent the Context one,
 * runCallbacks kind 4, and c the client-and-Bundle one. A mismatched instance fails the cast.
 */
package network.utils

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import rl.p7_2
import rl.z3_2
import wl.r6_2

public class TouchGestureHandler : am.a_2<Any?, Any?> {
    var primary: Any? = null
    val secondary: Any?

    public constructor(kind: Int) {
        // Kind 1 gets an AtomicReference, kind 4 gets TreeMaps keyed by Int, so runCallbacks
        // iterates in ascending key order, and every other kind gets unordered HashMaps.
        if (kind != 1) {
            if (kind != 4) {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            } else {
                primary = TreeMap<Int, Any?>()
                secondary = TreeMap<Int, Any?>()
            }
        } else {
            primary = AtomicReference<Any?>()
            secondary = p.b_2<Any?, Any?>()
        }
    }

    public constructor(context: Context, gestureListener: ni.b_2) {
        primary = gestureListener

        secondary = o0.e_2(context, gestureListener)
    }

    /**
     * 将触屏事件交给手势检测器，抬起时上报手势
     */
    public fun dispatchTouchEvent(event: MotionEvent) {
        (secondary as o0.e_2).a.a.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {//如果是抬起事件
            val segment = (primary as ni.b_2)
            val activity = segment.a.get()
            val decorView = activity?.decorView
            val gesture = segment.e
            if (gesture != null) {//如果有待上报的手势
                val impl = gi.c_2.c
                val chooseInSolidColor = segment.f.get()
                if (decorView != null && chooseInSolidColor != null) {//如果窗口和目标视图仍然存在
                    val parameters = segment.b(chooseInSolidColor, kl.b_2.U(chooseInSolidColor.id), event)
                    kl.b_2.T(segment.c, chooseInSolidColor)
                    impl.h(gesture, "", parameters)
                }
            }
            // This reset runs on every ACTION_UP, whether or not anything was reported, so state
            // from one gesture does not carry into the next.
            segment.f.clear()
            segment.e = null

            segment.h = 0f
            segment.g = 0f
        }
    }

    public fun runCallbacks(environment: z3_2, target: og.c_2) {
        val wrapped = p7_2(target)
        // Before each primary callback a clone of target.v is taken, and it is put back when the
        // status is 2 or -1, where -1 means the result was not rl.h_2; any other status keeps what
        // the callback left.
        for (key in (primary as TreeMap<Int, Any?>).keys) {
            val snapshot = (target.v as rl.b_2).clone()
            val result = ((primary as TreeMap<Int, Any?>)[key] as rl.n).b(environment, Collections.singletonList(wrapped))
            val status = if (result is rl.h_2) al.v_2.w(result.f()) else -1
            if (status != 2 && status != -1) {
                continue
            }
            // Restore the state captured before running the callback.
            target.v = snapshot
        }
        // Secondary callbacks run only after every primary one, and they take no snapshot and do
        // no restore.
        for (key in (secondary as TreeMap<Int, Any?>).keys) {
            val result = ((secondary as TreeMap<Int, Any?>)[key] as rl.n).b(environment, Collections.singletonList(wrapped))
            if (result is rl.h_2) {
                al.v_2.w(result.f())
            }
        }
    }

    /**
     * Returns the task unchanged unless m() is true and i() gives a Bundle holding
     * google.messenger. In that case it returns what client.a(extras).n produces, with an Executor
     * that runs each Runnable on the calling thread. A null from i() keeps the pass-through path.
     */
    override fun c(task: am.g_2<Any?>): Any? {
        val client = primary as al.c_2
        val extras = secondary as Bundle
        var result: Any? = task
        if (task.m()) {
            val bundle = task.i() as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                result = client.a(extras).n(Executor(Runnable::run), al.v_2.t)
            }
        }
        return result
    }

    public constructor(client: al.c_2, extras: Bundle) {
        primary = client
        secondary = extras
    }

    /**
     * Only the second slot is set; primary keeps its null default, so methods that cast primary
     * cannot use this instance.
     */
    public constructor(owner: r6_2) {
        secondary = owner
    }
}
