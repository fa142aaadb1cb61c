/*
 * Contract for enabling query API configs, given their ids, after posting.
 */
package kd.hdtc.hrdi.business.domain.queryapi;

import java.util.Set;

public interface IQueryApiConfigDomainService {

    Object[] afterTransferConfPost(Set<Long> pkIdSet);
}
