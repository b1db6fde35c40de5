/*
 * Room data-access interface over the gallery table: blocking calls count, look up, insert and
 * delete rows. Single and Observable variants let callers insert, load one image or list the whole
 * table through RxJava.
 */
package com.renritro.ladyfly.db.gallery

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface GalleryDao {

    @Query("SELECT COUNT() FROM gallery WHERE id = :id")
    fun getCountById(id: Int): Int

    /**
     * LIMIT 1 gives only one matching row's path when several rows share a url, and null when none
     * match.
     */
    @Query("SELECT path FROM gallery WHERE url = :url LIMIT 1")
    fun getPath(url: String?): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun create(item: GalleryEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createRx(item: GalleryEntity): Single<Long>

    @Query("SELECT COUNT() FROM gallery WHERE url = :url")
    fun getAmount(url: String): Int

    @Query("SELECT * FROM gallery WHERE id = :id")
    fun getImage(id: Int): Single<GalleryEntity?>

    @Query("SELECT * FROM gallery")
    fun get(): Observable<List<GalleryEntity>?>

    @Query("DELETE FROM gallery WHERE id = :id")
    fun deleteById(id: Int)
}
