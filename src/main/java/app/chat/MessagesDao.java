/*
 * Room data-access object for the chat list database. It holds one insert adapter each for chats,
 * cross-references and participants, plus a reusable delete statement, all bound to the same
 * database. getChat and deleteChat run synchronously and must be called off the main thread.
 * observeChat returns a ChatThreadSourceFactory for paging. The suspending writes hand a callable
 * to CoroutinesRoom.execute. fillParticipants is the batch loader that paged sources call to
 * attach participants to many threads with as few queries as possible.
 */
package app.chat;

import androidx.room.util.StringUtil;

import android.database.Cursor;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import chat.entity.ParticipantChatThreadCrossRef;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import chat.entity.ParticipantEntity;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.chat.ChatEntity;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MessagesDao implements ChatDao {
    /**
     * Shared converter for the wards column. The paged source reads it through this dao.
     */
    public final StringListConverter converters = new StringListConverter();
    /**
     * One statement object reused across calls. Each acquire must be paired with a release on this
     * query.
     */
    public final ChatsDeleteByClassIdQuery chatDeleteQuery;
    public final ParticipantChatThreadCrossRefInsertAdapter crossRefInsertAdapter;
    public final RoomDatabase database;
    public final ChatInsertionAdapter chatInsertAdapter;
    
    public final ParticipantEntityInsertAdapter participantInsertAdapter;

    /**
     * The adapters and the delete statement are built once here and live as long as the dao.
     */
    public MessagesDao(MessagesListDB messagesListDB) {
        this.database = messagesListDB;
        this.chatInsertAdapter = new ChatInsertionAdapter(this, messagesListDB);
        this.crossRefInsertAdapter = new ParticipantChatThreadCrossRefInsertAdapter(messagesListDB);
        this.participantInsertAdapter = new ParticipantEntityInsertAdapter(messagesListDB);
        this.chatDeleteQuery = new ChatsDeleteByClassIdQuery(messagesListDB);
    }

    @Override
    public Object replaceChats(List<ChatEntity> arrayList, List<ParticipantEntity> arrayList2, Continuation<? super Unit> continuation) {
        // true asks Room to run the callable in a transaction, and the callable also begins one
        // itself. The same pattern is used by deleteChats and insertChat.
        return CoroutinesRoom.execute(this.database, true, new ReplaceParticipantsCallable(this, arrayList, arrayList2), continuation);
    }

    @Override
    public ChatEntity getChat(String str) {
        ChatEntity chatEntity;
        // Taken from Room's statement pool with one argument slot. The finally block below returns
        // it to the pool.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from chats where chatThreadId = ?", 1);
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // Fails on the main thread unless the database allows main-thread queries, because the
        // read below is synchronous.
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "chatThreadId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "term_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "class_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_count");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_content");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_send_at");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "unread_messages");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "unread_messages_count");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "total_participants");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "flagged_message");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "flagged");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "wards");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "sent_by");
            // Only the first row is mapped. When no row matches, the method returns null.
            if (cursor.moveToFirst()) {
                chatEntity = new ChatEntity(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9) != 0, cursor.getInt(columnIndexOrThrow10), cursor.getInt(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12), cursor.getInt(columnIndexOrThrow13) != 0, this.converters.parseStringList(cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14)), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
            } else {
                chatEntity = null;
            }
            return chatEntity;
        } finally {
            // The cursor is closed and the statement released whether mapping succeeded or threw.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteChat(String str) {
        this.database.assertNotMainThread();
        // The bound value fills the class_id placeholder of ChatsDeleteByClassIdQuery, so every
        // chats row with that class_id is removed.
        SupportSQLiteStatement statement = chatDeleteQuery.acquire();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // The delete runs in its own transaction, which commits only if executeUpdateDelete
        // returns normally.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released after endTransaction even when the delete threw, so the
            // shared statement can be acquired again.
            this.chatDeleteQuery.release(statement);
        }
    }

    @Override
    public ChatThreadSourceFactory observeChat(String str) {
        // The query is only prepared here. The returned factory's sources run it page by page,
        // ordered by last_message_send_at descending.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from chats where class_id = ? ORDER BY last_message_send_at DESC", 1);
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        // The statement is not released here. It stays bound with str for as long as the factory
        // uses it.
        return new ChatThreadSourceFactory(this, statement);
    }

    @Override
    public Object deleteChats(List<ParticipantChatThreadCrossRef> arrayList, Continuation<? super Unit> continuation) {
        // Runs InsertCrossRefsCallable, which inserts the given cross-reference rows.
        return CoroutinesRoom.execute(this.database, true, new InsertCrossRefsCallable(this, arrayList), continuation);
    }

    @Override
    public Object insertChat(ChatEntity chatEntity, Continuation<? super Unit> continuation) {
        // Runs DeleteChatCallable, which inserts chatEntity through the chat insertion adapter.
        return CoroutinesRoom.execute(this.database, true, new DeleteChatCallable(this, chatEntity), continuation);
    }

    /**
     * Appends to each list in arrayMap the participants linked to that key's chatThreadId. Keys
     * are thread ids, and every value must be a list ready to append to.
     */
    public void fillParticipants(ArrayMap<String, ArrayList<ParticipantEntity>> arrayMap) {
        java.util.Set<String> keySetView = arrayMap.keySet();
        // An empty map returns at once, so no query is built with an empty IN list.
        if (keySetView.isEmpty()) {
            return;
        }
        // Large key sets are queried in chunks of at most 999 keys.
        if (arrayMap.size() > 999) {
            ArrayMap<String, ArrayList<ParticipantEntity>> arrayMap2 = new ArrayMap<>(999);
            int i = 0;
            int i2 = arrayMap.size();
            int i3 = 0;
            while (i < i2) {
                arrayMap2.put(arrayMap.keyAt(i), arrayMap.valueAt(i));
                i++;
                i3++;
                if (i3 == 999) {
                    fillParticipants(arrayMap2);
                    arrayMap2 = new ArrayMap<>(999);
                    i3 = 0;
                }
            }
            // Sends the last, partly filled chunk. When the key count is an exact multiple of 999,
            // i3 is 0 here and nothing more is sent.
            if (i3 > 0) {
                fillParticipants(arrayMap2);
                return;
            }
            return;
        }
        // Column 8 of this join is the junction's chatThreadId, which is used below to choose the
        // list for each row.
        StringBuilder query = StringUtil.newStringBuilder().append("SELECT `ParticipantEntity`.`participantId` AS `participantId`,`ParticipantEntity`.`first_name` AS `first_name`,`ParticipantEntity`.`last_name` AS `last_name`,`ParticipantEntity`.`email` AS `email`,`ParticipantEntity`.`avatar_url` AS `avatar_url`,`ParticipantEntity`.`type` AS `type`,`ParticipantEntity`.`userId` AS `userId`,`ParticipantEntity`.`wards` AS `wards`,_junction.`chatThreadId` FROM `ParticipantChatThreadCrossRef` AS _junction INNER JOIN `ParticipantEntity` ON (_junction.`userId` = `ParticipantEntity`.`userId`) WHERE _junction.`chatThreadId` IN (");
        int size = keySetView.size();
        // Adds one placeholder per key, so 3 keys give (?,?,?).
        StringUtil.appendPlaceholders(query, size);
        query.append(")");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query.toString(), size + 0);
        Iterator it = keySetView.iterator();
        // Bind positions start at 1 and follow the key set's iteration order, matching the
        // placeholders one for one. A null key is bound as SQL NULL.
        int i4 = 1;
        while (true) {
            Iterator iterator = it;
            if (!iterator.hasNext()) {
                break;
            }
            String str = (String) iterator.next();
            if (str == null) {
                statement.bindNull(i4);
            } else {
                statement.bindString(i4, str);
            }
            i4++;
        }
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            while (cursor.moveToNext()) {
                // Rows for a thread id that is not in the map are skipped. A participant linked to
                // several requested threads is added to each of their lists.
                ArrayList<ParticipantEntity> arrayList = arrayMap.getOrDefault(cursor.getString(8), null);
                if (arrayList != null) {
                    // Columns 0 to 7 map to the ParticipantEntity constructor arguments in select
                    // order, and SQL NULL is read as null.
                    arrayList.add(new ParticipantEntity(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(6) ? null : cursor.getString(6), cursor.isNull(7) ? null : cursor.getString(7)));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
