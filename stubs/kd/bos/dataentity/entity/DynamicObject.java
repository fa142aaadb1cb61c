// Stand-in for the host platform's DynamicObject.
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class DynamicObject {

    private final DynamicObjectType dataEntityType;
    private final Map<String, Object> values = new HashMap<>();

    public DynamicObject(DynamicObjectType dataEntityType) {
        this.dataEntityType = dataEntityType;
    }

    public DynamicObjectType getDataEntityType() {
        return dataEntityType;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public String getString(String name) {
        return Objects.toString(values.get(name), null);
    }

    public long getLong(String name) {
        Object value = values.get(name);
        return value == null ? 0L : ((Number) value).longValue();
    }

    public boolean getBoolean(String name) {
        return Boolean.parseBoolean(String.valueOf(values.get(name)));
    }

    public DynamicObject copy() {
        DynamicObject copy = new DynamicObject(dataEntityType);
        copy.values.putAll(values);
        return copy;
    }
}
