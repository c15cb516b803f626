/*
 * Implements group persistence on Room: each suspend method wraps a Callable in
 * CoroutinesRoom.execute, which suspends until the callable finishes and resumes the continuation
 * with its result. Writes pass true for the transaction flag and use shared statements or the
 * insert adapter created once in the constructor. Reads acquire a pooled RoomSQLiteQuery, bind its
 * arguments and hand it to a callable that maps cursor rows to NotificationGroupEntity. observeAll
 * instead returns a Flow that reruns its query whenever the NotificationGroupEntity table changes.
 */
package app.db.organization;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.school.cache.NotificationGroupEntity;
import com.branelor.db.BlackHatDb;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationGroupDao implements ScheduleDao {
    /**
     * Accessed directly by the callables in this package that receive this DAO, which open their
     * transactions and cursors on it.
     */
    public final RoomDatabase database;
    public final GroupInsertAdapter insertAdapter;
    public final CheckGroupStatement checkGroupStatement;
    public final UncheckGroupStatement uncheckGroupStatement;
    public final DeleteAllGroupsStatement deleteAllGroupsStatement;

    public NotificationGroupDao(BlackHatDb database) {
        this.database = database;
        new AtomicBoolean(false);
        // Statements are built once here and then reused across calls through acquire and release.
        this.insertAdapter = new GroupInsertAdapter(database);
        new AtomicBoolean(false);
        this.checkGroupStatement = new CheckGroupStatement(database);
        this.uncheckGroupStatement = new UncheckGroupStatement(database);
        this.deleteAllGroupsStatement = new DeleteAllGroupsStatement(database);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // Passing true makes Room run the delete callable within a transaction.
        return CoroutinesRoom.execute(database, true, new DeleteAllGroupsCallable(this), continuation);
    }

    @Override
    public final Object getByCheckedState(boolean selected, Continuation<? super List<NotificationGroupEntity>> continuation) {
        // Acquired from Room's query pool with one argument slot; the callable releases it after
        // reading.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity WHERE isChecked = ?", 1);
        // Booleans map to the stored 0/1 values, so true selects rows set by checkGroup, and false
        // selects rows set by uncheckGroup or inserted unchecked.
        query.bindLong(1, selected ? 1 : 0);
        // Lets cancellation of the calling coroutine abort the running query.
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new GetCheckedGroupsCallable(this, query), continuation);
    }

    @Override
    public final Flow<List<NotificationGroupEntity>> observeAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity", 0);
        // The table-name array tells Room which invalidations re-trigger the query; the query is
        // not released here because every emission reuses it.
        return CoroutinesRoom.createFlow(database, false, new String[]{"NotificationGroupEntity"}, new ObserveAllGroupsCallable(this, query));
    }

    @Override
    public final Object getAll(Continuation<? super List<NotificationGroupEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity", 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new GetAllGroupsCallable(this, query), continuation);
    }

    @Override
    public final Object uncheckGroup(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The id is bound before the transaction starts; release in finally hands the
                // shared statement back even if the update throws.
                SupportSQLiteStatement statement = uncheckGroupStatement.acquire();
                statement.bindLong(1, id);
                database.beginTransaction();
                try {
                    // Updating an id that has no row changes nothing and raises no error.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    uncheckGroupStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object checkGroup(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = checkGroupStatement.acquire();
                statement.bindLong(1, id);
                database.beginTransaction();
                try {
                    // Sets isChecked to 1 for the bound id; calling it twice leaves the same
                    // state.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    checkGroupStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object getById(long organizationId, Continuation<? super NotificationGroupEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity WHERE id = ?", 1);
        // The id is bound to the query's only placeholder, position 1.
        query.bindLong(1, organizationId);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<NotificationGroupEntity>() {
            @Override
            public final NotificationGroupEntity call() {
                Cursor cursor = DBUtil.query(database, query, false);
                NotificationGroupEntity group;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int isCheckedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
                    int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org_id");
                    group = null;
                    // Only the first row is read; when no row has the id, moveToFirst fails and
                    // null is returned.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        boolean isChecked = cursor.getInt(isCheckedIndex) != 0;
                        long orgId = cursor.getLong(orgIdIndex);
                        group = new NotificationGroupEntity(id, name, isChecked, orgId);
                    }
                } finally {
                    cursor.close();
                    // Both the cursor and the pooled query are released before returning, so the
                    // entity no longer depends on the database.
                    query.release();
                }
                return group;
            }
        }, continuation);
    }

    @Override
    public final Object insertAll(List<NotificationGroupEntity> scheduleList, Continuation<? super List<Long>> continuation) {
        // The callable returns one id per element, -1 for each group whose id already existed.
        return CoroutinesRoom.execute(database, true, new InsertGroupsCallable(this, scheduleList), continuation);
    }
}
