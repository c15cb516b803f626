/*
 * Binds one ParticipantEntity to an insert-or-replace on the ParticipantEntity table, with one
 * placeholder for each of its eight columns.
 */
package app.chat;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import chat.entity.ParticipantEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ParticipantEntityInsertAdapter extends EntityInsertionAdapter<Object> {
    public ParticipantEntityInsertAdapter(MessagesListDB database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Each getter fills the placeholder that matches its column's place in createQuery. getId
        // goes to participantId at 1 and getWards to wards at 8. Reordering either side without
        // the other would store values in the wrong columns.
        ParticipantEntity participantEntity = (ParticipantEntity) obj;
        String str = participantEntity.getId();
        // A null string is bound with bindNull, so the column stores SQL NULL. The same pattern
        // repeats for every field below.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = participantEntity.getFirstName();
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        String str3 = participantEntity.getLastName();
        if (str3 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str3);
        }
        String str4 = participantEntity.getEmail();
        if (str4 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str4);
        }
        String str5 = participantEntity.getAvatarUrl();
        if (str5 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str5);
        }
        String str6 = participantEntity.getType();
        if (str6 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str6);
        }
        // userId is the column that the participant join in MessagesDao.fillParticipants matches
        // against the cross-reference table.
        String str7 = participantEntity.getUserId();
        if (str7 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, str7);
        }
        String str8 = participantEntity.getWards();
        if (str8 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, str8);
        }
    }

    @Override
    public final String createQuery() {
        // A row that clashes on a key replaces the stored one, so inserting a participant again
        // overwrites its fields.
        return "INSERT OR REPLACE INTO `ParticipantEntity` (`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`userId`,`wards`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
