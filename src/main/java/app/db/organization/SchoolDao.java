/*
 * Gives Room-backed access to schools together with their sections and each section's filters.
 * loadSectionsBySchool and loadFiltersBySection are the relation loaders: each takes a
 * LongSparseArray whose keys are parent ids and whose values are lists it appends child rows to,
 * and the section loader calls the filter loader so every section arrives with its filters.
 * Single-row writes run prepared statements or insert adapters inside a transaction. List inserts
 * and deleteOrganization run as blocks inside RoomDatabaseKt.withTransaction, so all their steps
 * commit together or not at all.
 */
package app.db.organization;

import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.school.cache.FilterEntity;
import app.school.cache.SchoolEntity;
import app.school.cache.SectionEntity;
import app.school.cache.SchoolEntityInsert;
import app.school.cache.SchoolEntitySections;
import app.school.cache.SectionEntityInsert;
import app.school.cache.SectionFilterEntity;
import com.branelor.db.BlackHatDb;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SchoolDao implements OrganizationDao {
    /**
     * Accessed directly by helper callables such as FilterInsertCallable, which open their
     * transactions on it.
     */
    public final RoomDatabase __db;
    public final SchoolInsertAdapter __insertAdapterOfSchoolEntity;
    public final SectionInsertAdapter __insertAdapterOfSectionEntity;
    public final FilterInsertAdapter __insertAdapterOfFilterEntity;
    public final CheckSchoolQuery __preparedStmtOfGetSchoolById;
    public final UncheckSchoolQuery __preparedStmtOfDeleteSchool;
    public final DeleteSchoolsQuery __preparedStmtOfClearSchools;

    public SchoolDao(BlackHatDb database) {
        __db = database;
        __insertAdapterOfSchoolEntity = new SchoolInsertAdapter(database);
        __insertAdapterOfSectionEntity = new SectionInsertAdapter(database);
        __insertAdapterOfFilterEntity = new FilterInsertAdapter(database);
        __preparedStmtOfGetSchoolById = new CheckSchoolQuery(database);
        __preparedStmtOfDeleteSchool = new UncheckSchoolQuery(database);
        __preparedStmtOfClearSchools = new DeleteSchoolsQuery(database);
    }

    @Override
    public final Object getSchools(Continuation<? super List<SchoolEntitySections>> continuation) {
        // Passing true makes Room wrap the callable in a transaction, so every read it makes sees
        // one consistent state of the database.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from schools", 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, true, signal, new LoadSchoolsInTransaction(this, query), continuation);
    }

    @Override
    public final Object clearSchools(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new ExecuteUpdateCallable(this), continuation);
    }

    @Override
    public final Object deleteSchool(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The bound id fills the statement's single placeholder; release in finally
                // returns the shared statement even if execution throws.
                SupportSQLiteStatement statement = __preparedStmtOfDeleteSchool.acquire();
                statement.bindLong(1, id);
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteSchool.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertSchool(SchoolEntity schoolEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new InsertSchoolCallable(this, schoolEntity), continuation);
    }

    @Override
    public final Flow<List<SchoolEntitySections>> getSchoolFlow() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from schools", 0);
        // Listing all three tables makes the flow rerun when schools, sections or filters change,
        // not only when the schools table does.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"filters", "section", "schools"}, new LoadSchools(this, query));
    }

    @Override
    public final Object getSchoolById(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // Executes the statement held in __preparedStmtOfGetSchoolById as an update with
                // the id bound; no row is read back and the result is Unit.
                SupportSQLiteStatement statement = __preparedStmtOfGetSchoolById.acquire();
                statement.bindLong(1, id);
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfGetSchoolById.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteOrganization(Continuation<? super List<SchoolEntitySections>> continuation) {
        // Runs the default deleteOrganization body declared on OrganizationDao inside
        // withTransaction, so all of its steps commit or roll back together.
        return RoomDatabaseKt.withTransaction(__db, (kotlin.jvm.functions.Function1<Continuation<? super List<SchoolEntitySections>>, Object>) __cont -> OrganizationDao.super.deleteOrganization(__cont), continuation);
    }

    @Override
    public final Object insertFilter(FilterEntity filterEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new FilterInsertCallable(this, filterEntity), continuation);
    }

    @Override
    public final Object insertSection(SectionEntity sectionEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new InsertSectionCallable(this, sectionEntity), continuation);
    }

    @Override
    public final Object insertSchools(List<SectionEntityInsert> list, Continuation<? super List<Long>> continuation) {
        // withTransaction invokes SectionLoadFunction as a suspend block in one transaction, so
        // everything the block writes commits together.
        return RoomDatabaseKt.withTransaction(this.__db, new SectionLoadFunction(this, list), continuation);
    }

    @Override
    public final Object insertSectionsList(List<SchoolEntityInsert> list, Continuation<? super List<Long>> continuation) {
        // Same transactional pattern as insertSchools, using SchoolLoadFunction as the block.
        return RoomDatabaseKt.withTransaction(this.__db, new SchoolLoadFunction(this, list), continuation);
    }

    /**
     * Fills each given list with the filter rows whose sectionId equals its key; keys with no
     * filters keep their lists unchanged.
     */
    public final void loadFiltersBySection(LongSparseArray<ArrayList<FilterEntity>> filtersBySection) {
        // With no keys the IN list would be empty, so nothing is queried.
        if (filtersBySection.isEmpty()) {
            return;
        }
        // 999 matches SQLite's long-standing default limit on bound parameters in one statement.
        if (filtersBySection.size() > 999) {
            // Too many keys for one statement: load them in batches of 999
            LongSparseArray<ArrayList<FilterEntity>> batch = new LongSparseArray<>(999);
            int size = filtersBySection.size();
            int index = 0;
            int batchSize = 0;
            while (index < size) {
                // The batch holds the caller's own list objects, so filters added by the recursive
                // call land in the original map. Example: 2,500 keys run as batches of 999, 999
                // and a final 502 flushed below.
                batch.put(filtersBySection.keyAt(index), filtersBySection.valueAt(index));
                index++;
                if (++batchSize == 999) {
                    loadFiltersBySection(batch);
                    batch = new LongSparseArray<>(999);
                    batchSize = 0;
                }
            }
            // Flushes the remainder; when the key count is an exact multiple of 999 it is zero and
            // skipped.
            if (batchSize > 0) {
                loadFiltersBySection(batch);
            }
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder().append("SELECT `id`,`name`,`position`,`sectionId` FROM `filters` WHERE `sectionId` IN (");
        int count = filtersBySection.size();
        // Appends count comma-separated question marks, for example three keys give ?,?,?.
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count + 0);
        int argIndex = 1;
        for (int i = 0; i < filtersBySection.size(); i++) {
            // Parameters are 1-based, so the key at index i binds to position i + 1.
            query.bindLong(argIndex, filtersBySection.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(__db, query, false);
        try {
            // getColumnIndex returns -1 instead of throwing, and in that case every list is left
            // untouched.
            int sectionIdIndex = CursorUtil.getColumnIndex(cursor, "sectionId");
            if (sectionIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Rows whose sectionId is not a key are skipped, so a filter only goes into its
                // own section's list.
                ArrayList<FilterEntity> filters = filtersBySection.get(cursor.getLong(sectionIdIndex), null);
                if (filters != null) {
                    // Columns are read by position because the SELECT names them in a fixed order:
                    // id, name, position, sectionId.
                    long id = cursor.getLong(0);
                    String name = cursor.isNull(1) ? null : cursor.getString(1);
                    int position = cursor.getInt(2);
                    long sectionId = cursor.getLong(3);
                    filters.add(new FilterEntity(id, name, position, sectionId));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Appends to each school id's list one SectionFilterEntity per section row of that school,
     * each paired with that section's filters loaded through loadFiltersBySection.
     */
    public final void loadSectionsBySchool(LongSparseArray<ArrayList<SectionFilterEntity>> sectionsBySchool) {
        if (sectionsBySchool.isEmpty()) {
            return;
        }
        // Uses the same 999-key batching as loadFiltersBySection, and each recursive batch also
        // loads its own filters.
        if (sectionsBySchool.size() > 999) {
            // Too many keys for one statement: load them in batches of 999
            LongSparseArray<ArrayList<SectionFilterEntity>> batch = new LongSparseArray<>(999);
            int size = sectionsBySchool.size();
            int index = 0;
            int batchSize = 0;
            while (index < size) {
                batch.put(sectionsBySchool.keyAt(index), sectionsBySchool.valueAt(index));
                index++;
                if (++batchSize == 999) {
                    loadSectionsBySchool(batch);
                    batch = new LongSparseArray<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadSectionsBySchool(batch);
            }
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder().append("SELECT `id`,`name`,`iconName`,`links`,`type`,`features`,`schoolId`,`position` FROM `section` WHERE `schoolId` IN (");
        int count = sectionsBySchool.size();
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count + 0);
        int argIndex = 1;
        for (int i = 0; i < sectionsBySchool.size(); i++) {
            query.bindLong(argIndex, sectionsBySchool.keyAt(i));
            argIndex++;
        }
        // Unlike the filter query, this passes true for DBUtil's copy flag; the cursor is walked
        // twice below.
        Cursor cursor = DBUtil.query(__db, query, true);
        try {
            int schoolIdIndex = CursorUtil.getColumnIndex(cursor, "schoolId");
            if (schoolIdIndex == -1) {
                return;
            }
            LongSparseArray<ArrayList<FilterEntity>> filtersBySection = new LongSparseArray<>();
            // First pass: each distinct section id from column 0 becomes a key with an empty list,
            // and a repeated id keeps its first list.
            while (cursor.moveToNext()) {
                long sectionId = cursor.getLong(0);
                if (filtersBySection.get(sectionId, null) == null) {
                    filtersBySection.put(sectionId, new ArrayList<>());
                }
            }
            // Rewinds to before the first row so the second pass sees every row again.
            cursor.moveToPosition(-1);
            // All filters are loaded in one query, or in 999-key batches, before any section is
            // built, so each section can be paired with an already filled list.
            loadFiltersBySection(filtersBySection);
            while (cursor.moveToNext()) {
                // Rows whose schoolId has no key are skipped.
                ArrayList<SectionFilterEntity> sections = sectionsBySchool.get(cursor.getLong(schoolIdIndex), null);
                if (sections != null) {
                    SectionEntity section;
                    // A row with every column null carries no section
                    if (cursor.isNull(0) && cursor.isNull(1) && cursor.isNull(2) && cursor.isNull(3) && cursor.isNull(4)
                            && cursor.isNull(5) && cursor.isNull(6) && cursor.isNull(7)) {
                        section = null;
                    } else {
                        long id = cursor.getLong(0);
                        String name = cursor.isNull(1) ? null : cursor.getString(1);
                        String iconName = cursor.isNull(2) ? null : cursor.getString(2);
                        String links = cursor.isNull(3) ? null : cursor.getString(3);
                        int type = cursor.getInt(4);
                        String features = cursor.isNull(5) ? null : cursor.getString(5);
                        long schoolId = cursor.getLong(6);
                        int position = cursor.getInt(7);
                        section = new SectionEntity(id, name, iconName, links, type, features, schoolId, position);
                    }
                    // Falls back to a new empty list so SectionFilterEntity never receives null
                    // filters.
                    ArrayList<FilterEntity> filters = filtersBySection.get(cursor.getLong(0), null);
                    if (filters == null) {
                        filters = new ArrayList<>();
                    }
                    sections.add(new SectionFilterEntity(section, filters));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
