/*
 * Room adapter that deletes a MessageEntity row by its local id. Room binds each entity handed to
 * a delete into this one-placeholder statement.
 */
package dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import chat.entity.MessageEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class MessageDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public MessageDeleteAdapter(MessagesListDB database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `MessageEntity` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        // Only the primary key is bound and every other field is ignored; an object that is not a
        // MessageEntity throws on the cast.
        stmt.bindLong(1, ((MessageEntity) o).getId());
    }
}
