/*
 * Room data-access interface over the notes table, keyed by mobileId, with a separate nullable id
 * column that some updates and deletes match on. Reads come as a Flowable, which Room re-emits on
 * table changes, or as a blocking list. Writes are mostly blocking, with Single results for
 * inserts and status changes.
 */
package com.renritro.ladyfly.db.notes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.renritro.ladyfly.db.Status

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface NotesDao {

    @Query("SELECT * FROM notes WHERE status IN (:status)")
    fun getBy(vararg status: Status): Flowable<List<NotesEntity>?>

    @Query("SELECT * FROM notes WHERE status IN (:status)")
    fun getByAsList(vararg status: Status): List<NotesEntity>

    @Query("SELECT count(*) FROM notes")
    fun getCount(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun create(note: NotesEntity): Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(notes: List<NotesEntity>): Single<List<Long>>

    /**
     * Shifts every note's position by one, whatever its status, so positions 0, 1 and 2 become 1,
     * 2 and 3.
     */
    @Query("UPDATE notes SET position = position + 1")
    fun incrementAllPositions()

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(note: NotesEntity)

    @Query("DELETE FROM notes WHERE mobileId = :mobileId")
    fun delete(mobileId: String)

    /**
     * Marks the row MODIFIED so the rename is picked up as a pending change; rows are matched by
     * id, not by mobileId.
     */
    @Query("UPDATE notes SET name = :name, status = 'MODIFIED' WHERE id = :id")
    fun update(id: Int, name: String)

    /**
     * Unlike update(id, name), this leaves status untouched; serverId is matched against the id
     * column.
     */
    @Query("UPDATE notes SET name = :title WHERE id = :serverId")
    fun updateTitle(serverId: Int, title: String)

    @Query("UPDATE notes SET status = :status WHERE mobileId = :id")
    fun updateStatus(id: String, status: Status): Single<Unit>

    @Query("DELETE FROM notes")
    fun clearAll()

    @Query("DELETE FROM notes WHERE id = :id")
    fun delete(id: Int)

}
