/*
 * Room data access for chat threads, messages and participants. One-shot operations run a Callable
 * through CoroutinesRoom.execute in a transaction, while the paging and Flow queries bind a
 * RoomSQLiteQuery and pass it to a helper object. Write adapters and prepared queries are built
 * once in the constructor and kept in public fields that helper classes in this package read
 * through their owner reference. Participants are loaded in two passes: a cursor is scanned for
 * keys into an ArrayMap, a fill method queries those keys in batches, and the cursor is rewound to
 * build rows from the filled map.
 */
package dao;

import androidx.room.util.StringUtil;
import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.chat.ChatEntity;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;
import app.chat.StringListConverter;
import chat.entity.AttachmentJsonParser;
import chat.entity.MessageEntity;
import chat.entity.MessageAndParticipant;
import chat.entity.ParticipantByChatThread;
import chat.entity.ParticipantEntity;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChatDaoImpl implements MessagesRepository
{
    /**
     * Turns the attachments column text into attachment entities; MessageSourceFactory reads it
     * through its factory's DAO.
     */
    public final AttachmentJsonParser converter = new AttachmentJsonParser();
    /**
     * Parses the wards column of the chats table into a string list in fetchMessage.
     */
    public final StringListConverter stringListConverter;
    public final RoomDatabase database;
    /**
     * Holds the insert-or-ignore adapter for participants, which ParticipantInsertTask calls for
     * saveDraft.
     */
    public final ParticipantInsertOrIgnoreAdapter participantDeleter;
    /**
     * Holds the message delete adapter that deleteMessage binds to an entity and runs.
     */
    public final MessageDeleteAdapter messageUpserter;

    /**
     * Holds the insert-or-replace adapter for participants.
     */
    public final ParticipantInsertOrReplaceAdapter chatThreadInserter;
    /**
     * Prepared update used by ChatFlagUpdate; it binds the flag as parameter 1 and the thread id
     * as parameter 2.
     */
    public final UpdateMessageFlaggedQuery messageFlagUpdater;
    /**
     * Prepared delete used by clearChat with the thread id bound as parameter 1.
     */
    public final DeleteThreadMessagesByStatusQuery messageDeleter;

    /**
     * Holds the MessageEntity insertion adapter; it is the only adapter given this DAO as well as
     * the database.
     */
    public final MessageEntityInsertionAdapter participantInserter;
    public ChatDaoImpl(MessagesListDB database) {
        this.stringListConverter = new StringListConverter();
        this.database = database;
        // By this point both converters are set, the attachment one by its field initializer,
        // since initializers run before the constructor body.
        this.participantInserter = new MessageEntityInsertionAdapter(this,database);
        this.chatThreadInserter = new ParticipantInsertOrReplaceAdapter(database);
        this.participantDeleter = new ParticipantInsertOrIgnoreAdapter(database);
        this.messageUpserter = new MessageDeleteAdapter(database);
        this.messageDeleter = new DeleteThreadMessagesByStatusQuery(database);
        this.messageFlagUpdater = new UpdateMessageFlaggedQuery(database);
    }


    /**
     * Deletes by thread id through the prepared statement in one transaction on Room's coroutine
     * path; the result is Unit once the delete commits.
     */
    @Override
    public final Object clearChat(final String s, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                // Acquired from the query object, which reuses one statement, so it is released in
                // the finally block after the transaction ends, even when the delete throws.
                final SupportSQLiteStatement superSqlStatement = ChatDaoImpl.this.messageDeleter.acquire();
                final String chatThreadId = s;
                if (chatThreadId == null) {
                    superSqlStatement.bindNull(1);
                }
                else {
                    superSqlStatement.bindString(1, chatThreadId);
                }
                // Binding happens before the transaction begins; if executeUpdateDelete throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
                ChatDaoImpl.this.database.beginTransaction();
                try {
                    superSqlStatement.executeUpdateDelete();
                    ChatDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    ChatDaoImpl.this.database.endTransaction();
                    ChatDaoImpl.this.messageDeleter.release(superSqlStatement);
                }
            }
        }, continuation);
    }

    /**
     * Deletes the given entity through the delete adapter, with the transaction opened before the
     * adapter's statement is acquired.
     */
    @Override
    public final Object deleteMessage(final MessageEntity messageEntity, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                ChatDaoImpl.this.database.beginTransaction();
                try {
                    final MessageDeleteAdapter messageUpserter = ChatDaoImpl.this.messageUpserter;
                    final MessageEntity entity = messageEntity;
                    final SupportSQLiteStatement superSqlStatement = messageUpserter.acquire();
                    // The inner finally returns the statement to the adapter before the outer
                    // transaction is marked successful or rolled back.
                    try {
                        messageUpserter.bind(superSqlStatement, entity);
                        superSqlStatement.executeUpdateDelete();
                    }
                    finally {
                        messageUpserter.release(superSqlStatement);
                    }
                    ChatDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    ChatDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Appends to each value list the participants linked to that key's chat thread through the
     * ParticipantChatThreadCrossRef table. Callers seed the map with one list per thread id and
     * read the lists afterward; an empty map does nothing.
     */
    public final void fillParticipantsByThread(final ArrayMap<String, ArrayList<ParticipantEntity>> arrayMap) {
        final java.util.Set<String> keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are looked up in batches of 999 keys
        if (arrayMap.size() > 999) {
            // The batch map holds the same list objects as the caller's map, so participants
            // appended by the recursive call land in the caller's lists without any copying back.
            ArrayMap<String, ArrayList<ParticipantEntity>> arrayMap2 = new ArrayMap<>(999);
            final int v = arrayMap.size();
            int mapIndex = 0;
            int collIndex = 0;
            while (mapIndex < v) {
                arrayMap2.put(arrayMap.keyAt(mapIndex), arrayMap.valueAt(mapIndex));
                mapIndex++;
                // With 2500 keys this flushes after keys 999 and 1998, leaving 502 keys for the
                // check below.
                if (++collIndex == 999) {
                    this.fillParticipantsByThread(arrayMap2);
                    arrayMap2 = new ArrayMap<>(999);
                    collIndex = 0;
                }
            }
            // Flushes the final partial batch; it is skipped when the size is an exact multiple of
            // 999.
            if (collIndex > 0) {
                this.fillParticipantsByThread(arrayMap2);
            }
            return;
        }
        // The eight participant columns come first and the junction's chatThreadId is column 8,
        // matching the fixed positions read below.
        final StringBuilder builder = StringUtil.newStringBuilder().append("SELECT `ParticipantEntity`.`participantId` AS `participantId`,`ParticipantEntity`.`first_name` AS `first_name`,`ParticipantEntity`.`last_name` AS `last_name`,`ParticipantEntity`.`email` AS `email`,`ParticipantEntity`.`avatar_url` AS `avatar_url`,`ParticipantEntity`.`type` AS `type`,`ParticipantEntity`.`userId` AS `userId`,`ParticipantEntity`.`wards` AS `wards`,_junction.`chatThreadId` FROM `ParticipantChatThreadCrossRef` AS _junction INNER JOIN `ParticipantEntity` ON (_junction.`userId` = `ParticipantEntity`.`userId`) WHERE _junction.`chatThreadId` IN (");
        final int size = keySet.size();
        // One placeholder per key; this path holds at most 999 keys, within SQLite's default limit
        // on bound parameters.
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        final Iterator iterator = keySet.iterator();
        // Bind positions are 1-based and follow the key set's iteration order, matching the
        // placeholders.
        int i = 1;
        while (true) {
            final Iterator colIterator = iterator;
            if (!colIterator.hasNext()) {
                break;
            }
            final String s = (String) colIterator.next();
            // A null key binds SQL NULL rather than text.
            if (s == null) {
                statement.bindNull(i);
            }
            else {
                statement.bindString(i, s);
            }
            ++i;
        }
        final Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            while (cursor.moveToNext()) {
                // Rows whose thread id is not a map key are skipped; a participant linked to
                // several requested threads is added to each of their lists.
                final ArrayList<ParticipantEntity> list = arrayMap.getOrDefault(cursor.getString(8), null);
                if (list == null) {
                    continue;
                }
                String participantId;
                if (cursor.isNull(0)) {
                    participantId = null;
                }
                else {
                    participantId = cursor.getString(0);
                }
                String firstName;
                if (cursor.isNull(1)) {
                    firstName = null;
                }
                else {
                    firstName = cursor.getString(1);
                }
                String lastName;
                if (cursor.isNull(2)) {
                    lastName = null;
                }
                else {
                    lastName = cursor.getString(2);
                }
                String email;
                if (cursor.isNull(3)) {
                    email = null;
                }
                else {
                    email = cursor.getString(3);
                }
                String avatarUrl;
                if (cursor.isNull(4)) {
                    avatarUrl = null;
                }
                else {
                    avatarUrl = cursor.getString(4);
                }
                String type;
                if (cursor.isNull(5)) {
                    type = null;
                }
                else {
                    type = cursor.getString(5);
                }
                String userId;
                if (cursor.isNull(6)) {
                    userId = null;
                }
                else {
                    userId = cursor.getString(6);
                }
                String wards;
                if (cursor.isNull(7)) {
                    wards = null;
                }
                else {
                    wards = cursor.getString(7);
                }
                // A new ParticipantEntity is created per row, so the same participant in two
                // threads yields two separate objects.
                list.add(new ParticipantEntity(participantId, firstName, lastName, email, avatarUrl, type, userId, wards));
            }
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Replaces the value of each userId key with the participant whose userId matches. Keys
     * without a matching row keep their current value, which is null when seeded by
     * MessageSourceFactory; an empty map does nothing.
     */
    public final void fillParticipantsByUserIds(final ArrayMap<String, ParticipantEntity> arrayMap) {
        final java.util.Set<String> keyset = arrayMap.keySet();
        if (keyset.isEmpty()) {
            return;
        }
        // Large key sets are looked up in batches of 999 keys
        if (arrayMap.size() > 999) {
            // Values are replaced, not mutated, so each batch starts with null values and its
            // results are copied back with putAll after the recursive call.
            ArrayMap<String, ParticipantEntity> arrayMap2 = new ArrayMap<>(999);
            final int v = arrayMap.size();
            int mapIndex = 0;
            int collIndex = 0;
            while (mapIndex < v) {
                arrayMap2.put(arrayMap.keyAt(mapIndex), null);
                mapIndex++;
                if (++collIndex == 999) {
                    this.fillParticipantsByUserIds(arrayMap2);
                    // putAll only overwrites keys the map already has, so its size v and the index
                    // positions the loop walks stay unchanged.
                    arrayMap.putAll((androidx.collection.SimpleArrayMap<String, ParticipantEntity>) arrayMap2);
                    arrayMap2 = new ArrayMap<>(999);
                    collIndex = 0;
                }
            }
            if (collIndex > 0) {
                this.fillParticipantsByUserIds(arrayMap2);
                arrayMap.putAll((androidx.collection.SimpleArrayMap<String, ParticipantEntity>) arrayMap2);
            }
            return;
        }
        // Column positions 0 to 7 below follow this select list, with userId at position 6.
        final StringBuilder builder = StringUtil.newStringBuilder().append("SELECT `participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`userId`,`wards` FROM `ParticipantEntity` WHERE `userId` IN (");
        final int size = keyset.size();
        // At most 999 placeholders here, one per key, after the split above.
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        final Iterator iterator = keyset.iterator();
        int i = 1;
        while (true) {
            final Iterator colIterator = iterator;
            if (!colIterator.hasNext()) {
                break;
            }
            final String s = (String) colIterator.next();
            if (s == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, s);
            }
            ++i;
        }
        final Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            final int userIdIndex = CursorUtil.getColumnIndex(cursor, "userId");
            // If the userId column cannot be found the method returns with every value untouched;
            // the finally block still closes the cursor.
            if (userIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // A NULL userId cannot match a key, so the row is skipped.
                if (cursor.isNull(userIdIndex)) {
                    continue;
                }
                final String key = cursor.getString(userIdIndex);
                // Only requested ids are stored; if two rows share a userId, the later row
                // overwrites the earlier one.
                if (!arrayMap.containsKey(key)) {
                    continue;
                }
                String participantId;
                if (cursor.isNull(0)) {
                    participantId = null;
                } else {
                    participantId = cursor.getString(0);
                }
                String firstName;
                if (cursor.isNull(1)) {
                    firstName = null;
                } else {
                    firstName = cursor.getString(1);
                }
                String lastName;
                if (cursor.isNull(2)) {
                    lastName = null;
                } else {
                    lastName = cursor.getString(2);
                }
                String email;
                if (cursor.isNull(3)) {
                    email = null;
                } else {
                    email = cursor.getString(3);
                }
                String avatarUrl;
                if (cursor.isNull(4)) {
                    avatarUrl = null;
                } else {
                    avatarUrl = cursor.getString(4);
                }
                String type;
                if (cursor.isNull(5)) {
                    type = null;
                } else {
                    type = cursor.getString(5);
                }
                String userId;
                if (cursor.isNull(6)) {
                    userId = null;
                } else {
                    userId = cursor.getString(6);
                }
                String wards;
                if (cursor.isNull(7)) {
                    wards = null;
                } else {
                    wards = cursor.getString(7);
                }
                final ParticipantEntity participant = new ParticipantEntity(participantId, firstName, lastName, email, avatarUrl, type, userId, wards);
                arrayMap.put(key, participant);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Writes the participant list in one transaction through InsertParticipantListCallable.
     */
    @Override
    public final Object upsertParticipants(final List<ParticipantEntity> list, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertParticipantListCallable(this, list), continuation);
    }

    /**
     * Loads the chats row for a thread id together with its participants, producing null when no
     * row matches.
     */
    @Override
    public final Object fetchMessage(final String s, final Continuation<? super ParticipantByChatThread> continuation) {
        // Bound before the Callable runs and released in its finally block after the cursor
        // closes, so each call uses its own acquired query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE chatThreadId == ?", 1);
        if (s == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, s);
        }
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() {
                // The chat query and the participant query in fillParticipantsByThread run inside
                // one transaction.
                ChatDaoImpl.this.database.beginTransaction();
                try {
                    final Cursor cursor = DBUtil.query(ChatDaoImpl.this.database, statement, true);
                    try {
                        // Each lookup throws if the column is missing from the result, so a schema
                        // mismatch fails before any row is read.
                        final int threadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatThreadId");
                        final int termIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "term_id");
                        final int classIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "class_id");
                        final int channelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
                        final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int attachmentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_count");
                        final int lastMessageContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_content");
                        final int lastMessageSendAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_send_at");
                        final int unreadMessagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_messages");
                        final int unreadMessagesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_messages_count");
                        final int totalParticipantsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_participants");
                        final int flaggedMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagged_message");
                        final int flaggedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagged");
                        final int wardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wards");
                        final int sentByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sent_by");
                        // Collects the participants of every returned chat thread
                        final ArrayMap<String, ArrayList<ParticipantEntity>> arrayMap = new ArrayMap<>();
                        // First pass: each thread id gets one empty list; the null check keeps an
                        // existing list when ids repeat.
                        while (cursor.moveToNext()) {
                            final String string = cursor.getString(threadIdIndex);
                            if (arrayMap.getOrDefault(string, null) == null) {
                                arrayMap.put(string, new ArrayList<>());
                            }
                        }
                        // Rewinds to before the first row so moveToFirst below reads the rows
                        // again after the key scan.
                        cursor.moveToPosition(-1);
                        ChatDaoImpl.this.fillParticipantsByThread(arrayMap);
                        ParticipantByChatThread participantByChatThread;
                        // Only the first row is turned into a result; any further rows add keys to
                        // the map but are otherwise ignored.
                        if (cursor.moveToFirst()) {
                            ChatEntity chatEntity;
                            // A row whose columns are all NULL gives a null ChatEntity, but the
                            // result still carries the participant list.
                            if (cursor.isNull(threadIdIndex) && cursor.isNull(termIdIndex) && cursor.isNull(classIdIndex) && cursor.isNull(channelIndex) && cursor.isNull(titleIndex) && cursor.isNull(attachmentCountIndex) && cursor.isNull(lastMessageContentIndex) && cursor.isNull(lastMessageSendAtIndex) && cursor.isNull(unreadMessagesIndex) && cursor.isNull(unreadMessagesCountIndex) && cursor.isNull(totalParticipantsIndex) && cursor.isNull(flaggedMessageIndex) && cursor.isNull(flaggedIndex) && cursor.isNull(wardsIndex) && cursor.isNull(sentByIndex)) {
                                chatEntity = null;
                            }
                            else {
                                final String threadId = cursor.isNull(threadIdIndex) ? null : cursor.getString(threadIdIndex);
                                final String termId = cursor.isNull(termIdIndex) ? null : cursor.getString(termIdIndex);
                                final String classId = cursor.isNull(classIdIndex) ? null : cursor.getString(classIdIndex);
                                final String channel = cursor.isNull(channelIndex) ? null : cursor.getString(channelIndex);
                                final String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                                final int attachmentCount = cursor.getInt(attachmentCountIndex);
                                final String lastMessageContent = cursor.isNull(lastMessageContentIndex) ? null : cursor.getString(lastMessageContentIndex);
                                final String lastMessageSendAt = cursor.isNull(lastMessageSendAtIndex) ? null : cursor.getString(lastMessageSendAtIndex);
                                // Booleans are stored as integers; any non-zero value reads as
                                // true, as with flagged below.
                                final boolean unreadMessages = cursor.getInt(unreadMessagesIndex) != 0;
                                final int unreadMessagesCount = cursor.getInt(unreadMessagesCountIndex);
                                final int totalParticipants = cursor.getInt(totalParticipantsIndex);
                                final int flaggedMessage = cursor.getInt(flaggedMessageIndex);
                                final boolean flagged = cursor.getInt(flaggedIndex) != 0;
                                final String wardsJson = cursor.isNull(wardsIndex) ? null : cursor.getString(wardsIndex);
                                // The raw wards text, possibly null, goes to the string list
                                // converter.
                                final List<String> wards = ChatDaoImpl.this.stringListConverter.parseStringList(wardsJson);
                                final String sentBy = cursor.isNull(sentByIndex) ? null : cursor.getString(sentByIndex);
                                chatEntity = new ChatEntity(threadId, termId, classId, channel, title, attachmentCount, lastMessageContent, lastMessageSendAt, unreadMessages, unreadMessagesCount, totalParticipants, flaggedMessage, flagged, wards, sentBy);
                            }
                            // Falls back to an empty list when the thread id has no entry, so the
                            // result never holds a null list.
                            ArrayList<ParticipantEntity> list = arrayMap.getOrDefault(cursor.getString(threadIdIndex), null);
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            participantByChatThread = new ParticipantByChatThread(chatEntity, list);
                        }
                        else {
                            participantByChatThread = null;
                        }
                        // Marked successful only after the result is built; an exception earlier
                        // rolls back, and the finally blocks still close the cursor and release
                        // the query.
                        ChatDaoImpl.this.database.setTransactionSuccessful();
                        return participantByChatThread;
                    }
                    finally {
                        cursor.close();
                        statement.release();
                    }
                }
                finally {
                    ChatDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Builds a paging factory over the messages of one thread, ordered by status ascending and
     * then newest first.
     */
    @Override
    public final MessagePagingSourceFactory getMessagesDao(final String s) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE chat_thread_id == ? ORDER BY status ASC, created_at DESC ", 1);
        if (s == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, s);
        }
        // The bound query is kept by the factory and handed to every data source it creates.
        return new MessagePagingSourceFactory(this, statement);
    }

    /**
     * Loads the message with the given message_id on Room's coroutine path; SingleMessageQuery
     * turns the row into the result.
     */
    @Override
    public final Object markMessageRead(final String s, final Continuation<? super MessageAndParticipant> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE message_id = ? ", 1);
        if (s == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, s);
        }
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new SingleMessageQuery(this, statement), continuation);
    }

    /**
     * Emits the thread's messages with status '1', newest first; the Flow re-queries when
     * ParticipantEntity or MessageEntity changes.
     */
    @Override
    public final Flow<List<MessageAndParticipant>> observeMessages(final String s) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE chat_thread_id == ? and status == '1' ORDER BY created_at DESC", 1);
        if (s == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, s);
        }
        return CoroutinesRoom.createFlow(this.database, true, new String[] { "ParticipantEntity", "MessageEntity" }, new MessageListQuery(this, statement));
    }

    /**
     * Inserts one participant through the insert-or-ignore adapter, via ParticipantInsertTask.
     */
    @Override
    public final Object saveDraft(final ParticipantEntity participantEntity, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new ParticipantInsertTask(this, participantEntity), continuation);
    }

    /**
     * Runs InsertMessageCallable in a transaction; its result completes the Long continuation.
     */
    @Override
    public final Object updateMessage(final MessageEntity messageEntity, final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertMessageCallable(this, messageEntity), continuation);
    }

    /**
     * Writes the message list in one transaction through InsertMessageListCallable.
     */
    @Override
    public final Object upsertMessages(final List<MessageEntity> list, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertMessageListCallable(this, list), continuation);
    }

    /**
     * Runs the prepared flag update with b as the flag and s as the thread id through
     * ChatFlagUpdate, whose constructor takes the flag first.
     */
    @Override
    public final Object fetchMessages(final String s, final boolean b, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new ChatFlagUpdate(this, b, s), continuation);
    }

}
