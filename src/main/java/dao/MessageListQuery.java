/*
 * Runs a Room query for messages inside a transaction and turns each result row into a
 * MessageAndParticipant, pairing the message with its creator's participant. The cursor is walked
 * twice. The first pass collects creator ids into a map that the DAO's fillParticipantsByUserIds
 * receives. After a rewind, the second pass builds each message with its optional association and
 * flag details, then looks its creator up in that map. The DAO supplies the database, the
 * attachments converter and the participant loader. The query stays bound until this callable is
 * garbage collected.
 */
package dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import chat.entity.AssociationEntity;
import chat.entity.AttachmentEntity;
import chat.entity.FlagDetailsEntity;
import chat.entity.MessageAndParticipant;
import chat.entity.MessageEntity;
import chat.entity.ParticipantEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MessageListQuery implements Callable {
    /**
     * DAO whose database, converter and participant loader every call uses.
     */
    public final ChatDaoImpl dao;
    /**
     * Prepared query owned by this callable. call never releases it, so the same instance can run
     * again; finalize hands it back.
     */
    public final RoomSQLiteQuery query;

    public MessageListQuery(ChatDaoImpl chatDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = chatDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        ArrayList<MessageAndParticipant> _result;
        MessageEntity _tmpMessage;
        AssociationEntity _tmpAssociation;
        FlagDetailsEntity _tmpFlagDetails;
        String _tmp;
        String _tmp_2;
        String _tmp_3;
        String _tmp_4;
        String _tmp_5;
        String _tmp_6;
        String _tmp_7;
        String _tmp_8;
        String _tmp_9;
        String _tmp_10;
        String _tmp_11;
        String _tmp_12;
        String _tmp_13;
        String _tmp_14;
        String _tmp_15;
        String _tmp_16;
        ChatDaoImpl chatDaoImpl = this.dao;
        // Both cursor passes and the participant load run inside one transaction, so they see the
        // same database state.
        chatDaoImpl.database.beginTransaction();
        try {
            // The cursor must allow moving backwards, because its rows are read twice.
            Cursor _cursor = DBUtil.query(chatDaoImpl.database, this.query, true);
            try {
                // The query has to return all nineteen columns looked up here, since each lookup
                // throws when its column is missing.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
                int _cursorIndexOfBackendId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendId");
                int _cursorIndexOfChatThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_thread_id");
                int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
                int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
                int _cursorIndexOfFlagId = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_id");
                int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
                int _cursorIndexOfAssociationId = CursorUtil.getColumnIndexOrThrow(_cursor, "association_id");
                int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                int _cursorIndexOfAssociationType = CursorUtil.getColumnIndexOrThrow(_cursor, "association_type");
                int _cursorIndexOfFlagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_status");
                int _cursorIndexOfMessageFlagId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_flag_id");
                int _cursorIndexOfResolvedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resolved_at");
                int _cursorIndexOfResolutionType = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution_type");
                // Gather the creators' ids first so their participants are loaded in one pass
                ArrayMap<String, ParticipantEntity> _collectionParticipant = new ArrayMap<>();
                // Map keys make the ids distinct: rows created by "a", "b" and "a" leave two keys,
                // each mapped to null until participants are loaded.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfCreatedBy)) {
                        _collectionParticipant.put(_cursor.getString(_cursorIndexOfCreatedBy), null);
                    }
                }
                // Rewinds to before the first row. Without this, the second loop's first
                // moveToNext would fail and the result would be empty.
                _cursor.moveToPosition(-1);
                // The lookups below read whatever values this call leaves in the map. An id still
                // mapped to null yields a null participant.
                this.dao.fillParticipantsByUserIds(_collectionParticipant);
                // Capacity equals the row count, because every row adds exactly one item, even a
                // row whose message is null.
                _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    MessageAndParticipant _item;
                    // A row with all nineteen columns null gives a null message. Since created_by
                    // is then null too, the item pairs two nulls, but it is still added.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfBackendId) && _cursor.isNull(_cursorIndexOfChatThreadId) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfAttachments) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfFlagged) && _cursor.isNull(_cursorIndexOfFlagId) && _cursor.isNull(_cursorIndexOfMessageType) && _cursor.isNull(_cursorIndexOfAssociationId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfAssociationType) && _cursor.isNull(_cursorIndexOfFlagStatus) && _cursor.isNull(_cursorIndexOfMessageFlagId) && _cursor.isNull(_cursorIndexOfResolvedAt) && _cursor.isNull(_cursorIndexOfResolutionType)) {
                        _tmpMessage = null;
                    } else {
                        // id, status and flagged are read without a null check, unlike the text
                        // columns, so the mapping treats them as always present.
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfMessageId)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMessageId);
                        }
                        if (_cursor.isNull(_cursorIndexOfBackendId)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfBackendId);
                        }
                        if (_cursor.isNull(_cursorIndexOfChatThreadId)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfChatThreadId);
                        }
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfContent);
                        }
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        // The raw attachments text goes to the DAO's converter even when it is
                        // null; the converter decides what list null or odd text becomes.
                        List<AttachmentEntity> _tmpAttachments = this.dao.converter.parseAttachments(_tmp_6);
                        int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfCreatedBy);
                        }
                        // Stored as an integer: 0 maps to false, and any other value, such as 1 or
                        // 2, maps to true.
                        boolean _tmpFlagged = _cursor.getInt(_cursorIndexOfFlagged) != 0;
                        if (_cursor.isNull(_cursorIndexOfFlagId)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfFlagId);
                        }
                        if (_cursor.isNull(_cursorIndexOfMessageType)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfMessageType);
                        }
                        // The association is null only when all three of its columns are null.
                        // With just title set to "X", the row yields an association with null id,
                        // title "X" and null type.
                        if (_cursor.isNull(_cursorIndexOfAssociationId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfAssociationType)) {
                            _tmpAssociation = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfAssociationId)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getString(_cursorIndexOfAssociationId);
                            }
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _cursor.getString(_cursorIndexOfTitle);
                            }
                            if (_cursor.isNull(_cursorIndexOfAssociationType)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getString(_cursorIndexOfAssociationType);
                            }
                            _tmpAssociation = new AssociationEntity(_tmp_10, _tmp_11, _tmp_12);
                        }
                        // Flag details follow the same rule over four columns. One non-null
                        // column, say resolved_at, is enough to build the object, with the other
                        // three left null.
                        if (_cursor.isNull(_cursorIndexOfFlagStatus) && _cursor.isNull(_cursorIndexOfMessageFlagId) && _cursor.isNull(_cursorIndexOfResolvedAt) && _cursor.isNull(_cursorIndexOfResolutionType)) {
                            _tmpFlagDetails = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfFlagStatus)) {
                                _tmp_13 = null;
                            } else {
                                _tmp_13 = _cursor.getString(_cursorIndexOfFlagStatus);
                            }
                            if (_cursor.isNull(_cursorIndexOfMessageFlagId)) {
                                _tmp_14 = null;
                            } else {
                                _tmp_14 = _cursor.getString(_cursorIndexOfMessageFlagId);
                            }
                            if (_cursor.isNull(_cursorIndexOfResolvedAt)) {
                                _tmp_15 = null;
                            } else {
                                _tmp_15 = _cursor.getString(_cursorIndexOfResolvedAt);
                            }
                            if (_cursor.isNull(_cursorIndexOfResolutionType)) {
                                _tmp_16 = null;
                            } else {
                                _tmp_16 = _cursor.getString(_cursorIndexOfResolutionType);
                            }
                            _tmpFlagDetails = new FlagDetailsEntity(_tmp_13, _tmp_14, _tmp_15, _tmp_16);
                        }
                        // Argument order differs from column order: the association follows
                        // attachments, and the flag details sit between flag_id and messageType. A
                        // change to the MessageEntity constructor must be mirrored here.
                        _tmpMessage = new MessageEntity(_tmpId, _tmp, _tmp_2, _tmp_3, _tmp_4, _tmp_5, _tmpAttachments, _tmpAssociation, _tmpStatus, _tmp_7, _tmpFlagged, _tmp_8, _tmpFlagDetails, _tmp_9);
                    }
                    ParticipantEntity _tmpParticipant = null;
                    // created_by is read from the cursor again because _tmp_7 is only set when the
                    // row yields a message. A creator id absent from the map gives null.
                    if (!_cursor.isNull(_cursorIndexOfCreatedBy)) {
                        _tmpParticipant = _collectionParticipant.getOrDefault(_cursor.getString(_cursorIndexOfCreatedBy), null);
                    }
                    MessageAndParticipant messageAndParticipant = new MessageAndParticipant(_tmpMessage, _tmpParticipant);
                    _item = messageAndParticipant;
                    _result.add(_item);
                }
                // Reached only after every row is mapped. An exception during mapping skips it, so
                // endTransaction ends the transaction without marking it successful.
                chatDaoImpl.database.setTransactionSuccessful();
                return _result;
            } finally {
                // The inner finally closes the cursor before the outer finally ends the
                // transaction, both on success and on failure.
                _cursor.close();
            }
        } finally {
            chatDaoImpl.database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
