/*
 * Room limit/offset paging source that turns each page of MessageEntity rows into
 * MessageAndParticipant pairs. convertRows scans the page once to collect the distinct created_by
 * ids, has the DAO fill their participants in one batched lookup, then rewinds and builds one pair
 * per row. Embedded association and flag details are rebuilt from their own column groups, and
 * attachments are parsed from the attachments column text by the DAO's converter. The query and
 * the invalidation tables come from MessagePagingSourceFactory.
 */
package dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import chat.entity.AssociationEntity;
import chat.entity.AttachmentEntity;
import chat.entity.FlagDetailsEntity;
import chat.entity.MessageAndParticipant;
import chat.entity.MessageEntity;
import chat.entity.ParticipantEntity;

import java.util.ArrayList;
import java.util.List;

public final class MessageSourceFactory extends LimitOffsetDataSource<MessageAndParticipant>
{
    public final MessagePagingSourceFactory factory;

    /**
     * The true flag runs each page query in a transaction, and the table names register
     * invalidation for this source.
     */
    public MessageSourceFactory(final MessagePagingSourceFactory factory, final RoomDatabase roomDatabase, final RoomSQLiteQuery roomSqlStatement, final String... tables) {
        super(roomDatabase, roomSqlStatement, true, tables);
        this.factory = factory;
    }

