/*
 * Mutable row holder: queries fill it field by field, and inserts pass it to the DAO.
 */
package app.love.db;

/** An ad revenue total in love_ad_data: ad type (id), placement tag and the total revenue (value). */
public final class LoveTotalEntity {
    public int id;
    public String tag;
    public double value;
}
