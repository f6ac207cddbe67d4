/*
 * In-memory stand-in for Realm (the native database can't run here): this is the store behind it.
 * One store per configuration name holds the app's RealmObject instances per class; write
 * transactions take a per-store lock, keep an undo image for cancelTransaction and tell the
 * registered observers (change listeners, asFlowable) which classes and objects a commit changed.
 * Fields are found by name through reflection; @Ignore and @LinkingObjects fields are not stored.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.function.Predicate;

final class RealmStore {

    /** Told after each commit which classes and objects it changed. */
    interface CommitObserver {
        void onCommit(Set<Class<?>> changedClasses, Set<Object> changedObjects);
    }

    /**
     * Data lives only in memory for this process and is keyed by file name alone. Real Realm keeps
     * it in a file on disk, so it survives a restart.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    static RealmStore of(RealmConfiguration configuration) {
        synchronized (STORES) {
            return STORES.computeIfAbsent(configuration.getRealmFileName(), RealmStore::new);
        }
    }

    final String name;
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Semaphore writeLock = new Semaphore(1);
    private final Set<CommitObserver> observers = Collections.newSetFromMap(new IdentityHashMap<>());
    private Realm writer;
    private Map<Class<?>, List<Object>> undoTables;
    private Map<Object, Object[]> undoValues;
    private volatile long version;

    private RealmStore(String name) {
        this.name = name;
    }

    long version() {
        return version;
    }

    // ---- transactions ------------------------------------------------------------------------

    void begin(Realm owner) {
        writeLock.acquireUninterruptibly();
        synchronized (this) {
            writer = owner;
            undoTables = new LinkedHashMap<>();
            undoValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
                undoTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (Object row : table.getValue()) {
                    undoValues.put(row, image(row));
                }
            }
        }
    }

    void commit() {
        Set<Class<?>> changedClasses = new java.util.HashSet<>();
        Set<Object> changedObjects = Collections.newSetFromMap(new IdentityHashMap<>());
        List<CommitObserver> toTell;
        synchronized (this) {
            for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
                for (Object row : table.getValue()) {
                    Object[] before = undoValues.get(row);
                    if (before == null || differs(row, before)) {
                        changedObjects.add(row);
                        changedClasses.add(table.getKey());
                    }
                }
            }
            for (Map.Entry<Class<?>, List<Object>> table : undoTables.entrySet()) {
                List<Object> now = tables.get(table.getKey());
                for (Object row : table.getValue()) {
                    if (now == null || !containsIdentity(now, row)) {
                        changedObjects.add(row);
                        changedClasses.add(table.getKey());
                    }
                }
            }
            endTransaction();
            toTell = new ArrayList<>(observers);
        }
        writeLock.release();
        if (!changedClasses.isEmpty()) {
            for (CommitObserver observer : toTell) {
                observer.onCommit(changedClasses, changedObjects);
            }
        }
    }

    void rollback() {
        synchronized (this) {
            for (List<Object> table : tables.values()) {
                for (Object row : table) {
                    if (!undoValues.containsKey(row)) {
                        markRemoved(row);
                    }
                }
            }
            tables.clear();
            tables.putAll(undoTables);
            for (Map.Entry<Object, Object[]> entry : undoValues.entrySet()) {
                restore(entry.getKey(), entry.getValue());
                markManaged(entry.getKey());
            }
            endTransaction();
        }
        writeLock.release();
    }

    private void endTransaction() {
        writer = null;
        undoTables = null;
        undoValues = null;
        version++;
    }

    synchronized boolean isInTransaction() {
        return writer != null;
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    synchronized void addObserver(CommitObserver observer) {
        observers.add(observer);
    }

    synchronized void removeObserver(CommitObserver observer) {
        observers.remove(observer);
    }

    // ---- rows --------------------------------------------------------------------------------

    boolean isManagedHere(Object row) {
        if (row instanceof RealmObject) {
            RealmObject object = (RealmObject) row;
            return object.realmStore == this && !object.realmRemoved;
        }
        synchronized (this) {
            List<Object> table = tables.get(row.getClass());
            return table != null && containsIdentity(table, row);
        }
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> select(Class<E> type, Predicate<Object> filter) {
        List<E> found = new ArrayList<>();
        List<Object> table = tables.get(type);
        if (table != null) {
            for (Object row : table) {
                if (filter.test(row)) {
                    found.add((E) row);
                }
            }
        }
        return found;
    }

    /**
     * Copies an unmanaged object (and the objects and lists it links to) into the store, or,
     * with update, writes its values into the stored object with the same primary key.
     */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyIn(E source, boolean update, Map<Object, Object> done) {
        if (source == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (isManagedHere(source)) {
            return source;
        }
        Object copied = done.get(source);
        if (copied != null) {
            return (E) copied;
        }
        Class<?> type = source.getClass();
        Field key = primaryKey(type);
        Object target = null;
        if (key != null) {
            Object id = read(key, source);
            target = findByKey(type, key, id);
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + id
                        + " in " + type.getSimpleName());
            }
        }
        boolean fresh = target == null;
        if (fresh) {
            target = newInstance(type);
        }
        done.put(source, target);
        for (Field field : fields(type)) {
            Object value = read(field, source);
            if (value instanceof RealmList || (value == null && RealmList.class.isAssignableFrom(field.getType()))) {
                List<Object> items = new ArrayList<>();
                if (value != null) {
                    for (Object item : ((RealmList<?>) value).raw()) {
                        items.add(item instanceof RealmModel ? copyIn(item, update, done) : detach(item));
                    }
                }
                RealmList<Object> list = fresh ? null : (RealmList<Object>) read(field, target);
                if (list == null || list.store != this) {
                    list = new RealmList<>();
                    list.store = this;
                }
                list.setRaw(items);
                write(field, target, list);
            } else if (value instanceof RealmModel) {
                write(field, target, copyIn(value, update, done));
            } else {
                write(field, target, detach(value));
            }
        }
        if (fresh) {
            add(target);
        }
        return (E) target;
    }

    synchronized <E> E create(Class<E> type, boolean withKey, Object keyValue) {
        Field key = primaryKey(type);
        if (withKey && key == null) {
            throw new IllegalArgumentException(type.getSimpleName() + " has no primary key defined.");
        }
        if (!withKey && key != null) {
            throw new IllegalArgumentException(type.getSimpleName()
                    + " has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E row = newInstance(type);
        if (withKey) {
            if (findByKey(type, key, keyValue) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + keyValue
                        + " in " + type.getSimpleName());
            }
            write(key, row, keyValue);
        }
        for (Field field : fields(type)) {
            if (RealmList.class.isAssignableFrom(field.getType())) {
                RealmList<?> list = (RealmList<?>) read(field, row);
                RealmList<Object> managed = new RealmList<>();
                managed.store = this;
                if (list != null) {
                    managed.setRaw(new ArrayList<>(list.raw()));
                }
                write(field, row, managed);
            }
        }
        add(row);
        return row;
    }

    /** Removes the rows, and every link and list entry pointing at them. */
    synchronized void delete(Collection<?> rows) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object row : rows) {
            if (row != null && isManagedHere(row)) {
                gone.add(row);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<Object> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        for (List<Object> table : tables.values()) {
            for (Object row : table) {
                for (Field field : fields(row.getClass())) {
                    Object value = read(field, row);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).raw().removeIf(gone::contains);
                    } else if (value instanceof RealmModel && gone.contains(value)) {
                        write(field, row, null);
                    }
                }
            }
        }
        for (Object row : gone) {
            markRemoved(row);
        }
    }

    synchronized void deleteClass(Class<?> type) {
        List<Object> table = tables.get(type);
        if (table != null) {
            delete(new ArrayList<>(table));
        }
    }

    synchronized void deleteAll() {
        List<Object> all = new ArrayList<>();
        for (List<Object> table : tables.values()) {
            all.addAll(table);
        }
        delete(all);
    }

    private void add(Object row) {
        tables.computeIfAbsent(row.getClass(), k -> new ArrayList<>()).add(row);
        markManaged(row);
    }

    private Object findByKey(Class<?> type, Field key, Object id) {
        List<Object> table = tables.get(type);
        if (table != null) {
            for (Object row : table) {
                if (sameValue(read(key, row), id)) {
                    return row;
                }
            }
        }
        return null;
    }

    private void markManaged(Object row) {
        if (row instanceof RealmObject) {
            ((RealmObject) row).realmStore = this;
            ((RealmObject) row).realmRemoved = false;
        }
        for (Field field : fields(row.getClass())) {
            Object value = read(field, row);
            if (value instanceof RealmList) {
                ((RealmList<?>) value).store = this;
            }
        }
    }

    private void markRemoved(Object row) {
        if (row instanceof RealmObject) {
            ((RealmObject) row).realmStore = this;
            ((RealmObject) row).realmRemoved = true;
        }
    }

    // ---- undo image --------------------------------------------------------------------------

    private static final class ListImage {
        final RealmList<?> list;
        final List<Object> items;

        ListImage(RealmList<?> list) {
            this.list = list;
            this.items = new ArrayList<>(list.raw());
        }
    }

    private static Object[] image(Object row) {
        List<Field> fields = fields(row.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object value = read(fields.get(i), row);
            values[i] = value instanceof RealmList ? new ListImage((RealmList<?>) value) : value;
        }
        return values;
    }

    private static void restore(Object row, Object[] values) {
        List<Field> fields = fields(row.getClass());
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value instanceof ListImage) {
                ListImage image = (ListImage) value;
                image.list.setRaw(new ArrayList<>(image.items));
                write(fields.get(i), row, image.list);
            } else {
                write(fields.get(i), row, value);
            }
        }
    }

    private static boolean differs(Object row, Object[] values) {
        List<Field> fields = fields(row.getClass());
        for (int i = 0; i < values.length; i++) {
            Object now = read(fields.get(i), row);
            Object before = values[i];
            if (before instanceof ListImage) {
                ListImage image = (ListImage) before;
                if (now != image.list || !sameItems(image.list.raw(), image.items)) {
                    return true;
                }
            } else if (now instanceof RealmModel || before instanceof RealmModel) {
                if (now != before) {
                    return true;
                }
            } else if (!Objects.equals(now, before)) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameItems(List<?> a, List<?> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            Object x = a.get(i);
            Object y = b.get(i);
            if (x instanceof RealmModel ? x != y : !Objects.equals(x, y)) {
                return false;
            }
        }
        return true;
    }

    private static boolean containsIdentity(List<?> list, Object row) {
        for (Object item : list) {
            if (item == row) {
                return true;
            }
        }
        return false;
    }

    // ---- reflection --------------------------------------------------------------------------

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS_BY_NAME = new ConcurrentHashMap<>();

    /** The stored fields of a model class: its own and inherited ones up to RealmObject. */
    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> found = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)
                            || field.isAnnotationPresent(LinkingObjects.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    found.add(field);
                }
            }
            return Collections.unmodifiableList(found);
        });
    }

    static Field field(Class<?> type, String name) {
        Field field = FIELDS_BY_NAME.computeIfAbsent(type, t -> {
            Map<String, Field> byName = new HashMap<>();
            for (Field f : fields(t)) {
                byName.putIfAbsent(f.getName(), f);
            }
            return byName;
        }).get(name);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + type.getSimpleName() + "'.");
        }
        return field;
    }

    static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** Checks a field name or a dotted path through links and lists of links. */
    static void checkPath(Class<?> type, String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Non-empty 'fieldName' required.");
        }
        String[] parts = path.split("\\.", -1);
        Class<?> current = type;
        for (int i = 0; i < parts.length; i++) {
            Field field = field(current, parts[i]);
            if (i < parts.length - 1) {
                Class<?> next = field.getType();
                if (RealmList.class.isAssignableFrom(next)) {
                    Type generic = field.getGenericType();
                    next = generic instanceof ParameterizedType
                            && ((ParameterizedType) generic).getActualTypeArguments()[0] instanceof Class
                            ? (Class<?>) ((ParameterizedType) generic).getActualTypeArguments()[0] : Object.class;
                }
                if (!RealmModel.class.isAssignableFrom(next)) {
                    throw new IllegalArgumentException("Invalid query: field '" + parts[i] + "' in class '"
                            + current.getSimpleName() + "' is not a link.");
                }
                current = next;
            }
        }
    }

    /** The values at the end of a path; a list on the way gives one value per element. */
    static List<Object> pathValues(Object row, String path) {
        List<Object> current = Collections.singletonList(row);
        for (String part : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object item : current) {
                if (item == null) {
                    continue;
                }
                Object value = read(field(item.getClass(), part), item);
                if (value instanceof RealmList) {
                    next.addAll(((RealmList<?>) value).raw());
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object row, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " needs a no-argument constructor.", e);
        }
    }

    /** Stored values are copies of mutable values, so the caller's object stays apart. */
    static Object detach(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** Equality as a query sees it: integral numbers compare by value whatever their box. */
    static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compareValues(a, b) == 0;
        }
        return Objects.equals(a, b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    /** Runs a listener call on the looper it was registered on, or here when that is this thread. */
    static void deliver(Looper looper, Runnable call) {
        if (looper != null && looper != Looper.myLooper()) {
            new Handler(looper).post(call);
        } else {
            call.run();
        }
    }
}
