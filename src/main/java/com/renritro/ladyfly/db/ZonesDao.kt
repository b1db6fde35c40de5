/*
 * Room access to the zones table. It offers reads by sync status and insert and update helpers in
 * reactive and blocking forms. Its transactions either move the is_current flag to one zone or
 * replace the whole table.
 */
package com.renritro.ladyfly.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.renritro.ladyfly.data.entity.Zone
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class ZonesDao {
    @Query("SELECT * FROM zones")
    abstract fun getAllSync(): List<Zone>

    @Query("SELECT * FROM zones WHERE status IN (:status)")
    abstract fun getBy(vararg status: Status): Flowable<List<Zone>>

    @Query("SELECT * FROM zones WHERE status IN (:status)")
    abstract fun getByAsList(vararg status: Status): List<Zone>

    @Query("SELECT COUNT(*) FROM zones")
    abstract fun count(): Int

    /**
     * Same query as getBy, but it emits once without following later changes.
     */
    @Query("SELECT * FROM zones WHERE status IN (:status)")
    abstract fun getBySingle(vararg status: Status): Single<List<Zone>>

    /**
     * Returns a list; after setCurrentZone only the chosen zone is flagged.
     */
    @Query("SELECT * FROM zones WHERE is_current = 1")
    abstract fun getCurrent(): List<Zone>

    /**
     * REPLACE overwrites a zone with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun create(zone: Zone): Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(zones: List<Zone>): Single<List<Long>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllSync(zones: List<Zone>)

    @Query("DELETE FROM zones WHERE mobile_id = :mobileId")
    abstract fun delete(mobileId: String)

    @Update
    abstract fun update(zone: Zone): Single<Int>

    @Update
    abstract fun updateSync(zone: Zone)

    /**
     * Returns the total number of rows changed across all given zones.
     */
    @Update
    abstract fun updateAll(vararg zones: Zone): Single<Int>

    @Query("UPDATE zones SET status = :status WHERE mobile_id = :id")
    abstract fun updateStatus(id: String, status: Status): Single<Int>

    /**
     * Clears the flag on every zone. The Sync variant below is the blocking form that
     * setCurrentZone uses inside its transaction.
     */
    @Query("UPDATE zones SET is_current = 0")
    abstract fun resetIsCurrentStatus(): Single<Int>

    @Query("UPDATE zones SET is_current = 0")
    abstract fun resetIsCurrentStatusSync()

    /**
     * Sets one status on every zone, whatever its current status.
     */
    @Query("UPDATE zones SET status = :status")
    abstract fun updateStatusForAllSync(status: Status)

    @Query("UPDATE zones SET status = :status")
    abstract fun updateStatusForAll(status: Status): Single<Int>

    /**
     * Zones showing the image lose the reference and take the given status.
     */
    @Query("UPDATE zones SET image_id = null, status = :status WHERE image_id = :imageId")
    abstract fun resetImage(imageId: Int, status: Status)

    /**
     * Order matters: the flag is reset for all rows first, then the chosen zone gets isCurrent and
     * status; the update matches by primary key, so a zone not yet stored changes nothing.
     */
    @Transaction
    open fun setCurrentZone(zone: Zone, status: Status) {
        resetIsCurrentStatusSync()
        // copy leaves the caller's zone unchanged; only the stored row gets the flag.
        updateSync(zone.copy(isCurrent = true, status = status))
    }

    @Query("DELETE FROM zones")
    abstract fun clearAll()

    /**
     * Clear and insert commit together, so an error rolls back to the old zones. An empty list
     * leaves the table empty.
     */
    @Transaction
    open fun updateFullZones(list: List<Zone>) {
        clearAll()
        insertAllSync(list)
    }
}
