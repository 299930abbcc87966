/*
 * Declares the getter and setter pairs for a cafe record: a long id, an int longtitle, and String
 * fields introtext, description, content, tv_foto and link_attributes.
 */
package io.realm;

public interface CafeRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$introtext();
    public void realmSet$introtext(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public int realmGet$longtitle();
    public void realmSet$longtitle(int value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$tv_foto();
    public void realmSet$tv_foto(String value);
    /**
     * Seven further image fields, tv_img1 through tv_img7, each with its own separate String
     * getter and setter.
     */
    public String realmGet$tv_img1();
    public void realmSet$tv_img1(String value);
    public String realmGet$tv_img2();
    public void realmSet$tv_img2(String value);
    public String realmGet$tv_img3();
    public void realmSet$tv_img3(String value);
    public String realmGet$tv_img4();
    public void realmSet$tv_img4(String value);
    public String realmGet$tv_img5();
    public void realmSet$tv_img5(String value);
    public String realmGet$tv_img6();
    public void realmSet$tv_img6(String value);
    public String realmGet$tv_img7();
    public void realmSet$tv_img7(String value);
    public String realmGet$link_attributes();
    public void realmSet$link_attributes(String value);
}
