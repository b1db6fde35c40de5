package com.renritro.ladyfly.db.routine

import com.renritro.ladyfly.db.Status
import io.reactivex.Flowable
import io.reactivex.Single

abstract class RoutinesDao {
    abstract fun getAllSync(): List<RoutineEntity>

    /**
     * Get routines by statuses list.
     *
     * @return the flowable
     */
    abstract fun getBy(vararg status: Status): Flowable<List<RoutineEntity>>

    /**
     * Get routines by statuses list.
     *
     * @return the list
     */
    abstract fun getByAsList(vararg status: Status): List<RoutineEntity>

    /**
     * Insert all.
     *
     * @param routines the routines
     * @return the single
     */
    abstract fun insertAll(routines: List<RoutineEntity>): Single<List<Long>>

    /**
     * Insert all sync.
     *
     * @param routines the routines
     */
    abstract fun insertAllSync(routines: List<RoutineEntity>)

    /**
     * Create.
     *
     * @param routine the routine
     * @return the single
     */
    abstract fun create(routine: RoutineEntity): Single<Long>

    /**
     * Update.
     *
     * @param routine the routine
     * @return the single
     */
    abstract fun update(routine: RoutineEntity): Single<Int>

    /**
     * Update all.
     *
     * @param routine the routine
     * @return the single
     */
    abstract fun updateAll(vararg routine: RoutineEntity): Single<Int>

    /**
     * Delete.
     *
     * @param mobileId the routine id
     */
    abstract fun delete(mobileId: String)

    /**
     * Delete all routines.
     */
    abstract fun clearAll()

    /**
     * The id here is matched against the mobileId string, not the nullable Int id.
     */
    abstract fun updateStatus(id: String, status: Status): Single<Int>

    /**
     * The table is cleared before the insert. If insertAllSync throws, the table stays empty
     * unless the two calls run inside one transaction.
     */
    open fun clearAndInsertAll(list: List<RoutineEntity>) {
        clearAll()
        insertAllSync(list)
    }
}
