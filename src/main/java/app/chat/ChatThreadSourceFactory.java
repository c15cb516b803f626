package app.chat;

import chat.entity.ParticipantByChatThread;
import paging.PageSource;
import persistence.RoomSqlStatement;

/**
 * Builds paging sources over one prepared chats query. Each create() gives a new source that
 * reuses the same statement.
 */
public final class ChatThreadSourceFactory extends PageSource.Factory<Integer, ParticipantByChatThread> {

    public final RoomSqlStatement statement;
    public final MessagesDao dao;

    public ChatThreadSourceFactory(MessagesDao databaseDao, RoomSqlStatement roomSqlStatement) {
        super();
        this.dao = databaseDao;
        this.statement = roomSqlStatement;
    }

    @Override
    public final PageSource create() {

        // These are the three tables the mapping reads, handed to the source along with the query.
        return new ChatThreadLimitOffsetSource(this, this.dao.database, this.statement, "ParticipantChatThreadCrossRef", "ParticipantEntity", "chats");
    }

}
