// Stand-in switch for the two ad SDK stand-ins (com.facebook.ads and com.google.android.gms.ads),
// which are ad services that no registry serves. Every load answers no fill, as a network without
// ads would, unless a test names its unit id here; an ad that fills is dismissed once shown.
package adstub;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class AdFill {
    /** Unit ids that fill. Only tests add to it. */
    public static final Set<String> units = new HashSet<>();

    private AdFill() {
    }

    public static boolean fills(String unitId) {
        return units.contains(unitId);
    }

    /** Answers on the main thread's next turn, as the SDKs answer after their network call. */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
