package app.db.organization;

import java.util.concurrent.Callable;

/**
 * Runs the clear-schools statement inside its own transaction and returns the unit value.
 */
public final class ExecuteUpdateCallable implements Callable<aq.m_2> {
    public final SchoolDao dao;

    public ExecuteUpdateCallable(SchoolDao schoolDao) {
        this.dao = schoolDao;
    }

    @Override // java.util.concurrent.Callable
    public final aq.m_2 call() {
        u1.f_2 statement = this.dao.clearSchoolsStatement.a();
        this.dao.__db.c();
        try {
            statement.q();
            this.dao.__db.n();
            return aq.m_2.a;
        } finally {
            // Ends the transaction and releases the statement even when q() throws.
            this.dao.__db.j();
            this.dao.clearSchoolsStatement.c(statement);
        }
    }
}
