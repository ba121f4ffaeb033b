/*
 * Plain mutable row holder; the boxed value fields stay null unless set, and SettingInsertAdapter
 * writes a null one as SQL NULL.
 */
package settings;

/** A love_setting_data row: a key and its value in the column of its type. */
public final class SettingEntity {
    public int id;
    public String mKey;
    /** 0 none, 1 BOOLEAN, 2 INTEGER, 3 STRING, 4 DOUBLE; stored as the name. */
    public int type;
    public Boolean valueBool;
    public Integer valueInt;
    public String valueString;
    public Double valueDouble;
}
