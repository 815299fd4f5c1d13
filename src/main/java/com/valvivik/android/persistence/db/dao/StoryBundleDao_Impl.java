/*
 * Stores story rows and reads each story back with its attached content tree from a local SQLite
 * database through Room. Writes use an insert-or-replace adapter for stories and two reusable
 * UPDATE statements that set completion flags; each write runs in its own transaction on Room's
 * coroutine executor. Reads select story rows and then load children in layers: content rows whose
 * bundleId equals a storyId, then each content row's buckets, creators, ingredients and weeks,
 * matched by content id. Each layer builds a LongSparseArray from keys to empty lists before its
 * child query runs, and the child query appends into those same list objects, so parents already
 * hold their filled children. The Flow read runs again whenever any of the six tables it observes
 * changes.
 */
package com.valvivik.android.persistence.db.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvivik.android.data.BucketType;
import com.valvivik.android.data.ContentDay;
import com.valvivik.android.data.ContentNavigation;
import com.valvivik.android.data.ContentTagType;
import com.valvivik.android.data.ContentType;
import com.valvivik.android.domain.model.FitnessCategory;
import com.valvivik.android.persistence.db.Baby2BodyTypeConverters;
import com.valvivik.android.persistence.db.entity.ContentBucketEntity;
import com.valvivik.android.persistence.db.entity.ContentCreatorEntity;
import com.valvivik.android.persistence.db.entity.ContentEntity;
import com.valvivik.android.persistence.db.entity.ContentIngredientEntity;
import com.valvivik.android.persistence.db.entity.ContentPeriodEntity;
import com.valvivik.android.persistence.db.entity.ContentRelationEntity;
import com.valvivik.android.persistence.db.entity.ContentWeekEntity;
import com.valvivik.android.persistence.db.entity.StoryEntity;
import com.valvivik.android.persistence.db.entity.StoryWithContentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements the StoryBundleDao contract. Every public method hands its work to CoroutinesRoom, so
 * the database work runs off the caller's thread. The private helpers below are called only from
 * inside the two read transactions.
 */
