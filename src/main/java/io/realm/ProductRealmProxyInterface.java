/*
 * Declares the getter and setter pairs for a product record: a long id, the String fields
 * pagetitle, introtext and tv_foto, the int fields tv_price, tv_kolvo and tv_ves, and a long
 * parent.
 */
package io.realm;

public interface ProductRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$pagetitle();
    public void realmSet$pagetitle(String value);
    public String realmGet$introtext();
    public void realmSet$introtext(String value);
    public int realmGet$tv_price();
    public void realmSet$tv_price(int value);
    public String realmGet$tv_foto();
    public void realmSet$tv_foto(String value);
    public int realmGet$tv_kolvo();
    public void realmSet$tv_kolvo(int value);
    public int realmGet$tv_ves();
    public void realmSet$tv_ves(int value);
    public long realmGet$parent();
    public void realmSet$parent(long value);
}
