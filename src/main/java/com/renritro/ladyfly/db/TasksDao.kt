/*
 * Room access to the tasks table, read and replaced per parent_id. Reads filter by sync status,
 * and clearByIdAndInsert swaps a parent's whole task set in one transaction.
 */
package com.renritro.ladyfly.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.renritro.ladyfly.data.entity.Task
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Tasks belong to their routine, zone or list through parent_id, the parent's mobile id.
 */
@Dao
abstract class TasksDao {
    @Query("SELECT * FROM tasks")
    abstract fun getAllSync(): List<Task>

    @Query("SELECT * FROM tasks WHERE parent_id = :parentID AND status IN (:status)")
    abstract fun getBy(parentID: String, vararg status: Status): Flowable<List<Task>>

    @Query("SELECT * FROM tasks WHERE parent_id = :parentID AND status IN (:status)")
    abstract fun getByAsList(parentID: String, vararg status: Status): List<Task>

    /**
     * Marks every task of the parent as not done, whatever its status.
     */
    @Query("UPDATE tasks SET is_done = 0 WHERE parent_id = :id")
    abstract fun resetTasks(id: String)

    /**
     * This uses the default conflict strategy, so a duplicate primary key fails the Single.
     */
    @Insert
    abstract fun create(task: Task): Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(tasks: List<Task>): Single<List<Long>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllSync(tasks: List<Task>)

    /**
     * Deletes the parent's tasks of every status, including NEW and MODIFIED ones.
     */
    @Query("DELETE FROM tasks WHERE parent_id = :parentID")
    abstract fun clearBy(parentID: String)

    /**
     * Delete and insert commit together, so a failed insert restores the old tasks. Tasks in the
     * list keep their own parent_id, which clearBy does not check.
     */
    @Transaction
    open fun clearByIdAndInsert(parentID: String, list: List<Task>) {
        clearBy(parentID)
        insertAllSync(list)
    }

    @Query("DELETE FROM tasks WHERE mobile_id = :mobileId")
    abstract fun delete(mobileId: String)

    @Update
    abstract fun update(task: Task): Single<Unit>

    @Query("UPDATE tasks SET status = :status WHERE mobile_id = :id")
    abstract fun updateStatus(id: String, status: Status): Single<Unit>
}
