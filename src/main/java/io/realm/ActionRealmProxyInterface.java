/*
 * Declares the getter and setter pairs for an action record: a long id plus the String fields
 * tv_foto and pagetitle.
 */
package io.realm;

public interface ActionRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$tv_foto();
    public void realmSet$tv_foto(String value);
    public String realmGet$pagetitle();
    public void realmSet$pagetitle(String value);
}
