package ru.norlavo.aponec.db;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;
import ru.norlavo.aponec.db.models.Action;
import ru.norlavo.aponec.db.models.Cafe;
import ru.norlavo.aponec.db.models.CartProduct;
import ru.norlavo.aponec.db.models.Category;
import ru.norlavo.aponec.db.models.Delivery;
import ru.norlavo.aponec.db.models.History;
import ru.norlavo.aponec.db.models.Product;

/**
 * Reads and writes the app's data in the default Realm. Lists come back as live results, so they
 * follow later saves.
 */
public class DbProvider {

    private final Realm realm = Realm.getDefaultInstance();

    public void saveCategories(List<Category> categories) {
        replace(Category.class, categories);
    }

    public void saveProducts(List<Product> products) {
        replace(Product.class, products);
    }

    public void saveActions(List<Action> actions) {
        replace(Action.class, actions);
    }

    public void saveCafe(List<Cafe> cafes) {
        replace(Cafe.class, cafes);
    }

    public void saveDeliveries(List<Delivery> deliveries) {
        replace(Delivery.class, deliveries);
    }

    public void saveHistory(List<History> histories) {
        replace(History.class, histories);
    }

    /**
     * Categories whose parent is none of the stored categories. The stored ids are read when this
     * is called.
     */
    public RealmResults<Category> getMainCategories() {
        List<Long> ids = new ArrayList<>();
        for (Category category : realm.where(Category.class).findAll()) {
            ids.add(category.getId());
        }
        return realm.where(Category.class).not().in("parent", ids.toArray(new Long[0])).findAll();
    }

    public RealmResults<Category> getSubCategories(long id) {
        return realm.where(Category.class).equalTo("parent", id).findAll();
    }

    /**
     * @return the category, or null when it is not stored
     */
    public Category getCategory(long id) {
        return realm.where(Category.class).equalTo("id", id).findFirst();
    }

    public RealmResults<Product> getProducts(long categoryId) {
        return realm.where(Product.class).equalTo("parent", categoryId).findAll();
    }

    /**
     * Products whose parent is any of the given category ids.
     */
    public RealmResults<Product> getAllProductsInSubCategory(List<Long> ids) {
        return realm.where(Product.class).in("parent", ids.toArray(new Long[0])).findAll();
    }

    public Product getProduct(long id) {
        return realm.where(Product.class).equalTo("id", id).findFirst();
    }

    /**
     * @return the product's tv_price, or 0 when it is not stored
     */
    public int getProductPrice(long id) {
        Product product = getProduct(id);
        return product == null ? 0 : product.getTv_price();
    }

    public RealmResults<Action> getActions() {
        return realm.where(Action.class).findAll();
    }

    public Action getAction(long id) {
        return realm.where(Action.class).equalTo("id", id).findFirst();
    }

    public Cafe getFirstCafe() {
        return realm.where(Cafe.class).findFirst();
    }

    /**
     * The minimum order sum is the first cafe's longtitle; 0 when no cafe is stored.
     */
    public int getFirstCafeMinPrice() {
        Cafe cafe = getFirstCafe();
        return cafe == null ? 0 : cafe.getLongtitle();
    }

    public Delivery getFirstDelivery() {
        return realm.where(Delivery.class).findFirst();
    }

    public RealmResults<History> getHistories() {
        return realm.where(History.class).findAll();
    }

    public RealmResults<CartProduct> getCartProducts() {
        return realm.where(CartProduct.class).findAll();
    }

    /**
     * @return how many of the product are in the cart, 0 when it is not there
     */
    public int getCartProductCount(long productId) {
        CartProduct cartProduct = realm.where(CartProduct.class).equalTo("id", productId).findFirst();
        return cartProduct == null ? 0 : cartProduct.getCount();
    }

    /**
     * One more of the product; a product not yet in the cart comes in with a count of 1.
     */
    public void addProductToCart(final Product product) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CartProduct cartProduct = realm.where(CartProduct.class).equalTo("id", product.getId()).findFirst();
                int count = cartProduct == null ? 1 : cartProduct.getCount() + 1;
                realm.insertOrUpdate(new CartProduct(product.getId(), count));
            }
        });
    }

    /**
     * One less of the product; the entry is deleted when its count reaches 0.
     */
    public void removeProductFromCart(final Product product) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CartProduct cartProduct = realm.where(CartProduct.class).equalTo("id", product.getId()).findFirst();
                if (cartProduct == null) return;
                if (cartProduct.getCount() > 1) {
                    realm.insertOrUpdate(new CartProduct(product.getId(), cartProduct.getCount() - 1));
                } else {
                    realm.where(CartProduct.class).equalTo("id", product.getId()).findAll().deleteAllFromRealm();
                }
            }
        });
    }

    /**
     * The products in the cart when this is called; products added to the cart later are not
     * included.
     */
    public RealmResults<Product> getProductsForCart() {
        List<Long> ids = new ArrayList<>();
        for (CartProduct cartProduct : getCartProducts()) {
            ids.add(cartProduct.getId());
        }
        return realm.where(Product.class).in("id", ids.toArray(new Long[0])).findAll();
    }

    public void clearCart() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(CartProduct.class);
            }
        });
    }

    /**
     * Replaces everything stored of the class with the items, in one transaction.
     */
    private <T extends RealmModel> void replace(final Class<T> clazz, final List<T> items) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(clazz);
                realm.insertOrUpdate(items);
            }
        });
    }
}
