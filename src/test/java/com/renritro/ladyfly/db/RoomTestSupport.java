package com.renritro.ladyfly.db;

import androidx.room.Room;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.BaseTestConsumer;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's database in memory, backend services that always fail, and a wait on a query stream. */
public final class RoomTestSupport {
    private RoomTestSupport() {
    }

    public static AppDatabase database() {
        // Each call gives a new empty database, which is gone once closed. Main-thread queries are
        // allowed because tests run DAO calls on the test thread.
        return Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    /**
     * A service whose calls fail (nothing listens on port 1). Results meant for the main thread
     * stay on the worker thread, so a test can block on them; RxAndroidPlugins.reset() undoes it.
     */
    public static <S> S offline(Class<S> service) {
        // Trampoline runs the work on whichever thread delivers it, in place of the Android main
        // looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        return new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /** Waits up to 5 s for the stream's latest value to match. */
    public static <T> T awaitLatest(BaseTestConsumer<T, ?> stream, Predicate<T> matches) throws Exception {
        // 500 tries with 10 ms sleeps gives the 5 s limit.
        for (int i = 0; i < 500; i++) {
            // An error in the stream fails the test at once instead of waiting out the 5 s.
            stream.assertNoErrors();
            List<T> values = stream.values();
            // Only the latest value counts; an earlier value that matched has no effect.
            if (!values.isEmpty() && matches.test(values.get(values.size() - 1))) {
                return values.get(values.size() - 1);
            }
            Thread.sleep(10);
        }
        // The message lists every value seen, to show what arrived instead.
        throw new AssertionError("no matching value in " + stream.values());
    }
}
