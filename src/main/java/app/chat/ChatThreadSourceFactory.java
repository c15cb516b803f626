/*
 * Makes a new ChatThreadLimitOffsetSource each time the paging library asks for one. Every source
 * is built on this factory's single query statement and dao.
 */
package app.chat;

import chat.entity.ParticipantByChatThread;
import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

public final class ChatThreadSourceFactory extends DataSource.Factory<Integer, ParticipantByChatThread> {

    public final RoomSQLiteQuery statement;
    public final MessagesDao dao;

    public ChatThreadSourceFactory(MessagesDao databaseDao, RoomSQLiteQuery roomSqlStatement) {
        super();
        this.dao = databaseDao;
        this.statement = roomSqlStatement;
    }

    @Override
    public final DataSource create() {

        // A change to any of these three tables invalidates a created source, so the pager then
        // asks for a new one.
        return new ChatThreadLimitOffsetSource(this, this.dao.database, this.statement, "ParticipantChatThreadCrossRef", "ParticipantEntity", "chats");
    }

}
