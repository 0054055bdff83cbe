/*
 * Collects Retrofit calls in one synchronized list so that every pending request can be cancelled
 * at once.
 */
package di.com.myapplication.manager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Keeps in-flight calls so that they can be cancelled together; a cancelled call ends in its
 * callback's onFailure.
 */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();
    /**
     * Entries are removed only by cancelAll; a finished call stays in the list until then.
     */
    private final List<Call<?>> mCalls = new ArrayList<>();

    public static ApiManager get() {
        return INSTANCE;
    }

    /**
     * @param tag what the call asks for (the home screen passes its week/day pair), not needed to cancel
     */
    public synchronized void add(Object tag, Call<?> call) {
        mCalls.add(call);
    }

    public synchronized void cancelAll() {
        for (Call<?> call : mCalls) {
            call.cancel();
        }
        // Cleared after cancelling, so a call added later is not affected by this cancelAll.
        mCalls.clear();
    }
}
