/*
 * Declares the accessors for a cart entry: a long id and an int count.
 */
package io.realm;

public interface CartProductRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$count();
    public void realmSet$count(int value);
}
