/*
 * Declares the getter and setter pairs for a delivery record: a long id and five String fields,
 * which are introtext, description, longtitle, content and tv_foto.
 */
package io.realm;

public interface DeliveryRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$introtext();
    public void realmSet$introtext(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$longtitle();
    public void realmSet$longtitle(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$tv_foto();
    public void realmSet$tv_foto(String value);
}
