/*
 * Paging DataSource.Factory that creates a new MessageSourceFactory per call over the same bound
 * query and the DAO's database.
 */
package dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import chat.entity.MessageAndParticipant;

public final class MessagePagingSourceFactory extends DataSource.Factory<Integer, MessageAndParticipant>
{
    public final ChatDaoImpl dao;
    public final RoomSQLiteQuery query;

    public MessagePagingSourceFactory(final ChatDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final DataSource create() {
        // Listing both tables makes each data source invalidate when either one changes.
        return new MessageSourceFactory(this, this.dao.database, this.query, "ParticipantEntity", "MessageEntity");
    }
}
