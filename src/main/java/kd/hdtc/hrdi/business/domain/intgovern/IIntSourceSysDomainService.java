/*
 * Contract for finding an external source system by its number.
 */
package kd.hdtc.hrdi.business.domain.intgovern;

import kd.bos.dataentity.entity.DynamicObject;

public interface IIntSourceSysDomainService {

    DynamicObject queryByNumber(String number);
}
