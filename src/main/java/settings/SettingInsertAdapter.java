/*
 * Room's EntityInsertAdapter takes the SQL from createQuery and calls bind once per entity. bind
 * fills the seven placeholders in column order, turning Java nulls into SQL NULL and booleans into
 * 0 or 1.
 */
package settings;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/** Inserts a SettingEntity into love_setting_data (a new id when id is 0; a row with the same key is replaced). */
public final class SettingInsertAdapter extends EntityInsertAdapter<SettingEntity> {
    private static final String[] TYPE_NAMES = {null, "BOOLEAN", "INTEGER", "STRING", "DOUBLE"};

    @Override
    protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh id; any other id is
        // written as given.
        return "INSERT OR REPLACE INTO `love_setting_data` (`id`,`mKey`,`type`,`value_bool`,`value_int`,`value_string`,`value_double`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SQLiteStatement statement, SettingEntity entity) {
        statement.bindLong(1, entity.id);
        bindText(statement, 2, entity.mKey);
        // type indexes TYPE_NAMES directly: 0 binds NULL through bindText, 3 binds "STRING", and a
        // value outside 0..4 throws ArrayIndexOutOfBoundsException before anything is inserted.
        bindText(statement, 3, TYPE_NAMES[entity.type]);
        if (entity.valueBool == null) statement.bindNull(4); else statement.bindLong(4, entity.valueBool ? 1 : 0);
        if (entity.valueInt == null) statement.bindNull(5); else statement.bindLong(5, entity.valueInt);
        bindText(statement, 6, entity.valueString);
        if (entity.valueDouble == null) statement.bindNull(7); else statement.bindDouble(7, entity.valueDouble);
    }

    private static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) statement.bindNull(index); else statement.bindText(index, value);
    }
}
