/*
 * Room access to the list table. It is an abstract class rather than an interface so that
 * reinsertAll can combine two queries in one transaction.
 */
package com.renritro.ladyfly.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.renritro.ladyfly.data.entity.TaskList
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class ListDao {
    @Query("SELECT * FROM list")
    abstract fun getAllSync(): List<TaskList>

    @Query("SELECT * FROM list WHERE status IN (:status)")
    abstract fun getBy(vararg status: Status): Flowable<List<TaskList>>

    @Query("SELECT * FROM list WHERE status IN (:status)")
    abstract fun getByAsList(vararg status: Status): List<TaskList>

    /**
     * Without a conflict strategy, inserting an existing primary key fails the Single instead of
     * replacing the row.
     */
    @Insert
    abstract fun create(list: TaskList): Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(lists: List<TaskList>): Single<List<Long>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllSync(lists: List<TaskList>)

    @Query("DELETE FROM list WHERE mobile_id = :mobileId")
    abstract fun delete(mobileId: String)

    @Update
    abstract fun update(taskList: TaskList): Single<Int>

    @Query("UPDATE list SET status = :status WHERE mobile_id = :id")
    abstract fun updateStatus(id: String, status: Status): Single<Int>

    @Query("DELETE FROM list")
    abstract fun clearAll()

    /**
     * Clearing and inserting commit together, so observers never see an empty table in between and
     * a failed insert rolls back the delete. An empty list leaves the table empty.
     */
    @Transaction
    open fun reinsertAll(lists: List<TaskList>) {
        clearAll()
        insertAllSync(lists)
    }

    @Query("SELECT COUNT(*) FROM list")
    abstract fun getListCount(): Int
}
