/*
 * Base for one DAO statement: it keeps the database the statement runs on, and subclasses supply
 * its SQL text through createQuery.
 */
package app.dispatch3;

/** One SQL statement of a DAO, compiled against its database when needed (SwitchCallable case 1). */
public abstract class SharedStatement {
    public final BaseDatabase database;

    public SharedStatement(BaseDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();
}
