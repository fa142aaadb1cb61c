/*
 * Contract for finding an enabled integration source by number and enabling sources after they are
 * posted.
 */
package kd.hdtc.hrdi.business.domain.intgovern;

import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;

public interface IIntSourceDomainService {

    DynamicObject queryEnableByNumber(String number);

    Map<Object, String> afterTransferConfPost(Set<Long> pkIdSet);
}
