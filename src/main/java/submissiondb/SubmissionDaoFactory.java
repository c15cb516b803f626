/*
 * Returns the schedule DAO from the app database that the provider supplies, passed through
 * trackInstance.
 */
package submissiondb;

import com.branelor.db.BlackHatDb;

import dagger.internal.Factory;
import util.BooleanUtils;

import javax.inject.Provider;

/** The schedule (notification groups) DAO of the app database. */
public final class SubmissionDaoFactory implements Factory<Object> {
    private final Object module;
    private final Provider<?> databaseProvider;
    private final int index;

    public SubmissionDaoFactory(Object module, Provider<?> databaseProvider, int index) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.index = index;
    }

    @Override
    public Object get() {
        // The database is asked for its DAO on each get, and the DAO goes through trackInstance
        // before it is returned.
        return BooleanUtils.trackInstance(((BlackHatDb) databaseProvider.get()).scheduleDao());
    }
}
