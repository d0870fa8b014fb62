/*
 * Wraps one ImmersionBar and forwards its host's lifecycle events to it. The bar is built for an
 * Activity, a support Fragment or DialogFragment, or a platform Fragment or DialogFragment. b()
 * and d() both call n() first. Each then chooses between d(), c() or g(), based on the EMUI 3.x
 * check and the bar's flags. c() detaches the layout listener and removes the bar from the shared
 * listener list. It then pushes r back into bar g's k, and finally clears a so later calls do
 * nothing.
 */
package com.gyf.immersionbar;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class i implements Runnable {
    public ImmersionBar a;

    /**
     * Any other kind of object, including null, leaves a null, and every method below then returns
     * without acting.
     */
    public i(Object object) {
        if (object instanceof Activity) {
            if (a == null) {
                a = new ImmersionBar((Activity) object);
            }
        } else if (object instanceof Fragment) {
            if (a == null) {
                // DialogFragment is tested before Fragment because it is a subclass, so the more
                // specific ImmersionBar constructor is picked.
                if (object instanceof DialogFragment) {
                    a = new ImmersionBar((DialogFragment) object);
                } else {
                    a = new ImmersionBar((Fragment) object);
                }
            }
        } else if (object instanceof android.app.Fragment) {
            if (a == null) {
                if (object instanceof android.app.DialogFragment) {
                    a = new ImmersionBar((android.app.DialogFragment) object);
                } else {
                    a = new ImmersionBar((android.app.Fragment) object);
                }
            }
        }
    }

    public final void a() {
        if (a != null) {
            if (a.q) {
                a.k.getClass();
            }
        }
    }

    public final void b() {
        if (a != null) {
            a.n();
            // Off EMUI 3.x c() always runs; on EMUI 3.x d() runs only when q is set, h is clear
            // and k.u is set, and c() otherwise.
            if (!OSUtils.isEMUI3_x()) {
                a.c();
            } else if (a.q && !a.h && a.k.u) {
                a.d();
            } else {
                a.c();
            }
            a();
        }
    }

    public final void c() {
        if (a != null) {
            if (a.a != null) {
                e layoutListener = a.o;
                if (layoutListener != null) {
                    // The global-layout listener is removed only if k says it was added, and k is
                    // then cleared so a repeat teardown does not remove it twice.
                    if (layoutListener.k) {
                        layoutListener.c.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                        layoutListener.k = false;
                    }
                    a.o = null;
                }
                d listenerHolder = d.a_2.a;
                ArrayList<h> listeners = listenerHolder.a;
                if (listeners != null) {
                    // ArrayList.remove drops the first matching entry and does nothing when a is
                    // not in the list.
                    listeners.remove(a);
                }
                j_2 barObserver = j_2.a_2.a;
                a.k.getClass();
                barObserver.getClass();
            }
            if (a.j) {
                ImmersionBar immersionBar2 = a.g;
                if (immersionBar2 != null) {
                    immersionBar2.k.r = immersionBar2.r;
                    if (immersionBar2.k.f != b_2.FLAG_SHOW_BAR) {
                        immersionBar2.g();
                    }
                }
            }
            // Clearing a last turns any later b(), c() or d() into a no-op, so teardown happens
            // once.
            a.q = false;
            a = null;
        }
    }

    @Override
    public final void run() {
        if (a != null) {
            if (a.getActivity() != null) {
                new a_2(a.getActivity());
                throw null;
            }
        }
    }

    public final void d() {
        if (a != null) {
            a.n();
            // Acts only when h is clear, q is set and k exists; on EMUI 3.x with k.v set it calls
            // d(), otherwise g() unless k.f is FLAG_SHOW_BAR.
            if (!a.h && a.q && a.k != null) {
                if (OSUtils.isEMUI3_x() && a.k.v) {
                    a.d();
                } else if (a.k.f != b_2.FLAG_SHOW_BAR) {
                    a.g();
                }
            }
        }
    }
}
