/*
 * Paged Room source that turns each page of rows from the chats query into ParticipantByChatThread
 * values. convertRows walks the cursor twice. The first walk builds a map from each distinct
 * chatThreadId to an empty list. The factory's dao then fills those lists in place from the
 * participant join. The second walk builds one ChatEntity per row and pairs it with the filled
 * list for its thread. Columns are found by name, so the query must select all fifteen chat
 * columns.
 */
package app.chat;

import java.util.List;

import android.database.Cursor;

import java.util.ArrayList;

import chat.entity.ParticipantByChatThread;
import chat.entity.ParticipantEntity;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import app.chat.ChatEntity;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

public final class ChatThreadLimitOffsetSource extends LimitOffsetDataSource<ParticipantByChatThread> {
    public final ChatThreadSourceFactory factory;

    /**
     * false tells LimitOffsetDataSource not to run its count and page queries inside a
     * transaction. The trailing strings are the tables whose changes invalidate this source.
     */
    public ChatThreadLimitOffsetSource(ChatThreadSourceFactory chatThreadSourceFactory, RoomDatabase roomDatabase, RoomSQLiteQuery roomSqlStatement, String... strArr) {
        super(roomDatabase, roomSqlStatement, false, strArr);
        this.factory = chatThreadSourceFactory;
    }

    @Override
    public final List convertRows(Cursor cursor) {
        // Each lookup throws if its column is missing from the result, and this happens before any
        // row is read.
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
        // Collect the thread ids first, then load all their participants at once.
        ArrayMap<String, ArrayList<ParticipantEntity>> arrayMap = new ArrayMap<>();
        while (cursor.moveToNext()) {
            String str = (String) cursor.getString(columnIndexOrThrow);
            // A repeated thread id keeps its first list, so each id appears only once as a key.
            if (((ArrayList) arrayMap.getOrDefault(str, null)) == null) {
                arrayMap.put(str, new ArrayList());
            }
        }
        // Rewinds to before the first row. Without it, the second loop would find the cursor
        // already at its end and return an empty page.
        cursor.moveToPosition(-1);
        // The lists are filled in place. A thread with no linked participants keeps its empty
        // list.
        this.factory.dao.fillParticipants(arrayMap);
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            ChatEntity chatEntity = null;
            // A row whose fifteen columns are all NULL gets a null ChatEntity, but it still adds
            // an entry to the page.
            if (!(cursor.isNull(columnIndexOrThrow) && cursor.isNull(columnIndexOrThrow2) && cursor.isNull(columnIndexOrThrow3) && cursor.isNull(columnIndexOrThrow4) && cursor.isNull(columnIndexOrThrow5) && cursor.isNull(columnIndexOrThrow6) && cursor.isNull(columnIndexOrThrow7) && cursor.isNull(columnIndexOrThrow8) && cursor.isNull(columnIndexOrThrow9) && cursor.isNull(columnIndexOrThrow10) && cursor.isNull(columnIndexOrThrow11) && cursor.isNull(columnIndexOrThrow12) && cursor.isNull(columnIndexOrThrow13) && cursor.isNull(columnIndexOrThrow14) && cursor.isNull(columnIndexOrThrow15))) {
                // Integer columns are read with getInt. unread_messages and flagged become true
                // for any nonzero value. wards goes through the dao's parseStringList.
                chatEntity = new ChatEntity(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9) != 0, cursor.getInt(columnIndexOrThrow10), cursor.getInt(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12), cursor.getInt(columnIndexOrThrow13) != 0, this.factory.dao.converters.parseStringList(cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14)), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15));
            }
            // The lookup uses the same chatThreadId string as the first walk, so it finds the
            // filled list. A fresh empty list covers a key that is absent.
            ArrayList arrayList2 = (ArrayList) arrayMap.getOrDefault(cursor.getString(columnIndexOrThrow), null);
            if (arrayList2 == null) {
                arrayList2 = new ArrayList();
            }
            // Output order and size follow the cursor rows. For example, three rows of one thread
            // give three entries that share the same list object.
            arrayList.add(new ParticipantByChatThread(chatEntity, arrayList2));
        }
        return arrayList;
    }
}
