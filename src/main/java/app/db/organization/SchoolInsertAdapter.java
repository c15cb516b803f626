package app.db.organization;

import app.school.cache.SchoolEntity;

import com.branelor.db.BlackHatDb;

/**
 * Binds a school for INSERT OR REPLACE, so a school with an existing id is replaced as a whole
 * row.
 */
public final class SchoolInsertAdapter extends n1.l_2 {
    public SchoolInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final void d(u1.f_2 statement, Object obj) {
        SchoolEntity school = (SchoolEntity) obj;
        // Bind positions 1 to 9 follow the column order in b(); reordering either one shifts every
        // value.
        statement.G(1, school.id);
        String name = school.name;
        if (name == null) {
            statement.f0(2);
        } else {
            statement.n(2, name);
        }
        String orgAlias = school.orgAlias;
        if (orgAlias == null) {
            statement.f0(3);
        } else {
            statement.n(3, orgAlias);
        }
        String token = school.token;
        if (token == null) {
            statement.f0(4);
        } else {
            statement.n(4, token);
        }
        // Positions 5 to 7 hold the three flags as 1 or 0.
        statement.G(5, school.checked ? 1L : 0L);
        statement.G(6, school.isHomeFeedEnabled ? 1L : 0L);
        statement.G(7, school.isCombinedFeedEnabled ? 1L : 0L);
        String appButtonText = school.appButtonText;
        // A null string binds SQL NULL, which reads back as null.
        if (appButtonText == null) {
            statement.f0(8);
        } else {
            statement.n(8, appButtonText);
        }
        String appToggleName = school.appToggleName;
        if (appToggleName == null) {
            statement.f0(9);
        } else {
            statement.n(9, appToggleName);
        }
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `schools` (`id`,`name`,`organization_alias`,`token`,`is_checked`,`is_home_feed_enabled`,`is_combined_feed_enabled`,`app_button_text`,`app_button_toggle_name`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
