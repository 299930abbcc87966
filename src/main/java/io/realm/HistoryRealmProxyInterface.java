/*
 * Declares the accessors for a history entry: a long id, a java.util.Date date and an int price.
 */
package io.realm;

import java.util.Date;

public interface HistoryRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public int realmGet$price();
    public void realmSet$price(int value);
}
