/*
 * Lazily creates and caches one implementation instance per interface, shared by all later
 * callers; synchronized so concurrent first calls build a single instance.
 */
package kd.hdtc.hrdi.business.common;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc: 服务工厂，接口 p.IXxx 取其唯一实现 p.impl.XxxImpl
 */
public class ServiceFactory {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            try {
                // substring(1) drops the leading I, so IIntSourceDomainService resolves to
                // kd.hdtc.hrdi.business.domain.intgovern.impl.IntSourceDomainServiceImpl.
                service = Class.forName(clazz.getPackageName() + ".impl." + clazz.getSimpleName().substring(1) + "Impl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException(exception);
            }
            SERVICES.put(clazz, service);
        }
        return clazz.cast(service);
    }
}
