/*
 * Binds a ParticipantEntity's eight fields into an INSERT OR IGNORE statement on the
 * ParticipantEntity table, so writing a participant never overwrites a row that already exists.
 */
package dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import chat.entity.ParticipantEntity;

import androidx.room.EntityInsertionAdapter;

public final class ParticipantInsertOrIgnoreAdapter extends EntityInsertionAdapter<Object> {
    public ParticipantInsertOrIgnoreAdapter(MessagesListDB database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR IGNORE, a row that breaks a primary key or unique constraint is skipped and the
        // stored row is kept unchanged. The column list fixes the placeholder order that bind
        // follows.
        return "INSERT OR IGNORE INTO `ParticipantEntity` (`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`userId`,`wards`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        // The cast throws ClassCastException for any object other than a ParticipantEntity.
        ParticipantEntity value = (ParticipantEntity) o;
        String id = value.getId();
        // A field that is null is bound as SQL NULL instead of being passed to bindString. Indexes
        // run from 1 to 8 in column-list order, so participantId is 1 and wards is 8.
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, id);
        }
        String firstName = value.getFirstName();
        if (firstName == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, firstName);
        }
        String lastName = value.getLastName();
        if (lastName == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, lastName);
        }
        String email = value.getEmail();
        if (email == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, email);
        }
        String avatarUrl = value.getAvatarUrl();
        if (avatarUrl == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, avatarUrl);
        }
        String type = value.getType();
        if (type == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, type);
        }
        // userId goes to placeholder 7. Any reordering of the column list must renumber these
        // binds to match.
        String userId = value.getUserId();
        if (userId == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, userId);
        }
        String wards = value.getWards();
        if (wards == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, wards);
        }
    }
}
