/*
 * Hands out compiled SQL statements and keeps one lazily created instance for one holder at a
 * time. acquire claims that instance through an atomic flag, or compiles a new one from
 * createQuery while it is held. Each acquired statement should be passed to release.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSqlStatement {
    private final SupportDatabase database;
    private final AtomicBoolean lock = new AtomicBoolean(false);
    private final Lazy stmtDelegate;

    public abstract String createQuery();

    public void assertNotMainThread() {
        database.assertNotMainThread();
    }

    public SharedSqlStatement(SupportDatabase database) {
        this.database = database;
        StatementFactory factory = new StatementFactory(this, 4);
        stmtDelegate = new LazyValue(factory);
    }

    public static final SupportSqliteStatement _access$createNewStatement(SharedSqlStatement statement) {
        String sql = statement.createQuery();
        return statement.database.compileStatement(sql);
    }

    public SupportSqliteStatement acquire() {
        assertNotMainThread();
        SupportSqliteStatement stmt;
        // compareAndSet lets only one caller hold the shared statement until release. A second
        // thread acquiring meanwhile compiles its own copy.
        if (lock.compareAndSet(false, true)) {
            stmt = (SupportSqliteStatement) stmtDelegate.getValue();
        } else {
            String sql = createQuery();
            stmt = database.compileStatement(sql);
        }
        return stmt;
    }

    public void release(SupportSqliteStatement statement) {
        // The flag is cleared only for the shared instance; releasing a separate copy leaves it
        // unchanged.
        if (statement == (SupportSqliteStatement) stmtDelegate.getValue()) lock.set(false);
    }
}
