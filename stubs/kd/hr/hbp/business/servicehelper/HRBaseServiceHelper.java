// Stand-in for the host platform's HRBaseServiceHelper: rows in memory per entity; only save changes them.
package kd.hr.hbp.business.servicehelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.query.QFilter;

public class HRBaseServiceHelper {

    private static final Map<String, Map<Object, DynamicObject>> STORE = new HashMap<>();
    private static long lastId;

    private final String entityName;
    private final Map<Object, DynamicObject> rows;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
        this.rows = STORE.computeIfAbsent(entityName, name -> new LinkedHashMap<>());
    }

    public DynamicObject generateEmptyDynamicObject() {
        return new DynamicObject(new DynamicObjectType(entityName));
    }

    public DynamicObject loadDynamicObject(QFilter[] filters) {
        return Arrays.stream(loadDynamicObjectArray(filters)).findFirst().orElse(null);
    }

    public DynamicObject[] loadDynamicObjectArray(QFilter[] filters) {
        return rows.values().stream().filter(row -> matches(row, filters)).map(DynamicObject::copy).toArray(DynamicObject[]::new);
    }

    public Object[] save(DynamicObject[] dynamicObjects) {
        for (DynamicObject dynamicObject : dynamicObjects) {
            if (dynamicObject.get("id") == null) {
                dynamicObject.set("id", ++lastId);
            }
            rows.put(dynamicObject.get("id"), dynamicObject.copy());
        }
        return Arrays.stream(dynamicObjects).map(dynamicObject -> dynamicObject.get("id")).toArray();
    }

    public void deleteByFilter(QFilter[] filters) {
        rows.values().removeIf(row -> matches(row, filters));
    }

    /**
     * Only "in" gets its own test and every other operator is compared as equality, unlike the
     * platform's QFilter, which also evaluates operators such as ">" and "like".
     */
    private static boolean matches(DynamicObject row, QFilter[] filters) {
        return Arrays.stream(filters).allMatch(filter -> "in".equals(filter.getCP())
                ? ((Collection<?>) filter.getValue()).contains(row.get(filter.getProperty()))
                : Objects.equals(row.get(filter.getProperty()), filter.getValue()));
    }
}
