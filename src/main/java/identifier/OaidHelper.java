/*
 * Resolves a platform identifier provider once, during class initialization, and exposes its
 * class, an instance and its OAID getter as static fields that callers invoke reflectively with a
 * Context. Failures are logged rather than thrown.
 */
package identifier;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public final class OaidHelper {

    public static final Class<?> idProviderClass;
    public static final Object idProvider;
    public static final Method getOaidMethod;

    static {
        Class<?> clz = null;
        Object tvin = null;
        Method oaidMtd = null;
        try {
            // Resolve the system identifier provider reflectively; the other getters are only looked up to check they exist
            clz = Class.forName("com.android.id.impl.IdProviderImpl");
            tvin = clz.newInstance();
            clz.getMethod("getUDID", Context.class);
            oaidMtd = clz.getMethod("getOAID", Context.class);
            clz.getMethod("getVAID", Context.class);
            clz.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            Log.e("IdentifierManager", "reflect exception!", e);
        }
        // The final fields are set after the try so that each gets exactly one value: whatever was
        // resolved before any failure, or null from that point on.
        idProviderClass = clz;
        idProvider = tvin;
        getOaidMethod = oaidMtd;
    }
}
