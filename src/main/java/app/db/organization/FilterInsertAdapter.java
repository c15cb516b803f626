package app.db.organization;

import app.school.cache.FilterEntity;

import com.branelor.db.BlackHatDb;

/**
 * Binds a filter for INSERT OR REPLACE, so an existing id is overwritten.
 */
public final class FilterInsertAdapter extends n1.l_2 {
    public FilterInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final void d(u1.f_2 statement, Object obj) {
        FilterEntity filter = (FilterEntity) obj;
        statement.G(1, filter.id);
        String name = filter.name;
        if (name == null) {
            statement.f0(2);
        } else {
            statement.n(2, name);
        }
        // The position and sectionId bindings come last, in the column order of b().
        statement.G(3, filter.position);
        statement.G(4, filter.sectionId);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `filters` (`id`,`name`,`position`,`sectionId`) VALUES (?,?,?,?)";
    }
}
