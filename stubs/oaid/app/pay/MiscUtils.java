// Stand-in for the OAID library's provider chooser (one provider per phone vendor's OAID service),
// which the shrinker merged into app.pay as MiscUtils.getIdProvider and HabcOaidHelper calls. No
// vendor OAID service runs here, so the provider it gives says it is unsupported.
package app.pay;

import android.content.Context;

import oaid.IdProvider;
import oaid.OaidGetter;

public final class MiscUtils {
    private static final IdProvider UNSUPPORTED = new IdProvider() {
        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public void requestOaid(OaidGetter getter) {
            getter.onOAIDGetError(new UnsupportedOperationException("no OAID service on this device"));
        }
    };

    private MiscUtils() {
    }

    public static IdProvider getIdProvider(Context context) {
        return UNSUPPORTED;
    }
}
