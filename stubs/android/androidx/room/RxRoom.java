/*
 * A stand-in for room-rxjava2's androidx.room.RxRoom (not served at a version that works with
 * room-runtime 2.5.0): only the members the generated *Dao_Impl classes call. A query stream runs
 * its callable on subscribe and again each time the database's InvalidationTracker reports a
 * change to one of its tables.
 */
package androidx.room;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;
import java.util.Set;
import java.util.concurrent.Callable;

public final class RxRoom {
  /**
   * Private here; public in room-rxjava2.
   */
  private static final Object NOTHING = new Object();

  private RxRoom() {
  }

  /** A null result (no row) emits nothing for that round. */
  public static <T> Flowable<T> createFlowable(final RoomDatabase database,
      final boolean inTransaction, final String[] tableNames, final Callable<T> callable) {
    Scheduler scheduler = Schedulers.from(inTransaction
        ? database.getTransactionExecutor() : database.getQueryExecutor());
    final Maybe<T> maybe = Maybe.fromCallable(callable);
    return changes(database, tableNames)
        .subscribeOn(scheduler)
        .unsubscribeOn(scheduler)
        .observeOn(scheduler)
        .flatMapMaybe(o -> maybe);
  }

  public static <T> Observable<T> createObservable(final RoomDatabase database,
      final boolean inTransaction, final String[] tableNames, final Callable<T> callable) {
    return createFlowable(database, inTransaction, tableNames, callable).toObservable();
  }

  /** The callable throws EmptyResultSetException when no row matches. */
  public static <T> Single<T> createSingle(final Callable<T> callable) {
    return Single.fromCallable(callable);
  }

  /** One item on subscribe, then one per invalidation of any of the tables. */
  private static Flowable<Object> changes(final RoomDatabase database, final String[] tableNames) {
    return Flowable.create(emitter -> {
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(Set<String> tables) {
          if (!emitter.isCancelled()) {
            emitter.onNext(NOTHING);
          }
        }
      };
      // Registers and emits even after cancellation; room-rxjava2 checks isCancelled() first.
      database.getInvalidationTracker().addObserver(observer);
      emitter.setDisposable(Disposables.fromAction(
          () -> database.getInvalidationTracker().removeObserver(observer)));
      emitter.onNext(NOTHING);
    }, BackpressureStrategy.LATEST);
  }
}
