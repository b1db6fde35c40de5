/*
 * Keeps notes in a local table, tags each row with a sync status, and reconciles the table with
 * the server. Edits mark rows NEW, MODIFIED or REMOVED. A sync uploads those rows and then
 * downloads the full server list. That list is marked SYNCHRONIZED, its positions are repaired,
 * and it replaces the table. A companion timestamp allows one sync pass per two seconds across all
 * instances, and getAll hides REMOVED rows.
 */
package com.renritro.ladyfly.data.model.notes

import com.renritro.ladyfly.data.entity.Note
import com.renritro.ladyfly.data.entity.SyncNote
import com.renritro.ladyfly.db.Status
import com.renritro.ladyfly.db.notes.NotesDao
import com.renritro.ladyfly.db.notes.NotesEntity
import com.renritro.ladyfly.utils.TranslateUtils
import com.renritro.ladyfly.utils.extensions.applySchedulers
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject

class NotesRepository @Inject constructor(
        val service: NotesService,
        val notesDao: NotesDao
) {

    /**
     * Logs each sync request.
     */
    private val syncSubject: Subject<Unit> by lazy {
        BehaviorSubject.create<Unit>().apply {
            subscribe {
                Timber.d(it.toString())
            }
        }
    }

    /**
     * The 2 second throttle is kept in a companion field, so it is shared by every repository
     * instance, not just this one. Each subscriber runs one round that emits once and completes.
     */
    private val syncObserver = Observable.just(Unit)
            .filter {
                // sync runs at most once per 2 seconds
                val now = System.currentTimeMillis()
                (now - syncTime >= 2000).also { passed ->
                    if(passed) updateSyncTime(now)
                }
            }
            .flatMap {
                // Rows that are new or edited since the last sync are converted to the network
                // Note form for upload.
                val new = notesDao.getByAsList(Status.NEW, Status.MODIFIED).map {
                    Note.map(it)
                }
                // Only removed rows that carry a server id go into the request; removed rows with
                // a null id are left out.
                val removed = notesDao.getByAsList(Status.REMOVED)
                        .filter { it.id != null }
                        .map { it.id!! }

                // The sync response body is never read. Once the request succeeds, the whole
                // server list is fetched.
                return@flatMap service.sync(SyncNote(removed, new))
                        .flatMapObservable {
                            return@flatMapObservable service.fetchNotes().flatMapIterable { it }
                                    .map {
                                        NotesEntity.map(it).also { entity ->
                                            entity.status = Status.SYNCHRONIZED
                                        }
                                    }
                                    .toList().toObservable()
                                    .map {
                                        // check if there uniques mobileIds
                                        val listAfterMobileIdFilter = it.distinctBy { entity ->
                                            entity.mobileId
                                        }
                                        val sizeAfterMobileIdFilter = listAfterMobileIdFilter.size

                                        // check if there uniques positions
                                        val listAfterPositionFilter =
                                                listAfterMobileIdFilter.distinctBy { entity ->
                                                    entity.position
                                                }
                                        val sizeAfterPositionFilter = listAfterPositionFilter.size

                                        // Duplicate mobileIds keep only their first row. If two
                                        // remaining rows share a position, every row is renumbered
                                        // by list order. Otherwise only rows at -1 take their
                                        // index. Example: positions 0,2,2 collide and become
                                        // 0,1,2. Renumbered rows are set to MODIFIED so the next
                                        // sync uploads them.
                                        val positionsCollide = sizeAfterPositionFilter != sizeAfterMobileIdFilter
                                        listAfterMobileIdFilter.forEachIndexed { index, notesEntity ->
                                            if(notesEntity.position == -1 || positionsCollide) {
                                                notesEntity.position = index
                                                notesEntity.status = Status.MODIFIED
                                            }
                                        }
                                        return@map listAfterMobileIdFilter
                                    }
                                    .doOnNext {
                                        // The table is cleared before the insert, so afterwards it
                                        // holds exactly the repaired server list.
                                        notesDao.clearAll()
                                    }
                                    .flatMap {
                                        notesDao.insertAll(it).toObservable()
                                    }
                        }
            }

    fun getAll(): Flowable<List<NotesEntity>> {
        // REMOVED rows stay stored until a sync but are hidden here. Names are translated on
        // copies, so the stored rows keep their original names.
        return notesDao.getBy(Status.NEW, Status.SYNCHRONIZED, Status.MODIFIED)
                .map { list ->
                    list.sortedBy { it.position }.map {
                        it.copy(
                                name = TranslateUtils.translate(it.name)
                        )
                    }
                }
    }

    fun create(name: String, position: Int = Int.MAX_VALUE): Single<NotesEntity> {
        val note = NotesEntity(
                UUID.randomUUID().toString(),
                null,
                name,
                if(position == Int.MAX_VALUE) 0 else position,
                Status.NEW
        )
        // Existing notes shift down by one so position 0 is free for the new note; the shifted
        // ones are sent on the next sync. A given position was made free by the caller.
        if (position == Int.MAX_VALUE) {
            notesDao.incrementAllPositions()
            // Only SYNCHRONIZED rows need to be re-marked, because NEW and MODIFIED rows are
            // already picked up by the next sync.
            notesDao.getByAsList(Status.SYNCHRONIZED).forEach { update(it) }
        }
        // Emits the entity built here, so the caller receives the generated mobileId.
        return notesDao.create(note).map {
            note
        }
    }

    fun updatePosition() {

    }

    fun update(note: NotesEntity) {
        note.status = Status.MODIFIED
        notesDao.update(note)
    }

    fun updateTitle(note: NotesEntity) {
        update(note)
    }

    fun sendChanges() {
        // Starts a sync and discards its result. A call within two seconds of the previous pass
        // does nothing.
        sync().subscribe()
    }

    fun delete(note: NotesEntity): Single<Unit> {
        // A note without a server id is sent as id 0. Any server error is treated as success, so
        // the row is still marked REMOVED. If it has an id, the next sync lists it for deletion.
        return service.deleteNote(note.id ?: 0).applySchedulers()
                .onErrorResumeNext(Function<Throwable, Single<Unit>> { Single.just(Unit) })
                .flatMap {
                    notesDao.updateStatus(note.mobileId, Status.REMOVED)
                }
    }

    /**
     * The shared filter lets at most one sync through every 2 seconds; a request inside the window
     * gives an empty list.
     */
    fun sync(): Observable<List<Long>> {
        syncSubject.onNext(Unit)
        // The throttle is checked when a caller subscribes, not when sync() is called, and each
        // subscription runs its own pass.
        return syncObserver.defaultIfEmpty(listOf())
    }

    companion object {
        /**
         * The value starts at 0, so the first sync after the process starts always passes the 2000
         * ms check.
         */
        private var syncTime: Long = 0L

        @Synchronized
        private fun updateSyncTime(time: Long) {
            syncTime = time
        }
    }
}
