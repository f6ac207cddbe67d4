/*
 * In-memory stand-in for Realm (the native database can't run here): a query over the objects of
 * one model class in the in-memory store. Conditions are joined with AND; a field name may be a
 * dotted path through links and lists of links, and then matches when any value on the path does.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * Each condition method stores a predicate through any(), which passes a row when some value on
 * the field's path passes the test. evaluate keeps the store rows that pass every predicate. It
 * then sorts them by the sort fields in the order they were added: a later field only breaks ties
 * left by an earlier one, and DESCENDING negates that field's comparison. findFirst and count read
 * the store on each call, while findAll hands the query itself to RealmResults.
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private boolean followsLinks;

    RealmQuery(Realm realm, RealmStore store, Class<E> clazz) {
        this.realm = realm;
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, @Nullable String value) {
        return any(fieldName, v -> RealmStore.sameValue(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, @Nullable Boolean value) {
        return any(fieldName, v -> RealmStore.sameValue(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, @Nullable Integer value) {
        return any(fieldName, v -> RealmStore.sameValue(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, @Nullable Long value) {
        return any(fieldName, v -> RealmStore.sameValue(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, @Nullable Integer value) {
        return any(fieldName, v -> !RealmStore.sameValue(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        if (values == null) {
            throw new IllegalArgumentException("Non-null 'values' required.");
        }
        return any(fieldName, v -> {
            for (String value : values) {
                if (RealmStore.sameValue(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return any(fieldName, v -> v instanceof String && value != null && ((String) v).contains(value));
    }

    /** Conditions are always joined with AND, so this only reads well in a chain. */
    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.field(clazz, fieldName);
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(fieldName1, sortOrder1).sort(fieldName2, sortOrder2);
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(this);
    }

    /** The in-memory store answers at once, so the results are loaded when returned. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    @Nullable
    public E findFirst() {
        realm.checkOpen();
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        realm.checkOpen();
        return store.select(clazz, this::matches).size();
    }

    // ---- used by RealmResults ----------------------------------------------------------------

    RealmStore store() {
        return store;
    }

    Class<E> type() {
        return clazz;
    }

    boolean followsLinks() {
        return followsLinks;
    }

    List<E> evaluate() {
        List<E> found = store.select(clazz, this::matches);
        if (!sortFields.isEmpty()) {
            List<Field> fields = new ArrayList<>();
            for (String name : sortFields) {
                fields.add(RealmStore.field(clazz, name));
            }
            Comparator<E> order = (a, b) -> {
                for (int i = 0; i < fields.size(); i++) {
                    int c = RealmStore.compareValues(RealmStore.read(fields.get(i), a),
                            RealmStore.read(fields.get(i), b));
                    if (c != 0) {
                        return sortOrders.get(i) == Sort.DESCENDING ? -c : c;
                    }
                }
                return 0;
            };
            found.sort(order);
        }
        return found;
    }

    private boolean matches(Object row) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }

    private RealmQuery<E> any(String fieldName, Predicate<Object> test) {
        RealmStore.checkPath(clazz, fieldName);
        if (fieldName.indexOf('.') >= 0) {
            followsLinks = true;
        }
        conditions.add(row -> {
            for (Object value : RealmStore.pathValues(row, fieldName)) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }
}
