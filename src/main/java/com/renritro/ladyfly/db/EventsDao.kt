/*
 * Room access to the events table, where rows are found by mobile_id and filtered by sync status.
 * Flowable queries emit again whenever the table changes, while the plain List ones read once on
 * the calling thread.
 */
package com.renritro.ladyfly.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.renritro.ladyfly.data.entity.Event
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface EventsDao {
    @Query("SELECT * FROM events")
    fun getAllSync(): List<Event>

    @Query("SELECT * FROM events WHERE status IN (:status)")
    fun getBy(vararg status: Status): Flowable<List<Event>>

    @Query("SELECT * FROM events WHERE status IN (:status)")
    fun getByAsList(vararg status: Status): List<Event>

    @Query("SELECT * FROM events WHERE mobile_id = :mobileId")
    fun getFlowable(mobileId: String): Flowable<Event>

    /**
     * The Single fails if no event has this mobile_id.
     */
    @Query("SELECT * FROM events WHERE mobile_id = :mobileId")
    fun getByID(mobileId: String): Single<Event>

    /**
     * startDate is inclusive, and rows come earliest first.
     */
    @Query("SELECT * FROM events WHERE status IN (:status) AND startAt >= :startDate ORDER BY startAt ASC")
    fun getByPeriod(startDate: Long, vararg status: Status): Flowable<List<Event>>

    @Query("DELETE FROM events WHERE mobile_id = :mobileId")
    fun delete(mobileId: String)

    /**
     * REPLACE drops any row with the same primary key before inserting.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun create(event: Event): Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(events: List<Event>): Single<List<Long>>

    @Update
    fun update(event: Event): Single<Int>

    @Query("UPDATE events SET status = :status WHERE mobile_id = :id")
    fun updateStatus(id: String, status: Status): Single<Int>

    @Query("DELETE FROM events")
    fun clearAll()

    /**
     * name goes to LIKE unchanged, so callers add wildcards themselves, e.g. %tea% for a
     * substring.
     */
    @Query("SELECT * FROM events WHERE taskName LIKE :name")
    fun search(name: String): Flowable<List<Event>>
}