    /**
     * Called with the cursor for one page; the returned list has exactly one entry per cursor row,
     * in cursor order.
     */
    @Override
    public final ArrayList convertRows(final Cursor cursor) {
        // Each lookup throws if the column is absent, so a schema mismatch fails before any row is
        // converted.
        final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
        final int backendIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backendId");
        final int chatThreadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chat_thread_id");
        final int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        final int attachmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
        final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int createdByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_by");
        final int flaggedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagged");
        final int flagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_id");
        final int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
        final int associationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "association_id");
        final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int associationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "association_type");
        final int flagStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_status");
        final int messageFlagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_flag_id");
        final int resolvedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolved_at");
        final int resolutionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resolution_type");
        // Loads the senders of all rows before the rows are read
        final ArrayMap<String, ParticipantEntity> arrayMap = new ArrayMap<>();
        // Each non-null created_by is recorded once as a key with a null value, which the DAO then
        // replaces.
        while (cursor.moveToNext()) {
            if (!cursor.isNull(createdByIndex)) {
                arrayMap.put(cursor.getString(createdByIndex), null);
            }
        }
        // Rewinds to before the first row so the second loop sees the whole page again.
        cursor.moveToPosition(-1);
        // After this call each key maps to its participant, or stays null when no
        // ParticipantEntity row has that userId.
        this.factory.dao.fillParticipantsByUserIds(arrayMap);
        // Sized to the row count, since every row adds one pair.
        final ArrayList list = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            MessageEntity message = null;
            List<AttachmentEntity> parseAttachments = null;
            // Breaking out of this block leaves message null, so an empty row still yields a pair
            // with a null message.
            readMessage: {
                // All nineteen columns must be NULL for the row to count as empty; one non-NULL
                // column is enough to build a message.
                if (cursor.isNull(idIndex) && cursor.isNull(messageIdIndex) && cursor.isNull(backendIdIndex) && cursor.isNull(chatThreadIdIndex) && cursor.isNull(contentIndex) && cursor.isNull(createdAtIndex) && cursor.isNull(attachmentsIndex) && cursor.isNull(statusIndex) && cursor.isNull(createdByIndex) && cursor.isNull(flaggedIndex) && cursor.isNull(flagIdIndex) && cursor.isNull(messageTypeIndex) && cursor.isNull(associationIdIndex) && cursor.isNull(titleIndex) && cursor.isNull(associationTypeIndex) && cursor.isNull(flagStatusIndex) && cursor.isNull(messageFlagIdIndex) && cursor.isNull(resolvedAtIndex) && cursor.isNull(resolutionTypeIndex)) {
                    break readMessage;
                }
                final long id = cursor.getLong(idIndex);
                String messageId;
                if (cursor.isNull(messageIdIndex)) {
                    messageId = null;
                }
                else {
                    messageId = cursor.getString(messageIdIndex);
                }
                String backendId;
                if (cursor.isNull(backendIdIndex)) {
                    backendId = null;
                }
                else {
                    backendId = cursor.getString(backendIdIndex);
                }
                String chatThreadId;
                if (cursor.isNull(chatThreadIdIndex)) {
                    chatThreadId = null;
                }
                else {
                    chatThreadId = cursor.getString(chatThreadIdIndex);
                }
                String content;
                if (cursor.isNull(contentIndex)) {
                    content = null;
                }
                else {
                    content = cursor.getString(contentIndex);
                }
                String createdAt;
                if (cursor.isNull(createdAtIndex)) {
                    createdAt = null;
                }
                else {
                    createdAt = cursor.getString(createdAtIndex);
                }
                String attachments;
                if (cursor.isNull(attachmentsIndex)) {
                    attachments = null;
                }
                else {
                    attachments = cursor.getString(attachmentsIndex);
                }
                // The attachments text, null when the column is NULL, goes to the DAO's converter,
                // and the parsed list is passed to the MessageEntity below.
                parseAttachments = this.factory.dao.converter.parseAttachments(attachments);
                final int status = cursor.getInt(statusIndex);
                String createdBy;
                if (cursor.isNull(createdByIndex)) {
                    createdBy = null;
                }
                else {
                    createdBy = cursor.getString(createdByIndex);
                }
                // Non-zero integers read as true.
                final boolean flagged = cursor.getInt(flaggedIndex) != 0;
                String flagId;
                if (cursor.isNull(flagIdIndex)) {
                    flagId = null;
                }
                else {
                    flagId = cursor.getString(flagIdIndex);
                }
                String messageType;
                if (cursor.isNull(messageTypeIndex)) {
                    messageType = null;
                }
                else {
                    messageType = cursor.getString(messageTypeIndex);
                }
                AssociationEntity association;
                // An association is built when any of its three columns is non-NULL; the NULL ones
                // become null fields.
                if (cursor.isNull(associationIdIndex) && cursor.isNull(titleIndex) && cursor.isNull(associationTypeIndex)) {
                    association = null;
                }
                else {
                    String associationId;
                    if (cursor.isNull(associationIdIndex)) {
                        associationId = null;
                    }
                    else {
                        associationId = cursor.getString(associationIdIndex);
                    }
                    String title;
                    if (cursor.isNull(titleIndex)) {
                        title = null;
                    }
                    else {
                        title = cursor.getString(titleIndex);
                    }
                    String associationType;
                    if (cursor.isNull(associationTypeIndex)) {
                        associationType = null;
                    }
                    else {
                        associationType = cursor.getString(associationTypeIndex);
                    }
                    association = new AssociationEntity(associationId, title, associationType);
                }
                FlagDetailsEntity flagDetailsEntity;
                // Flag details follow the same rule over their four columns, so only an all-NULL
                // group gives null.
                if (cursor.isNull(flagStatusIndex) && cursor.isNull(messageFlagIdIndex) && cursor.isNull(resolvedAtIndex) && cursor.isNull(resolutionTypeIndex)) {
                    flagDetailsEntity = null;
                }
                else {
                    String flagStatus;
                    if (cursor.isNull(flagStatusIndex)) {
                        flagStatus = null;
                    }
                    else {
                        flagStatus = cursor.getString(flagStatusIndex);
                    }
                    String messageFlagId;
                    if (cursor.isNull(messageFlagIdIndex)) {
                        messageFlagId = null;
                    }
                    else {
                        messageFlagId = cursor.getString(messageFlagIdIndex);
                    }
                    String resolvedAt;
                    if (cursor.isNull(resolvedAtIndex)) {
                        resolvedAt = null;
                    }
                    else {
                        resolvedAt = cursor.getString(resolvedAtIndex);
                    }
                    String resolutionType;
                    if (cursor.isNull(resolutionTypeIndex)) {
                        resolutionType = null;
                    }
                    else {
                        resolutionType = cursor.getString(resolutionTypeIndex);
                    }
                    flagDetailsEntity = new FlagDetailsEntity(flagStatus, messageFlagId, resolvedAt, resolutionType);
                }
                // Arguments follow the constructor's order, which differs from the column order;
                // for example status comes after the association.
                message = new MessageEntity(id, messageId, backendId, chatThreadId, content, createdAt, parseAttachments, association, status, createdBy, flagged, flagId, flagDetailsEntity, messageType);
            }
            ParticipantEntity participant = null;
            // The sender is looked up even when the message is null; it stays null when created_by
            // is NULL or unmatched.
            if (!cursor.isNull(createdByIndex)) {
                participant = arrayMap.getOrDefault(cursor.getString(createdByIndex), null);
            }
            final MessageAndParticipant messageAndParticipant = new MessageAndParticipant(message, participant);
            list.add(messageAndParticipant);
        }
        return list;
    }
}
