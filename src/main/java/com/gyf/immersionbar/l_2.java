/*
 * Platform Fragment that relays its lifecycle to the held i: activity-created goes to a(),
 * configuration change to b(), resume to d() and view destruction to c().
 */
package com.gyf.immersionbar;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

public final class l_2 extends Fragment {
    public i a;

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (a != null) {
            getResources().getConfiguration();
            a.a();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (a != null) {
            a.b();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (a != null) {
            a.c();
            // Dropping the reference after c() makes later callbacks on this fragment skip the
            // torn-down bar.
            a = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (a != null) {
            a.d();
        }
    }
}
