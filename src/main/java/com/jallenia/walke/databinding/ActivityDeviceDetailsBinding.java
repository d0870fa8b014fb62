/*
 * Gives the device details screen 24 TextView fields, a to x, each filled by findViewById on the
 * root inside the constructor instead of being handed in by a subclass.
 * ActivityDeviceDetailsBindingImpl calls this constructor with a count of 0. bind() returns the
 * binding for an inflated root, so the lookups run once, when that binding is built.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.csxh.health.R;

/**
 * activity_device_details: the value views of the device screen, a to x in the order of their
 * ids' names.
 */
public abstract class ActivityDeviceDetailsBinding extends LookupBinding {
    public final TextView a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x;

    /**
     * The lookups run after super returns and search only _root and its descendants, so _root must
     * be the top of the inflated activity_device_details tree.
     */
    protected ActivityDeviceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        a = _root.findViewById(R.id.must_dd_baseInfo_android_tv);
        b = _root.findViewById(R.id.must_dd_baseInfo_cpu_tv);
        c = _root.findViewById(R.id.must_dd_baseInfo_down_tv);
        d = _root.findViewById(R.id.must_dd_baseInfo_firm_tv);
        e = _root.findViewById(R.id.must_dd_baseInfo_ip_tv);
        f = _root.findViewById(R.id.must_dd_baseInfo_ResolutionH_tv);
        g = _root.findViewById(R.id.must_dd_baseInfo_ResolutionW_tv);
        h = _root.findViewById(R.id.must_dd_baseInfo_Rom_tv);
        i = _root.findViewById(R.id.must_dd_baseInfo_time_tv);
        j = _root.findViewById(R.id.must_dd_baseInfo_type_tv);
        k = _root.findViewById(R.id.must_dd_battery1_tv);
        l = _root.findViewById(R.id.must_dd_battery2_tv);
        m = _root.findViewById(R.id.must_dd_battery3_tv);
        n = _root.findViewById(R.id.must_dd_battery4_any);
        o = _root.findViewById(R.id.must_dd_battery_lave_tv);
        p = _root.findViewById(R.id.must_dd_network_type_tv);
        q = _root.findViewById(R.id.must_dd_network_up_tv);
        r = _root.findViewById(R.id.must_dd_ram1_tv);
        s = _root.findViewById(R.id.must_dd_ram3_tv);
        t = _root.findViewById(R.id.must_dd_ram_lave_tv);
        u = _root.findViewById(R.id.must_dd_sd1_tv);
        v = _root.findViewById(R.id.must_dd_sd2_tv);
        w = _root.findViewById(R.id.must_dd_sd3_tv);
        x = _root.findViewById(R.id.must_dd_sd_lave_tv);
    }

    /** Binds the inflated layout. */
    @NonNull
    public static ActivityDeviceDetailsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
