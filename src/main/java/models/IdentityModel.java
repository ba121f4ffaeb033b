/*
 * Data model holding only the account id, as a mutable public string.
 */
package models;

import com.zalnoren.model.ZalnoRenModelBase;

/**
 * The player's account identity, which ThinkingData records as a user property.
 */
public class IdentityModel extends ZalnoRenModelBase {
    public String id;
}
