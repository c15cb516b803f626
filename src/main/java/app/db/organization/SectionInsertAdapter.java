package app.db.organization;

import app.school.cache.SectionEntity;

import com.branelor.db.BlackHatDb;

/**
 * Binds a section for INSERT OR REPLACE; a section with the same id overwrites the old one.
 */
public final class SectionInsertAdapter extends n1.l_2 {
    public SectionInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final void d(u1.f_2 statement, Object obj) {
        SectionEntity section = (SectionEntity) obj;
        // Eight bind positions follow the column list in b() exactly.
        statement.G(1, section.id);
        String name = section.name;
        if (name == null) {
            statement.f0(2);
        } else {
            statement.n(2, name);
        }
        String iconName = section.iconName;
        if (iconName == null) {
            statement.f0(3);
        } else {
            statement.n(3, iconName);
        }
        String links = section.links;
        if (links == null) {
            statement.f0(4);
        } else {
            statement.n(4, links);
        }
        // Type, schoolId and position are bound as integers and cannot be null.
        statement.G(5, section.type);
        String features = section.features;
        if (features == null) {
            statement.f0(6);
        } else {
            statement.n(6, features);
        }
        // The schoolId binding is what groups sections under a school when schools are loaded.
        statement.G(7, section.schoolId);
        statement.G(8, section.position);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `section` (`id`,`name`,`iconName`,`links`,`type`,`features`,`schoolId`,`position`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