public final class StoryBundleDao_Impl implements StoryBundleDao {
    /**
     * Database that every statement, query and transaction in this class runs against; each helper
     * object built in the constructor is tied to it as well.
     */
    private final RoomDatabase __db;
    /**
     * One converter instance shared by the insert binding and every read path. It turns ContentDay
     * into its stored string and back, and turns the stored ints and strings of content rows into
     * their enum types.
     */
    private final Baby2BodyTypeConverters __baby2BodyTypeConverters = new Baby2BodyTypeConverters();
    /**
     * Binds one StoryEntity to the fifteen placeholders of the insert query defined in the
     * constructor; only insertStoryBundle uses it.
     */
    private final EntityInsertionAdapter<StoryEntity> __insertionAdapterOfStoryEntity;
    /**
     * Reusable compiled UPDATE for a single content row. Callers acquire it, bind both arguments,
     * execute it and release it, so the next call can reuse the same compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkSlideAsCompleted;
    /**
     * Reusable compiled UPDATE for one story row, used with the same acquire, bind, execute and
     * release sequence as the slide statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkStoryAsCompleted;

    /**
     * Only stores the database and builds the three statement helpers; no SQL runs until one of
     * the public methods is called.
     */
    public StoryBundleDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfStoryEntity = new EntityInsertionAdapter<StoryEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, StoryEntity value) {
                // storyId is bound with no null check, unlike the nullable columns that follow.
                statement.bindLong(1, value.getStoryId());
                // Nullable Integer columns bind SQL NULL explicitly, because unboxing a null
                // Integer with intValue would throw NullPointerException.
                if (value.getContentDayID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getContentDayID().intValue());
                }
                if (value.getDay() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getDay().intValue());
                }
                if (value.getContentPeriod() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getContentPeriod());
                }
                if (value.getLocation() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getLocation());
                }
                // ContentDay has no SQLite type of its own, so it is stored as the converter's
                // string form; a null string from the converter is stored as NULL.
                String _tmp = StoryBundleDao_Impl.this.__baby2BodyTypeConverters.fromContentDayToString(value.getContentDay());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                if (value.getPlaceholderImage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getPlaceholderImage());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getTitle());
                }
                // sortIndex is bound directly with no null branch, so the row always gets a number
                // in this column.
                statement.bindLong(9, value.getSortIndex());
                if (value.getSummary() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getSummary());
                }
                if (value.getTime() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getTime());
                }
                if (value.getCreatedBy() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getCreatedBy());
                }
                if (value.getDateAdded() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getDateAdded());
                }
                if (value.getDateModified() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getDateModified());
                }
                // SQLite has no boolean type. true is stored as 1 and false as 0, and the readers
                // below treat any non-zero value as true.
                statement.bindLong(15, value.getUserCompleted() ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `story` (`storyId`,`contentDayID`,`day`,`contentPeriod`,`location`,`contentDay`,`placeholderImage`,`title`,`sortIndex`,`summary`,`time`,`createdBy`,`dateAdded`,`dateModified`,`userCompleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfMarkSlideAsCompleted = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches on both bundleId and id, so a content id only counts when it belongs to
                // the given bundle; if no row matches, nothing changes and no error is raised.
                return "UPDATE content SET completed = 1 WHERE bundleId = ? AND id = ?";
            }
        };
        this.__preparedStmtOfMarkStoryAsCompleted = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets the flag only on the story whose storyId equals the bound value; other
                // stories are untouched.
                return "UPDATE story SET userCompleted = 1 WHERE storyId = ?";
            }
        };
    }

    @Override
    public Object insertStoryBundle(final StoryEntity storyEntity, Continuation<? super Unit> continuation) {
        // The true flag makes CoroutinesRoom run the callable in the database's transaction
        // context rather than on the plain query executor.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction wraps the insert so the write and its commit happen as one unit.
                StoryBundleDao_Impl.this.__db.beginTransaction();
                try {
                    // The adapter acquires, binds, executes and releases its own shared statement,
                    // so this method holds no statement itself.
                    StoryBundleDao_Impl.this.__insertionAdapterOfStoryEntity.insert(storyEntity);
                    // Reached only when insert returns normally; if insert throws, this line is
                    // skipped and endTransaction in the finally block rolls the write back.
                    StoryBundleDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Always runs, committing when the transaction was marked successful and
                    // rolling back otherwise.
                    StoryBundleDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object markSlideAsCompleted(final int bundleId, final int contentId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquire returns the shared compiled statement. Both placeholders are bound again
                // on every call, so no value from an earlier call carries over.
                SupportSQLiteStatement _stmt = StoryBundleDao_Impl.this.__preparedStmtOfMarkSlideAsCompleted.acquire();
                // The int is widened to long because bindLong is the integer binder
                // SupportSQLiteStatement offers.
                long _tmpBundleId = bundleId;
                _stmt.bindLong(1, _tmpBundleId);
                long _tmpContentId = contentId;
                _stmt.bindLong(2, _tmpContentId);
                // Arguments are bound before the transaction opens; only running the UPDATE needs
                // to be inside it.
                StoryBundleDao_Impl.this.__db.beginTransaction();
                try {
                    // The count of changed rows is discarded, so a call whose ids match no row
                    // finishes normally.
                    _stmt.executeUpdateDelete();
                    StoryBundleDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StoryBundleDao_Impl.this.__db.endTransaction();
                    // Release comes after endTransaction in the same finally block, so the shared
                    // statement is handed back even when the update throws and the next caller can
                    // reuse it.
                    StoryBundleDao_Impl.this.__preparedStmtOfMarkSlideAsCompleted.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object markStoryAsCompleted(final int bundleId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = StoryBundleDao_Impl.this.__preparedStmtOfMarkStoryAsCompleted.acquire();
                long _tmpBundleId = bundleId;
                // Only one placeholder exists in this statement, so index 1 is the only binding
                // needed.
                _stmt.bindLong(1, _tmpBundleId);
                StoryBundleDao_Impl.this.__db.beginTransaction();
                try {
                    // As with the slide update, the row count is ignored and a story id that
                    // matches nothing is not an error.
                    _stmt.executeUpdateDelete();
                    StoryBundleDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StoryBundleDao_Impl.this.__db.endTransaction();
                    // Returned in finally for the same reason as in markSlideAsCompleted: the
                    // shared statement must be released whether or not the update succeeds.
                    StoryBundleDao_Impl.this.__preparedStmtOfMarkStoryAsCompleted.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<StoryWithContentEntity>> getStoriesWithContentAsFlow() {
        // Acquired once with no arguments and shared by every run of the callable. Because the
        // callable may run many times, the query is released in finalize instead of after each
        // run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `story`.`storyId` AS `storyId`, `story`.`contentDayID` AS `contentDayID`, `story`.`day` AS `day`, `story`.`contentPeriod` AS `contentPeriod`, `story`.`location` AS `location`, `story`.`contentDay` AS `contentDay`, `story`.`placeholderImage` AS `placeholderImage`, `story`.`title` AS `title`, `story`.`sortIndex` AS `sortIndex`, `story`.`summary` AS `summary`, `story`.`time` AS `time`, `story`.`createdBy` AS `createdBy`, `story`.`dateAdded` AS `dateAdded`, `story`.`dateModified` AS `dateModified`, `story`.`userCompleted` AS `userCompleted` FROM story", 0);
        // The table list covers story and every child table the helpers read, so a change to, for
        // example, an ingredient row also causes a new emission. The true flag runs each read in a
        // transaction context.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"content_bucket", "content_creator", "ingredient", "content_week", "content", "story"}, new Callable<List<StoryWithContentEntity>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<StoryWithContentEntity> call() throws Exception {
                // The transaction makes the story query and all the child queries read one
                // consistent state of the database, so a write cannot land between a story and its
                // content.
                StoryBundleDao_Impl.this.__db.beginTransaction();
                try {
                    // Reads every story row; there is no WHERE or ORDER BY, so rows come back in
                    // whatever order SQLite returns them.
                    final Cursor _cursor = DBUtil.query(StoryBundleDao_Impl.this.__db, _statement, true, null);
                    try {
                        // getColumnIndexOrThrow fails at once if a story column is missing from
                        // the result, while the child helpers use getColumnIndex and treat a
                        // missing column as absent.
                        int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
                        int _cursorIndexOfContentDayID = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDayID");
                        int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                        int _cursorIndexOfContentPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "contentPeriod");
                        int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                        int _cursorIndexOfContentDay = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDay");
                        int _cursorIndexOfPlaceholderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholderImage");
                        int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
                        int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                        int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                        int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
                        int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
                        int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                        int _cursorIndexOfUserCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "userCompleted");
                        // Maps each storyId to the list that will receive that story's content. 10
                        // is only the starting capacity; the array grows as keys are added.
                        LongSparseArray<ArrayList<ContentRelationEntity>> _collectionContent = new LongSparseArray<>(10);
                        // The first pass only collects keys. If a storyId appeared twice, the
                        // first list would be kept and both rows would share it.
                        while (_cursor.moveToNext()) {
                            long _tmpKey = _cursor.getLong(_cursorIndexOfStoryId);
                            ArrayList<ContentRelationEntity> _tmpList = _collectionContent.get(_tmpKey);
                            if (_tmpList == null) {
                                _collectionContent.put(_tmpKey, new ArrayList<>());
                            }
                        }
                        // Rewinds to before the first row so that moveToNext in the second loop
                        // starts at row 0; without this the second loop would find the cursor
                        // already at the end and return an empty list.
                        _cursor.moveToPosition(-1);
                        // Fills every list in the map with content rows whose bundleId equals that
                        // storyId. It must run before the second pass so the lists are complete
                        // when they are attached.
                        StoryBundleDao_Impl.this.__fetchRelationshipcontentAscomValvivikAndroidPersistenceDbEntityContentRelationEntity(_collectionContent);
                        // Sized to the row count because the second pass adds exactly one entry
                        // per row.
                        ArrayList<StoryWithContentEntity> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            StoryEntity storyEntity;
                            // A row becomes a null StoryEntity only when every selected column is
                            // NULL; a single non-null value is enough to build the full entity.
                            if (_cursor.isNull(_cursorIndexOfStoryId) && _cursor.isNull(_cursorIndexOfContentDayID) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfContentPeriod) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfContentDay) && _cursor.isNull(_cursorIndexOfPlaceholderImage) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSortIndex) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfDateAdded) && _cursor.isNull(_cursorIndexOfDateModified) && _cursor.isNull(_cursorIndexOfUserCompleted)) {
                                storyEntity = null;
                            } else {
                                int _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
                                // Nullable integer columns are checked with isNull first, because
                                // getInt on a NULL column gives a number rather than null.
                                Integer _tmpContentDayID = !_cursor.isNull(_cursorIndexOfContentDayID) ? Integer.valueOf(_cursor.getInt(_cursorIndexOfContentDayID)) : null;
                                Integer _tmpDay = !_cursor.isNull(_cursorIndexOfDay) ? Integer.valueOf(_cursor.getInt(_cursorIndexOfDay)) : null;
                                // Plain string columns need no check, since Cursor.getString
                                // returns null for a NULL column.
                                String _tmpContentPeriod = _cursor.getString(_cursorIndexOfContentPeriod);
                                String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                                String _tmp = _cursor.getString(_cursorIndexOfContentDay);
                                // Turns the stored string back into ContentDay with the same
                                // converter the insert used, so the two must stay in step.
                                ContentDay _tmpContentDay = StoryBundleDao_Impl.this.__baby2BodyTypeConverters.fromStringToContentDay(_tmp);
                                String _tmpPlaceholderImage = _cursor.getString(_cursorIndexOfPlaceholderImage);
                                String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                int _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                                String _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                                String _tmpTime = _cursor.getString(_cursorIndexOfTime);
                                String _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                                String _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
                                String _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
                                // Any non-zero stored value counts as completed; 0 and NULL read
                                // as false.
                                boolean _tmpUserCompleted = _cursor.getInt(_cursorIndexOfUserCompleted) != 0;
                                storyEntity = new StoryEntity(_tmpStoryId, _tmpContentDayID, _tmpDay, _tmpContentPeriod, _tmpLocation, _tmpContentDay, _tmpPlaceholderImage, _tmpTitle, _tmpSortIndex, _tmpSummary, _tmpTime, _tmpCreatedBy, _tmpDateAdded, _tmpDateModified, _tmpUserCompleted);
                            }
                            // Looks up the list the helper filled for this storyId. The empty
                            // fallback means every result carries a non-null list, even one with
                            // no content.
                            ArrayList<ContentRelationEntity> _tmpList_1 = _collectionContent.get(_cursor.getLong(_cursorIndexOfStoryId));
                            if (_tmpList_1 == null) {
                                _tmpList_1 = new ArrayList<>();
                            }
                            // A row with all columns NULL still adds an entry, holding a null
                            // story and its list.
                            _result.add(new StoryWithContentEntity(storyEntity, _tmpList_1));
                        }
                        // Marked successful only after every row is built; if anything throws, the
                        // transaction ends unmarked in the outer finally.
                        StoryBundleDao_Impl.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed in the inner finally, so it is closed before
                        // endTransaction runs in the outer one.
                        _cursor.close();
                    }
                } finally {
                    StoryBundleDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Object getStoryWithContent(int day, Continuation<? super StoryWithContentEntity> continuation) {
        final String _sql = "SELECT `story`.`storyId` AS `storyId`, `story`.`contentDayID` AS `contentDayID`, `story`.`day` AS `day`, `story`.`contentPeriod` AS `contentPeriod`, `story`.`location` AS `location`, `story`.`contentDay` AS `contentDay`, `story`.`placeholderImage` AS `placeholderImage`, `story`.`title` AS `title`, `story`.`sortIndex` AS `sortIndex`, `story`.`summary` AS `summary`, `story`.`time` AS `time`, `story`.`createdBy` AS `createdBy`, `story`.`dateAdded` AS `dateAdded`, `story`.`dateModified` AS `dateModified`, `story`.`userCompleted` AS `userCompleted` FROM story WHERE day = ?";
        // Acquired with one argument slot for the day placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Bound before the callable is queued. This query object serves one call only and is
        // released in the callable's finally block.
        _statement.bindLong(1, day);
        return CoroutinesRoom.execute(this.__db, true, new Callable<StoryWithContentEntity>() {
            @Override
            public StoryWithContentEntity call() throws Exception {
                StoryBundleDao_Impl.this.__db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(StoryBundleDao_Impl.this.__db, _statement, true, null);
                    try {
                        int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
                        int _cursorIndexOfContentDayID = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDayID");
                        int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                        int _cursorIndexOfContentPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "contentPeriod");
                        int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                        int _cursorIndexOfContentDay = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDay");
                        int _cursorIndexOfPlaceholderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholderImage");
                        int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
                        int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                        int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                        int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
                        int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
                        int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
                        int _cursorIndexOfUserCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "userCompleted");
                        // Keys are collected from every matching row, so children are loaded for
                        // all of them even though only the first row becomes the result.
                        LongSparseArray<ArrayList<ContentRelationEntity>> _collectionContent = new LongSparseArray<>(10);
                        while (_cursor.moveToNext()) {
                            long _tmpKey = _cursor.getLong(_cursorIndexOfStoryId);
                            ArrayList<ContentRelationEntity> _tmpList = _collectionContent.get(_tmpKey);
                            if (_tmpList == null) {
                                _collectionContent.put(_tmpKey, new ArrayList<>());
                            }
                        }
                        // Rewinds so that moveToFirst below and the key pass above each see the
                        // rows from the start.
                        _cursor.moveToPosition(-1);
                        StoryBundleDao_Impl.this.__fetchRelationshipcontentAscomValvivikAndroidPersistenceDbEntityContentRelationEntity(_collectionContent);
                        StoryWithContentEntity storyWithContentEntity;
                        // moveToFirst returns false on an empty result, which makes the method
                        // return null instead of throwing.
                        if (_cursor.moveToFirst()) {
                            StoryEntity storyEntity;
                            if (_cursor.isNull(_cursorIndexOfStoryId) && _cursor.isNull(_cursorIndexOfContentDayID) && _cursor.isNull(_cursorIndexOfDay) && _cursor.isNull(_cursorIndexOfContentPeriod) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfContentDay) && _cursor.isNull(_cursorIndexOfPlaceholderImage) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSortIndex) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfDateAdded) && _cursor.isNull(_cursorIndexOfDateModified) && _cursor.isNull(_cursorIndexOfUserCompleted)) {
                                storyEntity = null;
                            } else {
                                int _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
                                Integer _tmpContentDayID = !_cursor.isNull(_cursorIndexOfContentDayID) ? Integer.valueOf(_cursor.getInt(_cursorIndexOfContentDayID)) : null;
                                Integer _tmpDay = !_cursor.isNull(_cursorIndexOfDay) ? Integer.valueOf(_cursor.getInt(_cursorIndexOfDay)) : null;
                                String _tmpContentPeriod = _cursor.getString(_cursorIndexOfContentPeriod);
                                String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                                String _tmp = _cursor.getString(_cursorIndexOfContentDay);
                                ContentDay _tmpContentDay = StoryBundleDao_Impl.this.__baby2BodyTypeConverters.fromStringToContentDay(_tmp);
                                String _tmpPlaceholderImage = _cursor.getString(_cursorIndexOfPlaceholderImage);
                                String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                int _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                                String _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                                String _tmpTime = _cursor.getString(_cursorIndexOfTime);
                                String _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                                String _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
                                String _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
                                boolean _tmpUserCompleted = _cursor.getInt(_cursorIndexOfUserCompleted) != 0;
                                storyEntity = new StoryEntity(_tmpStoryId, _tmpContentDayID, _tmpDay, _tmpContentPeriod, _tmpLocation, _tmpContentDay, _tmpPlaceholderImage, _tmpTitle, _tmpSortIndex, _tmpSummary, _tmpTime, _tmpCreatedBy, _tmpDateAdded, _tmpDateModified, _tmpUserCompleted);
                            }
                            // Falls back to an empty list so a found story always carries a
                            // non-null content list.
                            ArrayList<ContentRelationEntity> _tmpList_1 = _collectionContent.get(_cursor.getLong(_cursorIndexOfStoryId));
                            if (_tmpList_1 == null) {
                                _tmpList_1 = new ArrayList<>();
                            }
                            storyWithContentEntity = new StoryWithContentEntity(storyEntity, _tmpList_1);
                        } else {
                            storyWithContentEntity = null;
                        }
                        // Reached for both the found and the null result, so an empty result is
                        // still a normal, successful read.
                        StoryBundleDao_Impl.this.__db.setTransactionSuccessful();
                        return storyWithContentEntity;
                    } finally {
                        _cursor.close();
                        // Released here, unlike in the Flow version, because this query object
                        // runs only once.
                        _statement.release();
                    }
                } finally {
                    StoryBundleDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Fills each list in _map, keyed by storyId, with one ContentRelationEntity per content row
     * whose bundleId equals that key, including the row's buckets, creators, ingredients and
     * weeks. Nothing is returned; the caller's lists are changed in place.
     */
    private void __fetchRelationshipcontentAscomValvivikAndroidPersistenceDbEntityContentRelationEntity(LongSparseArray<ArrayList<ContentRelationEntity>> _map) {
        // With no keys there is nothing to look up, so the query is skipped and the lists stay as
        // they are.
        if (_map.isEmpty()) {
            return;
        }
        // SQLite by default allows at most 999 bound parameters in one statement, so larger maps
        // are split and each recursive call, holding at most 999 keys, takes the single-query path
        // below. For example, 2,500 keys become batches of 999, 999 and 502.
        if (_map.size() > 999) {
            // Process the keys in batches of 999
            LongSparseArray<ArrayList<ContentRelationEntity>> _tmpInnerMap = new LongSparseArray<>(999);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The inner map stores the same list objects as _map, so whatever a batch appends
                // already shows up in the caller's lists and nothing has to be copied back.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full batch is sent and a fresh map started, so the keys just queried are not
                // sent again.
                if (_tmpIndex == 999) {
                    __fetchRelationshipcontentAscomValvivikAndroidPersistenceDbEntityContentRelationEntity(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial batch. When the key count is an exact multiple of 999, such
            // as 1,998, the loop has already sent everything and _tmpIndex is 0 here.
            if (_tmpIndex > 0) {
                __fetchRelationshipcontentAscomValvivikAndroidPersistenceDbEntityContentRelationEntity(_tmpInnerMap);
                return;
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // Selects every content column, and bundleId is the column matched against the story keys.
        _stringBuilder.append("SELECT `id`,`serverId`,`bundleId`,`dupIndex`,`contentBucket`,`contentType`,`contentTagType`,`day`,`week`,`fitnessCategory`,`contentNavigation`,`title`,`videoUrl`,`contentFile`,`premiumContent`,`premiumPlaceholderImage`,`slug`,`summary`,`content`,`date_added`,`date_modified`,`time`,`active`,`createdBy`,`contentNavigationPayload`,`bookmarked`,`completed`,`duplicated`,`dateAdded`,`dateModified`,`sortValue` FROM `content` WHERE `bundleId` IN (");
        int _inputSize = _map.size();
        // Appends one placeholder per key, separated by commas, so three keys give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // There are no placeholders besides the IN list, so the argument count is exactly the key
        // count.
        int _inputSize2 = _inputSize + 0;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize2);
        // SQLite argument indexes start at 1. keyAt walks the keys in the map's ascending key
        // order, matching the placeholders one to one.
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        // Runs inside the caller's open transaction, so it sees the same database state as the
        // story query.
        Cursor _cursor = DBUtil.query(this.__db, _stmt, true, null);
        try {
            // getColumnIndex returns -1 instead of throwing. If the key column is missing, no row
            // can be tied to a story, so the method returns and the lists stay empty; the finally
            // block still closes the cursor.
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bundleId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Any of these indexes may also be -1; each read below then falls back to 0, false or
            // null for that field instead of touching the cursor.
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfServerId = CursorUtil.getColumnIndex(_cursor, "serverId");
            int _cursorIndexOfBundleId = CursorUtil.getColumnIndex(_cursor, "bundleId");
            int _cursorIndexOfDupIndex = CursorUtil.getColumnIndex(_cursor, "dupIndex");
            int _cursorIndexOfContentBucket = CursorUtil.getColumnIndex(_cursor, "contentBucket");
            int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "contentType");
            int _cursorIndexOfContentTagType = CursorUtil.getColumnIndex(_cursor, "contentTagType");
            int _cursorIndexOfDay = CursorUtil.getColumnIndex(_cursor, "day");
            int _cursorIndexOfWeek = CursorUtil.getColumnIndex(_cursor, "week");
            int _cursorIndexOfFitnessCategory = CursorUtil.getColumnIndex(_cursor, "fitnessCategory");
            int _cursorIndexOfContentNavigation = CursorUtil.getColumnIndex(_cursor, "contentNavigation");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
            int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndex(_cursor, "videoUrl");
            int _cursorIndexOfContentFile = CursorUtil.getColumnIndex(_cursor, "contentFile");
            int _cursorIndexOfPremiumContent = CursorUtil.getColumnIndex(_cursor, "premiumContent");
            int _cursorIndexOfPremiumPlaceholderImage = CursorUtil.getColumnIndex(_cursor, "premiumPlaceholderImage");
            int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");
            int _cursorIndexOfSummary = CursorUtil.getColumnIndex(_cursor, "summary");
            int _cursorIndexOfContent = CursorUtil.getColumnIndex(_cursor, "content");
            int _cursorIndexOfDateAdded = CursorUtil.getColumnIndex(_cursor, "date_added");
            int _cursorIndexOfDateModified = CursorUtil.getColumnIndex(_cursor, "date_modified");
            int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
            int _cursorIndexOfActive = CursorUtil.getColumnIndex(_cursor, "active");
            int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "createdBy");
            int _cursorIndexOfContentNavigationPayload = CursorUtil.getColumnIndex(_cursor, "contentNavigationPayload");
            int _cursorIndexOfBookmarked = CursorUtil.getColumnIndex(_cursor, "bookmarked");
            int _cursorIndexOfCompleted = CursorUtil.getColumnIndex(_cursor, "completed");
            int _cursorIndexOfDuplicated = CursorUtil.getColumnIndex(_cursor, "duplicated");
            int _cursorIndexOfDateAdded2 = CursorUtil.getColumnIndex(_cursor, "dateAdded");
            int _cursorIndexOfDateModified2 = CursorUtil.getColumnIndex(_cursor, "dateModified");
            int _cursorIndexOfSortValue = CursorUtil.getColumnIndex(_cursor, "sortValue");
            // Second-level maps keyed by content id, one per child table. Each content id gets an
            // empty list in all four before any child query runs.
            LongSparseArray<ArrayList<ContentBucketEntity>> _collectionContentBuckets = new LongSparseArray<>(10);
            LongSparseArray<ArrayList<ContentCreatorEntity>> _collectionCreators = new LongSparseArray<>(10);
            LongSparseArray<ArrayList<ContentIngredientEntity>> _collectionIngredients = new LongSparseArray<>(10);
            LongSparseArray<ArrayList<ContentWeekEntity>> _collectionWeeks = new LongSparseArray<>(10);
            // The first pass registers each content id once per map; a repeated id reuses its
            // existing lists.
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                ArrayList<ContentBucketEntity> _tmpContentBucketsIndex = _collectionContentBuckets.get(_tmpKey);
                if (_tmpContentBucketsIndex == null) {
                    _collectionContentBuckets.put(_tmpKey, new ArrayList<>());
                }
                long _tmpKey2 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<ContentCreatorEntity> _tmpCreatorsIndex = _collectionCreators.get(_tmpKey2);
                if (_tmpCreatorsIndex == null) {
                    _collectionCreators.put(_tmpKey2, new ArrayList<>());
                }
                long _tmpKey3 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<ContentIngredientEntity> _tmpIngredientsIndex = _collectionIngredients.get(_tmpKey3);
                if (_tmpIngredientsIndex == null) {
                    _collectionIngredients.put(_tmpKey3, new ArrayList<>());
                }
                long _tmpKey4 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<ContentWeekEntity> _tmpWeeksIndex = _collectionWeeks.get(_tmpKey4);
                if (_tmpWeeksIndex == null) {
                    _collectionWeeks.put(_tmpKey4, new ArrayList<>());
                }
            }
            // Rewinds so the second pass starts again at row 0 after the key pass has reached the
            // end.
            _cursor.moveToPosition(-1);
            // Each child query fills its map in place and batches in the same way when there are
            // more than 999 content ids. All four run before the second pass so the lists are
            // complete when attached.
            __fetchRelationshipcontentBucketAscomValvivikAndroidPersistenceDbEntityContentBucketEntity(_collectionContentBuckets);
            __fetchRelationshipcontentCreatorAscomValvivikAndroidPersistenceDbEntityContentCreatorEntity(_collectionCreators);
            __fetchRelationshipingredientAscomValvivikAndroidPersistenceDbEntityContentIngredientEntity(_collectionIngredients);
            __fetchRelationshipcontentWeekAscomValvivikAndroidPersistenceDbEntityContentWeekEntity(_collectionWeeks);
            while (_cursor.moveToNext()) {
                // Finds the story's list by this row's bundleId; a row whose bundleId is not one
                // of the requested keys gets no list and is skipped.
                ArrayList<ContentRelationEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    ContentEntity _tmpContent;
                    // Like the story rows, a content row becomes a null ContentEntity only when
                    // every column is either absent from the result or NULL.
                    if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfServerId == -1 || _cursor.isNull(_cursorIndexOfServerId)) && (_cursorIndexOfBundleId == -1 || _cursor.isNull(_cursorIndexOfBundleId)) && (_cursorIndexOfDupIndex == -1 || _cursor.isNull(_cursorIndexOfDupIndex)) && (_cursorIndexOfContentBucket == -1 || _cursor.isNull(_cursorIndexOfContentBucket)) && (_cursorIndexOfContentType == -1 || _cursor.isNull(_cursorIndexOfContentType)) && (_cursorIndexOfContentTagType == -1 || _cursor.isNull(_cursorIndexOfContentTagType)) && (_cursorIndexOfDay == -1 || _cursor.isNull(_cursorIndexOfDay)) && (_cursorIndexOfWeek == -1 || _cursor.isNull(_cursorIndexOfWeek)) && (_cursorIndexOfFitnessCategory == -1 || _cursor.isNull(_cursorIndexOfFitnessCategory)) && (_cursorIndexOfContentNavigation == -1 || _cursor.isNull(_cursorIndexOfContentNavigation)) && (_cursorIndexOfTitle == -1 || _cursor.isNull(_cursorIndexOfTitle)) && (_cursorIndexOfVideoUrl == -1 || _cursor.isNull(_cursorIndexOfVideoUrl)) && (_cursorIndexOfContentFile == -1 || _cursor.isNull(_cursorIndexOfContentFile)) && (_cursorIndexOfPremiumContent == -1 || _cursor.isNull(_cursorIndexOfPremiumContent)) && (_cursorIndexOfPremiumPlaceholderImage == -1 || _cursor.isNull(_cursorIndexOfPremiumPlaceholderImage)) && (_cursorIndexOfSlug == -1 || _cursor.isNull(_cursorIndexOfSlug)) && (_cursorIndexOfSummary == -1 || _cursor.isNull(_cursorIndexOfSummary)) && (_cursorIndexOfContent == -1 || _cursor.isNull(_cursorIndexOfContent)) && (_cursorIndexOfDateAdded == -1 || _cursor.isNull(_cursorIndexOfDateAdded)) && (_cursorIndexOfDateModified == -1 || _cursor.isNull(_cursorIndexOfDateModified)) && (_cursorIndexOfTime == -1 || _cursor.isNull(_cursorIndexOfTime)) && (_cursorIndexOfActive == -1 || _cursor.isNull(_cursorIndexOfActive)) && (_cursorIndexOfCreatedBy == -1 || _cursor.isNull(_cursorIndexOfCreatedBy)) && (_cursorIndexOfContentNavigationPayload == -1 || _cursor.isNull(_cursorIndexOfContentNavigationPayload)) && (_cursorIndexOfBookmarked == -1 || _cursor.isNull(_cursorIndexOfBookmarked)) && (_cursorIndexOfCompleted == -1 || _cursor.isNull(_cursorIndexOfCompleted)) && (_cursorIndexOfDuplicated == -1 || _cursor.isNull(_cursorIndexOfDuplicated)) && (_cursorIndexOfDateAdded2 == -1 || _cursor.isNull(_cursorIndexOfDateAdded2)) && (_cursorIndexOfDateModified2 == -1 || _cursor.isNull(_cursorIndexOfDateModified2)) && (_cursorIndexOfSortValue == -1 || _cursor.isNull(_cursorIndexOfSortValue))) {
                        _tmpContent = null;
                    } else {
                        // An absent id column gives 0 rather than null because this field is a
                        // primitive int.
                        int _tmpId = _cursorIndexOfId == -1 ? 0 : _cursor.getInt(_cursorIndexOfId);
                        String _tmpServerId = _cursorIndexOfServerId == -1 ? null : _cursor.getString(_cursorIndexOfServerId);
                        // bundleId stays an Integer, so a NULL value is kept as null rather than
                        // turned into 0.
                        Integer _tmpBundleId = _cursorIndexOfBundleId == -1 || _cursor.isNull(_cursorIndexOfBundleId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBundleId));
                        int _tmpDupIndex = _cursorIndexOfDupIndex == -1 ? 0 : _cursor.getInt(_cursorIndexOfDupIndex);
                        BucketType _tmpContentBucket;
                        if (_cursorIndexOfContentBucket == -1) {
                            _tmpContentBucket = null;
                        } else {
                            // bucket, type, fitness category and navigation are stored as ints and
                            // the tag type as a string. A NULL column passes null into the
                            // converter, and whatever the converter returns becomes the field.
                            Integer _tmp = _cursor.isNull(_cursorIndexOfContentBucket) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfContentBucket));
                            _tmpContentBucket = this.__baby2BodyTypeConverters.fromOrdinalToBucketType(_tmp);
                        }
                        ContentType _tmpContentType;
                        if (_cursorIndexOfContentType == -1) {
                            _tmpContentType = null;
                        } else {
                            Integer _tmp = _cursor.isNull(_cursorIndexOfContentType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfContentType));
                            _tmpContentType = this.__baby2BodyTypeConverters.fromOrdinalToContentType(_tmp);
                        }
                        ContentTagType _tmpContentTagType;
                        if (_cursorIndexOfContentTagType == -1) {
                            _tmpContentTagType = null;
                        } else {
                            String _tmp = _cursor.getString(_cursorIndexOfContentTagType);
                            _tmpContentTagType = this.__baby2BodyTypeConverters.fromStringToContentTag(_tmp);
                        }
                        Integer _tmpDay = _cursorIndexOfDay == -1 || _cursor.isNull(_cursorIndexOfDay) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDay));
                        Integer _tmpWeek = _cursorIndexOfWeek == -1 || _cursor.isNull(_cursorIndexOfWeek) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWeek));
                        FitnessCategory _tmpFitnessCategory;
                        if (_cursorIndexOfFitnessCategory == -1) {
                            _tmpFitnessCategory = null;
                        } else {
                            Integer _tmp = _cursor.isNull(_cursorIndexOfFitnessCategory) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFitnessCategory));
                            _tmpFitnessCategory = this.__baby2BodyTypeConverters.fromIntToFitnessCategoryEnum(_tmp);
                        }
                        ContentNavigation _tmpContentNavigation;
                        if (_cursorIndexOfContentNavigation == -1) {
                            _tmpContentNavigation = null;
                        } else {
                            Integer _tmp = _cursor.isNull(_cursorIndexOfContentNavigation) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfContentNavigation));
                            _tmpContentNavigation = this.__baby2BodyTypeConverters.fromOrdinalToContentNavigationEnum(_tmp);
                        }
                        String _tmpTitle = _cursorIndexOfTitle == -1 ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpVideoUrl = _cursorIndexOfVideoUrl == -1 ? null : _cursor.getString(_cursorIndexOfVideoUrl);
                        String _tmpContentFile = _cursorIndexOfContentFile == -1 ? null : _cursor.getString(_cursorIndexOfContentFile);
                        Boolean _tmpPremiumContent;
                        if (_cursorIndexOfPremiumContent == -1) {
                            _tmpPremiumContent = null;
                        } else {
                            Integer _tmp = _cursor.isNull(_cursorIndexOfPremiumContent) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPremiumContent));
                            // premiumContent is three-valued: NULL stays null, 0 is false and any
                            // other number is true. active and bookmarked below follow the same
                            // rule.
                            _tmpPremiumContent = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        }
                        String _tmpPremiumPlaceholderImage = _cursorIndexOfPremiumPlaceholderImage == -1 ? null : _cursor.getString(_cursorIndexOfPremiumPlaceholderImage);
                        String _tmpSlug = _cursorIndexOfSlug == -1 ? null : _cursor.getString(_cursorIndexOfSlug);
                        String _tmpSummary = _cursorIndexOfSummary == -1 ? null : _cursor.getString(_cursorIndexOfSummary);
                        String _tmpContentText = _cursorIndexOfContent == -1 ? null : _cursor.getString(_cursorIndexOfContent);
                        String _tmpDateAdded = _cursorIndexOfDateAdded == -1 ? null : _cursor.getString(_cursorIndexOfDateAdded);
                        String _tmpDateModified = _cursorIndexOfDateModified == -1 ? null : _cursor.getString(_cursorIndexOfDateModified);
                        String _tmpTime = _cursorIndexOfTime == -1 ? null : _cursor.getString(_cursorIndexOfTime);
                        Boolean _tmpActive;
                        if (_cursorIndexOfActive == -1) {
                            _tmpActive = null;
                        } else {
                            Integer _tmp = _cursor.isNull(_cursorIndexOfActive) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfActive));
                            _tmpActive = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        }
                        String _tmpCreatedBy = _cursorIndexOfCreatedBy == -1 ? null : _cursor.getString(_cursorIndexOfCreatedBy);
                        String _tmpContentNavigationPayload = _cursorIndexOfContentNavigationPayload == -1 ? null : _cursor.getString(_cursorIndexOfContentNavigationPayload);
                        Boolean _tmpBookmarked;
                        if (_cursorIndexOfBookmarked == -1) {
                            _tmpBookmarked = null;
                        } else {
                            Integer _tmp = _cursor.isNull(_cursorIndexOfBookmarked) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBookmarked));
                            _tmpBookmarked = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        }
                        // completed and duplicated are plain booleans: an absent column reads as
                        // false, and otherwise any non-zero value is true.
                        boolean _tmpCompleted = _cursorIndexOfCompleted != -1 && _cursor.getInt(_cursorIndexOfCompleted) != 0;
                        boolean _tmpDuplicated = _cursorIndexOfDuplicated != -1 && _cursor.getInt(_cursorIndexOfDuplicated) != 0;
                        String _tmpDateAdded2 = _cursorIndexOfDateAdded2 == -1 ? null : _cursor.getString(_cursorIndexOfDateAdded2);
                        String _tmpDateModified2 = _cursorIndexOfDateModified2 == -1 ? null : _cursor.getString(_cursorIndexOfDateModified2);
                        // sortValue keeps NULL as null, so callers can tell an unset value from 0.
                        Integer _tmpSortValue = _cursorIndexOfSortValue == -1 || _cursor.isNull(_cursorIndexOfSortValue) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSortValue));
                        _tmpContent = new ContentEntity(_tmpId, _tmpServerId, _tmpBundleId, _tmpDupIndex, _tmpContentBucket, _tmpContentType, _tmpContentTagType, _tmpDay, _tmpWeek, _tmpFitnessCategory, _tmpContentNavigation, _tmpTitle, _tmpVideoUrl, _tmpContentFile, _tmpPremiumContent, _tmpPremiumPlaceholderImage, _tmpSlug, _tmpSummary, _tmpContentText, _tmpDateAdded, _tmpDateModified, _tmpTime, _tmpActive, _tmpCreatedBy, _tmpContentNavigationPayload, _tmpBookmarked, _tmpCompleted, _tmpDuplicated, _tmpDateAdded2, _tmpDateModified2, _tmpSortValue);
                    }
                    // Child lists are looked up by this row's content id. They were all created in
                    // the first pass, so the empty fallback covers only an id that was missing
                    // there.
                    ArrayList<ContentBucketEntity> _tmpContentBucketsCollectionContent = _collectionContentBuckets.get(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpContentBucketsCollectionContent == null) {
                        _tmpContentBucketsCollectionContent = new ArrayList<>();
                    }
                    ArrayList<ContentCreatorEntity> _tmpCreatorsCollectionContent = _collectionCreators.get(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpCreatorsCollectionContent == null) {
                        _tmpCreatorsCollectionContent = new ArrayList<>();
                    }
                    ArrayList<ContentIngredientEntity> _tmpIngredientsCollectionContent = _collectionIngredients.get(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpIngredientsCollectionContent == null) {
                        _tmpIngredientsCollectionContent = new ArrayList<>();
                    }
                    ArrayList<ContentWeekEntity> _tmpWeeksCollectionContent = _collectionWeeks.get(_cursor.getLong(_cursorIndexOfId));
                    if (_tmpWeeksCollectionContent == null) {
                        _tmpWeeksCollectionContent = new ArrayList<>();
                    }
                    // Appends to the story's list from _map, the same list object the caller later
                    // attaches to its StoryWithContentEntity. A row with all columns NULL still
                    // adds an entry with a null content.
                    _tmpRelation.add(new ContentRelationEntity(_tmpContent, _tmpContentBucketsCollectionContent, _tmpCreatorsCollectionContent, _tmpIngredientsCollectionContent, _tmpWeeksCollectionContent));
                }
            }
        } finally {
            // Runs on every exit, including the early return when the key column is missing.
            _cursor.close();
        }
    }

    /**
     * Fills each list in _map, keyed by content id, with one ContentBucketEntity per
     * content_bucket row whose contentId matches. It splits large maps and builds its query the
     * same way as the content helper.
     */
    private void __fetchRelationshipcontentBucketAscomValvivikAndroidPersistenceDbEntityContentBucketEntity(LongSparseArray<ArrayList<ContentBucketEntity>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // A map of 1,000 content ids is sent as one batch of 999 and a second of 1.
        if (_map.size() > 999) {
            // Process the keys in batches of 999
            LongSparseArray<ArrayList<ContentBucketEntity>> _tmpInnerMap = new LongSparseArray<>(999);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Copies only references, so the batch lists are the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipcontentBucketAscomValvivikAndroidPersistenceDbEntityContentBucketEntity(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipcontentBucketAscomValvivikAndroidPersistenceDbEntityContentBucketEntity(_tmpInnerMap);
                return;
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // Rows are matched to content by contentId; there is no ORDER BY, so list order follows
        // SQLite's return order.
        _stringBuilder.append("SELECT `id`,`contentId`,`name` FROM `content_bucket` WHERE `contentId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _inputSize2 = _inputSize + 0;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize2);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        // Runs in the same transaction the public read opened, since this helper is only called
        // from there.
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            // Without the key column no row can be matched, so the method returns and the lists
            // stay empty.
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentId");
            if (_itemKeyIndex == -1) {
                return;
            }
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfContentId = CursorUtil.getColumnIndex(_cursor, "contentId");
            int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            while (_cursor.moveToNext()) {
                // Only rows whose contentId is one of the requested keys are added; any other row
                // is skipped.
                ArrayList<ContentBucketEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    // A missing id or contentId column gives 0 and a missing name gives null; a
                    // present column is read as getInt or getString return it.
                    ContentBucketEntity _item = new ContentBucketEntity(_cursorIndexOfId != -1 ? _cursor.getInt(_cursorIndexOfId) : 0, _cursorIndexOfContentId != -1 ? _cursor.getInt(_cursorIndexOfContentId) : 0, _cursorIndexOfName != -1 ? _cursor.getString(_cursorIndexOfName) : null);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same pattern as the bucket helper, for content_creator rows: each row whose contentId
     * matches a key becomes one ContentCreatorEntity in that content id's list.
     */
    private void __fetchRelationshipcontentCreatorAscomValvivikAndroidPersistenceDbEntityContentCreatorEntity(LongSparseArray<ArrayList<ContentCreatorEntity>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Process the keys in batches of 999
            LongSparseArray<ArrayList<ContentCreatorEntity>> _tmpInnerMap = new LongSparseArray<>(999);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // Each time 999 keys have been collected, that batch is queried and a new map is
                // started.
                if (_tmpIndex == 999) {
                    __fetchRelationshipcontentCreatorAscomValvivikAndroidPersistenceDbEntityContentCreatorEntity(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipcontentCreatorAscomValvivikAndroidPersistenceDbEntityContentCreatorEntity(_tmpInnerMap);
                return;
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // Selects the same three-column shape as content_bucket, so the creator entity is built
        // from id, contentId and name.
        _stringBuilder.append("SELECT `id`,`contentId`,`name` FROM `content_creator` WHERE `contentId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _inputSize2 = _inputSize + 0;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize2);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            // A missing key column ends the helper early, leaving every creator list empty.
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentId");
            if (_itemKeyIndex == -1) {
                return;
            }
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfContentId = CursorUtil.getColumnIndex(_cursor, "contentId");
            int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            while (_cursor.moveToNext()) {
                ArrayList<ContentCreatorEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    // Column defaults match the bucket helper: 0 for a missing int column and null
                    // for a missing name.
                    ContentCreatorEntity _item = new ContentCreatorEntity(_cursorIndexOfId != -1 ? _cursor.getInt(_cursorIndexOfId) : 0, _cursorIndexOfContentId != -1 ? _cursor.getInt(_cursorIndexOfContentId) : 0, _cursorIndexOfName != -1 ? _cursor.getString(_cursorIndexOfName) : null);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same pattern again, for rows of the ingredient table, each appended as a
     * ContentIngredientEntity to its content id's list.
     */
    private void __fetchRelationshipingredientAscomValvivikAndroidPersistenceDbEntityContentIngredientEntity(LongSparseArray<ArrayList<ContentIngredientEntity>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Process the keys in batches of 999
            LongSparseArray<ArrayList<ContentIngredientEntity>> _tmpInnerMap = new LongSparseArray<>(999);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipingredientAscomValvivikAndroidPersistenceDbEntityContentIngredientEntity(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the remaining keys after the loop, unless the last batch was exactly full and
            // already sent.
            if (_tmpIndex > 0) {
                __fetchRelationshipingredientAscomValvivikAndroidPersistenceDbEntityContentIngredientEntity(_tmpInnerMap);
                return;
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // The third column here is ingredient rather than name, and it is the string passed to the
        // entity.
        _stringBuilder.append("SELECT `id`,`contentId`,`ingredient` FROM `ingredient` WHERE `contentId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _inputSize2 = _inputSize + 0;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize2);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentId");
            if (_itemKeyIndex == -1) {
                return;
            }
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfContentId = CursorUtil.getColumnIndex(_cursor, "contentId");
            int _cursorIndexOfIngredient = CursorUtil.getColumnIndex(_cursor, "ingredient");
            while (_cursor.moveToNext()) {
                ArrayList<ContentIngredientEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    // A missing ingredient column gives a null string, while missing id columns
                    // give 0.
                    ContentIngredientEntity _item = new ContentIngredientEntity(_cursorIndexOfId != -1 ? _cursor.getInt(_cursorIndexOfId) : 0, _cursorIndexOfContentId != -1 ? _cursor.getInt(_cursorIndexOfContentId) : 0, _cursorIndexOfIngredient != -1 ? _cursor.getString(_cursorIndexOfIngredient) : null);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each content id's list with its content_week rows. Each row also carries a nested
     * ContentPeriodEntity built from the same row's contentPeriodId and name columns.
     */
    private void __fetchRelationshipcontentWeekAscomValvivikAndroidPersistenceDbEntityContentWeekEntity(LongSparseArray<ArrayList<ContentWeekEntity>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Process the keys in batches of 999
            LongSparseArray<ArrayList<ContentWeekEntity>> _tmpInnerMap = new LongSparseArray<>(999);
            int _mapIndex = 0;
            int _tmpIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // Batch boundaries follow the same 999-key rule as the other helpers.
                if (_tmpIndex == 999) {
                    __fetchRelationshipcontentWeekAscomValvivikAndroidPersistenceDbEntityContentWeekEntity(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipcontentWeekAscomValvivikAndroidPersistenceDbEntityContentWeekEntity(_tmpInnerMap);
                return;
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // contentPeriodId and name are selected so the nested period can be built without another
        // query.
        _stringBuilder.append("SELECT `id`,`contentId`,`week`,`contentPeriodId`,`name` FROM `content_week` WHERE `contentId` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        int _inputSize2 = _inputSize + 0;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize2);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            // Without contentId the rows cannot be assigned, so no week lists are filled.
            int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentId");
            if (_itemKeyIndex == -1) {
                return;
            }
            int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            int _cursorIndexOfContentId = CursorUtil.getColumnIndex(_cursor, "contentId");
            int _cursorIndexOfWeek = CursorUtil.getColumnIndex(_cursor, "week");
            int _cursorIndexOfContentPeriodId = CursorUtil.getColumnIndex(_cursor, "contentPeriodId");
            int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            while (_cursor.moveToNext()) {
                ArrayList<ContentWeekEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    // Holds the null that is used when the row has no period data.
                    ContentPeriodEntity _tmpContentPeriod = null;
                    // The nested period is null only when contentPeriodId and name are both absent
                    // or NULL. For example, contentPeriodId 3 with a NULL name gives a
                    // ContentPeriodEntity with id 3 and a null name, while both NULL gives a null
                    // period.
                    ContentWeekEntity _item = new ContentWeekEntity(_cursorIndexOfId != -1 ? _cursor.getInt(_cursorIndexOfId) : 0, _cursorIndexOfContentId != -1 ? _cursor.getInt(_cursorIndexOfContentId) : 0, _cursorIndexOfWeek != -1 ? _cursor.getInt(_cursorIndexOfWeek) : 0, (_cursorIndexOfContentPeriodId == -1 || _cursor.isNull(_cursorIndexOfContentPeriodId)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) ? _tmpContentPeriod : new ContentPeriodEntity(_cursorIndexOfContentPeriodId != -1 ? _cursor.getInt(_cursorIndexOfContentPeriodId) : 0, _cursorIndexOfName != -1 ? _cursor.getString(_cursorIndexOfName) : null));
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            // Closes the cursor on every exit path, including the early return.
            _cursor.close();
        }
    }
}
